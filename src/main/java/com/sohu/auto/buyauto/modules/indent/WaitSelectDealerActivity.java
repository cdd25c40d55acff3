/*
 * Shows one waiting order, taken from the "Order" extra, together with the dealers that answered
 * it. onCreate submits two requests back to back: the dealer list by offer id, and the trim detail
 * for the car style in the app's city. It then fills the order fields from the Order and wires the
 * close button, the config toggle and dealer item clicks. Results reach the screen through the
 * handler built on WaitSelectDealerHandler. showDealerList binds the loaded dealers and
 * hideLoadingView hides the spinner. A RESULT_OK from the screen started with request code 0 is
 * passed on as this screen's own result.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.DealerVO;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.LinearLayoutForListView;
import com.sohu.auto.buyauto.modules.indent.adapter.DealerCounterofferAdapter;
import com.sohu.auto.buyauto.protocol.r.TrimDetailRequest;
import com.sohu.auto.buyauto.protocol.order2.DealerListRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 待选经销商
 */
public class WaitSelectDealerActivity extends BaseActivity {

    /**
     * Set in onCreate from the "Order" extra; both requests and every field fill read it, so a
     * missing extra fails at its first use.
     */
    Order order;
    /**
     * Built at construction, so it exists before onCreate submits any request.
     */
    Handler handler = new Handler(new WaitSelectDealerHandler(this));

    private TextView modelTextView;//车型
    private TextView priceTextView;
    private TextView bodyColorTextView;//车身颜色
    private TextView interiorColorTextView;//内饰颜色
    private TextView licenseCityTextView;//上牌城市
    private TextView cityTextView;//购车城市
    private TextView timeTextView;
    private TextView buyModeTextView;
    private TextView orderNumberTextView;
    ImageView picImageView;
    /**
     * Not assigned in this class; showDealerList reads it, so it must be set before that call.
     */
    ArrayList<DealerVO> dealers;
    LinearLayoutForListView listView;
    DealerCounterofferAdapter dealerAdapter;
    private RelativeLayout configLayout;
    LinearLayout configShowLayout;
    CheckBox indicatorCheckBox;
    private BottomNavBarView bottomNavBar;

    /**
     * Indexed by order.distillCar parsed as an int: "4" shows "三个月内". Index 0 also serves as the
     * fallback for a non-numeric value.
     */
    private String[] timeOptions = new String[]{
            "不限", "本周", "两周内", "本月内", "三个月内", "价格合适时"
    };

    /**
     * Made visible in onCreate before the requests go out; hideLoadingView hides it again.
     */
    View loadingView;

    // Binds the loaded dealers to the list
    void showDealerList() {
        // A new adapter is built on each call, so calling again after dealers changes shows the
        // new list.
        dealerAdapter = new DealerCounterofferAdapter(context, dealers);
        listView.setAdapter(dealerAdapter);
    }

    void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with RESULT_OK is forwarded; any other pair leaves this screen's
        // result unchanged.
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case RESULT_OK:
                        setResult(RESULT_OK);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; once content is set, the call
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wait_select_dealer);

        this.order = (Order) getSerializableExtra2("Order");
        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        // Only the dealer list request gets an error callback; the trim detail request below
        // passes null in that slot.
        RequestManager.getInstance().submit(new DealerListRequest(order.offerId),
                new WaitSelectDealerResponseCallback(this), new WaitSelectDealerErrorCallback(this),
                null);
        RequestManager.getInstance().submit(
                new TrimDetailRequest(order.carStyleId, app.cityCode),
                new WaitSelectDealerLogoCallback(this), null, null);

        modelTextView = (TextView) findViewById(R.id.carModelTextView);
        modelTextView.setText(order.modelname);
        priceTextView = (TextView) findViewById(R.id.carPriceTextView);
        // The price is shown as the raw value followed by "万", so 12.5 displays as "12.5万".
        priceTextView.setText(order.usrFirstPrice + "万");
        bodyColorTextView = (TextView) findViewById(R.id.carBodyColorTextView);
        bodyColorTextView.setText(order.facadeColor);
        interiorColorTextView = (TextView) findViewById(R.id.carInteriorColorTextView);
        interiorColorTextView.setText(order.interiorColor);
        cityTextView = (TextView) findViewById(R.id.buyCarCityTextView);
        cityTextView.setText(order.city);
        licenseCityTextView = (TextView) findViewById(R.id.licenseCityTextView);
        licenseCityTextView.setText(order.pullDownCity);
        orderNumberTextView = (TextView) findViewById(R.id.orderNumberTextView);
        orderNumberTextView.setText(order.offerId);
        buyModeTextView = (TextView) findViewById(R.id.buyModeTextView);
        // "0" shows the new-car text, and any other value shows the trade-in text.
        if (order.buyCarType.equals("0")) {
            buyModeTextView.setText("新车");
        } else {
            buyModeTextView.setText("置换");
        }
        timeTextView = (TextView) findViewById(R.id.timeTextView);
        try {
            // parseInt turns the stored code into an index into timeOptions; a non-numeric code
            // lands in the catch and shows "不限".
            timeTextView.setText(timeOptions[Integer.parseInt(order.distillCar)]);
        } catch (NumberFormatException e) {
            timeTextView.setText(timeOptions[0]);
            e.printStackTrace();
        }

        listView = (LinearLayoutForListView) findViewById(R.id.listView);
        configLayout = (RelativeLayout) findViewById(R.id.carConfigLayout);
        configShowLayout = (LinearLayout) findViewById(R.id.carConfigShowLayout);
        indicatorCheckBox = (CheckBox) findViewById(R.id.indicatorCheckBox);
        // The config panel's starting visibility follows the checkbox's initial state from the
        // layout.
        if (indicatorCheckBox.isChecked()) {
            configShowLayout.setVisibility(View.VISIBLE);
        } else if (!indicatorCheckBox.isChecked()) {
            configShowLayout.setVisibility(View.GONE);
        }

        picImageView = (ImageView) findViewById(R.id.carPicImageView);

        bottomNavBar = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
        bottomNavBar.showCancelButton("", new WaitSelectDealerCloseListener(this));
        bottomNavBar.showTitle("");
        bottomNavBar.hideRightButton();

        // Listeners are attached last, once every view they touch has been looked up.
        configLayout.setOnClickListener(new WaitSelectDealerToggleListener(this));
        listView.setItemClickListener(new WaitSelectDealerItemClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairing MobclickAgent.onPause here with onResume below lets the analytics library time
        // this screen's sessions.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
