/*
 * Feeds the body-type filter popup of the sift bargain list from the activity's typeLabels,
 * typeIconsNormal and typeIconsSelected arrays, all indexed by position. Row 0 is text only, and
 * later rows add an icon. The row at the index given at construction has blue text and, past row
 * 0, its selected icon instead of the normal one.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 列表筛选适配器
 */
final class SiftTypeAdapter extends BaseAdapter {
    final SiftBargainListActivity activity;

    private int selectedIndex;

    public SiftTypeAdapter(SiftBargainListActivity siftBargainListActivity, int index) {
        this.activity = siftBargainListActivity;
        selectedIndex = index;
    }

    @Override
    public final int getCount() {
        return this.activity.typeLabels.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.typeLabels[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // The first row uses the plain text layout, so the icon arrays are never read at index 0.
        // Every other position must exist in both icon arrays.
        if (position == 0) {
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.adapter_popup_quote_condition, null);
        }
        else {
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.adapter_popup_bargain_type, null);

            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            // The normal icon goes first and is replaced for the selected row only. With
            // selectedIndex 3, row 3 shows typeIconsSelected[3] and row 4 shows
            // typeIconsNormal[4].
            icon.setImageResource(this.activity.typeIconsNormal[position]);
            if (position == selectedIndex) {
                icon.setImageResource(this.activity.typeIconsSelected[position]);
            }
        }

        // 内容
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(this.activity.typeLabels[position]);

        textView.setTextColor(activity.getResources().getColor(R.color.text_color_black));
        if (position == selectedIndex) {
            textView.setTextColor(activity.getResources().getColor(R.color.text_color_blue));
        }

        // Both layouts are forced to a height of 50 dp, converted to pixels.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, ToastUtil.dipToPx(this.activity.context, 50));
        view.setLayoutParams(layoutParams);

        return view;
    }
}
