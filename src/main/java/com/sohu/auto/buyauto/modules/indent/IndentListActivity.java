/*
 * Lists a user's orders or vouchers, chosen by the intent's "flag" extra. onCreate shows a loading
 * view and at once requests the bound user's orders with an offer-state string, while the orders
 * field starts from the "Order" extra. Network results come back through callback objects and a
 * Handler, each of which holds the activity. The static helpers take the activity as an argument:
 * they rebuild the adapter, hide the loading view, or start a trim or dealer-detail request for
 * one order.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.entitys.Voucher;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.indent.adapter.IndentAdapter;
import com.sohu.auto.buyauto.protocol.r.TrimDetailRequest;
import com.sohu.auto.buyauto.protocol.order2.DealerDetailRequest;
import com.sohu.auto.buyauto.protocol.order2.OrderListRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 意向单及优惠凭证列表
 */
public class IndentListActivity extends BaseActivity {

	private TitleNavBarView titleNavBarView;
	private SharedPreferences orderPrefs;

	PullToRefreshListView listView;
	View loadingView;
	IndentAdapter adapter;
	ArrayList<Voucher> vouchers;
	ArrayList<Order> orders;
	TextView numberTipsTextView;
	LinearLayout emptyLayout;
	private TextView emptyTextView;

	/**
	 * Set from the "flag" extra: 1 selects the intent list and 2 the voucher list. It is 0 when
	 * the extra is absent.
	 */
	int listType = 0;

	Handler handler = new Handler(new IndentListHandler(this));

	/**
	 * Looks up the order's car trim for the city held by the app. The callback receives both the
	 * activity and the order.
	 */
	static void requestCarStyle(IndentListActivity activity, Order order) {
		RequestManager.getInstance().submit(new TrimDetailRequest(order.carStyleId, activity.app.cityCode),
				new IndentCloseCallback(activity, order));
	}

	static void requestOrderInfo(IndentListActivity activity, String title, String orderId) {
		RequestManager.getInstance().submit(new DealerDetailRequest(orderId), new IndentCertificateCallback(activity, title));
	}

	void loadOrders(String offerState) {
		// The offer state is sent as given, so "0,1" asks for two states in one string. The load
		// and error callbacks receive the activity, and the fourth argument is null.
		RequestManager.getInstance().submit(new OrderListRequest(app.getBoundUserId(), offerState),
				new IndentListLoadCallback(this), new IndentListErrorCallback(this), null);
	}

	/**
	 * Builds a new adapter from the current orders list on every call, discarding the old one.
	 * Callers must therefore replace orders before calling.
	 */
	static void refreshAdapter(IndentListActivity activity) {
		activity.adapter = new IndentAdapter(activity.context, activity.orders);
		activity.listView.setAdapter(activity.adapter);
	}

	static void hideLoading(IndentListActivity activity) {
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_indent_list);
		orderPrefs = getSharedPreferences("order_message", MODE_PRIVATE);

		this.orders = (ArrayList<Order>) getSerializableExtra2("Order");
		listType = getIntent().getIntExtra("flag", 0);

		loadingView = findViewById(R.id.loadingView);
		loadingView.setVisibility(View.VISIBLE);

		// Any value other than 1, including the default 0, requests state "7".
		if (listType == 1) {
			/* 意向单 */
			loadOrders("0,1");
		} else {
			/* 优惠凭证 */
			loadOrders("7");
		}

		numberTipsTextView = (TextView) findViewById(R.id.numberTipsTextView);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		listView.getRefreshableView();
		listView.setVisibility(View.VISIBLE);

		emptyLayout = (LinearLayout) findViewById(R.id.indent_list_empty);
		emptyTextView = (TextView) findViewById(R.id.indent_list_empty_tv);
		emptyLayout.setVisibility(View.GONE);

		listView.setOnItemClickListener(new IndentItemClickListener(this));
		listView.setOnRefreshListener(new IndentListRefreshListener(this));

		titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		// Only types 1 and 2 set the title and the empty text; any other value keeps what the
		// layout defines.
		if (listType == 1) {
			titleNavBarView.showMessage("意向单");
			emptyTextView.setText("暂无意向单");
		} else if (listType == 2) {
			titleNavBarView.showMessage("优惠凭证");
			emptyTextView.setText("暂无优惠凭证");
		}
		BottomNavBarView bottomNavBarView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
		bottomNavBarView.showCancelButton("", new IndentListBackListener(this));
		bottomNavBarView.showTitle("");
		bottomNavBarView.showNavigator();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page and session tracking run only for listType 2. The start and end calls in onResume and
		// onPause must stay paired under the same condition.
		if (listType == 2) {
			MobclickAgent.onPageEnd("IndentListActivity");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listType == 2) {
			MobclickAgent.onPageStart("IndentListActivity");
			MobclickAgent.onResume(this);
		}
	}

}
