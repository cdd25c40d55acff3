/*
 * Lists the brands sold in the current city in a plain list and, when one is selected, shows a
 * popup with that brand's models. onCreate binds the views and calls loadBrands, whose callbacks
 * are given this activity and drive showBrandList, showEmpty or showError. loadBrandModels fetches
 * a selected brand's series for the popup helper. Unlike SelectCarActivity, there is no grouping,
 * index, title-bar search button or hot-car popup.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.price.adapter.BrandListAdapter2;
import com.sohu.auto.buyauto.modules.price.view.SelectCarModelListView;
import com.sohu.auto.buyauto.protocol.quote.SeriesListRequest;
import com.sohu.auto.buyauto.protocol.quote.BrandsByCityRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectCarBJActivity extends BaseActivity {
	BrandListAdapter2 brandAdapter;
	TitleNavBar3View titleNavBar;
	/**
	 * handler is itself a SelectCarBJHandler, not a plain Handler wrapping a callback.
	 */
	Handler handler = new SelectCarBJHandler(this);
	View emptyView;
	View errorView;
	View popupView;
	PopupWindow popupWindow;
	PullToRefreshListView listView;

	/**
	 * Starts as an empty list rather than null, so showBrandList never hands null to the adapter.
	 */
	List<CarBrand> brandList = new ArrayList<CarBrand>();
	CarBrand selectedBrand;
	/**
	 * Pixel offset the popup slides in from; 0 means no movement.
	 */
	int slideDistance;

	/**
	 * Requests brands for the app's city code; both handlers are given this activity.
	 */
	final void loadBrands() {
		BrandsByCityRequest request = new BrandsByCityRequest(app.cityCode);
		RequestManager.getInstance().submit(request, new BrandAppendCallback(this), new BrandAppendErrorHandler(this));
	}

	/**
	 * Same reuse and no-stacking rules as in SelectCarActivity. Only the close and left views get
	 * listeners here, so the right view (search) is hidden. selectedBrand must be set.
	 */
	static void showBrandModelPopup(SelectCarBJActivity activity) {
		if (activity.popupView == null) {
			activity.popupView = View.inflate(activity.context, R.layout.popup_select_car_model_list, null);
		}
		if (activity.popupWindow == null || !activity.popupWindow.isShowing()) {
			ImageView brandIcon = (ImageView) activity.popupView.findViewById(R.id.brand_icon);
			TextView brandName = (TextView) activity.popupView.findViewById(R.id.brand_name);
			View closeView = activity.popupView.findViewById(R.id.close);
			try {
				activity.app.getImageLoader().displayImage(brandIcon, activity.selectedBrand.img, "Maps");
			} catch (Exception e) {
				e.printStackTrace();
			}
			brandName.setText(activity.selectedBrand.name);
			closeView.setOnClickListener(new SelectCarBJCloseClickListener(activity));
			activity.popupView.findViewById(R.id.left_view)
					.setOnClickListener(new CarStyleDetailDismissClickListener(activity));
			activity.popupView.findViewById(R.id.right_view).setVisibility(View.GONE);
			activity.popupView.setFocusable(true);
			activity.popupView.setFocusableInTouchMode(true);
			activity.popupView.setOnKeyListener(new SelectCarBJBackKeyListener(activity));
			SelectCarModelListView modelListView = new SelectCarModelListView(activity.context, activity.selectedBrand);
			ViewGroup contentGroup = (ViewGroup) activity.popupView.findViewById(R.id.content);
			// Drops the previous brand's list from the reused popupView.
			contentGroup.removeAllViews();
			contentGroup.addView(modelListView);
			// The window is focusable, so the back-key listener on popupView receives key events.
			activity.popupWindow = new PopupWindow(activity.popupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			activity.popupWindow.setAnimationStyle(R.style.popup_anim_mid);
			// overlap the bottom of the title bar
			activity.popupWindow.showAsDropDown(activity.titleNavBar, 0, -ToastUtil.dipToPx(activity.context, 50));
			contentGroup.setAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.popup_quote_anim_enter));
			AnimationSet exitSet = new AnimationSet(true);
			TranslateAnimation exitAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -activity.slideDistance);
			exitAnimation.setDuration(500L);
			exitSet.addAnimation(exitAnimation);
			AnimationSet enterSet = new AnimationSet(true);
			// Enter slide from slideDistance pixels below to the resting place over 500 ms.
			TranslateAnimation enterAnimation = new TranslateAnimation(0.0F, 0.0F, activity.slideDistance, 0.0F);
			enterAnimation.setDuration(500L);
			enterSet.addAnimation(enterAnimation);
			activity.popupView.startAnimation(enterSet);
		}
	}

	/**
	 * Builds a fresh adapter over brandList on each call and shows only the list.
	 */
	static void showBrandList(SelectCarBJActivity activity) {
		activity.brandAdapter = new BrandListAdapter2(activity.context, activity.brandList);
		activity.listView.setAdapter(activity.brandAdapter);
		activity.listView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.GONE);
	}

	/**
	 * Empty state: only emptyView is visible; unlike SelectCarActivity, this activity sets no tip
	 * text on it.
	 */
	static void showEmpty(SelectCarBJActivity activity) {
		activity.listView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Error state: only errorView is visible; onCreate attaches its click listener.
	 */
	static void showError(SelectCarBJActivity activity) {
		activity.listView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
	}

	/**
	 * The argument order is city then brand, the reverse of ModelBrandRequest in
	 * SelectCarActivity.
	 */
	static void loadBrandModels(SelectCarBJActivity activity) {
		RequestManager.getInstance().submit(
				new SeriesListRequest(activity.app.cityCode, activity.selectedBrand.id),
				new SeriesLoadCallback(activity), new SeriesErrorHandler(activity));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_car_bj);
		emptyView = findViewById(R.id.emptyView);
		errorView = findViewById(R.id.errorView);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// Pull-to-refresh is turned off, so the list behaves as a plain list.
		listView.setMode(Mode.DISABLED);
		titleNavBar = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
		titleNavBar.setTitle("找车", -1);
		// The title bar gets only a back button, with no right-hand search button.
		titleNavBar.setLeftButton("", R.drawable.title_back_xml, new SelectCarBJBackAction(this));

		errorView.setOnClickListener(new SelectCarBJFinishAction(this));
		listView.setOnItemClickListener(new BrandItemSelectListener(this));
		// Loading starts after the views and listeners exist, since the callbacks update them.
		loadBrands();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the top-to-bottom exit transition and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_empty, R.anim.activity_top_bottom_exit_anim_translate);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics session tracking, paired with onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
