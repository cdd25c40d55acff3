/*
 * Builds the rows of a popup list from the activity's typeLabels, typeIconNormal and
 * typeIconSelected arrays, all indexed by row position. Row 0 is text only, and later rows also
 * show an icon. The row whose position equals the index given at construction gets the selected
 * icon and blue text. A fresh view is inflated for every row and convertView is never reused.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

final class BargainTypePopupAdapter extends BaseAdapter {

    /**
     * Row to highlight. It has no setter, so a different highlighted row needs a new adapter.
     */
    private int selectedIndex;
    private TabCarPriceActivity activity;

    public BargainTypePopupAdapter(TabCarPriceActivity tabCarPriceActivity, int index) {
        activity = tabCarPriceActivity;
        selectedIndex = index;
    }

    public final int getCount() {
        return activity.typeLabels.length;
    }

    public final Object getItem(int position) {
        return activity.typeLabels[position];
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        View view;
        // Position 0 has no icon and reuses the plain condition layout, so the icon arrays are
        // only read for positions 1 and up.
        if (position == 0) {
            view = LayoutInflater.from(activity.context).inflate(R.layout.adapter_popup_quote_condition, null);
        }
        else {
            // 有图,采用新的布局
            view = LayoutInflater.from(activity.context).inflate(R.layout.adapter_popup_bargain_type, null);
            ImageView icon = (ImageView)view.findViewById(R.id.icon);
            icon.setImageResource(activity.typeIconNormal[position]);
            if (position == selectedIndex) {
                icon.setImageResource(activity.typeIconSelected[position]);
            }
        }

        TextView textView = (TextView)view.findViewById(R.id.textView);
        textView.setText(activity.typeLabels[position]);
        // Black is set first and then replaced by blue only on the selected row.
        textView.setTextColor(activity.getResources().getColor(R.color.text_color_black));
        if (position == selectedIndex) {
            textView.setTextColor(activity.getResources().getColor(R.color.text_color_blue));
        }

        // Every row is full width with a fixed 50dp height, converted to pixels for the device
        // density.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ToastUtil
                .dipToPx(activity.context, 50));
        view.setLayoutParams(params);

        return view;
    }
}
