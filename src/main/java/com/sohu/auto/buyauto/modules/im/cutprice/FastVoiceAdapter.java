/*
 * Shows preset phrase strings one per row, each in the fastTextView of the adapter_voice_fast
 * layout. The caller's list is shown as is, and getCount reports 0 when it is null.
 */
package com.sohu.auto.buyauto.modules.im.cutprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

import java.util.ArrayList;

public final class FastVoiceAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items;

    public FastVoiceAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused and only its text is rebound, so the layout must contain
        // fastTextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_voice_fast, null);
        }

        TextView fastTextView = (TextView) convertView.findViewById(R.id.fastTextView);
        fastTextView.setText(this.items.get(position));
        return convertView;
    }

}
