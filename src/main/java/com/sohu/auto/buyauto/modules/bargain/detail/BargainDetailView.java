/*
 * Builds the detail panel for one Bargain. The constructor inflates view_bargain_detail into this
 * layout, fills the header fields once, then calls bindDetail(0) for the first price entry.
 * bindDetail can be called again with another index to show a different entry of bargain.content.
 * The colour-select view hands its action to the listener passed in. isEmptyString, checkString
 * and stringToFloat normalise the string values before display.
 */
package com.sohu.auto.buyauto.modules.bargain.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Bargain;
import com.sohu.auto.buyauto.entitys.BargainDetail;
import com.umeng.common.Log;

public final class BargainDetailView extends LinearLayout {

	private Context context;
	private View rootView;

	private TextView quoteTitle;
	private TextView carWholeName;
	private TextView dealerName;
	private TextView otherPresentInfo;
	private TextView dicker;
	private TextView compulsoryInsurance;
	private TextView cartellinoExp;
	private TextView tax;
	private TextView priceInvoice;
	private TextView acquisitionTax;
	private TextView businessExp;
	private TextView isNeedAccept;
	private TextView totalPrice;
	private TextView colorName;
	private TextView abateTime;
	private TextView stock;
	private TextView other;
	/**
	 * Package-private, like clickListener, so ColorSelectListener can forward the colour-select
	 * action.
	 */
	View colorSelectView;

	private boolean isFirst = true;

	private Bargain bargain;
	View.OnClickListener clickListener;

	public BargainDetailView(Context context, Bargain bargain,
			OnClickListener listener) {
		super(context);

		this.bargain = bargain;
		this.clickListener = listener;
		this.context = context;
		// With attachToRoot true the layout is added to this view, and the returned root is this
		// view itself.
		rootView = LayoutInflater.from(this.context).inflate(
				R.layout.view_bargain_detail, this, true);

		quoteTitle = (TextView) rootView.findViewById(R.id.quoteTitle);
		carWholeName = (TextView) rootView.findViewById(R.id.carWholeName);
		dealerName = (TextView) rootView.findViewById(R.id.dealerName);
		otherPresentInfo = (TextView) rootView
				.findViewById(R.id.otherPresentInfo);
		dicker = (TextView) rootView.findViewById(R.id.dicker);
		compulsoryInsurance = (TextView) rootView
				.findViewById(R.id.compulsoryInsurance);
		cartellinoExp = (TextView) rootView.findViewById(R.id.cartellinoExp);
		tax = (TextView) rootView.findViewById(R.id.tax);
		priceInvoice = (TextView) rootView.findViewById(R.id.priceInvoice);
		acquisitionTax = (TextView) rootView.findViewById(R.id.acquisitionTax);
		businessExp = (TextView) rootView.findViewById(R.id.businessExp);
		isNeedAccept = (TextView) rootView.findViewById(R.id.isNeedAccept);
		totalPrice = (TextView) rootView.findViewById(R.id.totalPrice);
		colorName = (TextView) rootView.findViewById(R.id.colorName);
		abateTime = (TextView) rootView.findViewById(R.id.abateTime);
		stock = (TextView) rootView.findViewById(R.id.stock);
		other = (TextView) rootView.findViewById(R.id.other);

		quoteTitle.setText(this.bargain.quoteTitle);
		// brandName must be non-null here, since trim is called on it.
		carWholeName.setText(this.bargain.brandName.trim() + "  "
				+ this.bargain.carTypeName + "  " + this.bargain.carStyleName);
		dealerName.setText(this.bargain.city + "某4S店");
		otherPresentInfo.setText(this.bargain.otherPresentInfo);
		stock.setText(bargain.stock + "台");

		// The first call consumes isFirst, so the colour shows the placeholder until a later bind
		// or setColorName.
		bindDetail(0);
		
		this.colorSelectView = rootView.findViewById(R.id.color_select);
		this.colorSelectView.setOnClickListener(new ColorSelectListener(this));
	}

