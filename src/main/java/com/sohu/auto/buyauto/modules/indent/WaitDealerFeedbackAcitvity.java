/*
 * Shows one order's details and loads its car model's picture. onCreate reads the Order from the
 * "Order" extra and fills the text views from it straight away. It also submits TrimDetailRequest
 * for the car style and city, and WaitDealerFeedbackResponseCallback, the error callback and the
 * handler each receive this activity. They reach back through the package-private carDetail,
 * loadCarImage and hideLoading. A result with request code 0 and RESULT_OK replaces the name and
 * phone shown.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.protocol.r.TrimDetailRequest;
import com.sohu.auto.framework.network.RequestManager;

/**
 * 订单详情页
 */
public class WaitDealerFeedbackAcitvity extends BaseActivity {

    private Order order;

    // 车辆信息
    CarDetail carDetail;

    // 车的图片
    ImageView carPicImageView;

    /**
     * The order's offer id, shown in the title as "订单" followed by the id.
     */
    private String offerId;// 报价单的ID

    private TextView nameTextView;
    private TextView phoneTextView;

    private TextView carNameTextView;

    private TextView carPriceTextView;
    private TextView carBodyColorTextView;
    private TextView carInteriorColorTextView;
    private TextView buyCarCityTextView;
    private TextView licenseCityTextView;

    private TextView buyModeTextView;
    private TextView timeTextView; // 提车时间
    private Button againPriceButton;// 再次报价按钮

    View loadingView;

    /**
     * 加载车型图片
     */
    void loadCarImage() {
        try {
            // Needs carDetail to be set first; its logoUrl is shown in carPicImageView under the
            // name "Maps". Any exception is wrapped in a RuntimeException and rethrown to the
            // caller.
            app.getImageLoader().displayImage(carPicImageView, carDetail.logoUrl, "Maps");
        } catch (Exception e) {
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }
    }

    /**
     * 隐藏加载界面
     */
    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK is acted on. The result intent must carry "name" and
        // "phone" extras, which overwrite the values taken from the order.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 0:
            switch (resultCode) {
            case Activity.RESULT_OK:
                // 返回的数据
                nameTextView.setText(data.getStringExtra("name"));
                phoneTextView.setText(data.getStringExtra("phone"));
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }


    }

    // 存放提车时间的选项
    private String[] timeOptions = { "不限", "本周", "两周内", "本月内", "三个月内", "价格合适时" };

    /**
     * 异步接收函数
     */
    Handler handler = new Handler(new WaitDealerFeedbackHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wait_dealer_feedback);

        order = (Order) this.getSerializableExtra2("Order");
        // The "Order" extra must be present, because its offerId and other fields are read here
        // and below.
        offerId = order.offerId;

        // 显示加载界面
        loadingView = this.findViewById(R.id.loadingView);
        // The loading view is shown before the trim-detail request and stays up until hideLoading
        // runs.
        loadingView.setVisibility(View.VISIBLE);

        // 请求
        RequestManager.getInstance().submit(new TrimDetailRequest(order.carStyleId, app.cityCode), new WaitDealerFeedbackResponseCallback(this), new WaitDealerFeedbackErrorCallback(this), null);

        /**
         * 获取UI
         */
        nameTextView = (TextView) this.findViewById(R.id.nameTextView);
        nameTextView.setText(order.usrName);

        phoneTextView = (TextView) this.findViewById(R.id.phoneTextView);
        phoneTextView.setText(order.mobilePhone);

        carPicImageView = (ImageView) this.findViewById(R.id.carPicImageView);

        carNameTextView = (TextView) this.findViewById(R.id.carNameTextView);
        carNameTextView.setText(order.modelname);

        carPriceTextView = (TextView) this.findViewById(R.id.carPriceTextView);

        // The price is followed by the unit 万; for example, usrFirstPrice 12.5 shows "12.5万".
        carPriceTextView.setText(order.usrFirstPrice + "万");

        carBodyColorTextView = (TextView) this.findViewById(R.id.carBodyColorTextView);
        carBodyColorTextView.setText(order.facadeColor);

        carInteriorColorTextView = (TextView) this.findViewById(R.id.carInteriorColorTextView);
        carInteriorColorTextView.setText(order.interiorColor);

        buyCarCityTextView = (TextView) this.findViewById(R.id.buyCarCityTextView);
        buyCarCityTextView.setText(order.city);

        licenseCityTextView = (TextView) this.findViewById(R.id.licenseCityTextView);
        licenseCityTextView.setText(order.pullDownCity);

        buyModeTextView = (TextView) this.findViewById(R.id.buyModeTextView);
        // Only "0" means a new car; every other value shows the trade-in label. buyCarType must
        // not be null, since equals is called on it.
        if (order.buyCarType.equals("0")) {
            // 新车
            buyModeTextView.setText("新车");
        } else {
            // 置换
            buyModeTextView.setText("置换");
        }

        timeTextView = (TextView) this.findViewById(R.id.timeTextView);
        try {
            // distillCar is an index into the six options 0 to 5; for example, "2" gives "两周内". A
            // non-numeric value falls back to "不限". Only NumberFormatException is caught, so the
            // value must stay within 0 to 5.
            timeTextView.setText(timeOptions[Integer.parseInt(order.distillCar)]);
        } catch (NumberFormatException e) {
            timeTextView.setText(timeOptions[0]);
            e.printStackTrace();
        }

        againPriceButton = (Button) this.findViewById(R.id.againPriceButton);
        // 监听出价按钮
        againPriceButton.setOnClickListener(new WaitDealerFeedbackBidListener(this));

        TitleNavBarView titleBar = (TitleNavBarView) this.findViewById(R.id.titleNavBarView);
        // The title is "订单" followed by the offer id. For example, offerId "123" shows "订单123".
        titleBar.showMessage("订单" + offerId);
        titleBar.setCancelButton("", new WaitDealerFeedbackExitListener(this));
        titleBar.setOkVisibility(View.GONE);
        titleBar.setOkVisibility(View.GONE);

        BottomNavBarView bottomNavBar = (BottomNavBarView) this.findViewById(R.id.bottomNavBarView);
        // The bottom bar's cancel button, with an empty label, uses
        // WaitDealerFeedbackCloseListener, a different class from the title bar's exit listener.
        bottomNavBar.showCancelButton("", new WaitDealerFeedbackCloseListener(this));
        bottomNavBar.showTitle("");
        bottomNavBar.showNavigator();
    }

}
