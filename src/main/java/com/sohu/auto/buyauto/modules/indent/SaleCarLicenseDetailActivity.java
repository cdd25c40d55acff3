/*
 * Shows the full cost breakdown of one limited-purchase license. onCreate shows a loading view,
 * submits SaleCarLicenseDetailRequest with the license's order id, and binds every text view. The
 * response callback, error callback, handler, timer task and scroll click listener each receive
 * this activity. They reach back through the package-private members: detail, showDetail,
 * hideLoading, scheduleScroll and the scroll views. showDetail turns blank amounts into "--" and
 * picks the first insurer with a nonzero amount.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.SaleCarLicense;
import com.sohu.auto.buyauto.entitys.SaleCarLicenseDetail;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.indent.view.CustomLL;
import com.sohu.auto.buyauto.protocol.license.SaleCarLicenseDetailRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.Timer;

/**
 * 限牌证书明细
 */
public class SaleCarLicenseDetailActivity extends BaseActivity {
    /**
     * 限牌证书明细实体
     */
    SaleCarLicenseDetail detail;

    /**
     * 传递进来的限牌证书
     */
    private SaleCarLicense saleCarLicense;

    /**
     * 代金卷
     */
    TextView buyCarVoucherView;
    /**
     * 品牌
     */
    TextView brandView;
    /**
     * 降价时间
     */
    TextView abateTimeView;
    /**
     * 颜色
     */
    TextView colorView;
    /**
     * 其它赠品信息
     */
    TextView otherPresentInfoView;
    /**
     * 砍价
     */
    TextView dickerView;
    /**
     * 购置税
     */
    TextView acquisitionTaxView;
    /**
     * 车船税金额
     */
    TextView cartellinoExpView;
    /**
     * 其它税费
     */
    TextView taxView;
    /**
     * 交强险金额
     */
    TextView compulsoryInsuranceView;
    /**
     * 商业险金额
     */
    TextView pingAnExpView;
    /**
     * 其它
     */
    TextView otherView;
    /**
     * 总花费
     */
    TextView totalPriceView;
    /**
     * 保险公司
     */
    TextView insureCompanyView;

    /**
     * 加载界面
     */
    View loadingView;

    /**
     * 滚动的视图
     */
    CustomLL scrollLayout;

    /**
     * 滚动的高度
     */
    LinearLayout scrollHeightLayout;
    /**
     * 向下滚动的按钮
     */
    ImageView scrollButton;

    /**
     * 滚动的按钮
     */
    private View scrollButtonLayout;

    int scrollOffset = 0;

    /**
     * 异步回调
     */
    Handler handler = new Handler(new SaleCarLicenseDetailHandler(this));

    /**
     * 设置TextView文字或显示‘--’
     */
    static void setTextOrDash(TextView view, String text) {
        // TextUtils.isEmpty is true only for null and "", so a value of "0" is shown as "0" here,
        // unlike with isEmptyValue.
        if (TextUtils.isEmpty(text)) {
            view.setText("--");
        } else {
            view.setText(text);
        }
    }

    /**
     * 把限牌证书明细显示到界面上
     */
    void showDetail() {
        // Needs detail to be set and all views bound by onCreate. The voucher, abate time, dicker
        // and total price fields are written as they are, with no "--" fallback.
        buyCarVoucherView.setText(detail.buyCarVoucher);
        // String concatenation turns a null part into "null". Trim only removes outer spaces:
        // brandName "A", carTypeName "B" and carStyleName "" give "A B ", which trims to "A B".
        brandView.setText((detail.brandName + " " + detail.carTypeName + " " + detail.carStyleName).trim());
        abateTimeView.setText(detail.abateTime);
        setTextOrDash(otherPresentInfoView, detail.otherPresentInfo);
        dickerView.setText(detail.dicker);
        // Null, "", "0" and "0.0" all show as "--"; any other string is shown as it is.
        acquisitionTaxView.setText(isEmptyValue(detail.acquisitionTax) ? "--" : detail.acquisitionTax);
        cartellinoExpView.setText(isEmptyValue(detail.cartellinoExp) ? "--" : detail.cartellinoExp);
        taxView.setText(isEmptyValue(detail.tax) ? "--" : detail.tax);
        compulsoryInsuranceView.setText(isEmptyValue(detail.compulsoryInsurance) ? "--" : detail.compulsoryInsurance);

        // 依次取第一个有金额的保险公司
        setTextOrDash(pingAnExpView, detail.lifeInsuranceExp);
        // Each candidate is written into pingAnExpView, then read back from the view's text. The
        // first one that is not "--" and not "0.0" wins and sets the insurer label. The order is
        // lifeInsuranceExp, pingAnExp, pacificInsuranceExp, otherExp. For example, life "0.0" and
        // pingAn "1200" show 1200 with the Ping An label. Only "--" and "0.0" count as no amount
        // in this check.
        if (!"--".equals(pingAnExpView.getText().toString()) && !"0.0".equals(pingAnExpView.getText().toString())) {
            insureCompanyView.setText("（人保财险）");
        } else {
            setTextOrDash(pingAnExpView, detail.pingAnExp);
            if (!"--".equals(pingAnExpView.getText().toString()) && !"0.0".equals(pingAnExpView.getText().toString())) {
                insureCompanyView.setText("（平安保险）");
            } else {
                setTextOrDash(pingAnExpView, detail.pacificInsuranceExp);
                if (!"--".equals(pingAnExpView.getText().toString())
                        && !"0.0".equals(pingAnExpView.getText().toString())) {
                    insureCompanyView.setText("（太平洋保险）");
                } else {
                    setTextOrDash(pingAnExpView, detail.otherExp);
                    if (!"--".equals(pingAnExpView.getText().toString())
                            && !"0.0".equals(pingAnExpView.getText().toString())) {
                        insureCompanyView.setText("（其他保险）");
                    } else {
                        // When no candidate has an amount, the view shows "--" and the insurer
                        // label is cleared.
                        pingAnExpView.setText("--");
                        insureCompanyView.setText("");
                    }
                }
            }
        }
        otherView.setText(isEmptyValue(detail.other) ? "--" : detail.other);
        totalPriceView.setText(detail.totalPrice);
        colorView.setText(isEmptyValue(detail.colorName) ? "--" : detail.colorName);
    }

