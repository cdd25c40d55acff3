/*
 * Binds a flat list of car brands to rows showing each brand's name and image, one row per list
 * entry in order. Rows are recycled through a BrandViewHolder stored as the view's tag, and images
 * are fetched through the application's image loader.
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
import com.sohu.auto.buyauto.entitys.CarBrand;

import java.util.List;

public final class BrandListAdapter2 extends BaseAdapter {

    private Context context;
    private List<CarBrand> brands;
    private BuyAutoApplication app;

    public BrandListAdapter2(Context context, List<CarBrand> brands) {
        super();
        this.context = context;
        this.brands = brands;
        // The application context must be a BuyAutoApplication, otherwise this cast throws.
        app = (BuyAutoApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        BrandViewHolder holder = null;
        // Views are looked up only when a row is inflated; recycled rows reuse the holder in their
        // tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_select_car_bj, null);
            holder = new BrandViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            view.setTag(holder);
        } else {
            holder = (BrandViewHolder) view.getTag();
        }
        CarBrand hotBrand = brands.get(position);
        holder.nameView.setText(hotBrand.name);
        // A failed image load is only printed; the row is still returned with its name already
        // set.
        try {
            // 加载图片
            app.getImageLoader().displayImage(holder.iconView, hotBrand.img, "Maps");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
