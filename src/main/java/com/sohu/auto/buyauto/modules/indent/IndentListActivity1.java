/*
 * Shows orders split into two tabs, awaiting feedback and closed, by filtering the full list
 * locally. The full list comes from the "Order" extra. filterOrders copies matching orders into
 * filteredOrders, which the adapter displays. Each tab switch resets both tabs, highlights one,
 * refilters and rebuilds the adapter. A return from a child screen with RESULT_OK, or any resume
 * after the first, submits a fresh order request whose callback receives the activity. Static
 * helpers start trim, dealer-detail and dealer-list requests for a single order.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.entitys.Voucher;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.indent.adapter.IndentAdapter;
import com.sohu.auto.buyauto.protocol.r.TrimDetailRequest;
import com.sohu.auto.buyauto.protocol.order2.DealerListRequest;
import com.sohu.auto.buyauto.protocol.order2.DealerDetailRequest;
import com.sohu.auto.buyauto.protocol.order2.OrderListRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class IndentListActivity1 extends BaseActivity implements View.OnClickListener {

	private TitleNavBarView titleNavBarView;
	private SharedPreferences orderPrefs;

	PullToRefreshListView listView;
	IndentAdapter adapter;
	ArrayList<Voucher> vouchers;
	/**
	 * This is one reused list: filterOrders clears and refills this same object, and the adapter
	 * is built over it.
	 */
	ArrayList<Order> filteredOrders = new ArrayList<Order>();
	ArrayList<Order> orders;
	TextView numberTipsTextView;
	private TextView feedbackTab;
	private TextView closedTab;
	private LinearLayout emptyLayout;
	private boolean firstResume = true; // 第一次onResume时不重新请求
	/**
	 * Records which tab is selected: 1 for feedback and 2 for closed.
	 */
	int page = 1;
	
	Handler handler = new Handler(new IndentListActivity1Handler(this));

	final void refreshAdapter() {
		adapter = new IndentAdapter(context, filteredOrders);
		listView.setAdapter(adapter);
	}

	static void requestCarStyle(IndentListActivity1 activity, Order order) {
		RequestManager.getInstance().submit(new TrimDetailRequest(order.carStyleId, activity.app.cityCode),
				new IndentCloseCallback1(activity, order));
	}

	static void requestOrderInfo(IndentListActivity1 activity, String status, String orderId) {
		RequestManager.getInstance().submit(new DealerDetailRequest(orderId),
				new IndentCertificateCallback1(activity, status));
	}

	/**
	 * Keeps the orders whose offerState exactly equals the given code, and requires orders and
	 * every offerState to be non-null. For states "0", "3", "0", filtering by "0" leaves two
	 * orders and filtering by "3" leaves one.
	 */
	void filterOrders(String offerState) {
		filteredOrders.clear();
		for (Order order : orders) {
			if (order.offerState.equals(offerState)) {
				filteredOrders.add(order);
			}
		}
	}

	/**
	 * Asks for the user's orders without a state argument, unlike the other list screens, which
	 * pass one.
	 */
	final void reloadOrders() {
		RequestManager.getInstance().submit(new OrderListRequest(app.getBoundUserId()),
				new IndentCountLoadCallback(this), new IndentListErrorCallback1(this));
	}

	static void requestOffer(IndentListActivity1 activity, Order order) {
		RequestManager.getInstance().submit(new DealerListRequest(order.offerId),
				new IndentSelectDealerCallback(activity, order));
	}

	static void requestOrderCarStyle(IndentListActivity1 activity, Order order) {
		RequestManager.getInstance().submit(new TrimDetailRequest(order.carStyleId, activity.app.cityCode),
				new IndentFeedbackCallback(activity, order));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK reloads; cancelled results and other codes do
		// nothing.
		switch (requestCode) {
		case 0:
			switch (resultCode) {
			case RESULT_OK:
				reloadOrders();
				break;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_indent_list1);
		orderPrefs = getSharedPreferences("order_message", MODE_PRIVATE);

		this.orders = (ArrayList<Order>) getSerializableExtra2("Order");
		numberTipsTextView = (TextView) findViewById(R.id.numberTipsTextView);
		feedbackTab = (TextView) findViewById(R.id.indent_list1_feedback);
		closedTab = (TextView) findViewById(R.id.indent_list1_closed);
		feedbackTab.setOnClickListener(this);
		closedTab.setOnClickListener(this);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		ListView actualListView = listView.getRefreshableView();
		actualListView.setSelector(android.R.color.transparent);
		actualListView.setDivider(null);
		actualListView.setDividerHeight(10);
		emptyLayout = (LinearLayout) findViewById(R.id.indent_list1_empty);

		listView.setOnItemClickListener(new IndentListItemClickListener(this));
		listView.setOnRefreshListener(new IndentListPullRefreshListener(this));

		titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("待反馈的订单");
		titleNavBarView.setCancelButton("", new IndentListActivity1BackListener(this));
		// These are the same steps as the feedback branch of onClick: reset the tabs, highlight
		// feedback, filter by "0", and show the empty layout if nothing matches.
		resetTabs();
		feedbackTab.setTextColor(0xffffffff);
		feedbackTab.setBackgroundResource(R.drawable.car_select_bg);
		filterOrders("0");
		if (filteredOrders.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		refreshAdapter();
		listView.onRefreshComplete();
		page = 1;

		MobclickAgent.onEvent(context, "B_2ReplyList", "button");
	}

	/**
	 * Must run before a tab is highlighted. It clears the highlight on both tabs, shows the list
	 * and hides the empty layout, so an earlier empty tab does not leave the list hidden.
	 */
	private void resetTabs() {
		feedbackTab.setTextColor(0xff666666);
		closedTab.setTextColor(0xff666666);
		feedbackTab.setBackgroundDrawable(null);
		closedTab.setBackgroundDrawable(null);
		listView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.indent_list1_feedback:
			MobclickAgent.onEvent(context, "B_2ReplyList", "button");
			resetTabs();
			titleNavBarView.showMessage("待反馈的订单");
			feedbackTab.setTextColor(0xffffffff);
			feedbackTab.setBackgroundResource(R.drawable.car_select_bg);
			filterOrders("0");
			if (filteredOrders.size() == 0) {
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			refreshAdapter();
			// Ends any refresh state still shown by the pull-to-refresh list when the tab changes.
			listView.onRefreshComplete();
			page = 1;
			break;
		case R.id.indent_list1_closed:
			MobclickAgent.onEvent(context, "B_ClosedList", "button");
			resetTabs();
			titleNavBarView.showMessage("已关闭的订单");
			closedTab.setTextColor(0xffffffff);
			closedTab.setBackgroundResource(R.drawable.car_select_bg);
			filterOrders("3");
			if (filteredOrders.size() == 0) {
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			refreshAdapter();
			listView.onRefreshComplete();
			page = 2;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The first resume follows onCreate, which already has the list from the intent, so only
		// later resumes request fresh orders. This request passes no error callback.
		if (firstResume) {
			firstResume = false;
		} else {
			RequestManager.getInstance().submit(new OrderListRequest(app.getBoundUserId()),
					new IndentCountCallback(this), null, null);
		}
	}

}
