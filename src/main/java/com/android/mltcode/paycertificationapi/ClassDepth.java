package com.android.mltcode.paycertificationapi;

public class ClassDepth {

    /**
     * 确定基础类与候选子类之间的深度.
     *
     * @param potentialChildCandidate the potentialChildCandidate
     * @param parentCandidate        the parentCandidate
     * @return the depth, -1 if no compatible class is found
     */
    public static int depthOf(Class<?> potentialChildCandidate, Class<?> parentCandidate) {
        if (potentialChildCandidate == null || parentCandidate == null) {
            return -1;
        }

        if (potentialChildCandidate.equals(parentCandidate)) {
            return 0;
        }

        // getSuperclass returns null for Object, interfaces and primitives. The recursion then
        // hits the null check and yields -1, so only class ancestry counts.
        Class<?> directInheritedType = potentialChildCandidate.getSuperclass();
        int depth = IntConverter.fromBoolean(parentCandidate.equals(directInheritedType));
        if (depth == 1) {
            return 1;
        }

        depth += depthOf(directInheritedType, parentCandidate);

        return depth > 0 ? ++depth : -1;
    }
}
