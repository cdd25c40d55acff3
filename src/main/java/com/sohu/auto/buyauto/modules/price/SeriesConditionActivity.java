/*
 * Shows a list of car models that was handed over in the launching intent, with a header that
 * counts the matches, and pages further results in on a pull-up. onCreate reads the car list, the
 * total, the search parameters and the price and shape labels from the extras. It then builds the
 * header text and wires the pull-to-refresh list to an adapter and to listener classes that
 * receive this activity. Other classes in the package reach back through the static helpers to
 * fetch one model's details or show a toast. requestConditionCars fetches the next page, using the
 * existing list size as the offset.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarByCondition;
import com.sohu.auto.buyauto.entitys.SearchCarParam;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.protocol.r.ModelDetailRequest;
import com.sohu.auto.buyauto.protocol.r.SearchModelRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SeriesConditionActivity extends BaseActivity{
	ArrayList<CarByCondition> carConditions;// 传入的车型数组
	SeriesConditionAdapter adapter;
	PullToRefreshListView listView;
	private TextView conditionCarText;
	String totalNum;
	private int conditionCount;
	private String price;
	private String shape;
	private SearchCarParam searchParam;
	Context context2;
	/**
	 * The handler is built around this activity, so messages it receives can act on the activity's
	 * fields.
	 */
	Handler handler = new SeriesConditionMessageHandler(this);

	// 按车型id和当前城市发起请求
	static void requestConditionDetail(SeriesConditionActivity activity, CarByCondition condition) {
		// The detail request carries the condition's id and the app's current city code; success
		// and failure go to two separate callback objects, each holding this activity.
		RequestManager.getInstance().submit(new ModelDetailRequest(condition.id, activity.app.cityCode),
				new SeriesConditionModelsCallback(activity), new SeriesConditionErrorCallback(activity));
	}

	// 显示提示信息
	static void showMessage(SeriesConditionActivity activity, String message) {
		// context2 is assigned only in onCreate, so this helper is meant for use after the
		// activity has been created.
		ToastUtil.showToast(activity.context2, message);
	}

	protected final void requestConditionCars() {
		// The offset is the number of cars already held. For example, 12 loaded cars give s =
		// "12", so the next request continues after them. searchParam comes from the "param" extra
		// and must be present.
		conditionCount = carConditions.size();
		searchParam.s = String.valueOf(conditionCount);
		RequestManager.getInstance().submit(new SearchModelRequest(searchParam, app.cityCode),
				new SeriesConditionLoadCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_series_condition);
		context2 = this;
		Intent intent = getIntent();
		carConditions = (ArrayList<CarByCondition>) intent.getSerializableExtra("carConditions");
		totalNum = intent.getStringExtra("totalNum");
		searchParam = (SearchCarParam) intent.getSerializableExtra("param");
		price = intent.getStringExtra("price");
		shape = intent.getStringExtra("shape");
		BottomNavBarView bottomNavBarView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
		bottomNavBarView.showCancelButton("", new SeriesConditionBackListener(this));
        bottomNavBarView.showNavigator();
		// The header, list, adapter and listeners are set up only when at least one car was passed
		// in; otherwise listView and adapter stay unset.
		if(carConditions !=null && carConditions.size() != 0){
			conditionCarText = (TextView) findViewById(R.id.condition_car_tv);
			// Header choice: an empty price gives the shape form, and an empty shape then
			// overwrites it with the price form. When price, shape and totalNum are all non-empty,
			// the combined form wins, e.g. price "5万以下", shape "SUV", total "30" gives
			// "5万以下的SUV共30款".
			if (TextUtils.isEmpty(price)) {
				conditionCarText.setText(shape + "共" + totalNum + "款");
			}
			if (TextUtils.isEmpty(shape)) {
				conditionCarText.setText(price+"的车" + "共" + totalNum + "款");
			} 
			if(!TextUtils.isEmpty(price) && !TextUtils.isEmpty(shape) && !TextUtils.isEmpty(totalNum)){
				conditionCarText.setText(price + "的" + shape + "共" + totalNum + "款");
			}
			listView = (PullToRefreshListView) findViewById(R.id.condition_car_lv);
			// totalNum must be a numeric string, because Integer.valueOf throws on anything else.
			// Pull-up paging turns on only when both the total and the loaded count reach 12; for
			// example, total 30 with 12 loaded enables it, and total 30 with 8 loaded disables it.
			if (Integer.valueOf(totalNum) < 12 || carConditions.size() < 12) {
				listView.setMode(Mode.DISABLED);
			} else {
				listView.setMode(Mode.PULL_UP_TO_REFRESH);
			}
			listView.getRefreshableView().setSelector(R.drawable.list_selector_pressed_xml);
			// An existing adapter is kept rather than replaced.
			if (adapter == null) {
				adapter = new SeriesConditionAdapter(this);
			}
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new SeriesConditionItemAction(this));
			listView.setOnRefreshListener(new SeriesConditionRefreshListener(this));
			listView.setOnPullDownListener(new SeriesConditionPullListener(this));
		}
	}
	
	@Override
	protected void onPause()
	{
		  super.onPause();
		  // The Umeng session pause here pairs with the MobclickAgent.onResume call in onResume.
		  MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
	  super.onResume();
	  MobclickAgent.onResume(this);
	}
}
