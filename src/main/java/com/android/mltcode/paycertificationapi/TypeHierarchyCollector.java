/*
 * Builds a list of type keys for an object's runtime class, each of its superclasses, and the
 * interfaces they implement. Every key is paired with the name taken from the given key.
 */
package com.android.mltcode.paycertificationapi;

import java.util.LinkedList;
import java.util.List;

public class TypeHierarchyCollector implements TypeHierarchyResolver {

    /**
     * Goes depth-first into each interface's own superinterfaces. The contains check, which uses
     * equals, skips keys already in the list. A null class adds nothing.
     */
    public final void addInterfaces(List<TypeKey> list, Class<?> clazz, String fileName) {
        if (clazz != null) {
            Class[] interfaces = clazz.getInterfaces();
            for (Class<?> cls : interfaces) {
                if (!list.contains(new TypeKey(cls, fileName))) {
                    list.add(new TypeKey(cls, fileName));
                    addInterfaces(list, cls, fileName);
                }
            }
        }
    }

    @Override // com.android.mltcode.paycertificationapi.TypeHierarchyResolver
    public List<TypeKey> getTypeHierarchy(TypeKey key, Object obj) {
        // obj must be non-null, since getClass is called on it directly.
        Class<?> clazzGetClass = obj.getClass();
        String str = key.name;
        List<TypeKey> list = new LinkedList<>();
        // Each class is added before its interfaces and before its superclass. The loop stops
        // after Object, whose superclass is null.
        while (clazzGetClass != null) {
            list.add(new TypeKey(clazzGetClass, str));
            addInterfaces(list, clazzGetClass, str);
            clazzGetClass = clazzGetClass.getSuperclass();
        }
        return list;
    }
}
