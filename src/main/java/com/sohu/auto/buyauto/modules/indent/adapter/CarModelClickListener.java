/*
 * Click action for one car-model row in the browsing tree. In delete mode it removes the entry
 * from the browsing database and from the adapter's groups. It drops a group once it has no
 * entries, and tells the browsing activity when no groups remain. Outside delete mode it opens the
 * car style screen for that entry.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.Intent;

import com.sohu.auto.buyauto.data.BrowsingDetailsDatabase;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.indent.BrowsingTreeViewActivity;
import com.sohu.auto.buyauto.modules.price.CarStyleActivity;

final class CarModelClickListener extends ActivityAction {

    final TreeViewAdapter adapter;

    private final int childPosition;

    private final int groupPosition;

    private final CarModelDetail detail;

    CarModelClickListener(TreeViewAdapter adapter, CarModelDetail detail,
            int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.detail = detail;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onAction() {
        if (adapter.deleteMode) {
            BrowsingDetailsDatabase.create(adapter.context).removeBrowsing(detail);
            // Removes by the index captured when the row was bound, so rows must be rebound after
            // every change; the notify call below does that.
            adapter.styleGroups.get(groupPosition).carModelDetails.remove(childPosition);
            if (adapter.styleGroups.get(groupPosition).carModelDetails.size() == 0) {
                adapter.styleGroups.remove(groupPosition);
                // The cast needs the adapter's activity to be a BrowsingTreeViewActivity; this
                // path runs only when the last group is gone.
                if (adapter.styleGroups.size() == 0) {

                    ((BrowsingTreeViewActivity) adapter.activity).clearBrowsing();
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(adapter.context, CarStyleActivity.class);
            // A minimal model holding only id and name is built from the detail and sent along
            // with the full detail.
            CarModel carModel = new CarModel();
            carModel.id = detail.carModelId;
            carModel.name = detail.carModelName;
            intent.putExtra("carModel", carModel);
            intent.putExtra("carModelDetail", detail);
            adapter.context.startActivity(intent);
        }
    }
}
