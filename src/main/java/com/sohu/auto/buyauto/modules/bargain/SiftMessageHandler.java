/*
 * Callback for the sift bargain list's handler, acting on the what-codes that its network
 * callbacks send. Code 0 merges a page of bargains into the list and updates the empty or list
 * view and the result count. Code 6 shows the text in message.obj as a toast. Code 7 builds the
 * area lists and opens the area popup. Codes 0 and 6 both end the pull-refresh state.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.Bargain;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

final class SiftMessageHandler implements Handler.Callback {
    final SiftBargainListActivity activity;

    SiftMessageHandler(SiftBargainListActivity siftBargainListActivity) {
        this.activity = siftBargainListActivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ArrayList<Bargain> bargainList;
        switch (message.what) {
            case 0:// 取回报价数据
                MobclickAgent.onEvent(this.activity.context, "B_Home_PriceOff", "button");

                bargainList = (ArrayList<Bargain>) message.getData().getSerializable("bargains");
                boolean isMore = message.getData().getBoolean("isMore", false);

                // On load-more the page is appended to the list. Otherwise the list that was sent
                // becomes the activity's list object itself.
                if (isMore) {
                    this.activity.bargains.addAll(bargainList);
                }
                else {
                    this.activity.bargains = bargainList;
                }

                // A total of 0 shows the empty view even if bargains holds items.
                if (this.activity.resultCount == 0 || this.activity.bargains.size() == 0) {
                    this.activity.showEmptyView();
                }
                else {
                    this.activity.showList();
                    this.activity.adapter.setBargains(this.activity.bargains);
                    // A load-more only notifies the adapter already attached, while a first load
                    // attaches it to the list view again.
                    if (isMore) {
                        this.activity.adapter.notifyDataSetChanged();
                    }
                    else {
                        this.activity.listView.setAdapter(this.activity.adapter);
                    }
                }
                this.activity.showResultCount();
                this.activity.listView.onRefreshComplete();
                break;

            case 6:// toast
                ToastUtil.showToast(this.activity.context, (String) message.obj);
                this.activity.listView.onRefreshComplete();
                break;

            case 7:// 城市区域数据已取回
                // Sent after app.cityList is stored. Area lists are built before the area popup
                // opens.
                this.activity.buildAreaLists();
                this.activity.showAreaPopup();
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
