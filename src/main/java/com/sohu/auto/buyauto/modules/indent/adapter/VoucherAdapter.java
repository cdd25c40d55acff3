/*
 * List adapter for deposit vouchers that shows each voucher's amount, code, expiry text and scope,
 * reusing recycled rows when offered. The amount line is built as HTML so the label and the amount
 * can take two colors.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Voucher;

import java.util.ArrayList;

public final class VoucherAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<Voucher> vouchers;

    public VoucherAdapter(Context context, ArrayList<Voucher> vouchers) {
        this.context = context;
        this.vouchers = vouchers;
    }

    @Override
    public final int getCount() {
        return vouchers.size();
    }

    @Override
    public final Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_voucher, null);
        }

        Voucher item = vouchers.get(position);

        TextView moneyTextView = (TextView) convertView.findViewById(R.id.moneyTextView);
        // For example, money 500 shows the label in dark grey followed by 500元 in red.
        moneyTextView.setText(Html.fromHtml("<font color=#333333>保证金代金券</font><font color=#e11a14>"
                + item.money + "元</font>"));
        TextView numberTextView = (TextView) convertView.findViewById(R.id.numberTextView);
        // Every text is set on every bind, so a reused row never keeps another voucher's values.
        numberTextView.setText(item.voucherCode);
        TextView validUntilTextView = (TextView) convertView.findViewById(R.id.validUntilTextView);
        validUntilTextView.setText(item.expiryDateStr);
        TextView scopeOfUseTextView = (TextView) convertView.findViewById(R.id.scopeOfUseTextView);
        scopeOfUseTextView.setText(item.info);
        convertView.findViewById(R.id.obtainingTextView);
        return convertView;
    }

}
