/*
 * Binds a list of hot cars to rows showing each car's Chinese name and picture, in list order. No
 * holder is used, so both views are found again on every bind, and picture loading goes through
 * the application's image loader.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.HotCar;

import java.util.List;

public final class HotCarAdapter extends BaseAdapter {

    public HotCarAdapter(Context context, List<HotCar> hotCars) {
        this.context = context;
        this.hotCars = hotCars;
        // Throws if the application context is not a BuyAutoApplication.
        app = (BuyAutoApplication) context.getApplicationContext();
    }

    private Context context;
    private List<HotCar> hotCars;
    private BuyAutoApplication app;

    @Override
    public int getCount() {
        return hotCars.size();
    }

    @Override
    public Object getItem(int position) {
        return hotCars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is; its text and picture are overwritten below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_select_car_model_list, null);
        }

        // The position must be below getCount, or get throws IndexOutOfBoundsException.
        HotCar hotCar = hotCars.get(position);
        TextView childNameTextView = (TextView) view
                .findViewById(R.id.childNameTextView);
        ImageView childImageView = (ImageView) view
                .findViewById(R.id.carPicImageView);
        childNameTextView.setText(hotCar.nameCn);
        // A failure starting the image load is rethrown unchecked and escapes getView.
        try {
            app.getImageLoader().displayImage(childImageView, hotCar.carPic, "Maps");
        } catch (Exception e) {
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }

        return view;
    }

}
