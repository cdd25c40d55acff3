/*
 * Shows the years and styles of the model from the "carModel" extra in an expandable tree, using
 * CarModelDetailAdapter. Data comes from a CarModelYearsRequest for the app's city, delivered to
 * SelectCarStyleBJLoadCallback or SelectCarStyleBJErrorCallback. Static helpers taking the
 * activity switch between the list, empty and error views. showDetailPopup shows a full-screen
 * popup with a SelectCarStyleDetailBJView for carModelDetail, anchored under the title bar and
 * sliding in from popupOffsetY. Back always finishes, and so does a RESULT_OK result for request
 * 77.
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
import com.sohu.auto.buyauto.modules.price.adapter.CarModelDetailAdapter;
import com.sohu.auto.buyauto.modules.price.view.SelectCarStyleDetailBJView;
import com.sohu.auto.buyauto.protocol.quote.CarModelYearsRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 根据车型选择车款
 * 
 */
public class SelectCarStyleListBJActivity extends BaseActivity {
	/**
	 * 车型年款列表
	 */
	ArrayList<CarModelYear> carModelYears;
	CarModelDetailAdapter carModelAdapter;

	FocusIphoneTreeView carModelListView;
	/**
	 * 车型
	 */
	public CarModel carModel;
	/**
	 * Must hold the chosen style before showDetailPopup, which passes it to a fresh detail view on
	 * every opening.
	 */
	CarModelDetail carModelDetail;

	// 车款详情弹窗
	View popupView;
	/**
	 * popupView is inflated once and then reused. popupWindow is replaced whenever it is absent or
	 * no longer showing.
	 */
	PopupWindow popupWindow;

	View errorView, emptyView;

	/**
	 * Initial vertical offset of the slide-in. The default 0 means no movement.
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
		// The 25dp header view serves as the tree's pinned group header.
		carModelListView.setHeaderView(view, ToastUtil.dipToPx(context, 25));
		emptyView = findViewById(R.id.emptyView);
		errorView = findViewById(R.id.errorView);
		loadCarModelYears(carModel);

		// Tapping the error view retries the load.
		errorView.setOnClickListener(new SelectCarStyleBJSeriesAction(this));

		carModelListView
				.setOnChildClickListener(new SelectCarStyleBJChildClickListener(this));
		titleNavBar = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);

		titleNavBar.setLeftButton("", R.drawable.title_back_xml,
				new SelectCarStyleBJBackAction(this));
		titleNavBar.setTitle(carModel.name, -1);
		titleNavBar.setRightButton("对比", -1, new SelectCarStyleBJCompareListener(this));
		// The compare button exists but its text is hidden from the start.
		titleNavBar.setRightTextVisibility(View.GONE);
	}

	private void loadCarModelYears(CarModel carModel) {
		RequestManager.getInstance().submit(
				new CarModelYearsRequest(carModel.id, app.cityCode),
				new SelectCarStyleBJLoadCallback(this),
				new SelectCarStyleBJErrorCallback(this));
	}

	/**
	 * The literal 77 in onActivityResult stands for this value.
	 */
	final private int requestCode = 77;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK result for request 77 closes this list as well. Other results are passed on
		// to super unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 77:
				finish();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	Handler handler = new Handler(new SelectCarStyleBJMessageHandler(this));

	/**
	 * 显示车款列表
	 */
	static void showCarModelYears(SelectCarStyleListBJActivity activity) {
		// The adapter is rebuilt on every call from carModelYears, which has to be filled first.
		activity.carModelAdapter = new CarModelDetailAdapter(activity.context,
				activity.carModelYears);
		activity.carModelListView.setAdapter(activity.carModelAdapter);
		activity.carModelListView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.GONE);
	}

	static void reloadCarModelYears(SelectCarStyleListBJActivity activity, CarModel carModel) {
		activity.loadCarModelYears(carModel);
	}

	/** 显示空页面 */
	static void showEmptyView(SelectCarStyleListBJActivity activity) {
		activity.carModelListView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.VISIBLE);
	}

	/** 显示错误页面 */
	static void showErrorView(SelectCarStyleListBJActivity activity) {
		activity.carModelListView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
	}

	/**
	 * 弹出车款详情
	 */
	static void showDetailPopup(SelectCarStyleListBJActivity activity) {
		if (activity.popupView == null) {
			activity.popupView = View.inflate(activity.context,
					R.layout.popup_select_car_style_detail, null);
		}
		// Opens only when no popup is currently showing, so repeated calls do not stack windows.
		if (activity.popupWindow == null || !activity.popupWindow.isShowing()) {
			SelectCarStyleDetailBJView detailView = new SelectCarStyleDetailBJView(
					activity.context, activity.carModelDetail);
			detailView.setCloseClickListener(new SelectCarStyleBJCloseListener(activity));
			ViewGroup content = (ViewGroup) activity.popupView.findViewById(R.id.content);
			// Removes the detail view left from an earlier opening of the reused popup view.
			content.removeAllViews();
			content.addView(detailView);
			View leftView = activity.popupView.findViewById(R.id.left_view);
			View rightView = activity.popupView.findViewById(R.id.right_view);
			// Both side strips close the popup when tapped.
			leftView.setOnClickListener(new SelectCarStyleBJDismissListener(activity));
			rightView.setOnClickListener(new SelectCarStyleBJDismissListener(activity));
			// Focus in touch mode lets the key listener see the back key while the popup is up.
			activity.popupView.setFocusable(true);
			activity.popupView.setFocusableInTouchMode(true);
			activity.popupView.setOnKeyListener(new SelectCarStyleBJKeyListener(activity));
			activity.popupWindow = new PopupWindow(activity.popupView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			activity.popupWindow.setAnimationStyle(R.style.popup_anim_mid);
			// The 50dp upward shift places the popup over the bottom of the title bar.
			activity.popupWindow.showAsDropDown(activity.titleNavBar, 0,
					-ToastUtil.dipToPx(activity.context, 50));
			AnimationSet animationSet = new AnimationSet(true);
			// Translates the content from popupOffsetY to 0 in 300 ms. An offset of 400 starts it
			// 400 px lower.
			TranslateAnimation translateAnim = new TranslateAnimation(0, 0,
					activity.popupOffsetY, 0);
			translateAnim.setDuration(300);
			animationSet.addAnimation(translateAnim);
			content.startAnimation(animationSet);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always finishes this screen and reports the event as consumed.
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
