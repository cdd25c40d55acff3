/*
 * Lists dealers for one car model, each row showing name, address and price with a phone button
 * and an inquiry button. The click listeners read this adapter's context, application and car
 * detail, which is why those fields are package-visible. reportCall submits a quote request that
 * ties a dealer to the car detail's ids and the bound user.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.protocol.q.QuoteRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.List;

public final class DealerAdapter extends BaseAdapter {

    public DealerAdapter(Context context, List<Dealer> dealers,
            CarModelDetail detail) {
        this.context = context;
        this.dealers = dealers;
        app = (BuyAutoApplication) context.getApplicationContext();
        this.detail = detail;
    }

    /**
     * Must be an Activity, since InquireClickListener casts it to start the inquiry screen.
     */
    Context context;
    private List<Dealer> dealers;
    BuyAutoApplication app;
    /**
     * Supplies the ids reported with a call and the names and logo passed to the inquiry screen.
     */
    CarModelDetail detail;

    /**
     * Shows the trimmed text only when it is non-blank and not the literal "null". For example, "
     * " and " null " clear the view.
     */
    private static void setTextIfPresent(String text, TextView textView) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())
                && !"null".equals(text.trim())) {
            textView.setText(text.trim());
        } else {
            textView.setText("");
        }
    }

    // Sends a request carrying the dealer's phone number and the current car's ids
    static void reportCall(DealerAdapter adapter, Dealer dealer) {
        // Static, so the caller supplies the adapter whose application and car detail fill the
        // request.
        String userId = adapter.app.getBoundUserId();
        String clientId = RequestManager.getInstance().appSecret;
        // No callbacks are passed, so nothing here reacts to the response or to a failure.
        RequestManager.getInstance()
                .submit(new QuoteRequest(dealer.dealerId, userId, dealer.tel, clientId,
                adapter.detail.tid, adapter.detail.carModelId, adapter.detail.brandId, "", "5"), null, null);
    }

    @Override
    public int getCount() {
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
        DealerItemHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_select_car_style_detail_dealer_list, null);
            holder = new DealerItemHolder();
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.priceView = (TextView) view.findViewById(R.id.price);
            // Fake bold is set once at inflation; the paint stays with the view when it is
            // recycled.
            holder.priceView.getPaint().setFakeBoldText(true);
            holder.guideView = (TextView) view.findViewById(R.id.address);
            holder.firstLayout = (LinearLayout) view.findViewById(R.id.phone_ll);
            holder.secondLayout = (LinearLayout) view.findViewById(R.id.inquire_ll);
            view.setTag(holder);
        } else {
            holder = (DealerItemHolder) view.getTag();
        }
        Dealer dealer = dealers.get(position);
        // Blank or literal null values clear the field, so a recycled row never shows the previous
        // dealer's text.
        setTextIfPresent(dealer.dealerName, holder.nameView);
        setTextIfPresent(dealer.address, holder.guideView);
        setTextIfPresent(dealer.price, holder.priceView);
        // Listeners are replaced on every bind so a recycled row acts on the dealer now shown, not
        // the one it first displayed.
        holder.firstLayout.setOnClickListener(new PhoneClickListener(this,
                dealer));
        holder.secondLayout.setOnClickListener(new InquireClickListener(this,
                dealer));
        return view;
    }

}
