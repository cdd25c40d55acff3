/*
 * Collects a buyer's order preferences: contact phone, registration city, buy city, pickup time,
 * test drive, purchase type and payment. They are restored from the "order_message"
 * SharedPreferences, and the screen then either submits a card order for the passed quote or
 * returns RESULT_OK to its caller when no quote was given. onCreate resolves the phone from
 * RequestManager or ConfigStore and fills the views. onClick sends row taps to child activities,
 * to a pickup-time popup or to a network request. onActivityResult writes child results back into
 * fields and preferences. Helper listener and handler classes receive this activity, and
 * BuycarSetHandler gets the REQUEST_BUY_CITY and REQUEST_PHONE messages.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.GetCardParam;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.entitys.User;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.cards.NewBoardCityActivity;
import com.sohu.auto.buyauto.protocol.city.TimeValidRequest;
import com.sohu.auto.buyauto.protocol.order.CardSubmitRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BuycarSetActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout usernameLayout, cityLayout, boardCityLayout;
	TextView usernameText;
	private Button submitButton;

	RadioButton yesRadio, noRadio, xcRadio, zhRadio, allRadio, loanRadio;

	SharedPreferences preferences;
	Quote quote;

	public final int ZERO_VALUE = 0;
	/**
	 * These codes are both startActivityForResult request codes and case labels in
	 * onActivityResult, so their values must differ. REQUEST_BUY_CITY and REQUEST_PHONE are also
	 * sent to the handler as message codes.
	 */
	public final int REQUEST_CITY_CODE = 4;
	public final int REQUEST_BUY_CITY = 7;
	public final int REQUEST_PHONE = 9;
	public final int REQUEST_CLOSE = 10;

	/**
	 * These initial values last only until onCreate, which overwrites them from preferences with
	 * the defaults "110000" and "北京".
	 */
	private String boardCityCode = "000000", boardCityName = "请选择";
	private TextView boardCityText;

	/**
	 * Choices are string codes. For testDrive, "1" checks yesRadio and anything else checks
	 * noRadio. For buyCarType, "0" is xcRadio and "1" is zhRadio. For isAllPay, "1" is allRadio
	 * and "2" is loanRadio. buildCardParam sends testDrive and isAllPay, but not buyCarType.
	 */
	String testDrive = "1", buyCarType = "0", isAllPay = "2";

	private LinearLayout setLayout;
	/**
	 * Shown only while the pickup-time popup is showing, as set at the end of onClick.
	 */
	ImageView backgroundImage;

	/**
	 * Builds the submit payload from the quote and the current selections. The phone field uses
	 * app.contactPhone, which onCreate fills with the bound phone, and falls back to
	 * RequestManager's user id when that is empty. Colour fields are filled only for quoteType
	 * "2"; any other type sends two empty strings.
	 */
	private GetCardParam buildCardParam() {
		GetCardParam param = new GetCardParam();
		param.quoteId = quote.quoteId;
		param.quoteType = quote.quoteType;
		param.usrId = app.getBoundUserId();
		if (!TextUtils.isEmpty(app.contactPhone)) {
			param.mobilePhone = app.contactPhone;
		} else {
			param.mobilePhone = RequestManager.getInstance().getUserId();
		}
		param.cityCode = app.cityCode;
		param.city = app.savedCityName;
		param.pullDownCity = boardCityName;// 拉车城市
		param.pullDownCityCode = boardCityCode;// 拉车城市代码
		param.loanBuyCar = isAllPay;
		param.testDrive = testDrive;
		if ("2".equals(quote.quoteType)) {
			param.colorName = quote.content.colorName;
			try {
				// Strips the hash, so "#AABBCC" becomes "AABBCC". A null colorCode throws here and
				// is caught, which sends an empty code.
				param.colorCode = quote.content.colorCode.replace("#", "");
			} catch (Exception e) {
				param.colorCode = "";
				e.printStackTrace();
			}
		} else {
			param.colorName = "";
			param.colorCode = "";
		}
		return param;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. Cancelled or other results leave every field unchanged and go
		// straight to super.
		switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
					case REQUEST_CITY_CODE:
						// The label is updated even when the extras are missing. The pair is
						// persisted only when both values are non-empty, under "mCarName" and
						// "mCarCode", which onCreate and CityListActivity read back.
						boardCityCode = data.getStringExtra("code");
						boardCityName = data.getStringExtra("name");
						boardCityText.setText(boardCityName);
						if (!TextUtils.isEmpty(boardCityName) && !TextUtils.isEmpty(boardCityCode)) {
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("mCarName", boardCityName);
							editor.putString("mCarCode", boardCityCode);
							editor.commit();
						}
						break;
					case REQUEST_BUY_CITY:
						// The buy city is only displayed here and is not written to preferences.
						buyCityText.setText(data.getStringExtra("city"));
						break;
					case REQUEST_PHONE:
						// The phone result is not read from data. The handler is told to act on it
						// instead.
						handler.sendEmptyMessage(REQUEST_PHONE);
						break;
					case REQUEST_CLOSE:
						// Passes the child's result data up to this screen's caller and closes
						// this screen with it.
						setResult(RESULT_OK, data);
						finish();
						break;
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private RelativeLayout buyTimeLayout;
	TextView buyTimeText;
	private TextView buyCityText;

	/**
	 * The handler receives REQUEST_BUY_CITY from onClick and REQUEST_PHONE from onActivityResult.
	 */
	Handler handler = new BuycarSetHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.global_buy_username:
				Intent intent = new Intent(this, SetTelActivity.class);
				startActivityForResult(intent, REQUEST_PHONE);
				break;
			case R.id.global_buy_city:
				// If no areas are cached yet, TimeValidRequest is submitted with the two listeners
				// first. Otherwise the handler is messaged directly with REQUEST_BUY_CITY.
				if (app.areas == null || app.areas.size() == 0) {
					RequestManager.getInstance().submit(
							new TimeValidRequest(),
							new ModelParamListener(this),
							new RequestCompleteListener(this));
				} else {
					handler.sendEmptyMessage(REQUEST_BUY_CITY);
				}
				break;
			// 上牌城市选择
			case R.id.global_board_city:
				Intent boardCityIntent = new Intent(this,
						NewBoardCityActivity.class);
				startActivityForResult(boardCityIntent, REQUEST_CITY_CODE);
				break;
			// 选择购车时间
			case R.id.global_buy_time:
				// 弹出popupWindow的View
				View view = View.inflate(this, R.layout.popup_buy_city, null);
				// 设置view的大小
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 123);
				// These raw LayoutParams give a height of 123 pixels, but the PopupWindow below is
				// created with FILL_PARENT width and WRAP_CONTENT height.
				view.setLayoutParams(params);
				// 设置标题
				TextView popTitle = (TextView) view
						.findViewById(R.id.popup_buy_city_title);
				popTitle.setText("希望提车时间");
				// 设置gridView
				GridView gv = (GridView) view
						.findViewById(R.id.popup_buy_city_gv);
				gv.setNumColumns(2);
				CarModelParamAdapter adapter = new CarModelParamAdapter(this);
				gv.setAdapter(adapter);
				// Tag 2 marks this pickup-time grid. CitySetActivity's city grids carry tag 1.
				gv.setTag(2);
				gv.setOnItemClickListener(new CarTimeItemClickListener(this));

				// A new focusable popup is created on every tap and replaces the field.
				// PopupDismissListener is attached for its dismissal, and the transparent
				// ColorDrawable gives the window the background it uses for outside touches.
				popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				popupWindow.setOnDismissListener(new PopupDismissListener(this));
				popupWindow.setTouchable(true);
				popupWindow.setBackgroundDrawable(new ColorDrawable(0));
				popupWindow.setAnimationStyle(R.style.popup_anim);
				popupWindow.update();
				// The popup is anchored to the window of setLayout, at the bottom-left with no
				// offset.
				popupWindow.showAtLocation(setLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
				break;

			case R.id.global_bt_summit:
				// Started without a quote (the quote detail, the style's quote list), the
				// selections are already saved and the caller places the order on RESULT_OK.
				if (quote == null) {
					setResult(RESULT_OK);
					finish();
					break;
				}
				// Sends the order request. The response is handled by OrderIdMessageListener, and
				// the analytics event below is logged whether or not the request succeeds.
				GetCardParam param = buildCardParam();
				CardSubmitRequest request = new CardSubmitRequest(param);
				OrderIdMessageListener listener = new OrderIdMessageListener(this);
				RequestManager.getInstance().submit(request, listener);
				MobclickAgent.onEvent(context, "B_ConfirmInfo_Confirm");
				break;
			case R.id.activity_more_logout_btn:
				MobclickAgent.onEvent(context, "B_LogOut", "button");
				app.getBoundUser();
				break;
		}
		// 设置显示模糊背景
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				backgroundImage.setVisibility(View.VISIBLE);
			} else {
				backgroundImage.setVisibility(View.INVISIBLE);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_buycar_set);
		// This is the same "order_message" file that CityListActivity reads.
		preferences = getSharedPreferences("order_message", MODE_PRIVATE);
		// quote may be null. A null quote makes the submit button return RESULT_OK instead of
		// sending a request.
		quote = (Quote) getSerializableExtra2("quote");
		TitleNavBar3View titleNavBarView = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
		titleNavBarView.setLeftButton("", R.drawable.title_back_xml,
				new FinishOnClickListener(this));
		titleNavBarView.setTitle("确认个人信息", Color.WHITE);
		usernameLayout = (RelativeLayout) findViewById(R.id.global_buy_username);
		cityLayout = (RelativeLayout) findViewById(R.id.global_buy_city);
		boardCityLayout = (RelativeLayout) findViewById(R.id.global_board_city);
		buyCityText = (TextView) findViewById(R.id.global_set_buy_city);
		buyTimeText = (TextView) findViewById(R.id.global_set_buy_time);
		boardCityText = (TextView) findViewById(R.id.global_set_board_city);
		yesRadio = (RadioButton) findViewById(R.id.global_bt_yes);
		noRadio = (RadioButton) findViewById(R.id.global_bt_no);
		xcRadio = (RadioButton) findViewById(R.id.global_bt_xc);
		zhRadio = (RadioButton) findViewById(R.id.global_bt_zh);
		allRadio = (RadioButton) findViewById(R.id.global_bt_all);
		loanRadio = (RadioButton) findViewById(R.id.global_bt_loan);
		buyTimeLayout = (RelativeLayout) findViewById(R.id.global_buy_time);
		submitButton = (Button) findViewById(R.id.global_bt_summit);
		usernameText = (TextView) findViewById(R.id.username);
		// If RequestManager has no bound phone, it is restored from ConfigStore "bindphone"
		// together with a new User carrying the stored "userid", and pushed back into
		// RequestManager. The result becomes app.contactPhone, which buildCardParam sends as the
		// phone.
		String phone = RequestManager.getInstance().getUserId();
		if (phone == null) {
			phone = ConfigStore.getInstance(context).getString("bindphone");
			String userid = ConfigStore.getInstance(context).getString("userid");
			app.setUser(new User());
			app.getBoundUser().id = userid;
			RequestManager.getInstance().setUserId(phone);
		}
		app.contactPhone = phone;
		// phone can still be null when nothing was stored, in which case the username field keeps
		// its layout text.
		if (phone != null) {
			usernameText.setText(phone);
		}
		setLayout = (LinearLayout) findViewById(R.id.global_set);
		backgroundImage = (ImageView) findViewById(R.id.global_set_background);
		usernameLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		boardCityLayout.setOnClickListener(this);
		buyTimeLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// "mCityName" is not written in this class. onPause copies the same key into the app.
		buyCityText.setText(preferences.getString("mCityName", "北京"));
		buyTimeText.setText(preferences.getString("mCarTime", "本周"));
		// These five labels are in the same order as buyTimeOptions. The list is appended to on
		// each onCreate.
		timeOptionList.add("本周");
		timeOptionList.add("两周内");
		timeOptionList.add("本月内");
		timeOptionList.add("三个月内");
		timeOptionList.add("价格合适时");
		// The check listeners are attached before the restore below, so the setChecked calls there
		// can fire them.
		yesRadio.setOnCheckedChangeListener(new BuycarTestDriveCheckListener(this));
		xcRadio.setOnCheckedChangeListener(new BuycarBuyTypeCheckListener(this));
		allRadio.setOnCheckedChangeListener(new BuycarPayCheckListener(this));
		boardCityCode = preferences.getString("mCarCode", "110000");
		boardCityName = preferences.getString("mCarName", "北京");
		boardCityText.setText(boardCityName);
		testDrive = preferences.getString("testDrive", "1");
		// Only the restored choice gets checked and white text. A buyCarType other than "0" or
		// "1", or an isAllPay other than "1" or "2", leaves both radios of that pair unchecked.
		if (testDrive.equals("1")) {
			yesRadio.setChecked(true);
			yesRadio.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			noRadio.setChecked(true);
			noRadio.setTextColor(context.getResources().getColor(R.color.white));
		}
		buyCarType = preferences.getString("buyCarType", "0");
		if (buyCarType.equals("0")) {
			xcRadio.setChecked(true);
			xcRadio.setTextColor(context.getResources().getColor(R.color.white));
		} else if (buyCarType.equals("1")) {
			zhRadio.setChecked(true);
			zhRadio.setTextColor(context.getResources().getColor(R.color.white));
		}
		isAllPay = preferences.getString("isAllPay", "2");
		if (isAllPay.equals("1")) {
			allRadio.setChecked(true);
			allRadio.setTextColor(context.getResources().getColor(R.color.white));
		} else if (isAllPay.equals("2")) {
			loanRadio.setChecked(true);
			loanRadio.setTextColor(context.getResources().getColor(R.color.white));
		}

	}

	String[] buyTimeOptions = new String[] { "本周", "两周内", "本月内", "三个月内",
			"价格合适时" };
	List<String> timeOptionList = new ArrayList<String>();//购车时间选择
	PopupWindow popupWindow;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen. Every other key goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Copies the saved buy-city code and name (defaults "110000" and "北京") into the app on
		// every pause. buildCardParam later reads app.cityCode and app.savedCityName from there.
		app.setCityCode(preferences.getString("mCityCode", "110000"));
		app.savedCityName = preferences.getString("mCityName", "北京");
		System.out.println(app.savedCityName);
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
