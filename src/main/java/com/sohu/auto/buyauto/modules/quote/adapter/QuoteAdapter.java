/*
 * Fills the small quote list inside each followed card, one row per quote with a title, a price
 * and a type tag. Unlike the outer adapter it recycles convertView, so every field is set on each
 * call.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Quote;

import java.util.ArrayList;

public final class QuoteAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Quote> quotes;

    public QuoteAdapter(Context context, ArrayList<Quote> quotes) {
        this.context = context;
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
    public final View getView(int position, View convertView, ViewGroup parent) {
        Quote quote = quotes.get(position);
        // Recycled rows keep their old contents, which is why every branch below sets text and
        // background explicitly.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.adapter_attentain_quote_child_item, null);
        }
        TextView quoteTitle = (TextView) convertView.findViewById(R.id.attention_quote_title);
        TextView quotePrice = (TextView) convertView.findViewById(R.id.attention_quote_price_tv);
        TextView quoteType = (TextView) convertView.findViewById(R.id.distillCarType);
        // The title falls back from quoteTitle to promotionTitle. When both are empty the text is
        // cleared, so a recycled row does not keep an old title.
        if (!TextUtils.isEmpty(quote.quoteTitle)) {
            quoteTitle.setText(quote.quoteTitle);
        } else if (!TextUtils.isEmpty(quote.promotionTitle)) {
            quoteTitle.setText(quote.promotionTitle);
        } else {
            quoteTitle.setText("");
        }
        // Shows ¥, the price and the 万 unit. A null price prints as the text null.
        quotePrice.setText(new StringBuilder("¥ ").append(quote.quotePrice).append("万").toString());

        // quoteType 2 takes priority over distillCarType, so a quote with both 2 and 1 gets the
        // first tag. Any quote matching neither gets the third tag.
        if ("2".equals(quote.quoteType)) {
            quoteType.setText("限量购");
            quoteType.setBackgroundResource(R.drawable.tag_zonghe);
        } else if ("1".equals(quote.distillCarType)) {
            quoteType.setText("现车");
            quoteType.setBackgroundResource(R.drawable.tag_xianche);
        } else {
            quoteType.setText("预定");
            quoteType.setBackgroundResource(R.drawable.tag_yuding);
        }
        return convertView;

    }
}
