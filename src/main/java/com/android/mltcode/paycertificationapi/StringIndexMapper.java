/*
 * For each stored id, mapIndices gives that id's position in the given array. Stored ids that are
 * absent from the array take the lowest positions still unused.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StringIndexMapper extends IdListBase<String> implements IndexMapper {
    @Override
    public int[] mapIndices(String[] ids) {
        if (ids == null) {
            return null;
        }
        String[] unChangedIds = ArrayHelper.copyArray(ids);
        List<String> oldIdsArray = getItems();
        ArrayHelper.normalizeList(oldIdsArray);
        String[] oldIds = oldIdsArray.toArray(new String[oldIdsArray.size()]);
        Object[] common = ArrayHelper.intersect(unChangedIds, oldIds);
        // Returns an empty array when ids overlap the stored ids, the overlap is as long as the
        // stored list, and ids also holds an id that is not stored. For example, stored [a] and
        // ids [a, b].
        if (common.length > 0 && !oldIdsArray.containsAll(Arrays.asList(unChangedIds)) && common.length == oldIds.length) {
            return new int[0];
        }
        int[] rst = new int[oldIds.length];
        Set<Integer> newIndexes = new HashSet<>();
        int i = -1;
        // rst[k] holds the position in ids of stored id k, or -1. For example, stored [a, b, c]
        // with ids [c, x] gives [-1, -1, 0].
        for (String id : oldIds) {
            int newIndex = ArrayHelper.indexOf(unChangedIds, id);
            if (newIndex != -1) {
                newIndexes.add(Integer.valueOf(newIndex));
            }
            i++;
            rst[i] = newIndex;
        }
        // ids that were not found get the lowest indices not taken yet
        i = 0;
        for (int i2 = 0; i2 < rst.length; i2++) {
            if (rst[i2] == -1) {
                while (newIndexes.contains(Integer.valueOf(i))) {
                    i++;
                }
                newIndexes.add(Integer.valueOf(i));
                // Continuing the example, slot 0 skips the taken 0 and gets 1, and slot 1 gets 2,
                // giving [1, 2, 0].
                rst[i2] = i;
            }
        }
        return rst;
    }

    public int indexOf(String id) {
        // The result has one entry per stored id, so an empty list gives -1.
        int[] indices = mapIndices(new String[]{id});
        return indices.length == 0 ? -1 : indices[0];
    }
}
