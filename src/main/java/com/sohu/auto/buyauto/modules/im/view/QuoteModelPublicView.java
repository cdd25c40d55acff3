/*
 * A panel that shows one cut-price order, in either a short brief row or a scrollable detail view.
 * bindOrder copies the order's string fields into the labels, and the small static setters turn
 * empty or "null" values into a "--" hint. The expanded flag tracks which layout is showing.
 * Tapping the brief row calls expand, which swaps the layouts at once. collapse plays the close
 * animation first, then a one-shot Timer runs CollapseTask, which posts to collapseHandler, and
 * CollapseHandler hides the detail 200 ms later on the view's own thread. Voucher taps are passed
 * on to a listener set from outside.
 */
package com.sohu.auto.buyauto.modules.im.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CutPriceOrder;

import java.text.DecimalFormat;
import java.util.Timer;

public class QuoteModelPublicView extends LinearLayout implements
		android.view.View.OnClickListener {

	private Context context;

	/**
	 * 简要信息布局 和 所有信息的布局
	 */
	LinearLayout briefLayout;
	/**
	 * These two layouts are package-private because CollapseHandler switches their visibility
	 * directly.
	 */
	ScrollView detailLayout;

	/**
	 * 折叠/展开的那个按钮
	 */
	private Button openButton;

	/**
	 * 最新报价 brief. 只在简要信息中
	 */
	private TextView quotePriceBrief;

	/**
	 * 订金/全款 brief. 只在简要信息中
	 */
	private TextView totalPriceBrief;

	private TextView promotionTitleView;

	private TextView carStyleView;

	/**
	 * 现车还是预定
	 */
	private TextView distillCarTypeView;

	private TextView zhNameView;

	/**
	 * 经销商类型: 4S店/港口/综合
	 */
	private TextView dealerTypeView;

	/**
	 * 认证标志
	 */
	private TextView dealerRenzhengView;

	/**
	 * 最新报价
	 */
	private TextView quotePriceDetail;

	/**
	 * 订金/全款
	 */
	private TextView totalPriceDetail;

	/**
	 * 领取优惠券
	 */
	private View voucherView;

	/**
	 * 指导车价,万元
	 */
	private TextView priceInvoiceView;

	/**
	 * 购置税,元
	 */
	private TextView acquisitionTaxView;

	/**
	 * 优惠时间,文字
	 */
	private TextView abateTimeView;

	/**
	 * 车船使用税,元
	 */
	private TextView cartellinoExpView;

	/**
	 * 税,元
	 */
	private TextView taxView;

	/**
	 * 交强险,元
	 */
	private TextView compulsoryInsuranceView;

	/**
	 * 商业+其他险,元
	 */
	private TextView businessExpView;

	/**
	 * 商业+其他险下面的文字,显示4种中的某一种或为空
	 */
	private TextView businessExpTypeView;

	/**
	 * 精品/装潢. 文字
	 */
	private TextView decorateExpView;

	/**
	 * 油卡,元
	 */
	private TextView benzineCardView;

	/**
	 * 保养赠送.小时
	 */
	private TextView maintainHourView;

	/**
	 * 保养赠送.次数
	 */
	private TextView maintainTimeView;

	/**
	 * 其他
	 */
	private TextView otherView;

	/**
	 * 注意事项
	 */
	private TextView promotionContentView;

	/**
	 * 领取优惠券的监听器
	 */
	private OnClickListener voucherListener;

	public QuoteModelPublicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public QuoteModelPublicView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * The layout is inflated into this view first, because every findViewById below searches that
	 * inflated tree. Both constructors call this, so all fields are set before bindOrder, collapse
	 * or expand can run.
	 */
	private void initViews(Context context) {
		this.context = context;
		LayoutInflater.from(this.context).inflate(
				R.layout.view_quote_model_public, this, true);

		briefLayout = (LinearLayout) findViewById(R.id.brief_layout);
		// This view handles both the brief-row click and the voucher click, and onClick tells them
		// apart by view id.
		briefLayout.setOnClickListener(this);

		quotePriceBrief = (TextView) findViewById(R.id.quotePrice_brief);
		totalPriceBrief = (TextView) findViewById(R.id.totalPrice_brief);

		detailLayout = (ScrollView) findViewById(R.id.detail_layout);

		promotionTitleView = (TextView) findViewById(R.id.promotionTitle);
		carStyleView = (TextView) findViewById(R.id.car_style);
		distillCarTypeView = (TextView) findViewById(R.id.distillCarType);
		zhNameView = (TextView) findViewById(R.id.zhName);
		dealerTypeView = (TextView) findViewById(R.id.dealerType);
		dealerRenzhengView = (TextView) findViewById(R.id.dealerType_renzheng);
		quotePriceDetail = (TextView) findViewById(R.id.quotePrice_detail);
		totalPriceDetail = (TextView) findViewById(R.id.totalPrice_detail);

		voucherView = findViewById(R.id.get_preferential_voucher);
		voucherView.setOnClickListener(this);

		priceInvoiceView = (TextView) findViewById(R.id.priceInvoice);
		acquisitionTaxView = (TextView) findViewById(R.id.acquisitionTax);
		abateTimeView = (TextView) findViewById(R.id.abateTime);
		cartellinoExpView = (TextView) findViewById(R.id.cartellinoExp);
		taxView = (TextView) findViewById(R.id.tax);
		compulsoryInsuranceView = (TextView) findViewById(R.id.compulsoryInsurance);
		businessExpView = (TextView) findViewById(R.id.businessExp);
		businessExpTypeView = (TextView) findViewById(R.id.businessExp_type);
		decorateExpView = (TextView) findViewById(R.id.decorateExp);
		benzineCardView = (TextView) findViewById(R.id.benzineCard);
		maintainHourView = (TextView) findViewById(R.id.maintainHour);
		maintainTimeView = (TextView) findViewById(R.id.maintainTime);
		otherView = (TextView) findViewById(R.id.other);
		promotionContentView = (TextView) findViewById(R.id.promotionContent);
		openButton = (Button) findViewById(R.id.openButton);
	}

	/**
	 * The listener is only stored here and is invoked from onClick on a voucher tap; while it is
	 * null, voucher taps do nothing.
	 */
	public final void setVoucherClickListener(OnClickListener listener) {
		this.voucherListener = listener;
	}

	/**
	 * The brief and detail prices are filled from the same order fields. Besides setting text,
	 * this method may write a derived acquisitionTax back into orderItem.
	 */
	public final void bindOrder(CutPriceOrder orderItem) {
		setPriceWan(quotePriceBrief, orderItem.quotePrice);
		setPriceWan(totalPriceBrief, orderItem.totalPrice);

		// A non-empty quoteTitle takes priority over promotionTitle.
		if (TextUtils.isEmpty(orderItem.quoteTitle)) {
			setPlainText(promotionTitleView, orderItem.promotionTitle);
		} else {
			setPlainText(promotionTitleView, orderItem.quoteTitle);
		}

		// The non-empty name parts are joined with single spaces, and trim drops the leading space
		// when brandName is empty; e.g. carTypeName "A" and carStyleName "B" give "A B".
		String carStyle = "";
		if (!TextUtils.isEmpty(orderItem.brandName)) {
			carStyle += orderItem.brandName;
		}
		if (!TextUtils.isEmpty(orderItem.carTypeName)) {
			carStyle += " " + orderItem.carTypeName;
		}
		if (!TextUtils.isEmpty(orderItem.carStyleName)) {
			carStyle += " " + orderItem.carStyleName;
		}
		carStyle = carStyle.trim();
		carStyleView.setText(carStyle);

		// Only the exact string "1" selects the 现车 tag; any other value, null included, shows 预定.
		if ("1".equals(orderItem.distillCarType)) {
			distillCarTypeView.setText("现车");
			distillCarTypeView.setBackgroundResource(R.drawable.tag_xianche);
		} else {
			distillCarTypeView.setText("预定");
			distillCarTypeView.setBackgroundResource(R.drawable.tag_yuding);
		}

		zhNameView.setText(orderItem.zhName);
		// dealerType "0" shows the 4S tag with the certification badge, and "1" shows the port
		// tag. Any other value, null included, gets the 综合 tag, and both non-4S cases hide the
		// badge.
		if ("0".equals(orderItem.dealerType)) {
			dealerTypeView.setText("4S店");
			dealerTypeView.setBackgroundResource(R.drawable.tag_4s);
			dealerRenzhengView.setVisibility(View.VISIBLE);
		} else if ("1".equals(orderItem.dealerType)) {
			dealerTypeView.setText("港口");
			dealerTypeView.setBackgroundResource(R.drawable.tag_gangkou);
			dealerRenzhengView.setVisibility(View.GONE);
		} else {
			dealerTypeView.setText("综合");
			dealerTypeView.setBackgroundResource(R.drawable.tag_zonghe);
			dealerRenzhengView.setVisibility(View.GONE);
		}

		setPriceWan(quotePriceDetail, orderItem.quotePrice);
		setPriceWan(totalPriceDetail, orderItem.totalPrice);
		setPriceWan(priceInvoiceView, orderItem.priceInvoice);

		// When acquisitionTax is missing it is derived from priceInvoice. For example, "15" gives
		// 8.547 × 15 × 100 ≈ 12820.5, which the "0.0" format shows as "12820.5元".
		if (TextUtils.isEmpty(orderItem.acquisitionTax)) {
			if(!TextUtils.isEmpty(orderItem.priceInvoice) && !"null".equals(orderItem.priceInvoice.trim())){
				DecimalFormat df=new DecimalFormat("0.0");
				// Float.parseFloat throws NumberFormatException if priceInvoice is any non-numeric
				// text other than "null".
				float acquisitionTax=8.547f*Float.parseFloat(orderItem.priceInvoice)*100;
				setPriceYuan(acquisitionTaxView, df.format(acquisitionTax)+"");
				// The unformatted float string is stored back into the order. Binding the same
				// order again therefore takes the outer else branch and shows that raw value.
				orderItem.acquisitionTax=acquisitionTax+"";
			} else {
				// Both values are empty or "null" here, so the field shows the "--" hint.
				setPriceYuan(acquisitionTaxView, orderItem.acquisitionTax);
			}
		} else {
			setPriceYuan(acquisitionTaxView, orderItem.acquisitionTax);
		}
		abateTimeView.setText(orderItem.abateTime);
		setPriceYuan(cartellinoExpView, orderItem.cartellinoExp);
		setPriceYuan(taxView, orderItem.tax);
		setPriceYuan(compulsoryInsuranceView, orderItem.compulsoryInsurance);

		// The first insurer field that passes isValidValue wins, checked in the order written. If
		// none pass, the label is cleared and "--" is set as real text, not as a hint.
		if (isValidValue(orderItem.lifeInsuranceExp)) {
			businessExpTypeView.setText("（人保财险）");
			setPriceYuan(businessExpView, orderItem.lifeInsuranceExp);
		} else if (isValidValue(orderItem.pingAnExp)) {
			businessExpTypeView.setText("（平安保险）");
			setPriceYuan(businessExpView, orderItem.pingAnExp);
		} else if (isValidValue(orderItem.pacificInsuranceExp)) {
			businessExpTypeView.setText("（太平洋保险）");
			setPriceYuan(businessExpView, orderItem.pacificInsuranceExp);
		} else if (isValidValue(orderItem.otherExp)) {
			businessExpTypeView.setText("（其他保险）");
			setPriceYuan(businessExpView, orderItem.otherExp);
		} else {
			businessExpTypeView.setText("");
			businessExpView.setText("--");
		}

		// decorateExp, like abateTime above, is set as raw text with no "--" fallback.
		decorateExpView.setText(orderItem.decorateExp);
		setPriceYuan(benzineCardView, orderItem.benzineCard);
		setTextWithUnit(maintainHourView, orderItem.maintainHour, "小时");
		setTextWithUnit(maintainTimeView, orderItem.maintainTime, "次");
		setPlainText(otherView, orderItem.other);
		setPlainText(promotionContentView, orderItem.promotionContent);
	}

	/**
	 * This is stricter than the setters' check, since it also rejects "0" and "0.0". It compares
	 * without trimming, though, so " 0" still passes.
	 */
	private static boolean isValidValue(String str) {
		return str != null && str.length() != 0 && !str.equals("0")
				&& !str.equals("0.0") && !str.equals("null");
	}

	/**
	 * All four setters follow one rule: if the value is empty, null, or "null" after trimming, the
	 * "--" hint is set and the text is left alone; otherwise the unit is appended, e.g. "12.5"
	 * becomes "12.5万元".
	 */
	private static void setPriceWan(TextView textView, String content) {
		if (TextUtils.isEmpty(content) || "null".equals(content.trim())) {
			textView.setHint("--");
		} else {
			textView.setText(content + "万元");
		}
	}

	private static void setPriceYuan(TextView textView, String content) {
		if (TextUtils.isEmpty(content) || "null".equals(content.trim())) {
			textView.setHint("--");
		} else {
			textView.setText(content + "元");
		}
	}

	private static void setTextWithUnit(TextView textView, String content,
			String unit) {
		if (TextUtils.isEmpty(content) || "null".equals(content.trim())) {
			textView.setHint("--");
		} else {
			textView.setText(content + unit);
		}
	}

	private static void setPlainText(TextView textView, String content) {
		if (TextUtils.isEmpty(content) || "null".equals(content.trim())) {
			textView.setHint("--");
		} else {
			textView.setText(content);
		}
	}

	/**
	 * The flag starts true. Both collapse methods clear it and expand sets it, and collapse and
	 * expand only act when it is in the opposite state.
	 */
	public boolean expanded = true;

	/**
	 * The handler is created during construction, so it binds to the constructing thread's looper.
	 * That lets the timer thread hand the view changes back to that thread.
	 */
	Handler collapseHandler = new CollapseHandler(this);

	/**
	 * 折叠面板
	 */
	public final void collapse() {
		// expanded is cleared at once, so a second call within the 200 ms does nothing. The detail
		// view stays visible until CollapseTask fires, so the close animation can play.
		if (expanded) {
			expanded = false;
			detailLayout.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.view_quote_model_close));
			// Each call starts a new daemon Timer thread that fires once after 200 ms.
			new Timer(true).schedule(new CollapseTask(this), 200);
			openButton.setBackgroundResource(R.drawable.btn_open_xml);
		}
	}

	/**
	 * 折叠面板, 无动画
	 */
	public final void collapseWithoutAnimation() {
		// This runs unconditionally: it swaps the layouts immediately, without checking expanded
		// and without any delay.
		expanded = false;
		detailLayout.setVisibility(View.GONE);
		briefLayout.setVisibility(View.VISIBLE);
		openButton.setBackgroundResource(R.drawable.btn_open_xml);
	}

	/**
	 * 展开面板
	 */
	public final void expand() {
		// Unlike collapse, the layouts swap right away while the expand animation runs on the
		// now-visible detail view.
		if (!expanded) {
			expanded = true;
			detailLayout.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.view_quote_model_expand));
			briefLayout.setVisibility(View.GONE);
			detailLayout.setVisibility(View.VISIBLE);
			openButton.setBackgroundResource(R.drawable.btn_close_xml);
		}
	}

	@Override
	public void onClick(View v) {
		// Tapping the brief row only ever expands; this listener never collapses, and other ids
		// are ignored.
		switch (v.getId()) {
		case R.id.get_preferential_voucher: // 领取优惠券
			if (voucherListener != null) {
				voucherListener.onClick(v);
			}
			break;
		case R.id.brief_layout:
			expand();
			break;
		}
	}
}
