/*
 * Shows the parameter and configuration table for one car trim. onCreate reads a CarDetail and a
 * list of CarTrimmDetail from the launching intent, writes the name and guide price into the
 * header, and feeds the list to a TrimmDetailAdapter inside a tree view with a pinned group
 * header. The static showPopupWindow helper shares the popupWindow and mainLayout fields with the
 * activity, so mainLayout must be bound in onCreate before any popup is shown. The order button
 * hands the same CarDetail on to CarBidOrderActivity and closes this screen.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.price.adapter.TrimmDetailAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CarModelsParamActivity extends BaseActivity implements View.OnClickListener {
	FocusIphoneTreeView treeView;
	private TrimmDetailAdapter adapter;
	private CarDetail carDetail;

	PopupWindow popupWindow;

	private Button bookButton; // 订购
	RelativeLayout mainLayout;
	private TextView nameView;
	private TextView guidePriceView;
	ImageView backgroundImage;

	ArrayList<CarTrimmDetail> trimmDetails;

	Handler handler = new Handler(new CarModelsParamHandler(this));

	// Shows the given view in a popup covering the lower part of the screen
	static void showPopupWindow(CarModelsParamActivity activity, View view) {
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// Height is 76% of the display height, truncated: on a display 1920 pixels tall that is
		// (int) 1459.2 = 1459 pixels. The final true makes the popup focusable.
		activity.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.76), true);
		activity.popupWindow.setOnDismissListener(new CarModelsParamDismissListener(activity));
		activity.popupWindow.setTouchable(true);
		// The background is a fully transparent color (ARGB 0).
		activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		activity.popupWindow.setAnimationStyle(R.style.popup_anim);
		activity.popupWindow.update();
		// Anchored to mainLayout at bottom-left with no offset, so the popup sits on the bottom
		// edge. mainLayout is null until onCreate has bound it.
		activity.popupWindow.showAtLocation(activity.mainLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.models_param_bt: {
			MobclickAgent.onEvent(context, "B_SpecDetails_Bid", "button");
			Intent intent = new Intent(this, com.sohu.auto.buyauto.modules.price.CarBidOrderActivity.class);
			// CLEAR_TOP plus finish() keeps this screen off the back stack behind the order
			// screen. The CarDetail is forwarded under the same key it was received with.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("CarDetail", carDetail);
			startActivity(intent);
			finish();
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because the framework throws if a window feature
		// is requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car_models_param);

		// Both extras are required: carDetail is dereferenced just below, and trimmDetails becomes
		// the adapter's data.
		carDetail = (CarDetail) getSerializableExtra2("CarDetail");
		trimmDetails = (ArrayList<CarTrimmDetail>) getSerializableExtra2("CarTrimmDetail");

		nameView = (TextView) findViewById(R.id.models_param_name);
		nameView.setText(carDetail.modelName + " " + carDetail.year + " " + carDetail.carTypeName);
		guidePriceView = (TextView) findViewById(R.id.models_param_guidePrice);
		guidePriceView.setText(carDetail.carPrice + "万");

		bookButton = (Button) findViewById(R.id.models_param_bt);
		bookButton.setOnClickListener(this);

		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		backgroundImage = (ImageView) findViewById(R.id.param_index_background);
		treeView = (FocusIphoneTreeView) findViewById(R.id.listView);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.adapter_car_models_param_group, null);
		// The group header height is 25 dp, converted to pixels for this screen's density.
		treeView.setHeaderView(view, ToastUtil.dipToPx(context, 25));

		adapter = new TrimmDetailAdapter(context, trimmDetails);
		treeView.setAdapter(adapter);

		// ============底部导航栏============/
		BottomNavBarView bottomNavBarView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
		bottomNavBarView.showTitle("车款参数配置");
		bottomNavBarView.showCancelButton("", new CarModelsParamCloseListener(this));
		bottomNavBarView.showOkButton("", R.drawable.bottom_btn_directory_xml, new CarModelsParamToggleListener(this));
		// ============底部导航栏============/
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
