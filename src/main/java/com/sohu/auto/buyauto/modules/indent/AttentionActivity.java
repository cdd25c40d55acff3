/*
 * Shows the user's followed car models and dealers as two pages of a ViewFlipper, switched by two
 * radio buttons and a 3D flip. onCreate loads both lists from their database helpers into the
 * shared carModels and dealers fields. It then posts messages 0 and 1 to a handler backed by
 * AttentionMessageHandler, which receives this activity. The views are looked up before those
 * posts, and the messages run only after onCreate returns on the main thread. onActivityResult
 * reloads one list and re-posts its message when a started screen returns RESULT_OK.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDbHelper;
import com.sohu.auto.buyauto.data.DealerDbHelper;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.anim.Rotate3dAnimation;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.indent.view.CarModelListView;
import com.sohu.auto.buyauto.modules.indent.view.DealerListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class AttentionActivity extends BaseActivity {
    private RadioButton carModelRadioButton;
    private RadioButton dealerRadioButton;
    CarModelListView carModelListView;
    DealerListView dealerListView;
    ViewFlipper viewFlipper;

    /**
     * Set by both flip methods just before their animation starts; nothing in this class reads it
     * back, so it holds the caller's listener for code that reaches this field.
     */
    Animation.AnimationListener animationListener;

    /**
     * Filled once in onCreate and refilled in place by onActivityResult; the same list instance is
     * kept, so any holder of this reference sees the reload.
     */
    List<CarModel> carModels = new ArrayList<CarModel>();
    List<Dealer> dealers = new ArrayList<Dealer>();

    private CarModelDbHelper carModelStore;
    private DealerDbHelper dealerStore;

    /**
     * Built during construction on the main thread, so its messages run on the main looper; across
     * this class, what 0 goes with the car model list and 1 with the dealer list.
     */
    private Handler handler = new Handler(new AttentionMessageHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_attention);
        carModelStore = CarModelDbHelper.create(context);
        carModels.addAll(carModelStore.loadAll());
        dealerStore = DealerDbHelper.create(context);
        dealers.addAll(dealerStore.loadAll());
        carModelRadioButton = (RadioButton) findViewById(R.id.carModelRadioButton);
        dealerRadioButton = (RadioButton) findViewById(R.id.dealerRadioButton);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        carModelListView = (CarModelListView) findViewById(R.id.carModelView);
        dealerListView = (DealerListView) findViewById(R.id.dealerListView);
        // Sent only after every view has been found; queued messages are handled after onCreate
        // finishes, not during these calls.
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
        // Child 0 is the car model page, so that page is shown first.
        viewFlipper.setDisplayedChild(0);
        carModelRadioButton.setOnCheckedChangeListener(new AttentionCheckListener(this));
        dealerRadioButton.setOnCheckedChangeListener(new AttentionCheckedListener(this));
        TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.attentionTitleNavBarView);
        titleNavBarView.showMessage("我的关注");
        titleNavBarView.setCancelButton("", new AttentionCloseListener(this));
        titleNavBarView.setOkVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Rotates the whole flipper about its centre for 200 ms and keeps the final frame because of
     * fillAfter; the listener gets childIndex as the target child. The centre is half the current
     * size, e.g. a 480x800 flipper turns about (240.0, 400.0); before layout both values are 0.
     */
    private void startFlipAnimation(int childIndex, float fromDegrees, float toDegrees) {
        final float centerX = viewFlipper.getWidth() / 2.0f;
        final float centerY = viewFlipper.getHeight() / 2.0f;
        Rotate3dAnimation rotation = new Rotate3dAnimation(fromDegrees, toDegrees, centerX, centerY, true);
        rotation.setDuration(200);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new AttentionFlipAnimationListener(this, childIndex));
        viewFlipper.startAnimation(rotation);
    }

    public final void flipToDealerPage(Animation.AnimationListener listener) {
        animationListener = listener;
        // Dealer page is child 1; the turn runs from 0 to 90 degrees.
        startFlipAnimation(1, 0, 90);
    }

    public final void flipToCarModelPage(Animation.AnimationListener listener) {
        animationListener = listener;
        // Car model page is child 0; the turn runs from 360 down to 270 degrees, the opposite
        // sense to the dealer flip.
        startFlipAnimation(0, 360, 270);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 belongs to the car model list and 1 to the dealer list; any other request
        // code, or a result other than RESULT_OK, changes nothing.
        switch (requestCode) {
        case 0:
            switch (resultCode) {
            case RESULT_OK:
                carModels.clear();
                carModels.addAll(carModelStore.loadAll());
                handler.sendEmptyMessage(0);
                // Only the car model branch passes RESULT_OK on to this activity's own caller; the
                // dealer branch does not.
                setResult(RESULT_OK);
                break;
            }
            break;
        case 1:
            switch (resultCode) {
            case RESULT_OK:
                dealers.clear();
                dealers.addAll(dealerStore.loadAll());
                handler.sendEmptyMessage(1);
                break;
            }
            break;
        }
    }
}
