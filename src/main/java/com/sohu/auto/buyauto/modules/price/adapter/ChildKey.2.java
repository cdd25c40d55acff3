package com.sohu.auto.buyauto.modules.price.adapter;

/**
 * Map key for a (group, child) position pair, used by the soft-reference row cache.
 */
final class ChildKey {
    public ChildKey(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    private final int groupPosition;
    private final int childPosition;

    @Override
    public boolean equals(Object o) {
        ChildKey other = (ChildKey) o;
        return this.groupPosition == other.groupPosition
                && this.childPosition == other.childPosition;
    }

    @Override
    public int hashCode() {
        // Concatenation makes (1,23) and (12,3) hash alike as "123". equals still tells them
        // apart.
        return (Integer.toString(groupPosition) + Integer
                .toString(childPosition)).hashCode();
    }
}
