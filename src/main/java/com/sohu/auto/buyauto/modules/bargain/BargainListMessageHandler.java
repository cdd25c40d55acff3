/*
 * Applies request results to the bargain list screen on the main thread. Message 0 carries a page
 * of bargains in its bundle, and message 2 signals that followed-car lists were already stored on
 * the activity. Message 1 shows the banner, message 7 opens the area popup after cities load, and
 * message 6 toasts msg.obj and ends the refresh. Both list cases swap the list adapter when the
 * shown tab changes.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.entitys.Bargain;
import com.sohu.auto.buyauto.modules.bargain.adapter.BargainListAdapter;
import com.sohu.auto.buyauto.modules.quote.adapter.AttentionAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 活动: 私房砍价活动的ui消息反馈
 * 
 * 
 */
final class BargainListMessageHandler implements Handler.Callback {

	final BargainListActivity activity;

	BargainListMessageHandler(BargainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {

		ArrayList<Bargain> bargains = null;
		boolean isMore = false;
		switch (msg.what) {
		// 加载砍价列表完成
		case 0:
			MobclickAgent.onEvent(activity.context, "B_Home_PriceOff", "button");
			activity.filterLayout.setVisibility(View.VISIBLE);
			bargains = (ArrayList<Bargain>) msg.getData().getSerializable("bargains");
			isMore = msg.getData().getBoolean("isMore", false);
			// 更多
			if (isMore) {
				activity.bargains.addAll(bargains);
			} else {
				activity.bargains = bargains;
			}
			// 有未购买，显示x,否则关闭x变量
			if (activity.bargainTotal == 0
					|| activity.bargains.size() == 0) {
				activity.attentionLayout.setVisibility(View.GONE);
				activity.updateEmptyState();
			} else {
				if (activity.attentionChanged) {
					activity.attentionLayout.setVisibility(View.VISIBLE);
				} else {
					activity.attentionLayout.setVisibility(View.GONE);
				}
				BargainListActivity.showList(activity);
				activity.bargainAdapter.setBargains(activity.bargains);
				// Appending only needs a redraw when the bargain adapter is already attached; a
				// first page, or a switch from the attention adapter, sets the adapter on the list
				// instead.
				if (isMore
						&& !(activity.listView.getAdapter() instanceof AttentionAdapter)) {
					// 加载更多
					activity.bargainAdapter.notifyDataSetChanged();
				} else {
					activity.listView.setAdapter(activity.bargainAdapter);
				}
			}
			activity.listView.onRefreshComplete();
			break;
		// 加载已关注列表完成
		case 2:
			MobclickAgent.onEvent(activity.context, "B_Home_FollowCards",
					"button");
			activity.filterLayout.setVisibility(View.GONE);
			activity.attentionLayout.setVisibility(View.GONE);
			if (activity.concernTotal == 0
					|| activity.concernCarStyles.size() == 0) {
				// This flag lets a later message 0 that has bargains show attentionLayout.
				activity.attentionChanged = true;
				// With no followed cars while only the banner was showing, the banner-only state
				// is cleared, the tab is reset and the bargain list loads as a first page.
				if (activity.showBannerOnly) {
					// 设置只有banner的布局
					BargainListActivity.clearShowBannerOnly(activity);
					BargainListActivity.resetSelectedTab(activity);
					BargainListActivity.collapseTabText(activity);
					BargainListActivity.loadCarList(activity, false);
				} else {
					activity.updateEmptyState();
				}
			} else {
				if (activity.showBannerOnly) {
					// 设置只有banner的布局
					BargainListActivity.clearShowBannerOnly(activity);
				}
				activity.attentionChanged = false;
				BargainListActivity.showList(activity);
				activity.concernCarAdapter
						.setConcernStyles(activity.concernCarStyles);
				activity.concernCarAdapter
						.setRecommendCars(activity.recommendCars);
				activity.concernCarAdapter.notifyDataSetChanged();
				// The adapter is swapped only when the bargain adapter is attached; otherwise the
				// notify call above redraws the attention list.
				if (activity.listView.getAdapter() instanceof BargainListAdapter) {
					activity.listView.setAdapter(activity.concernCarAdapter);
				}
			}
			activity.listView.onRefreshComplete();
			break;
		case 1:
			// 加载Banner成功
			BargainListActivity.setBanner(activity);
			break;
		case 7:
			// 加载城市列表成功
			activity.loadCityList();
			BargainListActivity.showAreaPopup(activity);
			break;
		case 6:
			ToastUtil.showToast(activity.context, (String) msg.obj);
			activity.listView.onRefreshComplete();
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
