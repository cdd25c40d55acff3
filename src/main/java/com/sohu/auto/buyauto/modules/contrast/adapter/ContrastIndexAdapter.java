/*
 * Lists the detailName of each CarContrastParam as a fixed-height row, one row per parameter
 * group, for the index of the detail compare page. When given the same list as
 * ContrastParamAdapter, its rows match that adapter's group titles in order.
 */
package com.sohu.auto.buyauto.modules.contrast.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarContrastParam;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

/**
 * 对比详细页面的index的adapter
 * 
 */
public final class ContrastIndexAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CarContrastParam> params;

    @Override
    public int getCount() {
        return params.size();
    }

    @Override
    public Object getItem(int position) {
        return params.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.adapter_car_models_param_index, null);
        }

        // Every row is set to 45dp tall on each bind, converted to pixels for the screen density.
        // This keeps rows the same height whatever the inflated layout declares.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                ToastUtil.dipToPx(context, 45));
        convertView.setLayoutParams(params);

        // The local params above hides the field of the same name, so the field is reached through
        // this.
        CarContrastParam param = this.params.get(position);

        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        textView.setText(param.detailName);

        return convertView;
    }

    public ContrastIndexAdapter(Context context, ArrayList<CarContrastParam> params) {
        this.context = context;
        this.params = params;
    }
}