	public void bindDetail(int index) {
		// An index at or past the end falls back to the first entry; content must hold at least
		// one entry or get(0) throws.
		if (index >= bargain.content.size()) {
			index = 0;
		}
		BargainDetail detail = bargain.content.get(index);
		dicker.setText(checkString(detail.dicker));
		dicker.getPaint().setFakeBoldText(true);
		// An empty value still gets its unit, showing --元.
		compulsoryInsurance.setText(checkString(detail.compulsoryInsurance) + "元");
		cartellinoExp.setText(checkString(detail.cartellinoExp) + "元");
		tax.setText(checkString(detail.tax) + "元");
		priceInvoice.setText(checkString(detail.priceInvoice) + "万元");
		acquisitionTax.setText(checkString(detail.acquisitionTax) + "元");
		// Picks the largest of the four insurer quotes and labels it with that insurer. A later
		// quote must be strictly greater to win, so ties keep the earlier one. Example: 3000,
		// 3200, 0 and null give 3200.0元(平安保险), since float text keeps the .0.
		float exp = 0;
		String tempExp = "";
		if (!isEmptyString(detail.lifeInsuranceExp)) {
			exp = stringToFloat(detail.lifeInsuranceExp);
			tempExp = exp + "元(人保财险)";
		}
		if (!isEmptyString(detail.pingAnExp)) {
			if (stringToFloat(detail.pingAnExp) > exp) {
				exp = stringToFloat(detail.pingAnExp);
				tempExp = exp + "元(平安保险)";
			}
		}
		if (!isEmptyString(detail.pacificInsuranceExp)) {
			if (stringToFloat(detail.pacificInsuranceExp) > exp) {
				exp = stringToFloat(detail.pacificInsuranceExp);
				tempExp = exp + "元(太平洋保险)";
			}
		}
		if (!isEmptyString(detail.otherExp)) {
			if (stringToFloat(detail.otherExp) > exp) {
				exp = stringToFloat(detail.otherExp);
				tempExp = exp + "元 (其他保险)";
			}
		}
		// If no quote parses above zero, exp stays 0 and -- is shown.
		businessExp.setText(exp == 0 ? "--" : tempExp);
		// Only the exact value 0 shows the isNeedAccept notice; any other value, including null,
		// hides it.
		if ("0".equals(detail.isNeedAccept)) {
			isNeedAccept.setVisibility(View.VISIBLE);
		} else {
			isNeedAccept.setVisibility(View.GONE);
		}
		totalPrice.setText(checkString(detail.totalPrice));
		totalPrice.getPaint().setFakeBoldText(true);
		// The first bind shows a placeholder instead of the entry's colour. Later binds show
		// detail.colorName.
		if (isFirst) {
			colorName.setText("未选颜色");
			isFirst = false;
		} else {
			colorName.setText(detail.colorName);
		}
		abateTime.setText("限" + detail.abateTime + "前购车");

		if ((isEmptyString(detail.other))) {
			other.setText("--");
		} else {
			other.setText(detail.other);
		}
	}

	// 判断价格是否为0
	private boolean isEmptyString(String price) {
		// 0 and 0.0 count as empty too, but other zero forms such as 0.00 do not.
		if (price == null || "".equals(price) || "null".equals(price)
				|| "0".equals(price) || "0.0".equals(price)) {
			return true;
		}
		return false;
	}

	private String checkString(String price) {
		if (isEmptyString(price)) {
			return "--";
		}
		return price;
	}

	// String 转换为 float
	private float stringToFloat(String price) {

		// Unparsable text is logged and read as 0, which bindDetail then treats as no quote.
		float result = 0;
		try {
			result = Float.parseFloat(price);
		} catch (Exception e) {
			Log.e("tomas",
					"Something is wrong when stringToFloat in BargainDetailView");
		}
		return result;
	}
	
	/**
	 * 获取选择的颜色分类名字后，设置颜色分类名字
	 */
	public void setColorName(String name) {
		colorName.setText(name);
	}
}
