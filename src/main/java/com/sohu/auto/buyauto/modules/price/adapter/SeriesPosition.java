/*
 * Records a group and child position within a series search adapter, and compares and hashes by
 * those two positions only.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import java.io.Serializable;

final class SeriesPosition implements Serializable {

    public SeriesPosition(SeriesSearchAdapter seriesSearchAdapter, int groupPosition, int childPosition) {
        adapter = seriesSearchAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        SeriesPosition other = (SeriesPosition) obj;
        return groupPosition == other.groupPosition && childPosition == other.childPosition;
    }

    /**
     * The positions' digits are joined before hashing, so (2,15) and (21,5) share a hash, though
     * equals tells them apart.
     */
    @Override
    public final int hashCode() {
        return (new StringBuilder(String.valueOf(Integer.toString(groupPosition)))).append(Integer.toString(childPosition)).toString().hashCode();
    }

    final SeriesSearchAdapter adapter;
    int childPosition;
    int groupPosition;
}
