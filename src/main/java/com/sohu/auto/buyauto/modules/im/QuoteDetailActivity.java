/*
 * Displays one dealer quote for a car style and drives the follow-up flows from it. onCreate shows
 * the loading view and submits a QuoteDetailRequest built from the passed CutPriceObject and
 * CarModelDetail, handing this activity to its callbacks. showOrder then fills the price, tax,
 * insurance and service rows from a CutPriceOrder. startLoginOrSetup opens login or the buy-car
 * settings screen, and onActivityResult reloads the quote, refreshes the local CutPriceObject, or
 * submits an intent order built from saved preferences. The back key hides the voucher popup first
 * and otherwise finishes, returning quoteId and pid when isFirst is set.
 */
package com.sohu.auto.buyauto.modules.im;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.entitys.CutPriceOrder;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.modules.more.BuycarSetActivity;
import com.sohu.auto.buyauto.protocol.q.QuoteRequest;
import com.sohu.auto.buyauto.protocol.q.IntentRequest;
import com.sohu.auto.buyauto.protocol.quote2.QuoteDetailRequest;
import com.sohu.auto.buyauto.task.ImageLoadTask;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 最新价格, 车型详情
 */
public class QuoteDetailActivity extends BaseActivity {

    private TextView promotionTitle;
    private TextView sellerName;
    private TextView carStyle;
    private TextView distillCarType;
    private TextView zhName;
    private TextView quotePrice;
    private TextView totalPrice;
    private TextView priceInvoice;
    private TextView acquisitionTax;
    private TextView abateTime;
    private TextView cartellinoExp;
    private TextView tax;
    private TextView compulsoryInsurance;
    private TextView businessExp;
    private TextView businessExpType;
    private TextView benzineCard;
    private TextView maintainHour;
    private TextView maintainTime;
    private TextView other;
    private TextView promotionContent;
    private ImageView sellerPhoto;
    /**
     * Current quote. showOrder reads the seller photo from this field, and the voucher button,
     * call logging and request code 1 all read it.
     */
    CutPriceOrder cutPriceOrder;
    CutPriceObject cutPriceObject;
    /**
     * Tip overlay shown after the first voucher; the back key hides it before it can finish the
     * screen.
     */
    View voucherPopup;

    View loadingView;
    private ScrollView detailLayout;
    private View callButton;
    private View voucherButton;

    private String pid;
    /**
     * Set by startLoginOrSetup and by the request code 2 result. It is sent in the intent order
     * and in the finish result.
     */
    String quoteId;

    CarModelDetail carModelDetail;

    private BuyAutoApplication application;

    /**
     * The "order_message" preferences. They hold the one-time tip flag, and request code 3 reads
     * the same file again for the order fields.
     */
    SharedPreferences preferences;

    /**
     * Set only from the request code 2 result; when true, finishWithResult returns quoteId and pid
     * to the caller.
     */
    private boolean isFirst = false;
    private TimerTask timerTask = new QuoteDetailRefreshTask(this);
    private Timer timer = new Timer();

