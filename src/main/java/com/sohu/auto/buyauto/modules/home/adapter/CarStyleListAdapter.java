/*
 * Lists the styles of one car model and serves as the inner list of each HistoryAdapter row. Each
 * row shows a style name and its minimum price, with a cut-price badge and highlighted price when
 * flag is "1". Clicking a row opens that style's detail screen. Long-clicking any row opens an
 * options dialog whose handler removes the list's first style from history.
 * DetailDialogClickListener reads refreshCallback and manager to decide where that removal goes.
 */
package com.sohu.auto.buyauto.modules.home.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.HistoryDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.home2.HistoryFragment;

import java.util.ArrayList;
import java.util.List;

public final class CarStyleListAdapter extends BaseAdapter {

    Context context;

    BuyAutoApplication app;

    /**
     * May be null; DetailDialogClickListener chooses its deletion route by checking this field.
     */
    HistoryFragment refreshCallback;

    HistoryDatabase manager;

    List<CarModelDetail> models = new ArrayList<CarModelDetail>();

    public CarStyleListAdapter(Context context, List<CarModelDetail> models, HistoryFragment fragment) {
        this.context = context;
        this.models = models;
        this.refreshCallback = fragment;
        // Each adapter opens its own handle through HistoryDatabase.create; in this code only the
        // dialog listener reads it.
        this.manager = HistoryDatabase.create(this.context);
        this.app = (BuyAutoApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DetailViewHolder mViewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_history_car_style_item, null);
            mViewHolder = new DetailViewHolder();
            mViewHolder.carStyleName = (TextView) view.findViewById(R.id.car_style_name);
            mViewHolder.cutPrice = (TextView) view.findViewById(R.id.cut_price);
            mViewHolder.carStylePrice = (TextView) view.findViewById(R.id.car_style_price);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (DetailViewHolder) view.getTag();
        }

        CarModelDetail detail = models.get(position);
        mViewHolder.carStyleName.setText(detail.tname);
        if ("1".equals(detail.flag)) {
            mViewHolder.cutPrice.setVisibility(View.VISIBLE);
            // The else branch resets the color because a recycled view keeps whatever color was
            // last set on it.
            mViewHolder.carStylePrice.setTextColor(0xffca0000);
        } else {
            // The badge is set to GONE rather than INVISIBLE so that it takes no space in
            // regular-priced rows.
            mViewHolder.cutPrice.setVisibility(View.GONE);
            mViewHolder.carStylePrice.setTextColor(context.getResources().getColor(R.color.text_color_black));
        }
        mViewHolder.carStylePrice.getPaint().setFakeBoldText(true);
        // Strips the 万 unit so only the number shows, so "12.98万" becomes "12.98". A null minPrice
        // would throw here.
        String minPrice = detail.minPrice.replace("万", "");
        mViewHolder.carStylePrice.setText(minPrice);
        // Listeners are rebound on every call, so a recycled view opens the detail of the row it
        // now shows, not the one it first held.
        view.setOnClickListener(new OpenCarStyleDetailCallback(this, detail));
        // A long press on any row leads to the same dialog, which is built from the first entry
        // only.
        view.setOnLongClickListener(new DetailLongClickListener(this));
        return view;
    }

    /**
     * Requires a non-empty list, because the title and, through DetailDialogClickListener, the
     * removed entry both come from index 0.
     */
    public void showOptionsDialog() {
        // 显示对话框
        new AlertDialog.Builder(context).setTitle(models.get(0).carModelName)
                .setItems(R.array.select_dialog_items, new DetailDialogClickListener(this)).show();
    }
}
