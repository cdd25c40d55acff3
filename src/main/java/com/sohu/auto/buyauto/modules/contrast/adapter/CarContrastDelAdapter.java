/*
 * Backs the edit-mode compare list, with one row per saved car and a delete icon on each row. The
 * list is shared by reference with the caller. DeleteCarClickListener shrinks it in place and
 * refreshes this adapter. Once nothing is left, the listener reports a mode change through the
 * callback set with setCallback.
 */
package com.sohu.auto.buyauto.modules.contrast.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.EditCarInfoSaved;
import com.sohu.auto.buyauto.modules.contrast.ModeChangeCallback;

import java.util.List;

/**
 * 主对比页 编辑模式下的对比列表adapter
 *
 */
public final class CarContrastDelAdapter extends BaseAdapter {
    Context context;
    /**
     * DeleteCarClickListener uses this when the last car is removed, so it must be set before the
     * list can become empty.
     */
    ModeChangeCallback callback;
    /**
     * DeleteCarClickListener changes this list directly through the package-private field.
     */
    List<EditCarInfoSaved> carList;

    public int getCount() {
        return carList.size();
    }

    public Object getItem(int position) {
        return carList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = null;

        EditCarInfoSaved carInfo = carList.get(position);

        CarDelViewHolder holder;
        if (convertView == null) {
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_car_contrast_list_del, null);
            holder = new CarDelViewHolder();
            holder.deleteIcon = (ImageView) contentView
                    .findViewById(R.id.contrast_del_imageView);
            holder.titleView = ((TextView) contentView
                    .findViewById(R.id.textView));
            contentView.setTag(holder);
        } else {
            contentView = convertView;
            holder = (CarDelViewHolder) contentView.getTag();
        }

        String name = carInfo.carInfoSaved.brand + " " + carInfo.carInfoSaved.year + " "
                + carInfo.carInfoSaved.des;
        holder.titleView.setText(name);

        holder.titleView.setTextColor(context.getResources().getColor(
                R.color.black));
        // A new listener is bound on every call, so a recycled row deletes the car it now shows,
        // not the one it was first built for.
        holder.deleteIcon.setOnClickListener(new DeleteCarClickListener(this, carInfo));

        return contentView;
    }

    public final void setCallback(ModeChangeCallback callback) {
        this.callback = callback;
    }

    public CarContrastDelAdapter(Context context, List<EditCarInfoSaved> carList) {
        this.context = context;
        this.carList = carList;
        Log.d("CarContrastListDelAdapter", "editList.size==" + carList.size());
    }
}