    /**
     * finish() runs in both cases, but the result intent with quoteId and pid is attached only
     * when isFirst is true.
     */
    final void finishWithResult() {
        if (isFirst) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("quoteId", quoteId);
            bundle.putString("pid", pid);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private static void setWanPrice(TextView textView, String value) {
        // Uses the hint rather than the text, so "--" shows only while the view has no text. The
        // literal "null" also counts as missing.
        if (TextUtils.isEmpty(value) || "null".equals(value.trim())) {
            textView.setHint("--");
        } else {
            // For example, "12.5" is shown as "12.5万元".
            textView.setText(value + "万元");
        }
    }

    private static void setTextWithSuffix(TextView textView, String value, String suffix) {
        if (TextUtils.isEmpty(value) || "null".equals(value.trim())) {
            textView.setHint("--");
        } else {
            textView.setText(value + suffix);
        }
    }

    /* 根据报价构造车型信息并保存 */
    static void saveCarModelDetail(QuoteDetailActivity activity, CutPriceOrder order) {
        // Copies the order's price, brand, car type and style into a new CarModelDetail, takes
        // only the logo from the activity's own carModelDetail, and stores the result through
        // CarModelDetailDatabase.
        CarModelDetail detail = new CarModelDetail();
        detail.refPrice = order.quotePrice;
        detail.brandName = order.brandName;
        detail.brandId = order.brandId;
        detail.carModelId = order.carTypeId;
        detail.carModelName = order.carTypeName;
        detail.tid = order.carStyleId;
        detail.tname = order.carStyleName;
        // activity.carModelDetail comes from the onCreate extras and must not be null here.
        detail.logo = activity.carModelDetail.logo;
        detail.modelyear = "";
        CarModelDetailDatabase.getInstance(activity.context).saveCarModelDetailFromDetail(detail);
    }

    static void callPhone(QuoteDetailActivity activity, String phone) {
        ToastUtil.callPhone(activity.context, phone);
    }

    /* 设置底部导航栏 */
    final void setupBottomBar() {
        BottomNavBarView navBarView = (BottomNavBarView) super.findViewById(R.id.bottomNavBarView);
        navBarView.showCancelButton("", new QuoteDetailActionClickListener(this));
        // offerId "0" offers to get a voucher; any other value, including null, leads to viewing
        // it.
        if (cutPriceOrder != null) {
            if ("0".equals(cutPriceOrder.offerId)) {// 优惠凭证
                navBarView.showTitleWithListener("获取凭证", R.drawable.get, new QuoteDetailSaveClickListener(this), 2);
            } else {
                navBarView.showTitleWithListener("查看凭证", R.drawable.check_license, new QuoteDetailIndentListClickListener(this), 2);
            }
        }
        navBarView.showNavigator();
    }

    private static void setYuanText(TextView textView, String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value.trim())) {
            textView.setHint("--");
        } else {
            textView.setText(value + "元");
        }
    }

    /**
     * loadingView is assigned in onCreate, so this must not run before that.
     */
    static void hideLoading(QuoteDetailActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    private static void setTextOrDash(TextView textView, String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value.trim())) {
            textView.setHint("--");
        } else {
            textView.setText(value);
        }
    }

    /**
     * Returns false for null, empty, "0", "0.0" or "null"; "1200" is valid.
     */
    private static boolean isValidValue(String value) {
        return value == null || value.length() == 0 || value.equals("0") || value.equals("0.0")
                || value.equals("null") ? false : true;
    }

    /* 首次获取优惠凭证成功时显示提示 */
    static void showVoucherSucceedTip(QuoteDetailActivity activity) {
        // The flag defaults to true, so the tip appears on the first success and is then switched
        // off for good.
        if (activity.preferences.getBoolean("get_preferential_voucher_succeed", true)) {
            TextView titleView = (TextView) activity.voucherPopup.findViewById(R.id.textView1);
            TextView contactView = (TextView) activity.voucherPopup.findViewById(R.id.textView2);
            TextView whereView = (TextView) activity.voucherPopup.findViewById(R.id.textView3);
            titleView.setText("成功获取优惠凭证");
            contactView.setText("该凭证的销售代表将会与你联系，并提供1对1的全程服务。");
            whereView.setText("在“我的-优惠凭证”中，你可以查看凭证详情及销售代表的联系方式。");
            activity.voucherPopup.setVisibility(View.VISIBLE);
            activity.voucherPopup.setOnClickListener(new QuoteDetailHideClickListener(activity));
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putBoolean("get_preferential_voucher_succeed", false);
            // commit writes synchronously, so the flag is stored before the method returns.
            editor.commit();
        }
    }

    static void submitCallLog(QuoteDetailActivity activity) {
        String userId = activity.app.getBoundUserId();
        String session = RequestManager.getInstance().getUserId();
        // Sends the call record with the bound user, the RequestManager session id and the order's
        // ids. No callbacks are given, so the response is not handled.
        RequestManager.getInstance().submit(
                new QuoteRequest(activity.cutPriceOrder.manId, userId, activity.cutPriceOrder.salesPhone, session,
                        activity.cutPriceOrder.carStyleId, activity.cutPriceOrder.carTypeId,
                        activity.cutPriceOrder.brandId, activity.cutPriceOrder.quoteId, "1"), null, null);
    }

    public final void showOrder(CutPriceOrder cutPriceOrder) {
        // quoteTitle takes priority; promotionTitle is used only when quoteTitle is empty.
        if (TextUtils.isEmpty(cutPriceOrder.quoteTitle)) {
            setTextOrDash(promotionTitle, cutPriceOrder.promotionTitle);
        } else {
            setTextOrDash(promotionTitle, cutPriceOrder.quoteTitle);
        }
        setTextOrDash(sellerName, cutPriceOrder.salesName);
        String carStyle = "";
        if (!TextUtils.isEmpty(cutPriceOrder.brandName)) {
            carStyle += cutPriceOrder.brandName;
        }
        if (!TextUtils.isEmpty(cutPriceOrder.carTypeName)) {
            carStyle += " " + cutPriceOrder.carTypeName;
        }
        if (!TextUtils.isEmpty(cutPriceOrder.carStyleName)) {
            carStyle += " " + cutPriceOrder.carStyleName;
        }
        // Parts are joined with leading spaces, so trim removes the gap when the brand is missing:
        // empty brand, type "A" and style "B" give "A B".
        carStyle = carStyle.trim();
        this.carStyle.setText(carStyle);

        // "1" marks a car in stock; any other value, including null, shows the reservation tag.
        if ("1".equals(cutPriceOrder.distillCarType)) {
            distillCarType.setText("现车");
            distillCarType.setBackgroundResource(R.drawable.tag_xianche);
        } else {
            distillCarType.setText("预定");
            distillCarType.setBackgroundResource(R.drawable.tag_yuding);
        }

        zhName.setText(cutPriceOrder.zhName);
        setWanPrice(quotePrice, cutPriceOrder.quotePrice);
        setWanPrice(totalPrice, cutPriceOrder.totalPrice);
        setWanPrice(priceInvoice, cutPriceOrder.priceInvoice);
        // 购置税
        if (TextUtils.isEmpty(cutPriceOrder.acquisitionTax) && !TextUtils.isEmpty(cutPriceOrder.priceInvoice)
                && !"null".equals(cutPriceOrder.priceInvoice.trim())) {
            // The tax is derived only when the order has no acquisitionTax but has a usable
            // invoice price.
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            // For example, priceInvoice "10" gives 10 × 8.547 × 100 = 8547.0, shown as "8547.0元".
            // Float.parseFloat throws NumberFormatException for a non-numeric invoice price.
            float acquisitionTaxFloat = Float.parseFloat(cutPriceOrder.priceInvoice) * 8.547f * 100.0f;
            setYuanText(acquisitionTax, decimalFormat.format(acquisitionTaxFloat));
            // The shown text is written back, so later readers of the order see a non-empty
            // acquisitionTax.
            cutPriceOrder.acquisitionTax = decimalFormat.format(acquisitionTaxFloat);
        } else {
            setYuanText(acquisitionTax, cutPriceOrder.acquisitionTax);
        }

        abateTime.setText(cutPriceOrder.abateTime);// 有效期至
        setYuanText(cartellinoExp, cutPriceOrder.cartellinoExp);
        setYuanText(tax, cutPriceOrder.tax);
        setYuanText(compulsoryInsurance, cutPriceOrder.compulsoryInsurance);
        // The first of the four insurer fields that passes isValidValue wins, in this fixed order.
        // If none does, the type label is cleared and "--" is set as text.
        if (isValidValue(cutPriceOrder.lifeInsuranceExp)) {
            businessExpType.setText("（人保财险）");
            setYuanText(businessExp, cutPriceOrder.lifeInsuranceExp);
        } else if (isValidValue(cutPriceOrder.pingAnExp)) {
            businessExpType.setText("（平安保险）");
            setYuanText(businessExp, cutPriceOrder.pingAnExp);
        } else if (isValidValue(cutPriceOrder.pacificInsuranceExp)) {
            businessExpType.setText("（太平洋保险）");
            setYuanText(businessExp, cutPriceOrder.pacificInsuranceExp);
        } else if (isValidValue(cutPriceOrder.otherExp)) {
            businessExpType.setText("（其他保险）");
            setYuanText(businessExp, cutPriceOrder.otherExp);
        } else {
            businessExpType.setText("");
            businessExp.setText("--");
        }
        setYuanText(benzineCard, cutPriceOrder.benzineCard);
        setTextWithSuffix(maintainHour, cutPriceOrder.maintainHour, "小时");
        setTextWithSuffix(maintainTime, cutPriceOrder.maintainTime, "次");
        setTextOrDash(other, cutPriceOrder.other);
        setTextOrDash(promotionContent, cutPriceOrder.promotionContent);
        try {
            // Reads this.cutPriceOrder, not the parameter, so the field must already hold the
            // order; a null field is caught below.
            if (this.cutPriceOrder.sellerPic != null && !this.cutPriceOrder.sellerPic.equals("")
                    && !this.cutPriceOrder.sellerPic.equals("null")) {
                ImageLoadTask imageLoadTask = new ImageLoadTask();
                // Adds the thread's CPU time in milliseconds to the file name, so repeated loads
                // for the same seller generally get separate files.
                imageLoadTask.execute(
                        context.getFilesDir().getPath() + "/cutobject" + SystemClock.currentThreadTimeMillis()
                                + this.cutPriceOrder.manId + ".png", this.cutPriceOrder.sellerPic, sellerPhoto, null, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during construction, so its QuoteDetailMessageHandler callback runs on the thread
     * that built the activity.
     */
    Handler handler = new Handler(new QuoteDetailMessageHandler(this));

    /**
     * Stores the id as quoteId first. Without a bound user it opens login as request 1 and logs an
     * analytics event; otherwise it opens the buy-car settings screen as request 3. Both screens
     * slide in from the bottom.
     */
    public final void startLoginOrSetup(String cutPriceObjectId) {
        quoteId = cutPriceObjectId;
        if (app.getBoundUser() == null) {
            MobclickAgent.onEvent(context, "B_Login_Save", "button");
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, BuycarSetActivity.class);
            startActivityForResult(intent, 3);
            overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isKeyBackForResult = false;
        // Only ACTION_DOWN of the back key is consumed here; its ACTION_UP and all other keys go
        // to the default dispatch.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) { // 如果是返回键 事件
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // An open popup absorbs the back press instead of the screen closing.
                if (voucherPopup.getVisibility() == View.VISIBLE) {
                    voucherPopup.setVisibility(View.GONE);
                } else {
                    finishWithResult();
                }

                isKeyBackForResult = true;
            }
        }

        if (!isKeyBackForResult) {
            isKeyBackForResult = super.dispatchKeyEvent(event);
        }

        return isKeyBackForResult;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferences preferences;
        switch (requestCode) {
        // After login, the detail is re-requested by the order's quoteId whatever the result code,
        // so cutPriceOrder must be set.
        case 1:
            RequestManager.getInstance().submit(
                    new QuoteDetailRequest(cutPriceOrder.quoteId, "", "", ((BuyAutoApplication) getApplicationContext())
                            .getBoundUserId()), new QuoteDetailLoadCallback(this));
            break;
        case 2:
            switch (resultCode) {
            case RESULT_OK:
                quoteId = data.getExtras().getString("quoteId");
                pid = data.getExtras().getString("pid");
                // The new pid is written into the current object before the lookup, so it is kept
                // even if no reload happens.
                cutPriceObject.pid = pid;
                isFirst = data.getExtras().getBoolean("isFirst");
                // Reloads the stored object only when a user is bound and pid is non-empty.
                // cutPriceObject is then replaced by whatever findObject returns.
                if (app.getBoundUserId() != null && pid != null && !pid.equals("")) {
                    cutPriceObject = CutPriceObjectHelper.getInstance(context).findObject(pid, app.getBoundUserId(),
                            cutPriceObject.manId);
                }
                break;
            case RESULT_CANCELED:
                // On cancel, the existing pid is used to refresh the object under the same
                // conditions.
                if (app.getBoundUserId() != null && cutPriceObject.pid != null && !cutPriceObject.pid.equals("")) {
                    cutPriceObject = CutPriceObjectHelper.getInstance(context).findObject(cutPriceObject.pid,
                            app.getBoundUserId(), cutPriceObject.manId);
                }
                break;
            }
            break;
        case 3:
            switch (resultCode) {
            case RESULT_OK:
                preferences = getSharedPreferences("order_message", MODE_PRIVATE);
                final String userId = app.getBoundUserId();
                final String session = RequestManager.getInstance().getUserId();
                final String contactPhone = app.contactPhone;
                // Each value falls back to its default when the settings screen never saved it.
                final String betweenCar = preferences.getString("mCarName", "北京");
                final String cityCode = preferences.getString("mCityCode", "110000");
                final String cityName = preferences.getString("mCityName", "北京");
                final String isDetermined = preferences.getString("testDrive", "1");
                final String isPresent = preferences.getString("buyCarType", "0");
                final String isRich = preferences.getString("isAllPay", "1");
                final String loseCarTime = preferences.getString("mCarTime", "本周");
                String carTime[] = { "本周", "两周内", "本月内", "三个月内", "价格合适时" };
                // 购车时间从1开始编号, 未匹配时为0
                int carTimeIndex = 0;
                // For example, "两周内" is the second entry, so loseTime becomes "2", and the default
                // "本周" gives "1".
                for (int index = 0; index < carTime.length; index++) {
                    if (loseCarTime.equals(carTime[index])) {
                        carTimeIndex = index + 1;
                        break;
                    }
                }
                // loseTime is sent as the 1-based index in text form, and quoteId is the one
                // stored by startLoginOrSetup.
                final String loseTime = String.valueOf(carTimeIndex);
                // 下意向单
                RequestManager.getInstance().submit(
                        new IntentRequest(userId, quoteId, session, contactPhone, betweenCar, cityCode, cityName,
                                isDetermined, isPresent, isRich, loseTime), new QuoteDetailOrderCallback(
                                this));
                break;
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_quote_detail);
        application = (BuyAutoApplication) getApplicationContext();
        cutPriceObject = (CutPriceObject) getSerializableExtra2("CutPriceObject");
        carModelDetail = (CarModelDetail) getSerializableExtra2("CarModelDetail");
        preferences = getSharedPreferences("order_message", MODE_PRIVATE);
        loadingView = findViewById(R.id.loadingView);
        // The loading view is shown before the request goes out; hideLoading clears it.
        loadingView.setVisibility(View.VISIBLE);
        // Needs both the CutPriceObject and CarModelDetail extras, because their manId and tid go
        // into the request.
        RequestManager.getInstance().submit(
                new QuoteDetailRequest("", cutPriceObject.manId, carModelDetail.tid, application.getBoundUserId()),
                new QuoteDetailStyleCallback(this), new QuoteDetailResultCallback(this), null);
        // cutPriceOrder is still null here, so the bar gets only its cancel button and navigator.
        setupBottomBar();
        detailLayout = (ScrollView) findViewById(R.id.detail_layout);
        promotionTitle = (TextView) findViewById(R.id.promotionTitle);
        sellerName = (TextView) findViewById(R.id.sellerName);
        carStyle = (TextView) findViewById(R.id.car_style);
        distillCarType = (TextView) findViewById(R.id.distillCarType);
        zhName = (TextView) findViewById(R.id.zhName);
        quotePrice = (TextView) findViewById(R.id.quotePrice_detail);
        totalPrice = (TextView) findViewById(R.id.totalPrice_detail);
        priceInvoice = (TextView) findViewById(R.id.priceInvoice);
        acquisitionTax = (TextView) findViewById(R.id.acquisitionTax);
        abateTime = (TextView) findViewById(R.id.abateTime);
        cartellinoExp = (TextView) findViewById(R.id.cartellinoExp);
        tax = (TextView) findViewById(R.id.tax);
        compulsoryInsurance = (TextView) findViewById(R.id.compulsoryInsurance);
        businessExp = (TextView) findViewById(R.id.businessExp);
        businessExpType = (TextView) findViewById(R.id.businessExp_type);
        benzineCard = (TextView) findViewById(R.id.benzineCard);
        maintainHour = (TextView) findViewById(R.id.maintainHour);
        maintainTime = (TextView) findViewById(R.id.maintainTime);
        other = (TextView) findViewById(R.id.other);
        promotionContent = (TextView) findViewById(R.id.promotionContent);
        voucherPopup = findViewById(R.id.iknow);
        voucherButton = findViewById(R.id.get_preferential_voucher);
        callButton = findViewById(R.id.call_tel);
        sellerPhoto = (ImageView) findViewById(R.id.message_item_iv);
        voucherButton.setOnClickListener(new QuoteDetailInquireAction(this));
        callButton.setOnClickListener(new QuoteDetailCallAction(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name matches onResume, so the analytics page start and end pair up.
        MobclickAgent.onPageEnd("QuoteDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("QuoteDetailActivity");
        MobclickAgent.onResume(this);
    }
}
