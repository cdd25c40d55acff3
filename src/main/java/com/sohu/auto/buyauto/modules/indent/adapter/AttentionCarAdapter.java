/*
 * List adapter that shows each car model in the given list as a row with its name, price range and
 * picture. A row is inflated only when no recycled view is offered. Every bind resets all three
 * views from the model at that position, and the picture loads through the application's image
 * loader.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;

import java.util.List;

public final class AttentionCarAdapter extends BaseAdapter {

    private Context context;

    private BuyAutoApplication app;

    private List<CarModel> models;

    public AttentionCarAdapter(Context context, List<CarModel> models) {
        this.context = context;
        this.models = models;
        // The cast requires the application object to be a BuyAutoApplication, or construction
        // throws ClassCastException.
        this.app = (BuyAutoApplication) context.getApplicationContext();
    }

    @Override
    public final int getCount() {
        return models.size();
    }

    @Override
    public final Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_car_model_flipper, null);
        }
        ((TextView) convertView.findViewById(R.id.childTextView)).setText(models.get(position).name);
        ((TextView) convertView.findViewById(R.id.childPriceTextView)).setText(models.get(position).priceRange);
        ImageView carPicImageView = (ImageView) convertView.findViewById(R.id.carPicImageView);
        try {
            app.getImageLoader().displayImage(carPicImageView, models.get(position).img, "Maps");
        } catch (Exception e) {

            // Any loader failure is rethrown unchecked, so it ends the bind instead of leaving the
            // row without a picture.
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }
        return convertView;
    }
}
