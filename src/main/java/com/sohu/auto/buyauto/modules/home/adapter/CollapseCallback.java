/*
 * Set as the more bar's click handler while a HistoryAdapter group shows two styles. It sets
 * hasMore to 2 so the next getView lists every style, then redraws the list.
 */
package com.sohu.auto.buyauto.modules.home.adapter;

import com.sohu.auto.buyauto.entitys.CarStyleGroup;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CollapseCallback extends ActivityAction {

    final HistoryAdapter outer;

    private final CarStyleGroup group;

    CollapseCallback(final HistoryAdapter outer, final CarStyleGroup group) {

        super();
        this.outer = outer;
        this.group = group;
    }

    @Override
    public void onAction() {
        group.hasMore = 2;
        outer.notifyDataSetChanged();
    }
}
