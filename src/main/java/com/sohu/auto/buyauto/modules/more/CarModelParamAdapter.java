/*
 * Fills a list from the activity's buyTimeOptions array, with one text row per option, and reuses
 * a row view when the list passes one in. Row count and row text both read that array, so the row
 * at position n shows buyTimeOptions[n].
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

final class CarModelParamAdapter extends BaseAdapter {
    final BuycarSetActivity activity;

    CarModelParamAdapter(BuycarSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.buyTimeOptions.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // The position itself is the id, so an id stays tied to an option only while the array
        // order is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when no recycled row is given. A recycled row keeps its
            // earlier view and only gets new params and text below.
            convertView = View.inflate(activity, R.layout.adapter_car_models_param_index,
                    null);
        }
        // The row height is set on every call, for new and recycled rows alike, to
        // ToastUtil.dipToPx(context, 40). The width fills the list.
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                ToastUtil.dipToPx(activity.context, 40)));

        TextView text = (TextView) convertView.findViewById(R.id.textView);

        text.setText(activity.buyTimeOptions[position]);
        return convertView;
    }
}
