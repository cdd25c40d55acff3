/*
 * Shows the details of one pick-up card. onCreate reads the card from the intent, sends a
 * CardDetailRequest to load load and error callbacks, and shows a swaying key over a loading view
 * until hideLoading clears both. showCardDetail fills every text view from the cardDetail field,
 * so that field must be set before it runs. The "order_message" preferences hold regetTag: tapping
 * re-get writes 1, and onCreate reads it back, where 2 changes both the title and where the back
 * key leads. The saler row opens a call dialog, and submitCallRecord sends the call as a
 * QuoteRequest.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.Card;
import com.sohu.auto.buyauto.entitys.CardDetail;
import com.sohu.auto.buyauto.modules.MainSlidingActivity;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.dialog.CallAlertDialog;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.price.SelectCarStyleDetailBJActivity;
import com.sohu.auto.buyauto.protocol.q.QuoteRequest;
import com.sohu.auto.buyauto.protocol.order.CardDetailRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

public class CardDetailActivity extends BaseActivity implements View.OnClickListener {

	private View regetCardImageButton;
	View regetCardLayout;
	ImageView keyImage;

	View loadingView;

	private TextView guibinText;
	TextView validTimeText;

	TextView privilegeInfoText;
	TextView carPriceText;
	TextView allPriceText;
	TextView buyDutyText;
	TextView boardDutyText;
	TextView carDutyText;
	TextView licenseNumberText;
	TextView trafficPriceText;
	TextView userPhoneText;
	TextView cityText;
	TextView dealerNameText;
	TextView carStyleText;
	TextView carTypeText;
	ImageView carImage;
	TextView salerNameText;
	private View salerLayout;

	private SharedPreferences prefs;

	public CardDetailActivity()
	{
		// The handler is built in the constructor, so it is non-null from construction on, before
		// onCreate runs.
		handler = new CardDetailHandler(this);
	}

	/**
	 * onCreate overwrites this with the "from" extra, which may be null. Every test calls equals
	 * on the "0" or "1" literal, so null and "-1" both fall through to the default branches.
	 */
	String fromSource = "-1";

	/**
	 * Copied from preferences in onCreate. A value of 2 keeps the plain title and sends back to
	 * MainSlidingActivity; other values follow fromSource.
	 */
	int regetTag = 0;

	final long minLoadDelayMs = 1500;
	/**
	 * Set at the moment onCreate sends the detail request.
	 */
	long startTime;
	private Card card;
	/**
	 * Null until the detail reply is stored. showCardDetail and onClick read its fields directly,
	 * so they need it set, while onKeyUp tests it for null.
	 */
	CardDetail cardDetail;
	Handler handler;

	/**
	 * Returns how far the reference price exceeds the quoted price, scaled by 10000. It returns -1
	 * when the reference is not higher or when either text is not a number. For example "20.5" and
	 * "19.0" give 1.5 × 10000 = 15000, while "19.0" and "20.5" give -1. The caller treats -1 as no
	 * saving.
	 */
	static float parsePriceDifference(String priceRefText, String priceText)
	{
		float result = -1.0f;
		try
		{
			Float priceRef = Float.parseFloat(priceRefText);
			Float price = Float.parseFloat(priceText);
			if (priceRef <= price)
				return -1f;
			else
				return (priceRef - price) * 10000;
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
		}
		return result;
	}

	private static void setBoldText(TextView textView)
	{
		TextPaint tp = textView.getPaint();
		tp.setFakeBoldText(true);
	}

	static void setPriceText(TextView textView, String price, String tail, boolean multiTenthousand)
	{
		// Empty text and the literal "null", in any letter case, both render as "--".
		if (!TextUtils.isEmpty(price) && !"null".equals(price.toLowerCase()))
		{
			if (multiTenthousand)
			{
				// The price is parsed and multiplied by 10000, so "15.5" shows as 155000.0 after
				// the tail. Non-numeric text here throws NumberFormatException to the caller.
				Float priceValue = Float.parseFloat(price);
				textView.setText(tail + (priceValue * 10000));
			}
			else
			{
				// The tail is prepended, so "+" with "1200" reads "+1200".
				textView.setText(tail + price);
			}
		}
		else
		{
			textView.setText("--");
		}
	}

	static void setPriceText(TextView textView, String price, boolean multiTenthousand)
	{
		setPriceText(textView, price, "", multiTenthousand);
	}

	static void hideLoading(CardDetailActivity activity)
	{
		// Stops the key sway started in onCreate before hiding the loading overlay.
		activity.keyImage.clearAnimation();
		activity.loadingView.setVisibility(View.GONE);
	}

	static void showCardDetail(CardDetailActivity activity)
	{
		setPriceText(activity.licenseNumberText, activity.cardDetail.code, false);
		setPriceText(activity.userPhoneText, activity.cardDetail.usrPhone, false);
		setPriceText(activity.dealerNameText, activity.cardDetail.dealerName, false);
		setPriceText(activity.salerNameText, activity.cardDetail.salerName, false);
		setPriceText(activity.carStyleText, activity.cardDetail.carStyleName, false);
		// Only the dealer price is scaled by 10000. The tax, fee and insurance rows show their
		// text as given, with a "+" prefix.
		setPriceText(activity.carPriceText, activity.cardDetail.dicker, true);
		setPriceText(activity.buyDutyText, activity.cardDetail.acquisitionTax, "+", false);
		setPriceText(activity.boardDutyText, activity.cardDetail.cartellinoExp, "+", false);
		setPriceText(activity.carDutyText, activity.cardDetail.tax, "+", false);
		setPriceText(activity.trafficPriceText, activity.cardDetail.compulsoryInsurance, "+", false);
		setPriceText(activity.allPriceText, activity.cardDetail.totalPrice, false);
		// The expiry date follows the same empty/"null" rule as setPriceText.
		if (!TextUtils.isEmpty(activity.cardDetail.abateTime) && !"null".equals(activity.cardDetail.abateTime.toLowerCase()))
		{
			activity.validTimeText.setText("有效期至" + activity.cardDetail.abateTime);
		}
		else
		{
			activity.validTimeText.setText("--");
		}
		// prefix the brand unless the car type name already contains it
		String carTypeName;
		if (activity.cardDetail.carTypeName.contains(activity.cardDetail.brandName))
		{
			carTypeName = activity.cardDetail.carTypeName;
		}
		else
		{
			carTypeName = activity.cardDetail.brandName + activity.cardDetail.carTypeName;
		}
		activity.carTypeText.setText(carTypeName);
		// The saving compares priceRef against dicker as raw strings, before any scaling. A result
		// of -1 hides the offer line.
		float difference = parsePriceDifference(activity.cardDetail.priceRef, activity.cardDetail.dicker);
		if (difference == -1.0f)
		{
			activity.privilegeInfoText.setVisibility(View.GONE);
		}
		else
		{
			String carName = carTypeName + " " + activity.cardDetail.carStyleName;
			activity.privilegeInfoText.setVisibility(View.VISIBLE);
			// The offer line names brand, type and style, and prints difference as a float, for
			// example 15000.0.
			activity.privilegeInfoText.setText(Html.fromHtml("<font color='#333333'>出示本卡购买 </font><font color='#333333'><b>"
					+ carName
					+ "</b></font><font color='#333333'> 将为您省至少</font><font color='#12569e'><b>￥ "
					+ difference + "</b></font><font color='#333333'>元。</font>"));
		}
		activity.cityText.setText(activity.cardDetail.buyCarCity + "购车  " + activity.cardDetail.pullDownCity + "上牌");
		try
		{
			// A remaining-day count of zero or less, or text that does not parse, shows the re-get
			// layout. Only a positive count hides it.
			if (Integer.valueOf(activity.cardDetail.remainDays).intValue() <= 0)
			{
				activity.regetCardLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.regetCardLayout.setVisibility(View.GONE);
			}
		}
		catch (NumberFormatException ex)
		{
			activity.regetCardLayout.setVisibility(View.VISIBLE);
			ex.printStackTrace();
		}
		try
		{
			// Any exception from image loading is caught and printed, so it does not escape
			// showCardDetail.
			activity.app.getImageLoader().displayImage(activity.carImage, activity.cardDetail.carPicUrl, "Maps");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	static void submitCallRecord(CardDetailActivity activity)
	{
		String userId = activity.app.getBoundUserId();
		String clientId = RequestManager.getInstance().appSecret;
		// Both callbacks are null, so the reply is not handled here. The trailing "6" is passed as
		// given.
		RequestManager.getInstance().submit(new QuoteRequest(activity.cardDetail.dealerId, userId,
				activity.cardDetail.salerPhone, clientId, "", "", "", activity.cardDetail.orderId, "6"), null, null);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.reget_card:
			// Stores regetTag 1 with commit before launching style selection, so a later onCreate
			// reads 1.
			prefs.edit().putInt("regetTag", 1).commit();
			Intent selectCarIntent = new Intent(this, SelectCarStyleDetailBJActivity.class);
			// Copies the card's car type, style, prices and picture into a CarModelDetail for the
			// selection screen.
			CarModelDetail carModelDetail = new CarModelDetail();
			carModelDetail.tname = cardDetail.carStyleName;
			carModelDetail.refPrice = cardDetail.priceRef;

			carModelDetail.logo = cardDetail.carPicUrl;
			carModelDetail.carModelName = cardDetail.carTypeName;
			carModelDetail.brandName = cardDetail.brandName;

			carModelDetail.carModelId = cardDetail.carTypeId;
			carModelDetail.tid = cardDetail.carStyleId;
			carModelDetail.minPrice = cardDetail.dropPrice;
			carModelDetail.priceMarkup = cardDetail.flag;
			selectCarIntent.putExtra("carModelDetail", carModelDetail);
			selectCarIntent.putExtra("isHideX", true);
			startActivity(selectCarIntent);
			break;
		case R.id.saler_ll:
			// The event is logged before the phone check, so it counts taps even when no phone is
			// available.
			MobclickAgent.onEvent(context, "B_CouponDone_Call");
			if (TextUtils.isEmpty(cardDetail.salerPhone))
			{
				ToastUtil.showToast(context, "无法获得销售电话");
			}
			else
			{
				// setOkButton carries the cancel label and CardDetailEmptyClickListener. setCancelButton
				// carries the confirm label and CardDetailCallSalerListener.
				CallAlertDialog.create(context).setMessage(cardDetail.salerPhone)
						.setOkButton("取消", new CardDetailEmptyClickListener(this))
						.setCancelButton("确定", new CardDetailCallSalerListener(this)).show();
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_card_detail);

		prefs = getSharedPreferences("order_message", Context.MODE_PRIVATE);

		// Read before the title is chosen. It defaults to 0 when never stored.
		regetTag = prefs.getInt("regetTag", 0);
		fromSource = getIntent().getStringExtra("from");
		// The card extra must be present, because its orderId and quoteType build the request
		// below.
		card = (Card) getSerializableExtra2("card");
		startTime = System.currentTimeMillis();
		TitleNavBar3View titleNavBar3View = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
		String title = "提车卡";
		if (regetTag != 2)
		{
			// "1" gives the expired-card title. "0", null and any other value keep the default.
			title = "0".equals(fromSource) ? title : ("1".equals(fromSource) ? "过期的提车卡" : title);
		}

		titleNavBar3View.setLeftButton("", R.drawable.title_back_xml, new CardDetailCloseListener(this));
		titleNavBar3View.setTitle(title, -1);
		guibinText = (TextView) findViewById(R.id.guibin);
		validTimeText = (TextView) findViewById(R.id.valuable_time);
		licenseNumberText = (TextView) findViewById(R.id.license_number);
		privilegeInfoText = (TextView) findViewById(R.id.privilege_info);
		userPhoneText = (TextView) findViewById(R.id.tv_user_phone);
		cityText = (TextView) findViewById(R.id.tv_city);
		dealerNameText = (TextView) findViewById(R.id.tv_dealer_name);
		salerLayout = findViewById(R.id.saler_ll);
		salerNameText = (TextView) findViewById(R.id.saler_name);
		carTypeText = (TextView) findViewById(R.id.tv_car_type);
		carStyleText = (TextView) findViewById(R.id.tv_car_style);
		carPriceText = (TextView) findViewById(R.id.car_price);
		allPriceText = (TextView) findViewById(R.id.all_price);
		buyDutyText = (TextView) findViewById(R.id.buy_duty);
		boardDutyText = (TextView) findViewById(R.id.board_duty);
		carDutyText = (TextView) findViewById(R.id.car_duty);
		trafficPriceText = (TextView) findViewById(R.id.traffic_price);
		carImage = (ImageView) findViewById(R.id.iv_car);
		regetCardImageButton = findViewById(R.id.reget_card);
		regetCardLayout = findViewById(R.id.reget_card_ll);
		loadingView = findViewById(R.id.loadingView);
		keyImage = (ImageView) findViewById(R.id.key2);
		salerLayout.setOnClickListener(this);
		regetCardImageButton.setOnClickListener(this);
		setBoldText(guibinText);
		setBoldText(licenseNumberText);
		setBoldText(userPhoneText);
		setBoldText(allPriceText);
		CardDetailRequest cardDetailRequest = new CardDetailRequest(card.orderId, card.quoteType);
		CardDetailLoadCallback loadCallback = new CardDetailLoadCallback(this);
		CardDetailErrorCallback errorCallback = new CardDetailErrorCallback(this);
		// The request goes out before the loading view and animation start. Both callbacks hold
		// this activity.
		RequestManager.getInstance().submit(cardDetailRequest, loadCallback, errorCallback, null);
		loadingView.setVisibility(View.VISIBLE);

		Animation sway = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.key_sway);
		keyImage.startAnimation(sway);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back from a re-get flow (tag 2) returns to MainSlidingActivity and clears the
			// activities above it.
			if (regetTag == 2)
			{
				Intent intent = new Intent(this, MainSlidingActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			else if ("0".equals(fromSource) && cardDetail != null)
			{
				// When the screen was opened with from "0" and the details have loaded, the order
				// id goes back to the caller with RESULT_OK.
				Intent intent = new Intent();
				intent.putExtra("orderId", cardDetail.orderId);
				setResult(RESULT_OK, intent);
			}
			finish();
		}

		// super.onKeyUp still runs after finish() for the back key.
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
