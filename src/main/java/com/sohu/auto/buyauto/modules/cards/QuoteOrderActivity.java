/*
 * Shows one quote as an itemised order sheet with a button to get or view its card. onCreate reads
 * the Quote extra, records startTime and submits a QuoteOrderRequest. QuoteOrderLoadCallback
 * stores the result in order and posts message 0, and QuoteOrderHandler then fills the text views
 * through setPriceText and setPrefixedPriceText. The get_card button branches on the bound phone
 * and order.offerId: with no phone it opens BindPhoneActivity, with offerId "0" it opens
 * BuycarSetActivity, and with any other id it opens CardDetailActivity. Results from the first two
 * screens either re-request the quote or store the new offer id.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Card;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.entitys.QuoteOrder;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.login.BindPhoneActivity;
import com.sohu.auto.buyauto.modules.more.BuycarSetActivity;
import com.sohu.auto.buyauto.protocol.order.QuoteOrderRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.network.TaskCallback;
import com.umeng.analytics.MobclickAgent;

public class QuoteOrderActivity extends BaseActivity implements View.OnClickListener {
    private TitleNavBar3View titleNavBar;
    private TextView getCardButton;
    private Quote quote;
    /**
     * Null until QuoteOrderLoadCallback stores the response. It is package-private so the callback
     * and the handler can reach it.
     */
    QuoteOrder order;

    private SharedPreferences prefs;

    View loadingView;
    /**
     * Request codes matched in onActivityResult. Being final fields with constant values, they can
     * serve as switch case labels.
     */
    private final int requestCodeBindPhone = 100;
    private final int requestCodeBuyCar = 101;

    /**
     * Minimum time the loading view stays up, counted from startTime by QuoteOrderLoadCallback.
     */
    final long minLoadDelayMs = 1500L;

    ImageView keyImage;

    long startTime;

    /**
     * Created with the activity, so it is bound to the looper of the thread that constructs it.
     * Callbacks post 0 to show the order and 1 to toast an error.
     */
    Handler handler = new QuoteOrderHandler(this);

    TextView carTypeName;
    TextView carStyleName;
    TextView availableTime;
    TextView guarantee;
    TextView guidePrice;
    TextView privilege;
    TextView carPrice1;
    TextView carPrice2;

    TextView compulsoryInsurance;
    TextView cartellinoExp;
    TextView tax;
    TextView acquisitionTax;

    /**
     * offerId "0" means no card yet, so the button gets the first label on an orange background.
     * Any other id gets the second label on blue. order must be non-null.
     */
    void updateGetCardButton() {
        if ("0".equals(this.order.offerId)) {
            this.getCardButton.setText("获取提车卡");
            this.getCardButton.setBackgroundResource(R.drawable.round_corner_bg_orange_xml);
        } else {
            this.getCardButton.setText("查看提车卡");
            this.getCardButton.setBackgroundResource(R.drawable.round_corner_bg_blue_xml);
        }
    }

    /**
     * Empty text or "null" in any case shows "--". With multiTenthousand the value is scaled by 10000 as a
     * float, e.g. "12.5" shows "125000.0". Non-numeric text makes Float.valueOf throw
     * NumberFormatException.
     */
    static void setPrefixedPriceText(TextView textView, String price, String prefix, boolean multiTenthousand) {
        if (TextUtils.isEmpty(price) || "null".equals(price.toLowerCase())) {
            textView.setText("--");
        } else if (multiTenthousand) {
            float p = Float.valueOf(price) * 10000.0F;
            textView.setText(prefix + p);
        } else {
            textView.setText(prefix + price);
        }
    }

    /**
     * Same formatting with no prefix. A null price is safe because TextUtils.isEmpty is checked
     * before toLowerCase.
     */
    static void setPriceText(TextView textView, String price, boolean multiTenthousand) {
        setPrefixedPriceText(textView, price, "", multiTenthousand);
    }

    /**
     * Builds the request from the quote's ids, type and the bound user id. Success goes to
     * QuoteOrderLoadCallback and errors go to QuoteOrderErrorCallback. quote must be non-null.
     */
    private void requestQuote(Quote quote) {
        final QuoteOrderRequest request = new QuoteOrderRequest(quote.quoteId, quote.manId, quote.carStyleId, app.getBoundUserId(), quote.quoteType);
        ResultListener listener = new QuoteOrderLoadCallback(this);
        TaskCallback taskCallback = new QuoteOrderErrorCallback(this);
        RequestManager.getInstance().submit(request, listener, taskCallback, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act. After phone binding the quote is requested again with the bound
        // user id. After the buy car screen, the returned orderId becomes order.offerId and the
        // button is relabelled.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case requestCodeBindPhone:
                    requestQuote(this.quote);
                    break;
                case requestCodeBuyCar:
                    order.offerId = data.getStringExtra("orderId");
                    updateGetCardButton();
                    break;
            }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.get_card:
                MobclickAgent.onEvent(this.context, "B_PriceDetail_Pay");
                // A null phone means none is bound. The user binds one first, and the flow resumes
                // in onActivityResult.
                if (app.getUserPhone() == null) {
                    Intent intent = new Intent(this.context, BindPhoneActivity.class);
                    intent.putExtra("leftString", "报价单");
                    startActivityForResult(intent, requestCodeBindPhone);
                } else if (order != null) {
                    Intent intent;
                    // offerId "0" means no offer exists yet. The order content is copied onto the
                    // quote, which is sent to BuycarSetActivity for a result.
                    if ("0".equals(order.offerId)) {
                        intent = new Intent(this, BuycarSetActivity.class);
                        this.quote.content = order.content;
                        intent.putExtra("quote", this.quote);
                        startActivityForResult(intent, requestCodeBuyCar);
                    } else {
                        // regetTag in order_message moves from 1 to 2, and any other value is left
                        // unchanged. CardDetailCloseListener sends the user back to
                        // MainSlidingActivity when its activity's regetTag is 2.
                        if (prefs.getInt("regetTag", 0) == 1) {
                            prefs.edit().putInt("regetTag", 2).commit();
                        }
                        // Only orderId and quoteType are filled in on the Card passed to
                        // CardDetailActivity.
                        Card card = new Card();
                        card.orderId = order.offerId;
                        card.quoteType = this.quote.quoteType;
                        intent = new Intent(this, CardDetailActivity.class);
                        intent.putExtra("card", card);
                        intent.putExtra("from", "0");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_order);

        // Same private preferences file whose regetTag the get_card branch updates.
        this.prefs = getSharedPreferences("order_message", MODE_PRIVATE);

        this.quote = (Quote) this.getSerializableExtra2("quote");

        // Taken before the request is submitted, so the minimum loading time counts from here.
        this.startTime = System.currentTimeMillis();

        titleNavBar = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
        titleNavBar.setLeftButton("", R.drawable.title_back_xml, new QuoteOrderBackListener(this));
        titleNavBar.setTitle("报价单", -1);

        this.getCardButton = (TextView) findViewById(R.id.get_card);
        this.getCardButton.setOnClickListener(this);
        this.availableTime = (TextView) findViewById(R.id.availableTime);
        this.carStyleName = (TextView) findViewById(R.id.carStyleName);
        this.carTypeName = (TextView) findViewById(R.id.carTypeName);
        this.guarantee = (TextView) findViewById(R.id.guarantee);
        this.guidePrice = (TextView) findViewById(R.id.guidePrice);
        this.privilege = (TextView) findViewById(R.id.privilege);
        this.carPrice1 = (TextView) findViewById(R.id.carPrice1);
        this.carPrice2 = (TextView) findViewById(R.id.carPrice2);
        this.compulsoryInsurance = (TextView) findViewById(R.id.compulsoryInsurance);
        this.cartellinoExp = (TextView) findViewById(R.id.cartellinoExp);
        this.tax = (TextView) findViewById(R.id.tax);
        this.acquisitionTax = (TextView) findViewById(R.id.acquisitionTax);
        this.loadingView = findViewById(R.id.loadingView);

        this.keyImage = (ImageView) findViewById(R.id.key2);

        // Loading is shown right after submitting. Message 0 cannot hide it sooner than
        // minLoadDelayMs after startTime, because the load callback delays its post.
        requestQuote(this.quote);
        this.loadingView.setVisibility(View.VISIBLE);

        // The key_sway animation keeps running until message 0 calls clearAnimation.
        Animation rotateRepeat = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.key_sway);
        this.keyImage.startAnimation(rotateRepeat);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so analytics records how long the page was shown.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
