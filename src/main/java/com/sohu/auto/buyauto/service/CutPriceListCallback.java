/*
 * Final step of the chain: saves the fetched price-cut objects, builds a notification title from
 * their seller names and a body from the earlier total, and shows or withholds the notification.
 * Whether it is shown depends on app.locationReady and on whether an entry matches app.mobileHint,
 * mobileNote and mobileTemp. Afterwards the brand and city services are refreshed if the app holds
 * them.
 */
package com.sohu.auto.buyauto.service;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.protocol.cutprice.CutPriceListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.List;

final class CutPriceListCallback implements ResultListener {

    final AlarmManagerBroadcastReceiver receiver;
    private final int count;

    CutPriceListCallback(final AlarmManagerBroadcastReceiver receiver, final int count) {
        this.receiver = receiver;
        this.count = count;
    }

    @Override
    public void onTaskEnd(final Response result) {
        final CutPriceListResponse response = (CutPriceListResponse) result;
        // The list is saved before the notification checks, so it is stored even when no
        // notification is shown.
        CutPriceObjectHelper.getInstance(receiver.context).saveObjects(response.cutPrices);
        // 获得全部的名字
        String all = "";
        // Each seller name is prefixed with a comma and the leading comma is then cut off. For
        // example, sellers A and B give ",A,B", which becomes "A,B". An empty list leaves the
        // title empty.
        for (final CutPriceObject object : response.cutPrices) {
            all += "," + object.sellerName;
        }
        if (all.length() > 0)
            all = all.substring(1, all.length());
        
        String content;
        // count is the total from CutPriceCallback, not the list size: a total of 3 gives 发来3条消息
        // whatever the list holds.
        content = "发来" + count + "条消息";
        if (receiver.app.locationReady) {
            // If an entry matches, the push service is dismissed and the notification is shown
            // only when the list has more than one entry. If nothing matches, or if locationReady
            // is false, the notification is shown unconditionally.
            if (findMatching(receiver.app.mobileHint, receiver.app.mobileNote,
                    receiver.app.mobileTemp, response.cutPrices) != null) {
                if (receiver.app.pushService != null)
                    receiver.app.pushService.dismiss();
                if (response.cutPrices.size() > 1) {
                    receiver.context.getResources().getString(R.string.app_name);
                    response.cutPrices.size();
                    receiver.showNotification(all, content);
                }
            } else {
                receiver.context.getResources().getString(R.string.app_name);
                response.cutPrices.size();
                receiver.showNotification(all, content);
            }
        } else {
            receiver.context.getResources().getString(R.string.app_name);
            response.cutPrices.size();
            receiver.showNotification(all, content);
        }
        if (receiver.app.brandService != null)
            receiver.app.brandService.refresh();
        if (receiver.app.cityService != null)
            receiver.app.cityService.refresh();
    }

    /**
     * Returns the first entry whose pid, userId and manId equal the arguments, or null if none
     * does. equals is called on the entry's fields, so a null argument simply fails to match,
     * while a null field throws.
     */
    private static CutPriceObject findMatching(final String pid, final String userId,
            final String manId, final List<CutPriceObject> list) {
        CutPriceObject match = null;
        for (final CutPriceObject candidate : list) {
            if (candidate.pid.equals(pid) && candidate.userId.equals(userId) && candidate.manId.equals(manId)) {
                match = candidate;
                break;
            }
        }
        return match;
    }
}
