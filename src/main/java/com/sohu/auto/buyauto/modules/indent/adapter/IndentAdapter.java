/*
 * List adapter that renders orders, choosing one of two row layouts by order state. Voucher rows
 * (offerState containing "7") get click and long-click listeners. A click opens a details screen.
 * A long click offers deletion, which passes through DeleteConfirmCallback, a network request and
 * DeleteResponseCallback, and ends in OrderHandler. selectedPosition, handler, preferences and the
 * empty-view fields are package-visible because those helpers read and write them on the adapter.
 * The constructor keeps the caller's orders list by reference, so removals in OrderHandler change
 * that list directly.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Order;

import java.util.ArrayList;

public final class IndentAdapter extends BaseAdapter {

    /**
     * Used for inflation, colours and starting activities; OrderHandler casts it to
     * IndentListActivity when the list becomes empty.
     */
    Context            context;

    ArrayList<Order>   orders;

    /**
     * Row index chosen for deletion, written by DeleteConfirmCallback before the request and read
     * by OrderHandler on the reply; it holds a single index.
     */
    int                       selectedPosition;

    /**
     * Looked up by OrderHandler only when the last order has been removed.
     */
    LinearLayout              emptyLayout;

    TextView                  emptyTextView;

    /**
     * Preferences file "order_message", where OrderHandler sets two flags after each delete reply.
     */
    SharedPreferences  preferences;

    /**
     * The no-argument Handler constructor binds to the constructing thread's looper, so delete
     * replies are applied on that thread.
     */
    Handler            handler = new OrderHandler(this);

    public IndentAdapter(Context context, ArrayList<Order> orders) {
        this.context = context;
        this.preferences = context.getSharedPreferences("order_message", Context.MODE_PRIVATE);
        this.orders = orders;
    }

    @Override
    public final int getCount() {
        // The count follows the live list, so a removal in OrderHandler shows once
        // notifyDataSetChanged runs.
        return orders.size();
    }

    @Override
    public final Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids of later rows shift down by one when an earlier
        // row is deleted.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        Order order = orders.get(position);
        View v = null;

        ViewHolder holder = null;

        // A recycled convertView reuses the ViewHolder stored as its tag, skipping the
        // findViewById lookups.
        if (convertView == null) {

            holder = new ViewHolder(this);
            // 优惠凭证使用单独的布局
            if (order.offerState.contains("7")) {
                // Only the voucher layout has the source label, expired overlay, voucher icon and
                // hint/affix labels; only the other layout has the new marker and dealer count.
                v = LayoutInflater.from(context).inflate(R.layout.adapter_indent_license, null);
                holder.licenseFromView = (TextView) v.findViewById(R.id.license_from);
                holder.abatedFlagLayout = (FrameLayout) v.findViewById(R.id.indent_license_abatedFlag_layout);
                holder.voucherImageView = (ImageView) v.findViewById(R.id.indent_license_preferential_voucher_ImageView);
                holder.indentStateHintView = (TextView) v.findViewById(R.id.adapter_indent_indentStatehint);
                holder.indentStateAffixView = (TextView) v.findViewById(R.id.adapter_indent_indentStateaffix);
                holder.priceHintView = (TextView) v.findViewById(R.id.adapter_indent_pricehint);
                holder.priceAffixView = (TextView) v.findViewById(R.id.adapter_indent_priceaffix);
            } else {
                v = LayoutInflater.from(context).inflate(R.layout.adapter_indent, null);
                holder.newTextView = (TextView) v.findViewById(R.id.text_new);
                holder.dealerNumTextView = (TextView) v.findViewById(R.id.dealerNumTextView);
            }

            // Views present in both layouts are bound after the layout-specific ones.
            holder.indentNumTextView = (TextView) v.findViewById(R.id.indentNumTextView);
            holder.submitTimeTextView = (TextView) v.findViewById(R.id.submitTimeTextView);
            holder.carModelTextView = (TextView) v.findViewById(R.id.carModelTextView);
            holder.pricesTextView = (TextView) v.findViewById(R.id.pricesTextView);
            holder.indentStateTextView = (TextView) v.findViewById(R.id.indentStateTextView);
            // Storing the holder as the tag is what lets the recycled branch below skip the
            // lookups.
            v.setTag(holder);

        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        holder.indentNumTextView.setText(order.offerId);

        // TextUtils.isEmpty treats null and "" alike, so either case shows a blank time.
        if (TextUtils.isEmpty(order.tradeEndDate)) {
            holder.submitTimeTextView.setText("");
        } else {
            holder.submitTimeTextView.setText(order.tradeEndDate);
        }

        // modelname must be non-null here, since trim is called on it directly.
        holder.carModelTextView.setText(order.modelname.trim());

        // contains matches any state string with a 7 in it, so for example both "7" and "17" take
        // the voucher branch.
        if (order.offerState.contains("7")) {

            // In voucher rows the price field shows dickerAgencyer and the state field shows
            // totalPrice.
            holder.pricesTextView.setText(order.dickerAgencyer);
            holder.indentStateTextView.setText(order.totalPrice);

            // Sources 0 and 1001 to 1003 show "意向单反馈", 1004 and 1005 show "直接选择", and a missing
            // source shows "暂无"; any other code leaves the text from an earlier bind of this view.
            if (!TextUtils.isEmpty(order.sysSource)) {
                if (order.sysSource.equals("0")) {
                    holder.licenseFromView.setText("意向单反馈");
                } else if (order.sysSource.equals("1001")) {
                    holder.licenseFromView.setText("意向单反馈");
                } else if (order.sysSource.equals("1002")) {
                    holder.licenseFromView.setText("意向单反馈");
                } else if (order.sysSource.equals("1003")) {
                    holder.licenseFromView.setText("意向单反馈");
                } else if (order.sysSource.equals("1004")) {
                    holder.licenseFromView.setText("直接选择");
                } else if (order.sysSource.equals("1005")) {
                    holder.licenseFromView.setText("直接选择");
                }
            } else {
                holder.licenseFromView.setText("暂无");
            }

            // Listeners are attached only on the voucher branch and capture this order and
            // position at bind time.
            v.setOnClickListener(new OrderClickListener(this, order));

            v.setOnLongClickListener(new OrderLongClickListener(this, position, order));

            // An abatedFlag containing "1" shows the overlay and outdated icon and greys every
            // label; otherwise the overlay is hidden and the normal colours are set again, which
            // recycled rows need.
            if (order.abatedFlag.contains("1")) {
                holder.abatedFlagLayout.setVisibility(View.VISIBLE);
                holder.voucherImageView.setImageResource(R.drawable.preferential_voucher_outdated);

                holder.carModelTextView.setTextColor(context.getResources().getColor(R.color.text_color_grey));
                holder.pricesTextView.setTextColor(context.getResources().getColor(R.color.text_color_grey));
                holder.indentStateTextView.setTextColor(context.getResources().getColor(R.color.text_color_grey));
                holder.indentStateHintView.setTextColor(context.getResources().getColor(R.color.text_color_grey));
                holder.indentStateAffixView.setTextColor(context.getResources().getColor(R.color.text_color_grey));
                holder.priceHintView.setTextColor(context.getResources().getColor(R.color.text_color_grey));
                holder.priceAffixView.setTextColor(context.getResources().getColor(R.color.text_color_grey));
            } else {
                holder.abatedFlagLayout.setVisibility(View.GONE);
                holder.voucherImageView.setImageResource(R.drawable.preferential_voucher_icon);

                holder.carModelTextView.setTextColor(context.getResources().getColor(R.color.text_color_dark_grey));
                holder.pricesTextView.setTextColor(context.getResources().getColor(R.color.text_color_red));
                holder.indentStateTextView.setTextColor(context.getResources().getColor(R.color.text_color_dark_grey));
                holder.indentStateHintView.setTextColor(context.getResources().getColor(R.color.text_color_dark_grey));
                holder.indentStateAffixView.setTextColor(context.getResources().getColor(R.color.text_color_dark_grey));
                holder.priceHintView.setTextColor(context.getResources().getColor(R.color.text_color_red));
                holder.priceAffixView.setTextColor(context.getResources().getColor(R.color.text_color_red));
            }

        } else {

            // Non-voucher rows map exact state codes to status text; codes other than 0, 1, 2, 3,
            // 5 and 6 leave the previous text.
            if (order.offerState.equals("0")) {
                holder.indentStateTextView.setText("等待经销商反馈");
                // Only states 0 and 1 set the new marker's visibility.
                holder.newTextView.setVisibility(View.GONE);
            } else if (order.offerState.equals("1")) {
                holder.indentStateTextView.setText("等待选择经销商");
                holder.newTextView.setVisibility(View.VISIBLE);
            } else if (order.offerState.equals("2")) {
                holder.indentStateTextView.setText("等待支付保证金");
            } else if (order.offerState.equals("3")) {
                holder.indentStateTextView.setText("已关闭");
            } else if (order.offerState.equals("5")) {
                holder.indentStateTextView.setText("已支付待到店交易");
            } else if (order.offerState.equals("6")) {

                holder.indentStateTextView.setText("已完成交易");

            }

            // The dealer count shows only in state 1; for example, dealercount 3 renders "(3)".
            if (order.offerState.equals("1")) {
                holder.dealerNumTextView.setVisibility(View.VISIBLE);
                holder.dealerNumTextView.setText("(" + order.dealercount + ")");
            } else {
                holder.dealerNumTextView.setVisibility(View.GONE);
            }

            // Non-voucher rows show usrFirstPrice in the price field.
            holder.pricesTextView.setText(order.usrFirstPrice);
        }
        return v;
    }
}
