/*
 * List adapter that reports the size and items of a string list and inflates a certificate row
 * layout for each position.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sohu.auto.buyauto.R;

import java.util.List;

public final class CertificateAdapter extends BaseAdapter {

    private Context context;

    private List<String> items;

    public CertificateAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; any recycled convertView passed in is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_buy_car_certificate, null);
        convertView.findViewById(R.id.carModelTextView);
        convertView.findViewById(R.id.indentNumTextView);
        convertView.findViewById(R.id.moneyTimeTextView);

        return convertView;
    }
}
