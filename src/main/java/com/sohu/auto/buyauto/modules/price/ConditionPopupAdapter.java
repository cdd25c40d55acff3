/*
 * Builds the rows of a popup list from the activity's priceLabels array, one text row per label,
 * with the row count and items read straight from that array. The row equal to the index given at
 * construction has blue text, and every other row is black. Each call inflates a new view and
 * ignores convertView.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

final class ConditionPopupAdapter extends BaseAdapter {

    /**
     * Fixed at construction, so changing the highlighted row needs a new adapter.
     */
    private int selectedIndex;
    private TabCarPriceActivity activity;

    public ConditionPopupAdapter(TabCarPriceActivity tabCarPriceActivity, int index) {
        activity = tabCarPriceActivity;
        selectedIndex = index;
    }

    public final int getCount() {
        return activity.priceLabels.length;
    }

    public final Object getItem(int position) {
        return activity.priceLabels[position];
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(activity.context).inflate(R.layout.adapter_popup_quote_condition, null);
        TextView textView = (TextView)view.findViewById(R.id.textView);

        textView.setText(activity.priceLabels[position]);
        textView.setTextColor(activity.getResources().getColor(R.color.text_color_black));
        if (position == selectedIndex) {
            textView.setTextColor(activity.getResources().getColor(R.color.text_color_blue));
        }

        // Rows are forced to full width and a 50dp height, converted to pixels by
        // ToastUtil.dipToPx.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ToastUtil
                .dipToPx(activity.context, 50));
        view.setLayoutParams(params);

        return view;
    }
}
