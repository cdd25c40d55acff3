/*
 * Lists the years and styles of one car model from the "carModel" extra in an expandable tree with
 * a 25dp pinned group header. Data comes from a CarModelYearsAltRequest for the app's city,
 * handled by a response callback and an error callback. Static helpers taking the activity build
 * the adapter and switch between the list, empty and error views. showDetailPopup opens a
 * full-screen popup just under the title bar holding a SelectCarStyleDetailView for
 * carModelDetail, with its content sliding in. Back always finishes, and so does a RESULT_OK
 * result for request code 77.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.price.adapter.CarModelYearAdapter;
import com.sohu.auto.buyauto.modules.price.view.SelectCarStyleDetailView;
import com.sohu.auto.buyauto.protocol.quote.CarModelYearsAltRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 根据车型选择车款
 * 
 */
public class SelectCarStyleListActivity extends BaseActivity {
	/**
	 * 车型年款列表
	 */
	ArrayList<CarModelYear> carModelYears;
	CarModelYearAdapter carModelAdapter;

	FocusIphoneTreeView carModelListView;
	/**
	 * 车型
	 */
	public CarModel carModel;
	/**
	 * Must be set before showDetailPopup runs, which hands it to a new detail view each time the
	 * popup opens.
	 */
	CarModelDetail carModelDetail;

	// 车款详情弹窗
	View popupView;
	/**
	 * popupView is inflated once and reused. popupWindow is rebuilt on every opening, since a new
	 * one is made whenever the previous one is absent or not showing.
	 */
	PopupWindow popupWindow;

	View errorView, emptyView;

	/**
	 * Start offset for the slide-in. Left at 0, the content does not move.
	 */
	int popupOffsetY;

	TitleNavBar3View titleNavBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_car_style_list);

		carModel = (CarModel) getSerializableExtra2("carModel");
		carModelListView = (FocusIphoneTreeView) findViewById(R.id.carModelListView);
		View view = LayoutInflater.from(context).inflate(
				R.layout.adapter_select_car_group, null);
		// Group header pinned at the top of the tree, 25dp high.
		carModelListView.setHeaderView(view, ToastUtil.dipToPx(context, 25));
		emptyView = findViewById(R.id.emptyView);
		errorView = findViewById(R.id.errorView);
		loadCarModelYears(carModel);

		errorView.setOnClickListener(new CarStyleListRefreshAction(this));

		carModelListView
				.setOnChildClickListener(new CarStyleListChildClickListener2(this));
		titleNavBar = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);

		titleNavBar.setLeftButton("", R.drawable.title_back_xml,
				new SelectCarStyleBackAction(this));
		titleNavBar.setTitle(carModel.name, -1);
		titleNavBar.setRightButton("对比", -1, new SelectCarStyleCompareClickListener(this));
		// The "对比" button is registered but its text starts hidden.
		titleNavBar.setRightTextVisibility(View.GONE);
	}

	private void loadCarModelYears(CarModel carModel) {
		RequestManager.getInstance().submit(
				new CarModelYearsAltRequest(carModel.id, app.cityCode),
				new CarStyleListResponse(this),
				new CarStyleListErrorCallback(this));
	}

	/**
	 * Matches the literal 77 tested in onActivityResult.
	 */
	final private int requestCode = 77;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK result for request 77 closes this screen too. Every result still
		// reaches super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 77:
				finish();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	Handler handler = new Handler(new CarStyleListHandler(this));

	/**
	 * 显示车款列表
	 */
	static void showCarModelYears(SelectCarStyleListActivity activity) {
		// A new adapter is built over carModelYears on each call, so carModelYears must already be
		// assigned.
		activity.carModelAdapter = new CarModelYearAdapter(activity.context,
				activity.carModelYears);
		activity.carModelListView.setAdapter(activity.carModelAdapter);
		activity.carModelListView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.GONE);
	}

	static void reloadCarModelYears(SelectCarStyleListActivity activity, CarModel carModel) {
		activity.loadCarModelYears(carModel);
	}

	/** 显示空页面 */
	static void showEmptyView(SelectCarStyleListActivity activity) {
		activity.carModelListView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.VISIBLE);
	}

	/** 显示错误页面 */
	static void showErrorView(SelectCarStyleListActivity activity) {
		activity.carModelListView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
	}

	/**
	 * 弹出车款详情
	 */
	static void showDetailPopup(SelectCarStyleListActivity activity) {
		if (activity.popupView == null) {
			activity.popupView = View.inflate(activity.context,
					R.layout.popup_select_car_style_detail, null);
		}
		// Guards against stacking a second popup while one is showing.
		if (activity.popupWindow == null || !activity.popupWindow.isShowing()) {
			SelectCarStyleDetailView detailView = new SelectCarStyleDetailView(
					activity.context, activity.carModelDetail);
			detailView.setCloseClickListener(new SelectCarStyleCloseListener(activity));
			ViewGroup content = (ViewGroup) activity.popupView.findViewById(R.id.content);
			// The reused popup view still holds the previous detail view, so it is cleared before
			// the new one is added.
			content.removeAllViews();
			content.addView(detailView);
			View leftView = activity.popupView.findViewById(R.id.left_view);
			View rightView = activity.popupView.findViewById(R.id.right_view);
			// Taps on the side strips dismiss the popup.
			leftView.setOnClickListener(new SelectCarStyleDismissListener(activity));
			rightView.setOnClickListener(new SelectCarStyleDismissListener(activity));
			// The popup view must be focusable in touch mode for its key listener to receive keys.
			activity.popupView.setFocusable(true);
			activity.popupView.setFocusableInTouchMode(true);
			activity.popupView.setOnKeyListener(new SelectCarStyleKeyListener(activity));
			activity.popupWindow = new PopupWindow(activity.popupView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			activity.popupWindow.setAnimationStyle(R.style.popup_anim_mid);
			// Anchored below the title bar but shifted 50dp up, so the popup overlaps the bar.
			activity.popupWindow.showAsDropDown(activity.titleNavBar, 0,
					-ToastUtil.dipToPx(activity.context, 50));
			AnimationSet animationSet = new AnimationSet(true);
			// Slides the content from popupOffsetY down to 0 over 300 ms. With popupOffsetY = 600,
			// it rises from 600 px below its final place.
			TranslateAnimation translateAnim = new TranslateAnimation(0, 0,
					activity.popupOffsetY, 0);
			translateAnim.setDuration(300);
			animationSet.addAnimation(translateAnim);
			content.startAnimation(animationSet);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly instead of the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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

	}

}
