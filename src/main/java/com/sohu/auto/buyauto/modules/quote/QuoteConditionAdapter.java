/*
 * List adapter for the quote condition popup. Each row shows one of the activity's conditionNames
 * in black, and the row at selectedIndex is shown in blue. The selection is set from selectedType
 * at construction, and no method here changes it, so moving the highlight needs a new adapter.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

final class QuoteConditionAdapter extends BaseAdapter {
    final QuoteListActivity activity;

    /**
     * Position of the highlighted row; a value outside 0 to length-1 highlights no row.
     */
    private int selectedIndex;

    public QuoteConditionAdapter(QuoteListActivity activity, int selectedType) {
        this.activity = activity;
        this.selectedIndex = selectedType;
    }

    @Override
    public final int getCount() {
        // Count and items are read from activity.conditionNames on each call, so the list follows
        // the array as it is at that time.
        return this.activity.conditionNames.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.conditionNames[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is not reused.
        View customView = LayoutInflater.from(this.activity.context).inflate(R.layout.adapter_popup_quote_condition, null);
        TextView sortTV = (TextView) customView.findViewById(R.id.textView);
        sortTV.setText(this.activity.conditionNames[position]);
        sortTV.setTextColor(this.activity.getResources().getColor(R.color.text_color_black));
        // Black is set first, so only the selected row ends up blue.
        if (position == this.selectedIndex) {
            sortTV.setTextColor(this.activity.getResources().getColor(R.color.text_color_blue));
        }
        // Every row gets the full parent width and a fixed height of ToastUtil.dipToPx(context,
        // 50).
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToastUtil.dipToPx(this.activity.context, 50));
        customView.setLayoutParams(lp);
        return customView;
    }
}
