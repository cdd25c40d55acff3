/*
 * List adapter for purchase licenses that draws each license's car name, discount, total price and
 * time, and colors the row by its abated flag. Rows keep a view holder as the view's tag, so the
 * ten child views are looked up once per inflated row. The package-level fields (list, selected
 * position, preferences and empty-state views) are also read and written by SaleCarLicenseHandler.
 * That handler removes the selected entry, shows the empty layout and sets order-count flags.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.SaleCarLicense;

import java.util.ArrayList;

public final class SaleCarLicenseAdapter extends BaseAdapter {

    /**
     * The handler casts this to IndentListActivity once the list empties, so for that path it must
     * be that activity.
     */
    Context context;

    ArrayList<SaleCarLicense> licenses;

    /**
     * Index that the handler removes on message 0; it starts at 0.
     */
    int selectedPosition;

    /**
     * The order_message preferences, opened in private mode by the constructor; the handler writes
     * the order-count flags here.
     */
    SharedPreferences preferences;

    private Handler handler = new SaleCarLicenseHandler(this);

    /**
     * Looked up by the handler only once the list becomes empty, and null until then.
     */
    LinearLayout emptyLayout;

    TextView emptyTextView;

    public SaleCarLicenseAdapter(Context context, ArrayList<SaleCarLicense> licenses) {
        this.context = context;
        preferences = context.getSharedPreferences("order_message", Context.MODE_PRIVATE);

        this.licenses = licenses;
    }

    @Override
    public int getCount() {
        return licenses.size();
    }

    @Override
    public Object getItem(int position) {
        return licenses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SaleCarLicense license = licenses.get(position);
        SaleCarLicenseViewHolder holder;
        if (convertView == null) {
            // Inflation and all ten lookups happen only for a new row; a reused row takes its
            // holder from the tag set below.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_salecar_license, null);
            holder = new SaleCarLicenseViewHolder(this);
            holder.carModelText = (TextView) convertView
                    .findViewById(R.id.salecarLisence_carModel_TextView);
            holder.dickerText = (TextView) convertView
                    .findViewById(R.id.salecarLisence_dicker_TextView);
            holder.totalPriceText = (TextView) convertView
                    .findViewById(R.id.salecarLisence_totalPrice_TextView);
            holder.dickerHintText = (TextView) convertView
                    .findViewById(R.id.salecarLisence_dicker_hintTextView);
            holder.totalPriceHintText = (TextView) convertView
                    .findViewById(R.id.salecarLisence_totalPrice_hintTextView);
            holder.totalPriceAffixText = (TextView) convertView
                    .findViewById(R.id.salecarLisence_totalPrice_affixTextView);
            holder.dickerAffixText = (TextView) convertView
                    .findViewById(R.id.salecarLisence_dicker_affixTextView);
            holder.abateTimeText = (TextView) convertView
                    .findViewById(R.id.salecarLisence_abateTime_TextView);
            holder.abatedFlagLayout = (FrameLayout) convertView
                    .findViewById(R.id.salecarLisence_abatedFlag_layout);
            holder.preferentialVoucherImage = (ImageView) convertView
                    .findViewById(R.id.salecarLisence_preferential_voucher_ImageView);
            convertView.setTag(holder);
        } else {
            holder = (SaleCarLicenseViewHolder) convertView.getTag();
        }

        // Each string field is trimmed, so a null field throws NullPointerException; for example,
        // brand "X " and style " Y" show as "X Y".
        holder.carModelText.setText(license.brandName.trim() + " " + license.carStyleName.trim());

        holder.dickerText.setText(license.dicker.trim());

        holder.totalPriceText.setText(license.totalPrice.trim());
        holder.abateTimeText.setText(license.abateTime.trim());

        // Uses contains, not equals, so any flag text holding a 1, such as "1" or "10", takes the
        // grey branch.
        if (license.abatedFlag.contains("1")) {
            holder.abatedFlagLayout.setVisibility(View.VISIBLE);

            holder.preferentialVoucherImage
                    .setImageResource(R.drawable.salecarlicense_outdated_icon);

            // Every text color is set in both branches, because a recycled row otherwise keeps the
            // colors of the license it last showed.
            holder.carModelText.setTextColor(context.getResources().getColor(
                    R.color.text_color_grey));
            holder.dickerText.setTextColor(context.getResources().getColor(
                    R.color.text_color_grey));
            holder.dickerHintText.setTextColor(context.getResources().getColor(
                    R.color.text_color_grey));
            holder.dickerAffixText.setTextColor(context.getResources().getColor(
                    R.color.text_color_grey));
            holder.totalPriceText.setTextColor(context.getResources().getColor(
                    R.color.text_color_grey));
            holder.totalPriceHintText.setTextColor(context.getResources().getColor(
                    R.color.text_color_grey));
            holder.totalPriceAffixText.setTextColor(context.getResources().getColor(
                    R.color.text_color_grey));
        } else {
            // INVISIBLE keeps the flag's space, so the row layout does not shift between the two
            // states.
            holder.abatedFlagLayout.setVisibility(View.INVISIBLE);

            holder.preferentialVoucherImage.setImageResource(R.drawable.salecarlicense_icon);

            holder.carModelText.setTextColor(context.getResources().getColor(
                    R.color.text_color_black));
            holder.dickerText.setTextColor(context.getResources().getColor(
                    R.color.text_color_red));
            holder.dickerHintText.setTextColor(context.getResources().getColor(
                    R.color.text_color_dark_grey));
            holder.dickerAffixText.setTextColor(context.getResources().getColor(
                    R.color.text_color_red));
            holder.totalPriceText.setTextColor(context.getResources().getColor(
                    R.color.text_color_dark_grey));
            holder.totalPriceHintText.setTextColor(context.getResources().getColor(
                    R.color.text_color_dark_grey));
            holder.totalPriceAffixText.setTextColor(context.getResources().getColor(
                    R.color.text_color_dark_grey));
        }

        return convertView;
    }
}
