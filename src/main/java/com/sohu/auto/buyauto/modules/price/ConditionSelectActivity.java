/*
 * Lets the user pick at most one price band and at most one body-shape button, then searches for
 * matching models. Each of the sixteen toggle buttons routes into onClick. There the tapped
 * button's group is cleared, and then either the tapped button is highlighted and
 * minPrice/maxPrice or shapeCode is stored, or the group stays empty when the selected button is
 * tapped again. The select button turns these fields into a SearchCarParam and submits a
 * SearchModelRequest for app.cityCode. Its data and error listeners and the handler all receive
 * this activity.
 */
package com.sohu.auto.buyauto.modules.price;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.SearchCarParam;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.protocol.r.SearchModelRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

public class ConditionSelectActivity extends BaseActivity implements View.OnClickListener {

	String resultTotal;
	/**
	 * Replaced with a fresh instance on every select tap, even when validation fails, so no
	 * condition from an earlier search carries over.
	 */
	SearchCarParam searchCarParam;
	ProgressBar progressBar;
	/**
	 * Label of the highlighted price button, or null when no price is chosen.
	 */
	String selectedPriceText;
	private Button selectButton;

	/** 价格按钮 **/
	private TextView priceTv1;
	private TextView priceTv2;
	private TextView priceTv3;
	private TextView priceTv4;
	private TextView priceTv5;
	private TextView priceTv6;
	private TextView priceTv7;
	private TextView priceTv8;
	/** 车型按钮 **/
	private TextView shapeTv1;
	private TextView shapeTv2;
	private TextView shapeTv3;
	private TextView shapeTv4;
	private TextView shapeTv5;
	private TextView shapeTv6;
	private TextView shapeTv7;
	private TextView shapeTv8;
	/** 价格和车型查询条件 **/
	private int minPrice = 0;
	/**
	 * A value of 0 means no bound. minPrice 0 with maxPrice 0 is the "no price chosen" state that
	 * validation checks, and price button 8 sets maxPrice to 0 to leave the upper end open.
	 */
	private int maxPrice = 0;
	/**
	 * -1 marks no shape chosen. Any other value is the code sent as the body parameter, not a
	 * button position.
	 */
	private int shapeCode = -1;
	/** 价格和车型是否存在与查询条件中,0为未选中状态,其他项为以按钮数量为准的状态标识 **/
	private int selectedPricePos = 0;
	/**
	 * Same scheme as selectedPricePos: 0 means nothing chosen and 1 to 8 means the tapped shape
	 * button. It is used to detect a second tap on the same button.
	 */
	private int selectedShapePos = 0;
	String selectedShapeText;
	Handler handler = new ConditionSelectMessageHandler(this);

	/**
	 * Gives all eight price buttons the unselected look and clears the price state except
	 * selectedPricePos. onClick manages that field itself so it can tell a repeat tap from a new
	 * choice.
	 */
	private void resetPriceViews() {
		priceTv1.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		priceTv1.setTextColor(getResources().getColor(R.color.text_color_black));

		priceTv2.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		priceTv2.setTextColor(getResources().getColor(R.color.text_color_black));

		priceTv3.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		priceTv3.setTextColor(getResources().getColor(R.color.text_color_black));

		priceTv4.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		priceTv4.setTextColor(getResources().getColor(R.color.text_color_black));

		priceTv5.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		priceTv5.setTextColor(getResources().getColor(R.color.text_color_black));

		priceTv6.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		priceTv6.setTextColor(getResources().getColor(R.color.text_color_black));

		priceTv7.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		priceTv7.setTextColor(getResources().getColor(R.color.text_color_black));

		priceTv8.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		priceTv8.setTextColor(getResources().getColor(R.color.text_color_black));
		
		selectedPriceText = null;
		maxPrice = 0;
		minPrice = 0;
	}

