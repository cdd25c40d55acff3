/*
 * Shows a car style's dealer quotes in a list where an open row shows price details and a voucher
 * button. With offerId "0", the button's LicenseClickListener stores the quote id and row position
 * on this adapter and calls openBuyCarSetting; otherwise IndentListClickListener opens the order
 * list. requestVoucher sends an IntentRequest built from that stored quote id and the saved
 * purchase preferences. OrderCountCallback then updates local state and posts to handler, where
 * QuoteHandlerCallback toasts and refreshes the list. So orderQuoteId and selectedIndex must be
 * set before requestVoucher and stay unchanged until its callback ends.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.modules.more.BuycarSetActivity;
import com.sohu.auto.buyauto.protocol.q.IntentRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class QuoteListAdapter2 extends BaseAdapter{
	
	/**
	 * These fields are package-private so the listener and callback classes in this package can
	 * read and set them.
	 */
	Context context;
	Handler handler;
	ArrayList<Quote> quotes;
	/**
	 * Set by LicenseClickListener; requestVoucher sends it and OrderCountCallback marks it
	 * invalid.
	 */
	String orderQuoteId;
	/**
	 * Index into quotes of the row whose offerId OrderCountCallback clears.
	 */
	int selectedIndex;
	private BuyAutoApplication app;
	
	public QuoteListAdapter2(Context context, ArrayList<Quote> quotes) {
		super();
		// Created on the thread that builds the adapter, so callback messages are handled on that
		// thread's looper.
		this.handler = new Handler(new QuoteHandlerCallback(this));
		this.context = context;
		this.quotes = quotes;
		// The application context must be a BuyAutoApplication, or this cast throws.
		this.app = (BuyAutoApplication) this.context.getApplicationContext();
	}
	
	/**
	 * context must be an Activity; the result returns to it with request code 27 after login or 37
	 * after the buy-car settings screen, and both screens use the same bottom-up animation.
	 */
	public void openBuyCarSetting() {
		// 未登录,需要到登录页面
		if (app.getBoundUser() == null) {
			MobclickAgent.onEvent(context, "B_Login_Save" , "button");
			Intent intent = new Intent();
			intent.setClass(context, LoginActivity.class);
			((Activity)context).startActivityForResult(intent, 27);
			((Activity) context).overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, BuycarSetActivity.class);
			((Activity)context).startActivityForResult(intent, 37);
			((Activity) context).overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);

		}
	}


	public void requestVoucher() {

		// Reads choices saved under "order_message"; each missing key falls back to the default
		// shown, so a request can go out before any setting was saved.
		SharedPreferences sp = this.context.getSharedPreferences("order_message",
				Context.MODE_PRIVATE);

		String userId = app.getBoundUserId();
		String IMEI = RequestManager.getInstance().getUserId();
		String contactPhone = app.contactPhone;
		String carName = sp.getString("mCarName", "北京");
		String cityCode = sp.getString("mCityCode", "110000");
		String cityName = sp.getString("mCityName", "北京");
		String orderKind = sp.getString("buyCarType", "0");
		String telephone = sp.getString("testDrive", "1");
		String isAllPay = sp.getString("isAllPay", "1");
		String carTime = sp.getString("mCarTime", "本周");

		// carTimeIndex is 1-based: "两周内" gives 2, "价格合适时" gives 5, and a value not in this list
		// leaves it at 0.
		String[] cartimeItem = { "本周", "两周内", "本月内", "三个月内", "价格合适时" };
		int carTimeIndex = 0;
		for (int i = 0; i < cartimeItem.length; i++) {
			if (carTime.equals(cartimeItem[i])) {
				carTimeIndex = i + 1;
				break;
			}
		}
		// orderQuoteId comes from the last LicenseClickListener click, and the response goes to a
		// new OrderCountCallback.
		IntentRequest intentRequest = new IntentRequest(userId,
				orderQuoteId, IMEI, contactPhone, carName, cityCode, cityName,
				telephone, orderKind, isAllPay, carTimeIndex+"");
		OrderCountCallback listener = new OrderCountCallback(this);
		RequestManager.getInstance().submit(intentRequest, listener);
	}

	@Override
	public int getCount() {
		return quotes.size();
	}

	@Override
	public Object getItem(int position) {
		return quotes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {

		// Views tagged "footer" are never reused as quote rows; a fresh row is inflated instead.
		if (convertView == null || "footer".equals(convertView.getTag())) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_car_style_quote_list_item, null);
		}

		final Quote quote = this.quotes.get(position);
		TextView promotionTitleTextView = (TextView) convertView
				.findViewById(R.id.promotionTitle);
		TextView quotePriceTextView = (TextView) convertView
				.findViewById(R.id.quotePrice);
		TextView distillCarTypeTextView = (TextView) convertView
				.findViewById(R.id.distillCarType);

		ImageView indicatorView = (ImageView) convertView
				.findViewById(R.id.indicator);
		if (!TextUtils.isEmpty(quote.quoteTitle)) {
			promotionTitleTextView.setText(quote.quoteTitle);
		} else {
			promotionTitleTextView.setText(quote.promotionTitle);
		}

		// quotePrice is shown as given; for example, "12.5" becomes "¥ 12.5万".
		quotePriceTextView.setText("¥ " + quote.quotePrice + "万");
		
		// quoteType "2" gets the limited-purchase tag whatever distillCarType holds; otherwise "1"
		// is tagged in stock and any other value pre-order.
		if ("2".equals(quote.quoteType)) {
			distillCarTypeTextView.setText("限量购");
			distillCarTypeTextView.setBackgroundResource(R.drawable.tag_zonghe);
		} else {
			if ("1".equals(quote.distillCarType)) {
				distillCarTypeTextView.setText("现车");
				distillCarTypeTextView.setBackgroundResource(R.drawable.tag_xianche);
			} else {
				distillCarTypeTextView.setText("预定");
				distillCarTypeTextView.setBackgroundResource(R.drawable.tag_yuding);
			}
		}
		
		final View detailView = convertView.findViewById(R.id.detailView);
		// A null listener still makes the view clickable, so taps on the detail area are consumed
		// instead of reaching the row.
		detailView.setOnClickListener(null);
		// The open state is read from the quote, so it survives view recycling; the enter
		// animation replays on every bind of an open row.
		if (quote.expanded == true) {
			indicatorView.setImageResource(R.drawable.list_indicator_bottom);
			detailView.setVisibility(View.VISIBLE);
			detailView.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.popup_quote_anim_enter));

			if (quote.cutPriceOrder != null) {
				TextView totalPriceDescTextView = (TextView) convertView
						.findViewById(R.id.totalPrice_desc);
				TextView totalPriceTextView = (TextView) convertView
						.findViewById(R.id.totalPrice_detail);
				
				TextView compulsoryInsuranceTextView = (TextView) convertView
						.findViewById(R.id.compulsoryInsurance);
				
				TextView taxTextView = (TextView) convertView
						.findViewById(R.id.tax);
				TextView acquisitionTaxTextView = (TextView) convertView
						.findViewById(R.id.acquisitionTax);
				TextView cartellinoExpTextView = (TextView) convertView
						.findViewById(R.id.cartellinoExp); // 购置附加费
				TextView abateTimeTextView = (TextView) convertView
						.findViewById(R.id.abateTime);
				TextView promotionContentTextView = (TextView) convertView
						.findViewById(R.id.promotionContent);
				TextView voucherTextView = (TextView) convertView
						.findViewById(R.id.vouchText);
				View voucherView = convertView.findViewById(R.id.vouchView);
				ImageView voucherImageView = (ImageView) convertView
						.findViewById(R.id.vouchIcon);

				 totalPriceDescTextView.getPaint().setFakeBoldText(true);
				totalPriceTextView.getPaint().setFakeBoldText(true);
				//总价
				String totalPriceDetail = quote.cutPriceOrder.totalPrice;
				// An empty total or the literal "null" shows a "--" hint, following the same rule
				// as setTextOrDash.
				if (TextUtils.isEmpty(totalPriceDetail)|| "null".equals(totalPriceDetail.trim())) {
					totalPriceTextView.setText("");
					totalPriceTextView.setHint("--");
				} else {
					totalPriceTextView.setText(totalPriceDetail + "万元");
				}
				
				//购置附加费
				if (TextUtils.isEmpty(quote.cutPriceOrder.acquisitionTax) && !TextUtils.isEmpty(quote.cutPriceOrder.priceInvoice)) {
					DecimalFormat df = new DecimalFormat("0.0");
					// Only when acquisitionTax is empty but priceInvoice is set. Example:
					// priceInvoice "10" gives about 8547, shown as "8547.0元". A non-numeric
					// priceInvoice shows "--".
					try {
						float acquisitionTax = 8.547f * Float.parseFloat(quote.cutPriceOrder.priceInvoice) * 100;
						setPriceText(acquisitionTaxTextView, df.format(acquisitionTax));
						// The shown text is cached on the quote, so later binds use it through the
						// else branch.
						quote.cutPriceOrder.acquisitionTax = df.format(acquisitionTax);
					} catch (NumberFormatException e) {
						setPriceText(acquisitionTaxTextView, null);
					}
				} else {
					// Reached when acquisitionTax is present or priceInvoice is empty; if both are
					// empty, the "--" hint is shown.
					setPriceText(acquisitionTaxTextView,
							quote.cutPriceOrder.acquisitionTax);
				}
				
				setPriceText(cartellinoExpTextView,quote.cutPriceOrder.cartellinoExp);
				
				//车船税
				setPriceText(taxTextView,quote.cutPriceOrder.tax);
				
				//交强险
				setPriceText(compulsoryInsuranceTextView,quote.cutPriceOrder.compulsoryInsurance);
				setTextOrDash(abateTimeTextView, quote.cutPriceOrder.abateTime);
				setTextOrDash(promotionContentTextView,
						quote.cutPriceOrder.promotionContent);			

				// offerId "0" shows 获取凭证 and starts LicenseClickListener; any other value,
				// including the "" that OrderCountCallback writes, shows 查看凭证 and opens the order
				// list.
				if ("0".equals(quote.cutPriceOrder.offerId)) {
					voucherTextView.setText("获取凭证");
					voucherImageView.setImageResource(R.drawable.get);
					voucherView
							.setOnClickListener(new LicenseClickListener(this,quote,position));
				} else {
					voucherTextView.setText("查看凭证");
					voucherImageView.setImageResource(R.drawable.check_license);
					voucherView.setOnClickListener(new IndentListClickListener(this));
				}
				
			} else{
				// Shown on every bind of an open row whose quote has no cutPriceOrder; the detail
				// fields are left unfilled.
				ToastUtil.showToast(context, "暂无报价详情信息");
			}
		} else {
			indicatorView.setImageResource(R.drawable.list_indicator_right);
			detailView.setVisibility(View.GONE);
		} 

		return convertView;
	}

	/**
	 * Clears the text and shows a "--" hint for null, empty or "null" values, with surrounding
	 * spaces ignored, so " null " is dashed too.
	 */
	private static void setTextOrDash(TextView textView, String text) {
		if (TextUtils.isEmpty(text)
				|| "null".equals(text.trim())) {
			textView.setText("");
			textView.setHint("--");
		} else {
			textView.setText(text);
		}
	}

	/**
	 * Uses the same empty rule as setTextOrDash but appends 元, so "950" becomes "950元" and null
	 * shows "--".
	 */
	private static void setPriceText(TextView textView, String priceText) {
		if (TextUtils.isEmpty(priceText) || "null".equals(priceText.trim())) {
			textView.setText("");
			textView.setHint("--");
		} else {
			textView.setText(priceText + "元");
		}
	}

}
