/*
 * Applies quote order events on the handler's looper thread. Message 0 ends loading by stopping
 * the key animation and hiding loadingView. If order is set, it then fills every field and updates
 * the button. Message 1 toasts its obj as text.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.buyauto.util.ToastUtil;

final class QuoteOrderHandler extends Handler {

	final QuoteOrderActivity activity;

	QuoteOrderHandler(final QuoteOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			this.activity.keyImage.clearAnimation();
			this.activity.loadingView.setVisibility(View.GONE);

			// With a null order, such as after a request error, only the loading state is cleared.
			if (this.activity.order != null) {
				if (TextUtils.isEmpty(this.activity.order.abateTime)) {
					this.activity.availableTime.setText("--");
				} else {
					// abateTime is shown with a suffix appended; empty text shows "--".
					this.activity.availableTime.setText(this.activity.order.abateTime + "前");
				}

				QuoteOrderActivity.setPriceText(this.activity.carStyleName, this.activity.order.carStyleName, false);

				// order.content must be non-null here and in each content read below.
				QuoteOrderActivity.setPriceText(this.activity.guarantee, this.activity.order.content.totalPrice, false);

				QuoteOrderActivity.setPriceText(this.activity.guidePrice, this.activity.order.priceRef, true);

				String brandText;
				// Avoids repeating the brand: brand "X" with type "X Y" shows "X Y", while type
				// "Y" shows "XY".
				if (this.activity.order.carTypeName.contains(this.activity.order.brandName)) {
					brandText = this.activity.order.carTypeName;
				} else {
					brandText = this.activity.order.brandName + this.activity.order.carTypeName;
				}
				this.activity.carTypeName.setText(brandText);

				// Both the reference price and dicker must be real values for the difference,
				// otherwise "--" is shown.
				if (TextUtils.isEmpty(this.activity.order.priceRef) || "null".equals(this.activity.order.priceRef.toLowerCase())
						|| TextUtils.isEmpty(this.activity.order.content.dicker) || "null".equals(this.activity.order.content.dicker.toLowerCase())) {
					this.activity.privilege.setText("--");
				} else {
					// Example: dicker "12.5" and priceRef "13.0" give -0.5, shown as "-5000.0"
					// after scaling by 10000. Non-numeric text throws NumberFormatException.
					float result = Float.valueOf(this.activity.order.content.dicker) - Float.valueOf(this.activity.order.priceRef);
					this.activity.privilege.setText(String.valueOf(result * 10000.0F));
				}

				QuoteOrderActivity.setPriceText(this.activity.carPrice1, this.activity.order.content.dicker, false);

				// The same dicker value is shown twice, first as given and then scaled by 10000.
				QuoteOrderActivity.setPriceText(this.activity.carPrice2, this.activity.order.content.dicker, true);

				// The fee lines carry a "+" prefix and are not scaled.
				QuoteOrderActivity.setPrefixedPriceText(this.activity.compulsoryInsurance, this.activity.order.content.compulsoryInsurance, "+", false);

				QuoteOrderActivity.setPrefixedPriceText(this.activity.cartellinoExp, this.activity.order.content.cartellinoExp, "+", false);

				QuoteOrderActivity.setPrefixedPriceText(this.activity.tax, this.activity.order.content.tax, "+", false);

				QuoteOrderActivity.setPrefixedPriceText(this.activity.acquisitionTax, this.activity.order.content.acquisitionTax, "+", false);

				this.activity.updateGetCardButton();
			}
			break;
		case 1:
			ToastUtil.showToast(this.activity.context, msg.obj.toString());
			break;
		default:
			break;
		}
	}

}
