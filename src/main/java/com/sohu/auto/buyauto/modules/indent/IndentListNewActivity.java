/*
 * Shows the user's orders in one state, picked by the "offerState" extra, which falls back to "1"
 * when absent. The list first shown comes from the "Order" extra. Later refreshes request orders
 * for the same state, either on RESULT_OK from a child screen or on any resume after the first,
 * and their callbacks receive the activity. Static helpers start trim, dealer-detail and
 * dealer-list requests for one order, each with its own callback.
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

public class IndentListNewActivity extends BaseActivity {

	private TitleNavBarView titleNavBarView;
	private SharedPreferences orderPrefs;

	PullToRefreshListView listView;
	IndentAdapter adapter;
	/**
	 * Offer-state code. The values "1" and "2" set a matching title and empty text, and every
	 * reload passes this code to the order request.
	 */
	String offerState;
	ArrayList<Voucher> vouchers;
	ArrayList<Order> orders = new ArrayList<Order>();
	TextView numberTipsTextView;
	private LinearLayout emptyLayout;
	private TextView emptyTextView;
	private boolean firstResume = true; // 第一次onResume时不重新请求

	Handler handler = new Handler(new IndentListNewActivityHandler(this));

	/**
	 * Builds a new adapter over orders, so callers that replace orders must call this again.
	 */
	final void refreshAdapter() {
		adapter = new IndentAdapter(context, orders);
		listView.setAdapter(adapter);
	}

	static void requestCarStyle(IndentListNewActivity activity, Order order) {
		RequestManager.getInstance().submit(new TrimDetailRequest(order.carStyleId, activity.app.cityCode),
				new OpenCloseIndentCallback(activity, order));
	}

	static void requestOrderInfo(IndentListNewActivity activity, String status, String orderId) {
		RequestManager.getInstance().submit(new DealerDetailRequest(orderId),
				new OpenCertificateDetailCallback(activity, status));
	}

	void loadOrders(String offerState) {
		RequestManager.getInstance().submit(new OrderListRequest(app.getBoundUserId(), offerState),
				new OrderListWhatCallback(this), new OrderListErrorCallback(this));
	}

	/**
	 * Fetches the dealer list for the order's offerId; the callback also receives the order.
	 */
	static void requestOffer(IndentListNewActivity activity, Order order) {
		RequestManager.getInstance().submit(new DealerListRequest(order.offerId),
				new WaitSelectDealerCallback(activity, order));
	}

	static void requestOrderCarStyle(IndentListNewActivity activity, Order order) {
		RequestManager.getInstance().submit(new TrimDetailRequest(order.carStyleId, activity.app.cityCode),
				new OpenDealerFeedbackCallback(activity, order));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 with RESULT_OK reloads the current state; any other result is ignored.
		switch (requestCode) {
		case 0:
			switch (resultCode) {
			case RESULT_OK:
				loadOrders(offerState);
				break;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_indent_list);
		orderPrefs = getSharedPreferences("order_message", MODE_PRIVATE);

		this.orders = (ArrayList<Order>) getSerializableExtra2("Order");

		// 通过判断哪个订单状态即可
		this.offerState = getIntent().getStringExtra("offerState");
		// Uses "1" when the extra is missing.
		this.offerState = this.offerState == null ? "1" : getIntent().getStringExtra("offerState");

		numberTipsTextView = (TextView) findViewById(R.id.numberTipsTextView);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		ListView actualListView = listView.getRefreshableView();
		actualListView.setSelector(android.R.color.transparent);
		actualListView.setDivider(null);
		actualListView.setDividerHeight(10);
		listView.setVisibility(View.VISIBLE);

		emptyLayout = (LinearLayout) findViewById(R.id.indent_list_empty);
		emptyTextView = (TextView) findViewById(R.id.indent_list_empty_tv);
		emptyLayout.setVisibility(View.GONE);

		listView.setOnItemClickListener(new OrderItemClickListener(this));
		listView.setOnRefreshListener(new IndentListRefreshListener2(this));

		titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		// States other than "1" and "2" leave the title and the empty text as the layout defines
		// them.
		if ("1".equals(offerState)) {
			titleNavBarView.showMessage("待选择的订单");
			emptyTextView.setText("暂无待选择的订单");
		} else if ("2".equals(offerState)) {
			titleNavBarView.showMessage("待支付的订单");
			emptyTextView.setText("暂无待支付的订单");
		}
		titleNavBarView.setCancelButton("", new IndentListFinishClickListener(this));

		// The empty check runs after the adapter is set, so an empty list is hidden and the empty
		// layout shown instead.
		refreshAdapter();
		if (orders.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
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
		// Skips the first resume, which follows onCreate, so the list from the intent is not
		// fetched again right away. Later resumes pass the same offerState and no error callback.
		if (firstResume) {
			firstResume = false;
		} else {
			RequestManager.getInstance().submit(new OrderListRequest(app.getBoundUserId(), this.offerState),
					new OrderListUpdateCallback(this), null, null);
		}
	}
	
}
