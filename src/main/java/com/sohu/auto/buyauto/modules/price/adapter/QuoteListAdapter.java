/*
 * Lists dealer quotes, each with a title, two prices and a type tag. totalCount is the total the
 * caller reports, compared against the quotes loaded so far. updateData swaps both and redraws.
 * Rows are recycled unless the old view is tagged "footer".
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Quote;

import java.util.ArrayList;

public final class QuoteListAdapter extends BaseAdapter {

    private int totalCount;

    private Context context;

    private ArrayList<Quote> quotes;
    private View.OnClickListener itemClickListener;

    public QuoteListAdapter(Context context, ArrayList<Quote> quotes, int totalCount, View.OnClickListener itemClickListener) {
        this.context = context;
        this.quotes = quotes;
        this.totalCount = totalCount;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list rather than appending to it; notifyDataSetChanged makes the list ask for
     * its rows again.
     */
    public void updateData(ArrayList<Quote> quotes, int totalCount) {
        this.quotes = quotes;
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return quotes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for the position just past the loaded quotes, and only while fewer
        // than totalCount are loaded. With 10 of 25 loaded, position 10 gives null and position 3
        // gives its quote.
        if ((quotes.size() >= totalCount) || (position != quotes.size()))
            return quotes.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled footer view has a different layout, so it is swapped for a new item view
        // tagged "item".
        if (view == null || "footer".equals(view.getTag())) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_car_model_quote_list_item, null);
            view.setTag("item");
        }

        Quote quote = quotes.get(position);
        TextView promotionTitle = ((TextView) view.findViewById(R.id.promotionTitle));
        TextView quotePrice = ((TextView) view.findViewById(R.id.quotePrice));
        TextView priceN = ((TextView) view.findViewById(R.id.priceN));
        TextView distillCarType = ((TextView) view.findViewById(R.id.distillCarType));
        // TextUtils.isEmpty is true for both null and "", so either case falls back to
        // promotionTitle.
        if (!TextUtils.isEmpty(quote.quoteTitle)) {
            promotionTitle.setText(quote.quoteTitle);
        } else {
            promotionTitle.setText(quote.promotionTitle);
        }

        // A quotePrice of 12.5 shows "¥ 12.5万"; priceN shows with the 万 unit but no currency sign.
        quotePrice.setText("¥ " + quote.quotePrice + "万");
        priceN.setText(quote.priceN + "万");

        // quoteType "2" takes priority and gives the 限量购 tag whatever the distillCarType is.
        // Otherwise distillCarType "1" gives 现车, and anything else, null included, gives 预定.
        if ("2".equals(quote.quoteType)) {
            distillCarType.setText("限量购");
            distillCarType.setBackgroundResource(R.drawable.tag_zonghe);
        } else if ("1".equals(quote.distillCarType)) {
            // 现车
            distillCarType.setText("现车");
            distillCarType.setBackgroundResource(R.drawable.tag_xianche);
        } else {
            distillCarType.setText("预定");
            distillCarType.setBackgroundResource(R.drawable.tag_yuding);
        }
        return view;
    }
}
