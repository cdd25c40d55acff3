/*
 * Feeds the saved compare cars to a list view and adds one extra row at the end, which starts the
 * add-car flow through AddCarClickListener. Each car row shows "brand year des" and a checkbox
 * that follows the entry's flagSelected. Selected rows use black text and the others gray. The
 * list is held by reference, so callers change it and then notify the adapter.
 */
package com.sohu.auto.buyauto.modules.contrast.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.EditCarInfoSaved;

import java.util.List;

/**
 * 主对比页 添加车型的Adapter
 * 
 */
public final class CarContrastAdapter extends BaseAdapter {

    Context context;
    private List<EditCarInfoSaved> carList;

    @Override
    public int getCount() {
        // The count is one more than the number of cars because of the trailing add row. With 3
        // cars the count is 4, and position 3 is the add row.
        return carList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return carList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;

        CarContrastViewHolder holder = null;

        // Positions below the list size are car rows; the one remaining position is the add row.
        if (position < carList.size()) {
            EditCarInfoSaved carInfo = carList.get(position);

            // The add row is inflated without a tag, so a null tag marks a recycled add row. That
            // view cannot serve as a car row, so a fresh layout is inflated.
            if (null == convertView || null == convertView.getTag()) {
                contentView = LayoutInflater.from(context).inflate(
                        R.layout.adapter_car_contrast_list, null);
                holder = new CarContrastViewHolder();
                holder.checkBox = (CheckBox) contentView.findViewById(R.id.checkbox);
                holder.textView = (TextView) contentView.findViewById(R.id.textView);

                contentView.setTag(holder);
            }
            else {
                holder = (CarContrastViewHolder) contentView.getTag();
            }

            if (null != holder) {
                String name = carInfo.carInfoSaved.brand + " " + carInfo.carInfoSaved.year + " " + carInfo.carInfoSaved.des;
                holder.textView.setText(name);
                // Both branches set the checkbox and the text colour, so a recycled row never
                // keeps the previous car's state.
                if (carList.get(position).flagSelected) {
                    holder.checkBox.setChecked(true);
                    holder.textView.setTextColor(context.getResources().getColor(R.color.black));
                }
                else {
                    holder.checkBox.setChecked(false);
                    holder.textView.setTextColor(context.getResources().getColor(R.color.text_shadow_999999));
                }
            }
        }
        else {
            // The add row is inflated anew on every call and gets its own click listener.
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_car_contrast_list_addcar, null);
            contentView.setOnClickListener(new AddCarClickListener(this));
        }

        return contentView;
    }

    public CarContrastAdapter(Context context, List<EditCarInfoSaved> carList) {
        this.context = context;
        this.carList = carList;
    }

}