    /**
     * 判断是否是空值，包括null, "", 0, 0.0
     * 
     * @param value
     *            输入值
     * @return 是否为空
     */
    private static boolean isEmptyValue(String value) {
        // 为空，相等0，相等0.0
        if (value == null || "".equals(value) || "0".equals(value) || "0.0".equals(value)) {
            // Matching is by exact string, so "0.00" or " 0" count as real values, while "0" and
            // "0.0" count as empty.
            return true;
        }
        return false;
    }

    /**
     * 隐藏加载界面
     */
    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 延时执行滚动任务
     */
    void scheduleScroll() {
        // Each call creates its own Timer and runs SaleCarLicenseScrollTask once after 50 ms. The
        // task runs on the Timer's thread, not the UI thread.
        new Timer().schedule(new SaleCarLicenseScrollTask(this), 50L);
    }

    /**
     * Activity被创建时的回调，onCreate方法只会被调用一次
     * 
     * @param savedInstanceState
     *            要恢复原先已经保存的参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_salecarlicense_detail_new);

        // 获得传递参数
        saleCarLicense = (SaleCarLicense) this.getSerializableExtra2("SaleCarLicense");
        // 显示加载界面
        loadingView = this.findViewById(R.id.loadingView);
        // The loading view is shown before the detail request goes out. hideLoading is the only
        // member here that hides it again.
        loadingView.setVisibility(View.VISIBLE);

        // 获得订单号
        String offerId = saleCarLicense.orderId;
        // 向服务器通讯
        RequestManager.getInstance().submit(new SaleCarLicenseDetailRequest(offerId),
                new SaleCarLicenseDetailCallback(this), new SaleCarLicenseErrorCallback(this), null);

        // These lookups run after the detail request has been submitted. showDetail writes to all
        // of them, so it must not run before onCreate has finished.
        buyCarVoucherView = (TextView) this.findViewById(R.id.salecarLicense_detail_buyCarVoucher);
        brandView = (TextView) this.findViewById(R.id.salecarLicense_detail_brand);
        abateTimeView = (TextView) this.findViewById(R.id.salecarLicense_detail_abateTime);
        colorView = (TextView) this.findViewById(R.id.salecarLicense_detail_color);
        otherPresentInfoView = (TextView) this.findViewById(R.id.salecarLicense_detail_otherPresentInfo);
        dickerView = (TextView) this.findViewById(R.id.salecarLicense_detail_dicker);
        acquisitionTaxView = (TextView) this.findViewById(R.id.salecarLicense_detail_acquisitionTax);
        cartellinoExpView = (TextView) this.findViewById(R.id.salecarLicense_detail_cartellinoExp);
        taxView = (TextView) this.findViewById(R.id.salecarLicense_detail_tax);
        compulsoryInsuranceView = (TextView) this.findViewById(R.id.salecarLicense_detail_compulsoryInsurance);
        pingAnExpView = (TextView) this.findViewById(R.id.salecarLicense_detail_pingAnExp);
        insureCompanyView = (TextView) this.findViewById(R.id.salecarLicense_detail_insure_company);
        otherView = (TextView) this.findViewById(R.id.salecarLicense_detail_other);
        totalPriceView = (TextView) this.findViewById(R.id.salecarLicense_detail_totalPrice);

        scrollLayout = (CustomLL) this.findViewById(R.id.scroll_ll);
        scrollHeightLayout = (LinearLayout) this.findViewById(R.id.scroll_height_ll);
        scrollButton = (ImageView) this.findViewById(R.id.scroll_bt);
        scrollButtonLayout = this.findViewById(R.id.scroll_bt_ll);
        /*
         * 滚动按钮的监昕器
         */
        scrollButtonLayout.setOnClickListener(new SaleCarLicenseScrollClickListener(this));

        /*
         * 底部导航栏
         */
        BottomNavBarView bottomNavBar = (BottomNavBarView) this.findViewById(R.id.bottomNavBarView);
        // The bottom bar gets a cancel button with an empty label and an empty title.
        // SaleCarLicenseCloseListener handles the button.
        bottomNavBar.showCancelButton("", new SaleCarLicenseCloseListener(this));
        bottomNavBar.showTitle("");
        bottomNavBar.showNavigator();
    }

}
