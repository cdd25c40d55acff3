/*
 * Identifies one child row of an expandable list by its group and child positions, and serves as a
 * hash key for cached child views.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

final class ChildKey {

    public ChildKey(int groupPosition, int childPosition) {
        this(null, groupPosition, childPosition);
    }

    public ChildKey(SearchResultAdapter searchResultAdapter, int groupPosition, int childPosition) {
        adapter = searchResultAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    /**
     * Equality compares only the two positions; the adapter reference plays no part.
     */
    @Override
    public final boolean equals(Object obj) {
        ChildKey other = (ChildKey) obj;
        return groupPosition == other.groupPosition && childPosition == other.childPosition;
    }

    /**
     * Hashes the decimal digits joined together, so (1,23) and (12,3) both hash "123"; equals
     * still tells them apart.
     */
    @Override
    public final int hashCode() {
        return (new StringBuilder(String.valueOf(Integer.toString(groupPosition)))).append(Integer.toString(childPosition)).toString().hashCode();
    }

    final SearchResultAdapter adapter;
    private final int childPosition;
    private final int groupPosition;
}
