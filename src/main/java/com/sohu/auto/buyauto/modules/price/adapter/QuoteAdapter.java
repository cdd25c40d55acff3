/*
 * Binds a list of quotes to rows showing each quote's price in bold, one row per entry. Rows are
 * recycled through a QuoteViewHolder kept as the view's tag, so the price view is looked up only
 * once per inflated row.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Quote;

import java.util.ArrayList;

public final class QuoteAdapter extends BaseAdapter {

    public QuoteAdapter(Context context, ArrayList<Quote> quotes) {
        this.context = context;
        // The list is stored as given and read directly by every position lookup.
        this.quotes = quotes;
    }

    private Context context;
    private ArrayList<Quote> quotes;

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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        QuoteViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_select_car_style_detail_bj_quote, null);
            holder = new QuoteViewHolder();
            holder.priceView = (TextView) view.findViewById(R.id.price);
            // Fake bold is set once at inflation and stays with the recycled view.
            holder.priceView.getPaint().setFakeBoldText(true);
            view.setTag(holder);
        } else {
            holder = (QuoteViewHolder) view.getTag();
        }
        Quote quote = quotes.get(position);
        // Set on every bind so a recycled row never keeps an earlier quote's price.
        holder.priceView.setText(quote.quotePrice);
        return view;
    }

}
