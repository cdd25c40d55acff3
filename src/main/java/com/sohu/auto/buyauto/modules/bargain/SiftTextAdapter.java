/*
 * Feeds the price filter popup of the sift bargain list. It makes one row for each entry of the
 * activity's priceLabels array. The row at the construction index is shown in blue and all others
 * in black. priceLabels is read on every call, so it must be filled before the popup list asks for
 * its count.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 列表筛选适配器
 */
final class SiftTextAdapter extends BaseAdapter {
    final SiftBargainListActivity activity;

    /**
     * The highlighted position, assigned only in the constructor.
     */
    private int selectedIndex;

    public SiftTextAdapter(SiftBargainListActivity siftBargainListActivity, int index) {
        this.activity = siftBargainListActivity;
        selectedIndex = index;
    }

    @Override
    public final int getCount() {
        return this.activity.priceLabels.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.priceLabels[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView.
        View view = LayoutInflater.from(this.activity.context).inflate(R.layout.adapter_popup_quote_condition, null);

        // 内容
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(this.activity.priceLabels[position]);

        // The default black is set before the selected-row override, so every row gets an explicit
        // colour.
        textView.setTextColor(activity.getResources().getColor(R.color.text_color_black));
        if (position == selectedIndex) {
            textView.setTextColor(activity.getResources().getColor(R.color.text_color_blue));
        }

        // Rows are 50 dp tall, converted to pixels by ToastUtil.dipToPx for this density.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, ToastUtil.dipToPx(this.activity.context, 50));
        view.setLayoutParams(layoutParams);

        return view;
    }
}
