/*
 * Feeds the body-type filter popup of the bargain list from the activity's typeLabels,
 * typeIconsNormal and typeIconsSelected arrays, all indexed by the same position. Row 0 uses the
 * text-only layout with no icon, and every later row uses the icon layout. The row at the index
 * given at construction gets blue text and, past row 0, its selected icon.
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
 * 类型筛选适配器
 */
final class BargainTypeAdapter extends BaseAdapter {
    final BargainListActivity activity;

    private int selectedIndex;

    public BargainTypeAdapter(BargainListActivity bargainListActivity, int index) {
        this.activity = bargainListActivity;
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

        // Position 0 gets no icon, so index 0 of typeIconsNormal and typeIconsSelected is never
        // read. Every later position must exist in both icon arrays.
        if (position == 0) {
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.adapter_popup_quote_condition, null);
        }
        else {
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.adapter_popup_bargain_type, null);

            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            // The normal icon is set first and is replaced only for the selected row. For example,
            // with selectedIndex 2, row 2 shows typeIconsSelected[2] and row 1 shows
            // typeIconsNormal[1].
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

        // Rows are 50 dp tall whichever layout was inflated.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, ToastUtil.dipToPx(this.activity.context, 50));
        view.setLayoutParams(layoutParams);

        return view;
    }
}
