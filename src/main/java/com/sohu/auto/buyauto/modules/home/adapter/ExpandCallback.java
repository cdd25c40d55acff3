/*
 * Set as the more bar's click handler while a group lists every style. It sets hasMore to 1 so the
 * next getView shows only the first two, then redraws the list.
 */
package com.sohu.auto.buyauto.modules.home.adapter;

import com.sohu.auto.buyauto.entitys.CarStyleGroup;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class ExpandCallback extends ActivityAction {

    final HistoryAdapter outer;

    private final CarStyleGroup group;

    ExpandCallback(final HistoryAdapter outer, final CarStyleGroup group) {

        super();
        this.outer = outer;
        this.group = group;
    }

    @Override
    public void onAction() {
        group.hasMore = 1;
        outer.notifyDataSetChanged();
    }
}
