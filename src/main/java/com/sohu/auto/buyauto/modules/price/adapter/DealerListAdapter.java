/*
 * Lists dealers with name, address and price, and recycles convertView unless it carries the
 * "footer" tag. The second constructor also takes a click listener.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Dealer;

import java.util.ArrayList;

public final class DealerListAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<Dealer> dealers;
    private View.OnClickListener itemClickListener;

    public DealerListAdapter(Context context, ArrayList<Dealer> dealers) {
        this.context = context;
        this.dealers = dealers;
    }

    public DealerListAdapter(Context context, ArrayList<Dealer> dealers, View.OnClickListener itemClickListener) {
        this.context = context;
        this.dealers = dealers;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // dealers must not be null; its size is the row count.
        return dealers.size();
    }

    @Override
    public Object getItem(int position) {
        return dealers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view tagged "footer" has a different layout, so it is replaced by a new item
        // view tagged "item". Any other non-null view is reused as it is.
        if (view == null || "footer".equals(view.getTag())) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_car_model_quote_list_dealer_item, null);
            view.setTag("item");
        }

        Dealer dealer = dealers.get(position);
        TextView dealerName = ((TextView) view.findViewById(R.id.name));
        TextView dealerAddress = ((TextView) view.findViewById(R.id.address));
        TextView dealerPrice = ((TextView) view.findViewById(R.id.price));
        dealerName.setText(dealer.dealerName);
        dealerAddress.setText(dealer.address);
        // A price of 12.5 shows as "¥ 12.5万".
        dealerPrice.setText("¥ " + dealer.price + "万");
        return view;
    }

}