	/**
	 * Shape counterpart of resetPriceViews: all eight buttons get the unselected look and
	 * shapeCode goes back to -1, while selectedShapePos is left to onClick.
	 */
	private void resetShapeViews() {
		shapeTv1.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		shapeTv1.setTextColor(getResources().getColor(R.color.text_color_black));

		shapeTv2.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		shapeTv2.setTextColor(getResources().getColor(R.color.text_color_black));

		shapeTv3.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		shapeTv3.setTextColor(getResources().getColor(R.color.text_color_black));

		shapeTv4.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		shapeTv4.setTextColor(getResources().getColor(R.color.text_color_black));

		shapeTv5.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		shapeTv5.setTextColor(getResources().getColor(R.color.text_color_black));

		shapeTv6.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		shapeTv6.setTextColor(getResources().getColor(R.color.text_color_black));

		shapeTv7.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		shapeTv7.setTextColor(getResources().getColor(R.color.text_color_black));

		shapeTv8.setBackgroundResource(R.drawable.round_corner_bg_white_withbound_1px_grey);
		shapeTv8.setTextColor(getResources().getColor(R.color.text_color_black));
		
		selectedShapeText = null;
		shapeCode = -1;
	}

	@Override
	public void onClick(View v) {
		// Price and shape buttons form two independent single-choice groups, and a tap in one
		// group never resets the other.
		switch (v.getId()) {
		// The analytics event is logged before validation, so taps that end in the toast are
		// counted too.
		case R.id.condition_select_bt:
			/* 友盟统计事件 */
			MobclickAgent.onEvent(context, "B_ConditionMode_Filter", "button");

			resultTotal = null;
			searchCarParam = new SearchCarParam();
			// Example: with only shape button 1 chosen, shapeCode is 1 and the price is 0/0, so
			// the check passes and only body is set.
			if (shapeCode == -1 && minPrice == 0 && maxPrice == 0) {
				ToastUtil.showToast(this, "请至少选择一个查询条件！");
			} else {
				// The fixed "0" for s is sent with every search.
				searchCarParam.s = "0";
				if (shapeCode != -1) {
					searchCarParam.body = shapeCode + "";
				}
				// Price button 1 gives minPrice 0, which the next check skips, so p1 is set to "0"
				// here. The search then gets p1 "0" and p2 "10"; without this line only p2 would
				// be sent.
				if(minPrice == 0&&maxPrice == 10){
					searchCarParam.p1 = minPrice + "";
				}
				// Example: button 3 gives p1 "15" and p2 "20", while button 8 gives p1 "80" and no
				// p2 because its maxPrice is 0.
				if (minPrice != 0) {
					searchCarParam.p1 = minPrice + "";
				}
				if (maxPrice != 0) {
					searchCarParam.p2 = maxPrice + "";
				}
				// Shown only when a request is actually sent; the toast path leaves it untouched.
				progressBar.setVisibility(View.VISIBLE);
				// The request carries app.cityCode along with the conditions, and the results and
				// failures go to listener objects that are each given this activity.
				RequestManager.getInstance().submit(new SearchModelRequest(searchCarParam, app.cityCode), new ConditionSelectDataListener(this), new ConditionSelectErrorListener(this));
			}
			break;
		// Every price case uses the same toggle: reset all buttons, then either clear the position
		// on a repeat tap or mark this button. Example: tapping button 2 gives 10 to 15. Tapping
		// it again leaves 0/0 from resetPriceViews, so only selectedPricePos needs clearing.
		case R.id.condition_price_tv1:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetPriceViews();
			if (selectedPricePos == 1) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedPricePos = 0;
			} else {
				selectedPricePos = 1;
				priceTv1.setBackgroundResource(R.drawable.condition_select_pressed);
				priceTv1.setTextColor(Color.WHITE);
				selectedPriceText = priceTv1.getText().toString();
				minPrice = 0;
				maxPrice = 10;
			}
			break;
		case R.id.condition_price_tv2:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetPriceViews();
			if (selectedPricePos == 2) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedPricePos = 0;
			} else {
				selectedPricePos = 2;
				priceTv2.setBackgroundResource(R.drawable.condition_select_pressed);
				priceTv2.setTextColor(Color.WHITE);
				selectedPriceText = priceTv2.getText().toString();
				// The bands are contiguous: each button's minPrice equals the previous button's
				// maxPrice.
				minPrice = 10;
				maxPrice = 15;
			}
			break;
		case R.id.condition_price_tv3:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetPriceViews();
			if (selectedPricePos == 3) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedPricePos = 0;
			} else {
				selectedPricePos = 3;
				priceTv3.setBackgroundResource(R.drawable.condition_select_pressed);
				priceTv3.setTextColor(Color.WHITE);
				selectedPriceText = priceTv3.getText().toString();
				minPrice = 15;
				maxPrice = 20;
			}
			break;
		case R.id.condition_price_tv4:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetPriceViews();
			if (selectedPricePos == 4) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedPricePos = 0;
			} else {
				selectedPricePos = 4;
				priceTv4.setBackgroundResource(R.drawable.condition_select_pressed);
				priceTv4.setTextColor(Color.WHITE);
				selectedPriceText = priceTv4.getText().toString();
				minPrice = 20;
				maxPrice = 25;
			}
			break;
		case R.id.condition_price_tv5:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetPriceViews();
			if (selectedPricePos == 5) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedPricePos = 0;
			} else {
				selectedPricePos = 5;
				priceTv5.setBackgroundResource(R.drawable.condition_select_pressed);
				priceTv5.setTextColor(Color.WHITE);
				selectedPriceText = priceTv5.getText().toString();
				minPrice = 25;
				maxPrice = 30;
			}
			break;
		case R.id.condition_price_tv6:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetPriceViews();
			if (selectedPricePos == 6) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedPricePos = 0;
			} else {
				selectedPricePos = 6;
				priceTv6.setBackgroundResource(R.drawable.condition_select_pressed);
				priceTv6.setTextColor(Color.WHITE);
				selectedPriceText = priceTv6.getText().toString();
				minPrice = 30;
				maxPrice = 50;
			}
			break;
		case R.id.condition_price_tv7:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetPriceViews();
			if (selectedPricePos == 7) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedPricePos = 0;
			} else {
				selectedPricePos = 7;
				priceTv7.setBackgroundResource(R.drawable.condition_select_pressed);
				priceTv7.setTextColor(Color.WHITE);
				selectedPriceText = priceTv7.getText().toString();
				minPrice = 50;
				maxPrice = 80;
			}
			break;
		case R.id.condition_price_tv8:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetPriceViews();
			if (selectedPricePos == 8) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedPricePos = 0;
			} else {
				selectedPricePos = 8;
				priceTv8.setBackgroundResource(R.drawable.condition_select_pressed);
				priceTv8.setTextColor(Color.WHITE);
				selectedPriceText = priceTv8.getText().toString();
				// maxPrice 0 means no p2 is sent, so only the lower bound of 80 reaches the
				// request.
				minPrice = 80;
				maxPrice = 0;
			}
			break;
		// The shape cases use the same toggle as the price cases but write shapeCode instead of a
		// range.
		case R.id.condition_shape_tv1:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetShapeViews();
			if (selectedShapePos == 1) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedShapePos = 0;
			} else {
				selectedShapePos = 1;
				shapeTv1.setBackgroundResource(R.drawable.condition_select_pressed);
				shapeTv1.setTextColor(Color.WHITE);
				selectedShapeText = shapeTv1.getText().toString();
				// Shape codes do not follow button order: buttons 1 to 8 map to 1, 2, 7, 5, 6, 3,
				// 4 and 13.
				shapeCode = 1;
			}
			break;
		case R.id.condition_shape_tv2:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetShapeViews();
			if (selectedShapePos == 2) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedShapePos = 0;
			} else {
				selectedShapePos = 2;
				shapeTv2.setBackgroundResource(R.drawable.condition_select_pressed);
				shapeTv2.setTextColor(Color.WHITE);
				selectedShapeText = shapeTv2.getText().toString();
				shapeCode = 2;
			}
			break;
		case R.id.condition_shape_tv3:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetShapeViews();
			if (selectedShapePos == 3) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedShapePos = 0;
			} else {
				selectedShapePos = 3;
				shapeTv3.setBackgroundResource(R.drawable.condition_select_pressed);
				shapeTv3.setTextColor(Color.WHITE);
				selectedShapeText = shapeTv3.getText().toString();
				shapeCode = 7;
			}
			break;
		case R.id.condition_shape_tv4:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetShapeViews();
			if (selectedShapePos == 4) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedShapePos = 0;
			} else {
				selectedShapePos = 4;
				shapeTv4.setBackgroundResource(R.drawable.condition_select_pressed);
				shapeTv4.setTextColor(Color.WHITE);
				selectedShapeText = shapeTv4.getText().toString();
				shapeCode = 5;
			}
			break;
		case R.id.condition_shape_tv5:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetShapeViews();
			if (selectedShapePos == 5) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedShapePos = 0;
			} else {
				selectedShapePos = 5;
				shapeTv5.setBackgroundResource(R.drawable.condition_select_pressed);
				shapeTv5.setTextColor(Color.WHITE);
				selectedShapeText = shapeTv5.getText().toString();
				shapeCode = 6;
			}
			break;
		case R.id.condition_shape_tv6:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetShapeViews();
			if (selectedShapePos == 6) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedShapePos = 0;
			} else {
				selectedShapePos = 6;
				shapeTv6.setBackgroundResource(R.drawable.condition_select_pressed);
				shapeTv6.setTextColor(Color.WHITE);
				selectedShapeText = shapeTv6.getText().toString();
				shapeCode = 3;
			}
			break;
		case R.id.condition_shape_tv7:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetShapeViews();
			if (selectedShapePos == 7) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedShapePos = 0;
			} else {
				selectedShapePos = 7;
				shapeTv7.setBackgroundResource(R.drawable.condition_select_pressed);
				shapeTv7.setTextColor(Color.WHITE);
				selectedShapeText = shapeTv7.getText().toString();
				shapeCode = 4;
			}
			break;
		case R.id.condition_shape_tv8:
			// 先全置为非选中状态,再重置当前按钮的选中状态
			resetShapeViews();
			if (selectedShapePos == 8) {
				// 之前选中的现选中状态,那么置为非选中状态
				selectedShapePos = 0;
			} else {
				selectedShapePos = 8;
				shapeTv8.setBackgroundResource(R.drawable.condition_select_pressed);
				shapeTv8.setTextColor(Color.WHITE);
				selectedShapeText = shapeTv8.getText().toString();
				// Button 8 uses code 13, outside the 1 to 7 range used by the other buttons.
				shapeCode = 13;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Only binds views and listeners. No condition is preselected, so the screen starts with price
	 * 0/0 and shapeCode -1.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_condition_select_car);

		/** 价格按钮 **/
		priceTv1 = (TextView) findViewById(R.id.condition_price_tv1);
		priceTv2 = (TextView) findViewById(R.id.condition_price_tv2);
		priceTv3 = (TextView) findViewById(R.id.condition_price_tv3);
		priceTv4 = (TextView) findViewById(R.id.condition_price_tv4);
		priceTv5 = (TextView) findViewById(R.id.condition_price_tv5);
		priceTv6 = (TextView) findViewById(R.id.condition_price_tv6);
		priceTv7 = (TextView) findViewById(R.id.condition_price_tv7);
		priceTv8 = (TextView) findViewById(R.id.condition_price_tv8);
		
		/** 车型按钮 **/
		shapeTv1 = (TextView) findViewById(R.id.condition_shape_tv1);
		shapeTv2 = (TextView) findViewById(R.id.condition_shape_tv2);
		shapeTv3 = (TextView) findViewById(R.id.condition_shape_tv3);
		shapeTv4 = (TextView) findViewById(R.id.condition_shape_tv4);
		shapeTv5 = (TextView) findViewById(R.id.condition_shape_tv5);
		shapeTv6 = (TextView) findViewById(R.id.condition_shape_tv6);
		shapeTv7 = (TextView) findViewById(R.id.condition_shape_tv7);
		shapeTv8 = (TextView) findViewById(R.id.condition_shape_tv8);

		selectButton = (Button) findViewById(R.id.condition_select_bt);
		// The select button and all sixteen condition buttons share this activity as their click
		// listener, so every tap lands in onClick's switch on the view id.
		selectButton.setOnClickListener(this);
		// Must be bound here before any select tap, because the submit path makes it visible.
		progressBar = (ProgressBar) findViewById(R.id.condition_pb);

		/** 价格按钮 **/
		priceTv1.setOnClickListener(this);
		priceTv2.setOnClickListener(this);
		priceTv3.setOnClickListener(this);
		priceTv4.setOnClickListener(this);
		priceTv5.setOnClickListener(this);
		priceTv6.setOnClickListener(this);
		priceTv7.setOnClickListener(this);
		priceTv8.setOnClickListener(this);
		/** 车型按钮 **/
		shapeTv1.setOnClickListener(this);
		shapeTv2.setOnClickListener(this);
		shapeTv3.setOnClickListener(this);
		shapeTv4.setOnClickListener(this);
		shapeTv5.setOnClickListener(this);
		shapeTv6.setOnClickListener(this);
		shapeTv7.setOnClickListener(this);
		shapeTv8.setOnClickListener(this);
	}
	
	@Override
	protected void onPause() {
		// The MobclickAgent pause call pairs with the resume call in onResume.
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
