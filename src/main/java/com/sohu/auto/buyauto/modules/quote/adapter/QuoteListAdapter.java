/*
 * Shows a list of dealer quotes. setQuotes supplies the list. For each row the adapter loads the
 * car picture through the application's image loader, then fills in a title, two prices, the brand
 * and style names and a stock-type tag, and attaches a click listener that carries that quote. The
 * quotes field starts null, so setQuotes must be called before the list asks for its count.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Quote;

import java.util.ArrayList;

public final class QuoteListAdapter extends BaseAdapter {
	private Context context;
	private BuyAutoApplication app;
	private ArrayList<Quote> quotes;

	public QuoteListAdapter(Context context) {
		this.context = context;
		// The application context is cast to BuyAutoApplication, which is where getView gets its
		// image loader.
		this.app = (BuyAutoApplication) context.getApplicationContext();
	}
    /**
     * Treats the literal text "null" like an empty string, so a title that holds that word is
     * skipped in favour of the next choice.
     */
    private static boolean isBlank(final String s){
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

	public final void setQuotes(ArrayList<Quote> quotes) {
		this.quotes = quotes;
	}

	@Override
	public final int getCount() {
		return quotes.size();
	}

	@Override
	public final Object getItem(int position) {
		return quotes.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup viewGroup) {

		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_quote_list_item, null);
		}
		Quote quote = quotes.get(position);
		// A new listener is set on every bind, so a recycled row does not keep the quote it showed
		// before.
		convertView.setOnClickListener(new QuoteListItemClickListener(context, app, quote));
		ImageView carPic = (ImageView) convertView.findViewById(R.id.carPic);
		TextView promotionTitle = (TextView) convertView.findViewById(R.id.promotionTitle);
		TextView quotePrice = (TextView) convertView.findViewById(R.id.quotePrice);
		TextView priceN = (TextView) convertView.findViewById(R.id.priceN);
		TextView distillCarType = (TextView) convertView.findViewById(R.id.distillCarType);
		TextView brandName = (TextView) convertView.findViewById(R.id.brandName);
		TextView styleName = (TextView) convertView.findViewById(R.id.styleName);

        try {
            // Any exception from the image loader is rethrown unchecked, so it propagates out of
            // getView.
            app.getImageLoader().displayImage(carPic, quote.carPic, "Maps");
        } catch (Exception e) {
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }

        // quoteTitle is used before promotionTitle. If both are blank the text is cleared, so a
        // recycled row shows no old title.
        if (!isBlank(quote.quoteTitle)) {
            promotionTitle.setText(quote.quoteTitle);
        } else if (!isBlank(quote.promotionTitle)) {
            promotionTitle.setText(quote.promotionTitle);
        } else {
            promotionTitle.setText("");
        }

        // Prices get the ¥ sign and the 万 unit, e.g. "23.5" becomes "¥ 23.5万", and an empty price
        // shows "--万". Unlike the titles, the text "null" is not treated as empty here.
        if (TextUtils.isEmpty(quote.quotePrice)) {
            quotePrice.setText("--万");
        } else {
            quotePrice.setText("¥ " + quote.quotePrice + "万");
        }

        if (TextUtils.isEmpty(quote.priceN)) {
            priceN.setText("--万");
        } else {
            priceN.setText("¥ " + quote.priceN + "万");
        }
		// brandName is trimmed and joined to carTypeName with no separator, so brandName must be
		// non-null.
		brandName.setText(quote.brandName.trim() + quote.carTypeName);
		styleName.setText(quote.carStyleName);

		// 设置精选车type差别
		if ("1".equals(quote.distillCarType)) {
			// Only a distillCarType equal to "1" reaches this tag. Every other value, null
			// included, goes to the 预定 branch.
			distillCarType.setText("现车");
			distillCarType.setBackgroundResource(R.drawable.tag_xianche);
		} else {
			distillCarType.setText("预定");
			distillCarType.setBackgroundResource(R.drawable.tag_yuding);
		}

		return convertView;
	}
}
