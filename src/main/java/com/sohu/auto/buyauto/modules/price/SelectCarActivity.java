/*
 * Shows car brands grouped by initial in an indexed expandable tree, and lets the user open a
 * full-screen popup listing one brand's models or a hot-car list. onCreate binds the views and
 * calls loadBrands. The network callbacks receive this activity and drive the static helpers:
 * showBrandList, showEmpty and showError switch which of the tree, empty view and error view is
 * visible, and loadHotCars and loadBrandModels fetch data for the popups. Both popup helpers share
 * one lazily inflated popupView and create a new PopupWindow each time a popup is opened.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.BrandChildContent;
import com.sohu.auto.buyauto.entitys.BrandContent;
import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.entitys.HotCar;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.IndexIndicatorView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.price.adapter.BrandExpandableAdapter;
import com.sohu.auto.buyauto.modules.price.view.SelectCarModelListHotCarView;
import com.sohu.auto.buyauto.modules.price.view.SelectCarModelListView;
import com.sohu.auto.buyauto.protocol.r.ModelBrandRequest;
import com.sohu.auto.buyauto.protocol.quote.BrandInfoRequest;
import com.sohu.auto.buyauto.protocol.quote.HotCarRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 依品牌筛选车型
 */
public class SelectCarActivity extends BaseActivity {
	FocusIphoneTreeView treeView;
	IndexIndicatorView indexIndicator;
	BrandExpandableAdapter brandAdapter;
	/**
	 * Groups built by showBrandList and handed to the adapter; the code here only appends to it.
	 */
	List<BrandContent> brandContents = new ArrayList<BrandContent>();
	TitleNavBar3View titleNavBar;
	/**
	 * Raw brands as received, expected in order of initial; showBrandList tolerates null here.
	 */
	List<CarBrand> brandList;
	/**
	 * Messages go to a SelectCarHandler callback that is given this activity.
	 */
	Handler handler = new Handler(new SelectCarHandler(this));
	View emptyView;
	private TextView emptyTipView;
	View errorView;
	List<HotCar> hotCarList;
	/**
	 * Inflated on the first popup and reused by both popup helpers, so its listeners and content
	 * are reset on every show.
	 */
	View popupView;
	PopupWindow popupWindow;
	/**
	 * Must be set before showBrandModelPopup or loadBrandModels, which dereference it.
	 */
	CarBrand selectedBrand;
	/**
	 * Pixel offset the popup view slides in from; with 0 the enter animation does not move it.
	 */
	int slideDistance;

	/**
	 * Requests the brands for the app's current city; both handlers are given this activity so
	 * they can switch the visible state.
	 */
	final void loadBrands() {
		BrandInfoRequest request = new BrandInfoRequest(app.cityCode);
		RequestManager.getInstance().submit(request, new BrandListLoadCallback(this), new BrandErrorHandler(this));
	}

	/**
	 * Builds and shows selectedBrand's model list over the screen. While a popup is already
	 * showing, the method does nothing beyond the first-time inflation, so repeated taps never
	 * stack windows.
	 */
	static void showBrandModelPopup(SelectCarActivity activity) {
		if (activity.popupView == null) {
			activity.popupView = View.inflate(activity.context, R.layout.popup_select_car_model_list, null);
		}
		if (activity.popupWindow == null || !activity.popupWindow.isShowing()) {
			ImageView brandIcon = (ImageView) activity.popupView.findViewById(R.id.brand_icon);
			TextView brandName = (TextView) activity.popupView.findViewById(R.id.brand_name);
			View closeView = activity.popupView.findViewById(R.id.close);
			// Image failures are only logged; the name lookup below is outside the try, so a null
			// selectedBrand still throws there.
			try {
				activity.app.getImageLoader().displayImage(brandIcon, activity.selectedBrand.img, "Maps");
			} catch (Exception e) {
				e.printStackTrace();
			}
			brandName.setText(activity.selectedBrand.name);
			closeView.setOnClickListener(new PopupCloseClickListener(activity));
			activity.popupView.findViewById(R.id.main_view)
					.setBackgroundColor(activity.getResources().getColor(R.color.bg_custom));
			View leftView = activity.popupView.findViewById(R.id.left_view);
			View rightView = activity.popupView.findViewById(R.id.right_view);
			leftView.setOnClickListener(new PopupDismissClickListener(activity));
			rightView.setOnClickListener(new OpenSearchListener(activity));
			activity.popupView.setFocusable(true);
			activity.popupView.setFocusableInTouchMode(true);
			activity.popupView.setOnKeyListener(new PopupBackKeyListener(activity));
			SelectCarModelListView modelListView = new SelectCarModelListView(activity.context, activity.selectedBrand);
			ViewGroup contentGroup = (ViewGroup) activity.popupView.findViewById(R.id.content);
			// The reused popupView may still hold the previous list, so it is cleared before the
			// new one is added.
			contentGroup.removeAllViews();
			contentGroup.addView(modelListView);
			// The fourth argument makes the window focusable, so it receives key events and the
			// back-key listener set above can close it.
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
			// Enter slide runs from slideDistance pixels below to the resting place over 500 ms;
			// for example, slideDistance 300 starts the view 300 px lower.
			TranslateAnimation enterAnimation = new TranslateAnimation(0.0F, 0.0F, activity.slideDistance, 0.0F);
			enterAnimation.setDuration(500L);
			enterSet.addAnimation(enterAnimation);
			activity.popupView.startAnimation(enterSet);
		}
	}

