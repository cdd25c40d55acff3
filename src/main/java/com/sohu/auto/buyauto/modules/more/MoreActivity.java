/*
 * Backs the personal tab: a menu of rows for personal settings, order lists, two license lists,
 * follows, browsing history and messages, with small count labels beside several rows. Rows that
 * need a signed-in user open LoginActivity for a result when no user is bound. onActivityResult
 * then opens that row's destination on RESULT_OK, so each such row has its own request code.
 * Counts live in package-visible fields that the static, package-visible updateCountViews draws,
 * and refresh and onResume post message 3 to handler. onResume registers this activity as
 * app.brandService and onPause drops that registration.
 */
package com.sohu.auto.buyauto.modules.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.entitys.SaleCarLicense;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.indent.IndentListActivity;
import com.sohu.auto.buyauto.modules.indent.SaleCarLicensesActivity;
import com.sohu.auto.buyauto.modules.init.GlobalSetActivity;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.protocol.order2.VoucherCountRequest;
import com.sohu.auto.buyauto.service.Refreshable;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MoreActivity extends BaseActivity implements OnClickListener,
		Refreshable {
	private RelativeLayout userInfoLayout;
	private RelativeLayout attentionOrderLayout;
	private RelativeLayout privilegeLicenseLayout;
	private RelativeLayout myMessageLayout;
	private RelativeLayout saleCarLicenseLayout;
	private RelativeLayout myAttentionLayout;
	private RelativeLayout myBrowsingLayout;
	Dialog dialog;
	private TextView intentOrderCountView;
	TextView privilegeLicenseCountView;
	ArrayList<Order> otherOrders;
	ArrayList<Order> orders;
	ArrayList<SaleCarLicense> saleCarLicenses;
	/**
	 * Counts shown beside rows; updateCountViews keeps a label hidden while its count is zero or
	 * less. messageCount is recomputed in refresh and onResume.
	 */
	int orderCount;
	int privilegeCount;
	int saleCarLicenseCount;
	int messageCount;

	TextView saleCarLicenseCountView;
	TextView myMessageCountView;
	BuyAutoApplication application;
	/**
	 * Private preferences file holding the isGetOrderCount flag that onResume uses to decide when
	 * to fetch the order count.
	 */
	private SharedPreferences prefs;
	/**
	 * The tab total view belongs to the parent activity's layout, not this one, so it is looked up
	 * through getParent().
	 */
	private View tabCountLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_more);
		// This activity must be hosted inside a parent activity, because getParent() is
		// dereferenced below and the tab total view is taken from the parent's layout.
		prefs = this.getSharedPreferences("order_message", Context.MODE_PRIVATE);
		application = (BuyAutoApplication) getApplicationContext();
		userInfoLayout = (RelativeLayout) findViewById(R.id.userinfo);
		attentionOrderLayout = (RelativeLayout) findViewById(R.id.attention_order);
		privilegeLicenseLayout = (RelativeLayout) findViewById(R.id.privilege_license);
		myMessageLayout = (RelativeLayout) findViewById(R.id.my_message);
		saleCarLicenseLayout = (RelativeLayout) findViewById(R.id.salecar_license);

		userInfoLayout.setOnClickListener(this);
		attentionOrderLayout.setOnClickListener(this);
		privilegeLicenseLayout.setOnClickListener(this);
		saleCarLicenseLayout.setOnClickListener(this);

		myAttentionLayout = (RelativeLayout) findViewById(R.id.my_attention);
		myBrowsingLayout = (RelativeLayout) findViewById(R.id.my_browsing);

		intentOrderCountView = (TextView) findViewById(R.id.intent_order_tv);
		// Every count label starts hidden and becomes visible only once a positive count is drawn.
		intentOrderCountView.setVisibility(View.GONE);

		privilegeLicenseCountView = (TextView) findViewById(R.id.privilege_license_tv);
		privilegeLicenseCountView.setVisibility(View.GONE);

		saleCarLicenseCountView = (TextView) findViewById(R.id.salecar_license_tv);
		saleCarLicenseCountView.setVisibility(View.GONE);

		myMessageCountView = (TextView) findViewById(R.id.my_message_tv);
		myMessageCountView.setVisibility(View.GONE);
		
		tabCountLayout = this.getParent().findViewById(R.id.maintab_tab3_count_total_layout);

		// These three rows use their own listener classes, while the four rows registered above go
		// through onClick.
		myAttentionLayout.setOnClickListener(new MoreFollowsClickListener(this));
		myBrowsingLayout.setOnClickListener(new MoreHistoryClickListener(this));
		myMessageLayout.setOnClickListener(new MoreMessageClickListener(this));

		TitleNavBarView title = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		title.showMessage("我的");
		title.setCancelButton("", new MoreBackClickListener(this));
		title.setCancelVisibility(View.INVISIBLE);
		title.setOkVisibility(View.VISIBLE);
		title.setOkButton(null, R.drawable.selector_my_nav_settings,
				new MoreSettingsClickListener(this));
	}
	
	/**
	 * Requests the voucher count for the bound user id, with MoreResponseListener as the only
	 * listener because the error listener is null. It runs when settings returns RESULT_OK and on
	 * the first signed-in resume after a signed-out one.
	 */
	private void loadOrderCount() {
		String userId = ((BuyAutoApplication)getApplicationContext()).getBoundUserId();
		VoucherCountRequest request = new VoucherCountRequest(userId);
		RequestManager.getInstance().submit(request, new MoreResponseListener(this), null, null);
	}

	/**
	 * Shows the privilege, sale car license and message counts when they are positive.
	 */
	static void updateCountViews(MoreActivity activity) {
		// Each label is hidden before its count is checked, so a label from an earlier call
		// disappears when its count falls to zero. For example, privilegeCount 3 shows "(3)" and a
		// later 0 hides it. The message label shows the bare number without parentheses.
		activity.privilegeLicenseCountView.setVisibility(View.GONE);
		if (activity.privilegeCount > 0) {
			activity.privilegeLicenseCountView.setVisibility(View.VISIBLE);
			activity.privilegeLicenseCountView.setText("(" + activity.privilegeCount + ")");
		}
		activity.saleCarLicenseCountView.setVisibility(View.GONE);
		if (activity.saleCarLicenseCount > 0) {
			activity.saleCarLicenseCountView.setVisibility(View.VISIBLE);
			activity.saleCarLicenseCountView.setText("(" + activity.saleCarLicenseCount + ")");
		}
		activity.myMessageCountView.setVisibility(View.GONE);
		if (activity.messageCount > 0) {
			activity.myMessageCountView.setVisibility(View.VISIBLE);
			activity.myMessageCountView.setText(String.valueOf(activity.messageCount));
		}
	}
	
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper, normally
     * the main thread. Messages posted from refresh are therefore handled on that thread.
     */
    Handler handler = new Handler(new MoreMessageHandler(this));
    /**
     * Recomputes the message count from local storage for the bound user, or leaves it at zero
     * when no user is bound, then posts message 3. The counting itself runs on whichever thread
     * calls refresh.
     */
    @Override
	public final void refresh() {
		messageCount = 0;
		if (application.getBoundUser() != null) {
			CutPriceObjectHelper oh = CutPriceObjectHelper.getInstance(context);
			messageCount = oh.countMessages(application.getBoundUserId());
		}
		handler.sendEmptyMessage(3);
	}
    
    /**
     * Request codes for startActivityForResult. Each login-gated row has a distinct code so
     * onActivityResult can continue to the right destination after login.
     */
    private final int REQUEST_LOGIN_SETTINGS = 88;
	private final int REQUEST_LOGIN_ATTENTION_ORDER = 101;
	private final int REQUEST_LOGIN_PRIVILEGE_LICENSE = 102;
	private final int REQUEST_LOGIN_SALECAR_LICENSE = 103;
    private final int REQUEST_GLOBAL_SET = 108;
    private final int REQUEST_VERIFY_INVITE = 888;
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Any result other than RESULT_OK, such as a cancelled login, leaves the user on this
    	// screen.
    	switch (requestCode) {
    	
    	// After login from the personal info row, settings is opened with isUpdate set and for a
    	// result, unlike the direct path in onClick. A RESULT_OK from settings then reloads the
    	// order count.
    	case REQUEST_LOGIN_SETTINGS:
    		if (resultCode == Activity.RESULT_OK) {
    			Intent intentSettings = new Intent(this, GlobalSetActivity.class);
    			intentSettings.putExtra("isUpdate", true);
    			startActivityForResult(intentSettings, REQUEST_GLOBAL_SET);
    		}
	        break;
    	
    	case REQUEST_LOGIN_ATTENTION_ORDER:
    		if (resultCode == Activity.RESULT_OK) {
    			Intent intent = new Intent(this, IndentListActivity.class);
				// The flag values 1 here and 2 below match the extras onClick passes on the direct
				// path, so both routes open IndentListActivity the same way.
				intent.putExtra("flag", 1);
				startActivity(intent);
    		}
	        break;
	
    	case REQUEST_LOGIN_PRIVILEGE_LICENSE:
    		if (resultCode == Activity.RESULT_OK) {
    			Intent intent = new Intent(this, IndentListActivity.class);
    			intent.putExtra("flag", 2);
    			startActivity(intent);
    		}
	        break;
    	
    	case REQUEST_LOGIN_SALECAR_LICENSE:
    		if (resultCode == Activity.RESULT_OK) {
    			Intent intent = new Intent(this, SaleCarLicensesActivity.class);
    			startActivity(intent);
    		}
	        break;
    	case REQUEST_GLOBAL_SET:
    		if (resultCode == Activity.RESULT_OK) {
    			loadOrderCount();
    		}
    		break;
    		
    	case REQUEST_VERIFY_INVITE:
    		if (resultCode == Activity.RESULT_OK) {
    			Intent intent = new Intent(context, VerifyInviteActivity.class);
    			startActivity(intent);
    		}
    	}
    }

	@Override
	public void onClick(View v) {
		// Every row first logs its tap event. With no bound user it also logs a login event and
		// opens LoginActivity with that row's request code; otherwise it opens the destination
		// directly.
		switch (v.getId()) {
		case R.id.userinfo:
			MobclickAgent.onEvent(context, "B_PersonalInfo", "button");
			if (app.getBoundUser() == null) {
				MobclickAgent.onEvent(context,
						"B_Login_PersonalInfo", "button");
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, REQUEST_LOGIN_SETTINGS);
				// The slide-up enter animation is requested on the hosting parent activity.
				getParent().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
			} else {
				Intent intentSettings 
						= new Intent(this, GlobalSetActivity.class);
				this.startActivity(intentSettings);
			}
			break;
		case R.id.attention_order:
			MobclickAgent.onEvent(context, "B_ReleaseCheck",
					"button");
			if (app.getBoundUser() == null) {
				MobclickAgent.onEvent(context,
						"B_Login_ReleaseCheck", "button");
				Intent i = new Intent(this, LoginActivity.class);
				startActivityForResult(i, REQUEST_LOGIN_ATTENTION_ORDER);
				getParent().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
			} else {
				Intent intent = new Intent(this, IndentListActivity.class);
				intent.putExtra("flag", 1);
				startActivity(intent);
			}
			break;
		case R.id.privilege_license:
			MobclickAgent.onEvent(context, "B_PriceCoupon", "button");
			if (app.getBoundUser() == null) {
				MobclickAgent.onEvent(context,
						"B_Login_PriceCoupon", "button");
				Intent i = new Intent(this, LoginActivity.class);
				startActivityForResult(i, REQUEST_LOGIN_PRIVILEGE_LICENSE);
				getParent().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
			} else {
				Intent intent = new Intent(this, IndentListActivity.class);
				intent.putExtra("flag", 2);
				startActivity(intent);
			}
			break;

		case R.id.salecar_license:
			MobclickAgent.onEvent(context,
					"B_PriceOffCoupon",
					"button");
			if (app.getBoundUser() == null) {
				MobclickAgent.onEvent(context,
						"B_Login_PriceOffCoupon", "button");
				Intent i = new Intent(this, LoginActivity.class);
				startActivityForResult(i, REQUEST_LOGIN_SALECAR_LICENSE);
				getParent().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
			} else {
				Intent intent = new Intent(this, SaleCarLicensesActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * 生命周期：可见状态
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MoreActivity");
		MobclickAgent.onResume(this);

		// Registers this activity as app.brandService while it is in front; onPause clears the
		// registration.
		app.brandService = this;
		// Signed out: hide every count label, including the parent's tab total, and set
		// isGetOrderCount so the next signed-in resume fetches the order count.
		if (app.getBoundUser() == null) {
			intentOrderCountView.setVisibility(View.GONE);
			privilegeLicenseCountView.setVisibility(View.GONE);
			saleCarLicenseCountView.setVisibility(View.GONE);
			myMessageCountView.setVisibility(View.GONE);
			tabCountLayout.setVisibility(View.GONE);
			
			prefs.edit().putBoolean("isGetOrderCount", true).commit();
			
		} else {
			// The flag is consumed once. A signed-out resume sets it true, the next signed-in
			// resume loads the count and resets it to false, and later resumes skip the request.
			// It defaults to false, so a user already signed in on the first resume triggers no
			// load here.
			if (prefs.getBoolean("isGetOrderCount", false)) {
				loadOrderCount();
				prefs.edit().putBoolean("isGetOrderCount", false).commit();
			}
			// Same message count as refresh, but computed synchronously during resume.
			CutPriceObjectHelper oh = CutPriceObjectHelper.getInstance(context);
			messageCount = oh.countMessages(application.getBoundUserId());
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * 生命周期：暂停
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MoreActivity");
		MobclickAgent.onPause(this);
		// Cleared only when it still refers to this activity, so any other registration is left
		// untouched.
		if (app.brandService == this) {
			app.brandService = null;
		}
	}
}
