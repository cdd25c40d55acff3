/*
 * Turns a list of Card entries into adapter_store_item rows showing the model name, trim, price,
 * remaining days and a tag. Recycled rows are reused when convertView is non-null, so getView sets
 * every field on each call. setCards only swaps the list reference, so the caller has to call
 * notifyDataSetChanged for the ListView to redraw.
 */
package com.sohu.auto.buyauto.modules.store;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Card;

import java.util.ArrayList;

/**
 * 4S店特惠Adapter
 * 
 */
public final class StoreCardAdapter extends BaseAdapter {
    private ArrayList<Card> cards;

    private Context context;

    public StoreCardAdapter(Context context, ArrayList<Card> cards) {
        this.context = context;
        this.cards = cards;
    }

    public final void setCards(ArrayList<Card> cards) {
        this.cards = cards;
    }

    @Override
    public final int getCount() {
        return cards.size();
    }

    @Override
    public final Object getItem(int pos) {
        return cards.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup group) {
        Card card = cards.get(pos);
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_store_item, null);
        }
        TextView carTypeName = (TextView) view.findViewById(R.id.carTypeName);
        TextView remainDay = (TextView) view.findViewById(R.id.remainDay);
        TextView carStyleName = (TextView) view.findViewById(R.id.carStyleName);
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView tag = (TextView) view.findViewById(R.id.tag);

        // Avoids repeating the brand. For example, brand "X" with type "X Y" shows "X Y", while
        // type "Y" shows "XY".
        if (card.carTypeName.contains(card.brandName)) {
            carTypeName.setText(card.carTypeName);
        } else {
            carTypeName.setText(new StringBuilder().append(card.brandName).append(card.carTypeName).toString());
        }

        carStyleName.setText(card.carStyleName);
        price.setText(card.price);

        try {
            // 显示文本
            remainDay.setVisibility(View.VISIBLE);
            // "0" or a negative count shows the expired text and the overdue tag background. "5"
            // shows the count in orange between grey text. Input that is not a number, including
            // null, hides the label and leaves the tag background as the recycled row had it.
            if (Integer.valueOf(card.remainDays) <= 0) {
                remainDay.setText("已过期");
                tag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bargain_tag_overdue));
            } else {
                remainDay.setText(Html.fromHtml(new StringBuilder("<font color='#333333'>剩余 </font>")
                        .append("<font color='#EC6C00'>").append(card.remainDays).append("</font>")
                        .append("<font color='#333333'> 天</font>").toString()));
                tag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bargain_tag));
            }
        } catch (NumberFormatException e) {
            remainDay.setVisibility(View.GONE);
            e.printStackTrace();
        }

        try {
            // 显示标签
            if (Integer.valueOf(card.quoteType) == 2) {
                tag.setVisibility(View.VISIBLE);
            } else {
                tag.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            tag.setVisibility(View.GONE);
            e.printStackTrace();
        }
        return view;
    }
}