	/**
	 * Same flow as showBrandModelPopup, but built from hotCarList as it is at call time. It uses a
	 * fixed hot-car icon and title instead of brand data, and a white background instead of
	 * bg_custom.
	 */
	static void showHotCarPopup(SelectCarActivity activity) {
		if (activity.popupView == null) {
			activity.popupView = View.inflate(activity.context, R.layout.popup_select_car_model_list, null);
		}
		if (activity.popupWindow == null || !activity.popupWindow.isShowing()) {
			ImageView brandIcon = (ImageView) activity.popupView.findViewById(R.id.brand_icon);
			TextView brandName = (TextView) activity.popupView.findViewById(R.id.brand_name);
			View closeView = activity.popupView.findViewById(R.id.close);
			brandIcon.setImageResource(R.drawable.select_car_hot_icon);
			brandName.setText("热门车");
			closeView.setOnClickListener(new PopupCloseListener(activity));
			activity.popupView.findViewById(R.id.main_view)
					.setBackgroundColor(activity.getResources().getColor(R.color.white));
			View leftView = activity.popupView.findViewById(R.id.left_view);
			View rightView = activity.popupView.findViewById(R.id.right_view);
			leftView.setOnClickListener(new PopupDismissClickListener(activity));
			rightView.setOnClickListener(new OpenSearchClickListener(activity));
			activity.popupView.setFocusable(true);
			activity.popupView.setFocusableInTouchMode(true);
			activity.popupView.setOnKeyListener(new PopupBackKeyHandler(activity));
			SelectCarModelListHotCarView hotCarView = new SelectCarModelListHotCarView(activity.context,
					activity.hotCarList);
			ViewGroup contentGroup = (ViewGroup) activity.popupView.findViewById(R.id.content);
			// Removes whatever list a previous popup left in the shared view.
			contentGroup.removeAllViews();
			contentGroup.addView(hotCarView);
			activity.popupWindow = new PopupWindow(activity.popupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			activity.popupWindow.setAnimationStyle(R.style.popup_anim_mid);
			activity.popupWindow.showAsDropDown(activity.titleNavBar, 0, -ToastUtil.dipToPx(activity.context, 50));
			contentGroup.setAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.popup_quote_anim_enter));
			AnimationSet exitSet = new AnimationSet(true);
			TranslateAnimation exitAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -activity.slideDistance);
			exitAnimation.setDuration(500L);
			exitSet.addAnimation(exitAnimation);
			AnimationSet enterSet = new AnimationSet(true);
			TranslateAnimation enterAnimation = new TranslateAnimation(0.0F, 0.0F, activity.slideDistance, 0.0F);
			enterAnimation.setDuration(500L);
			enterSet.addAnimation(enterAnimation);
			activity.popupView.startAnimation(enterSet);
		}
	}

	/**
	 * Turns brandList into one group per run of equal initials, compared ignoring case, and shows
	 * them through a fresh adapter. Example: Audi (A), Alfa (a), BMW (B) give group A with Audi at
	 * position 0 and Alfa at position 1, then group B with BMW at position 2. An initial that
	 * reappears after another letter opens a second group for it. An empty or null brandList
	 * yields no groups, but the tree is still shown.
	 */
	static void showBrandList(SelectCarActivity activity) {
		BrandContent content = null;
		List<String> indexLabels = new ArrayList<String>();
		List<String> initials = new ArrayList<String>();
		if (activity.brandList != null) {
			int position = 0;
			String lastInitial = null;
			// brands come sorted by initial; start a new group whenever the initial changes
			for (int index = 0; index < activity.brandList.size(); index++) {
				// Same initial as the previous brand, so the brand joins the open group as a
				// child.
				if (lastInitial != null && lastInitial.equalsIgnoreCase(activity.brandList.get(index).initial)) {
					BrandChildContent child = new BrandChildContent();
					child.childString = activity.brandList.get(index).toString();
					child.image = activity.brandList.get(index).img;
					// position equals the brand's index in brandList.
					child.position = position;
					content.childList.add(child);
					indexLabels.add(activity.brandList.get(index).toString());
				} else {
					// A changed initial closes the previous group; content is null only for the
					// first brand.
					if (content != null) {
						activity.brandContents.add(content);
					}
					content = new BrandContent();
					content.groupString = activity.brandList.get(index).initial;
					indexLabels.add(activity.brandList.get(index).initial);
					initials.add(activity.brandList.get(index).initial);
					BrandChildContent child = new BrandChildContent();
					content.childList = new ArrayList<BrandChildContent>();
					child.childString = activity.brandList.get(index).toString();
					child.image = activity.brandList.get(index).img;
					child.position = position;
					content.childList.add(child);
					indexLabels.add(activity.brandList.get(index).toString());
				}
				// The last group is never followed by a change of initial, so it is closed here.
				if (index == activity.brandList.size() - 1) {
					activity.brandContents.add(content);
				}
				lastInitial = activity.brandList.get(index).initial;
				position++;
			}
		}
		// brandContents is not cleared here, so a second call appends the same groups again.
		activity.brandAdapter = new BrandExpandableAdapter(activity.context, activity.brandContents);
		activity.treeView.setIndexedAdapter(activity.brandAdapter, activity.indexIndicator);
		activity.indexIndicator.setVisibility(View.VISIBLE);
		activity.treeView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.GONE);
	}

	/**
	 * Empty state: only emptyView is visible, and the index is hidden along with the tree.
	 */
	static void showEmpty(SelectCarActivity activity) {
		activity.indexIndicator.setVisibility(View.GONE);
		activity.treeView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Error state: only errorView is visible; onCreate attaches its click listener.
	 */
	static void showError(SelectCarActivity activity) {
		activity.indexIndicator.setVisibility(View.GONE);
		activity.treeView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
	}

	static void loadHotCars(SelectCarActivity activity) {
		RequestManager.getInstance().submit(new HotCarRequest(activity.app.cityCode, 15),
				new HotCarLoadCallback(activity), new HotCarErrorHandler(activity));
	}

	/**
	 * Requests the models of selectedBrand in the current city; selectedBrand must be non-null.
	 */
	static void loadBrandModels(SelectCarActivity activity) {
		RequestManager.getInstance().submit(
				new ModelBrandRequest(activity.selectedBrand.id, activity.app.cityCode),
				new SelectCarSeriesCallback(activity), new SelectCarErrorHandler(activity));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_car);
		emptyView = findViewById(R.id.emptyView);
		emptyTipView = (TextView) findViewById(R.id.empty_tip);
		emptyTipView.setText("该品牌在本地无经销商");
		errorView = findViewById(R.id.errorView);
		treeView = (FocusIphoneTreeView) findViewById(R.id.listView);
		indexIndicator = (IndexIndicatorView) findViewById(R.id.indexView);
		View pinnedView = LayoutInflater.from(context).inflate(R.layout.adapter_select_car_group, null);
		// A row inflated from the group layout becomes the tree's pinned header, 25 dp tall.
		treeView.setHeaderView(pinnedView, ToastUtil.dipToPx(context, 25));
		errorView.setOnClickListener(new FinishAction(this));
		treeView.setOnChildClickListener(new ExpandableChildClickListener(this));
		titleNavBar = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
		titleNavBar.setLeftButton("", R.drawable.title_back_xml, new SelectCarBackAction(this));
		titleNavBar.setTitle("找车", -1);
		titleNavBar.setRightButton("", R.drawable.title_search_xml, new OpenSearchAction(this));
		// Loading starts only after every view that the callbacks touch has been bound.
		loadBrands();
	}

	@Override
	public void onDestroy() {
		// The popup is dismissed before teardown so its window is not left attached to a destroyed
		// activity.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		super.onDestroy();
		// Also closes the tree's index popup.
		treeView.hideIndexPopup();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with a top-to-bottom exit transition; returning true keeps the default
		// handling from running as well.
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
		// Umeng analytics session tracking; this onPause call pairs with the onResume call below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
