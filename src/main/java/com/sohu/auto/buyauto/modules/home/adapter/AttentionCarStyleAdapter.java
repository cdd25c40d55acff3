/*
 * Backs a list of followed car styles. Each row but the last shows one CarModelDetail's model
 * name, style name and resized logo, and the last row always shows a separate "add" layout. Data
 * rows reuse a view holder stored as the view's tag. The "add" row is tagged with the string "add"
 * so that a recycled add view is never cast as a holder. The list is held by reference, so after
 * setCarModels the caller must notify the adapter before the change shows.
 */
package com.sohu.auto.buyauto.modules.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.framework.img.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class AttentionCarStyleAdapter extends BaseAdapter {

    private Context context;

    private BuyAutoApplication app;

    private List<CarModelDetail> carModels = new ArrayList<CarModelDetail>();

    public AttentionCarStyleAdapter(Context context, List<CarModelDetail> carModels) {
        this.context = context;
        // The cast assumes the application object is a BuyAutoApplication, which supplies the
        // image loader used in getView.
        this.app = (BuyAutoApplication) context.getApplicationContext();
        this.carModels = carModels;
    }

    public void setCarModels(List<CarModelDetail> carModels) {
        this.carModels = carModels;
    }

    @Override
    public int getCount() {
        // This count includes the add row, which takes the list's last position. With three
        // entries, positions 0 and 1 bind data and position 2 shows the add layout.
        return carModels.size();
    }

    @Override
    public Object getItem(int position) {
        return carModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttentionViewHolder mViewHolder;
        // The last row is always the "add" entry
        if (position == getCount() - 1) {
            // The add view is inflated fresh each time and tagged with a string, so the data
            // branch below can tell it apart from a holder-tagged view.
            convertView = View.inflate(context, R.layout.adapter_home_attention_add, null);
            convertView.setTag("add");
        } else {
            // A recycled view that was the add row has the wrong layout and a String tag, so it is
            // inflated again instead of being cast to AttentionViewHolder.
            if (convertView == null || "add".equals(convertView.getTag().toString())) {

                convertView = View.inflate(context, R.layout.adapter_home_attention_carstyle, null);
                mViewHolder = new AttentionViewHolder();
                mViewHolder.carModelName = (TextView) convertView.findViewById(R.id.carModelName);
                mViewHolder.carStyleName = (TextView) convertView.findViewById(R.id.carSytleName);
                mViewHolder.carPicture = (ImageView) convertView.findViewById(R.id.car_picture);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (AttentionViewHolder) convertView.getTag();
            }
            CarModelDetail carModel = carModels.get(position);
            mViewHolder.carModelName.setText(carModel.carModelName);
            mViewHolder.carStyleName.setText(carModel.tname);
            try {
                ImageLoader imageLoader = app.getImageLoader();
                String url = carModel.logo;
                // Requests a sized variant of the logo, so "a.jpg" becomes "a.jpg_z150x100". A URL
                // that already contains the suffix is left alone, so the suffix is never added
                // twice.
                if (!url.contains("_z150x100")) {
                    url = url + "_z150x100";
                }
                imageLoader.displayImage(mViewHolder.carPicture, url, "Maps");
            } catch (Exception e) {
                Log.e("mira", "AttentionCarStyleAdapter caught exception retrieving image");
            }

        }
        return convertView;
    }

}
