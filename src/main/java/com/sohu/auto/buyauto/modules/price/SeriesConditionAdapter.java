/*
 * Shows the activity's carConditions list as rows with a name, price and picture. Row views are
 * recycled through a SeriesConditionViewHolder stored as the view tag. The row count comes from
 * carConditions.size(), so that list must be set before the adapter is attached.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarByCondition;

/**
 * 车系
 * 
 * */
final class SeriesConditionAdapter extends BaseAdapter {

    private final SeriesConditionActivity activity;

    SeriesConditionAdapter(SeriesConditionActivity seriesConditionActivity) {
        activity = seriesConditionActivity;
    }

    public final int getCount() {
        return activity.carConditions.size();
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        SeriesConditionViewHolder holder;
        // A recycled view carries the holder from its first inflation, so the three held views are
        // looked up only once per new row.
        if (convertView != null) {
            holder = (SeriesConditionViewHolder) convertView.getTag();
        }
        else {
            convertView = View.inflate(activity, R.layout.adapter_search_series_result_child, null);
            holder = new SeriesConditionViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.childNameTextView);
            holder.priceView = (TextView)convertView.findViewById(R.id.childPriceTextView);
            holder.imageView = (ImageView)convertView.findViewById(R.id.carPicImageView);
            convertView.setTag(holder);
        }
        final CarByCondition car = activity.carConditions.get(position);
        holder.nameView.setText(car.name);
        // The unit view is not kept in the holder, so it is looked up again on every call.
        final TextView wanView = (TextView)convertView.findViewById(R.id.series_result_child_wan);
        String price = null;
        // A null, empty or literal "null" price shows the placeholder and hides the unit view, and
        // INVISIBLE keeps its space. Otherwise a trailing 万 is cut, so "12.5万" becomes "12.5",
        // because the separate unit view shows it.
        if (car.price != null && !car.price.equals("") && !car.price.equals("null")) {
            price = car.price;
            if (price.endsWith("万")) {
                price = price.substring(0, price.length() - 1);
            }
            wanView.setVisibility(View.VISIBLE);
        }
        else {
            price = "暂无";
            wanView.setVisibility(View.INVISIBLE);
        }
        holder.priceView.setText(price);
        // Any loader exception is rethrown as a RuntimeException that wraps the cause.
        try {
            activity.app.getImageLoader().displayImage(holder.imageView, car.img, "Maps");
        }
        catch (Exception e) {
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }
        return convertView;
    }
}
