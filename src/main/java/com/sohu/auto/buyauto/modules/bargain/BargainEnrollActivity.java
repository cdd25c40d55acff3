/*
 * Runs the enrollment form for a limited-offer deal. It takes the bargain, the color list and the
 * selected color index from the extras that BargainDetailActivity.startEnroll sets. onCreate
 * pre-fills the name and phone from stored order data, and shows the city name saved in the
 * "order_message" preferences. A city picked on another screen comes back through onActivityResult
 * with request code 1. The new name is displayed, and the name/code pair is saved only when both
 * are non-empty. checkInput validates the form, and submitEnroll sends a BuyApplicationInfo with
 * separate success and error callbacks.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Bargain;
import com.sohu.auto.buyauto.entitys.BuyApplicationInfo;
import com.sohu.auto.buyauto.entitys.Color;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.protocol.bargain.BargainSubmitRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.buyauto.util.ValidationUtils;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 限量购报名
 * 
 */
public class BargainEnrollActivity extends BaseActivity {
	Handler handler;
	Bargain bargain;

	/**
	 * If the extra is missing, onCreate defaults this to 0. The detail screen passes -1 when no
	 * color has been chosen.
	 */
	int colorSelectPosition;
	ArrayList<Color> colors;

	EditText nameInput;
	EditText phoneInput;

	SharedPreferences orderPrefs;

	private TextView cityText;
	private View cityView;

	private Button submitButton;

	public BargainEnrollActivity() {
		this.handler = new Handler(new EnrollMessageHandler(this));
	}

	// 去掉颜色值中的#
	static String removeSharp(String value) {
		// "#" has no special meaning in a regex, so every '#' is removed, for example "#FF0000"
		// becomes "FF0000". The value must be non-null.
		return value.replaceAll("#", "");
	}

	void submitEnroll(BuyApplicationInfo info) {
		// Success goes to EnrollOrderCheckCallback and failure to EnrollErrorCallback. Neither
		// toggles the submit button here.
		RequestManager.getInstance().submit(new BargainSubmitRequest(info),
				new EnrollOrderCheckCallback(this), new EnrollErrorCallback(this));
	}

	// 校验称呼和手机号码
	boolean checkInput() {
		// Only checks for an empty name, an empty phone and the mobile format, in that order, and
		// the first failure shows its toast. Unlike AskPriceActivity there is no character regex
		// on the name.
		boolean valid = false;
		if (nameInput.getText().length() == 0) {
			ToastUtil.showToast(context, "请输入称呼方式");
		} else if (phoneInput.getText().length() == 0) {
			ToastUtil.showToast(context, "请输入手机号码");
		} else if (!ValidationUtils.isMobileNumber(phoneInput.getText().toString())) {
			ToastUtil.showToast(context, "请输入有效的手机号码！");
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				// This branch expects a non-null result Intent whose extras hold "code" and
				// "name".
				String cityCode = data.getExtras().getString("code");
				String cityName = data.getExtras().getString("name");

				// The label is updated even when the returned name is empty, but nothing is
				// persisted in that case.
				cityText.setText(cityName);
				if (!TextUtils.isEmpty(cityName)
						&& !TextUtils.isEmpty(cityCode)) {
					SharedPreferences.Editor editor = orderPrefs.edit();
					editor.putString("mCarName", cityName);
					// These keys are read back in onCreate, so the chosen city is shown on the
					// next enrollment.
					editor.putString("mCarCode", cityCode);
					editor.commit();
				}
				break;
			}
		}
		// Called after the local handling, and also for results that are not OK.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bargain_enroll);

		// 接受参数
		bargain = (Bargain) getSerializableExtra2("bargain");
		colorSelectPosition = getIntent().getIntExtra("colorSelectPosition", 0);
		// An unchecked cast. It relies on the sender putting an ArrayList<Color> under "colors".
		colors = (ArrayList<Color>) getSerializableExtra2("colors");
		orderPrefs = getSharedPreferences("order_message", MODE_PRIVATE);

		// 初始化输入
		// 姓名输入
		nameInput = (EditText) findViewById(R.id.name);
		nameInput.setText(app.dataHelper.getString("mOrder.usrName"));
		// 过滤长度
		InputFilter[] nameFilter = new InputFilter[2];
		// The filters apply in array order: the 40-character cap first, then EnrollInputFilter.
		nameFilter[0] = new InputFilter.LengthFilter(40);
		nameFilter[1] = new EnrollInputFilter(this);
		nameInput.setFilters(nameFilter);

		// 电话输入
		phoneInput = (EditText) findViewById(R.id.phone);
		phoneInput.setText(app.dataHelper.getString("mOrder.mobilePhone"));
		// 过滤长度
		InputFilter[] phoneFilter = new InputFilter[1];
		// Caps the phone number at 11 characters.
		phoneFilter[0] = new InputFilter.LengthFilter(11);
		phoneInput.setFilters(phoneFilter);

		// 城市
		cityText = (TextView) findViewById(R.id.brandCity);
		// Falls back to a fixed city name when no city has been saved yet.
		cityText.setText(orderPrefs.getString("mCarName", "北京"));
		cityView = findViewById(R.id.brandCityView);
		cityView.setOnClickListener(new OpenCityListAction(this));

		// 提交按钮
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new EnrollSubmitAction(this));

		BottomNavBarView bottomNavBar = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
		bottomNavBar.showCancelButton("", new EnrollCancelListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BargainEnrollActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BargainEnrollActivity");
		MobclickAgent.onResume(this);
	}
}
