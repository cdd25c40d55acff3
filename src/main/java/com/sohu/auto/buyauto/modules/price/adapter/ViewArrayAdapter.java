/*
 * Serves a fixed array of ready-made views as list rows. The count is the array length, and
 * getItem and getView both return the view at the given position.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class ViewArrayAdapter extends BaseAdapter {

    private Context context;

    private View[] views;

    public ViewArrayAdapter(Context context, View[] views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public Object getItem(int position) {
        return views[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The same view instance is returned on every call and convertView is ignored, so each
        // view fills exactly one row.
        return views[position];
    }

}
