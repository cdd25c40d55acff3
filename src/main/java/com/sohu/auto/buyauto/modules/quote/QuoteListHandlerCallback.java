/*
 * Applies the quote list screen's UI updates from messages posted by the request callbacks: 0
 * shows loaded quotes, 2 shows followed car styles, 1 sets the banner, 6 toasts an error text, 7
 * opens the city picker and 8 toasts a city-list failure. Cases 0 and 2 share one pull-to-refresh
 * listView and swap its adapter and divider between listAdapter and concernAdapter. Both of these
 * cases end the refresh indicator. handleMessage returns false in every case, so the Handler's own
 * handleMessage still runs afterwards.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.more.BuyCarCitySetActivity;
import com.sohu.auto.buyauto.modules.quote.adapter.AttentionAdapter;
import com.sohu.auto.buyauto.modules.quote.adapter.QuoteListAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

final class QuoteListHandlerCallback implements Handler.Callback {
    final QuoteListActivity activity;

    QuoteListHandlerCallback(QuoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // Needs both a nonzero total and a non-empty list. If either is zero, for example
            // after QuoteListItemsErrorCallback clears quotes, the empty layout is shown instead.
            if (activity.quoteTotal != 0 && activity.quotes.size() != 0) {
                QuoteListActivity.enableCondition(activity);
                // Case 2 sets hasDefaultQuotes to true when the followed list is empty and to
                // false when it has items, so the notice shows only in the first situation.
                if (activity.hasDefaultQuotes) {
                    activity.noticeLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.noticeLayout.setVisibility(View.GONE);
                }
                activity.listView.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.focusEmptyLayout.setVisibility(View.GONE);
                // Data goes into listAdapter even while another adapter is attached, so the
                // adapter is already current when it is swapped in below.
                activity.listAdapter.setQuotes(activity.quotes);
                activity.listAdapter.notifyDataSetChanged();
                // The quote list uses divider height 1. The adapter is swapped only when getAdapter() is an
                // AttentionAdapter.
                if (activity.listView.getAdapter() instanceof AttentionAdapter) {
                    ((ListView) activity.listView.getRefreshableView()).setDividerHeight(1);
                    activity.listView.setAdapter(activity.listAdapter);
                }
            } else {
                QuoteListActivity.showEmptyLayout(activity);
                activity.noticeLayout.setVisibility(View.GONE);
            }
            // Runs on both branches, so the pull-to-refresh indicator always stops after message
            // 0.
            activity.listView.onRefreshComplete();
            break;
        case 1:
            // Banner setup is left entirely to QuoteListActivity.setBanner; nothing is shown or
            // hidden here.
            QuoteListActivity.setBanner(activity);
        break;
        case 2:
            activity.noticeLayout.setVisibility(View.GONE);
            // Same rule as case 0: concernTotal and the concernStyles size must both be nonzero.
            if (activity.concernTotal != 0 && activity.concernStyles.size() != 0) {
                // When followed styles exist, a pending tab reset is only cleared, and no tab
                // change happens.
                if(activity.pendingTabReset){
                    QuoteListActivity.clearPendingTabReset(activity);
                }
                QuoteListActivity.enableCondition(activity);
                activity.hasDefaultQuotes = false;
                activity.listView.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.focusEmptyLayout.setVisibility(View.GONE);
                activity.concernAdapter.setConcernStyles(activity.concernStyles);
                activity.concernAdapter.notifyDataSetChanged();
                // The concern list uses divider height 0. It replaces the adapter only when getAdapter() is
                // a QuoteListAdapter.
                if (activity.listView.getAdapter() instanceof QuoteListAdapter) {
                    ((ListView) activity.listView.getRefreshableView()).setDividerHeight(0);
                    activity.listView.setAdapter(activity.concernAdapter);
                }
            } else {
                // When there are no followed styles, a pending tab reset resets the tab and
                // condition view and reloads quotes. Without a pending reset, only the focus-empty
                // layout is shown.
                activity.hasDefaultQuotes = true;
                if(activity.pendingTabReset){
                    QuoteListActivity.clearPendingTabReset(activity);
                    QuoteListActivity.resetTabType(activity);
                    QuoteListActivity.resetConditionView(activity);
                    // activity.tabType is read after resetTabType has run, so reloadQuotes gets
                    // the value that call leaves.
                    QuoteListActivity.reloadQuotes(activity, activity.tabType);
                } else{
                    QuoteListActivity.showFocusEmptyLayout(activity);
                }
            }
            activity.listView.onRefreshComplete();
            break;
        case 6:
            // msg.obj must be the message text as a String. The refresh indicator is stopped here,
            // as it is in cases 0 and 2.
            ToastUtil.showToast(this.activity.context, (String) msg.obj);
            activity.listView.onRefreshComplete();
            break;
        case 7:
            // QuoteListDetailCallback has already stored the city list in app.areas before
            // sending message 7.
            Intent intent = new Intent(this.activity.context, BuyCarCitySetActivity.class);
            // Started for a result with request code 78, and the transition is applied to
            // getParent() as in QuoteListBannerClickListener.
            activity.startActivityForResult(intent, 78);
            activity.getParent().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
            break;
        case 8:
            // Fixed text, unlike case 6, which shows msg.obj; the refresh indicator is not touched
            // here.
            ToastUtil.showToast(this.activity.context, "暂时无法获取购车城市列表，请稍后再试！");
            break;
        }
        return false;
    }
}
