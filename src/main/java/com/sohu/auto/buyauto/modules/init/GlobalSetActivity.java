/*
 * Settings screen for the user's car-buying profile: buy city, board city, test drive, buy type,
 * pay type and wished delivery time, kept in the "order_message" preferences. onCreate binds the
 * views, restores each stored value and attaches small listener classes that work directly on this
 * activity's package-private fields (state strings, buttons, preferences, handler, popup overlay).
 * City picks go through startActivityForResult with request codes 4 and 7. For the buy city, the
 * area list is fetched first when the application has none cached, and GlobalSetHandler starts the
 * picker on message 7. Leaving by back or the bottom bar returns RESULT_OK only when the screen
 * was opened with isUpdate.
 */
package com.sohu.auto.buyauto.modules.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.more.CityListActivity;
import com.sohu.auto.buyauto.protocol.city.TimeValidRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class GlobalSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Opened in onCreate before any check listener is attached, because those listeners commit
     * straight into it.
     */
    SharedPreferences preferences;
    private RelativeLayout buyCityLayout, boardCityLayout;
    private TextView buyCityText, boardCityText;
    private String boardCityCode = "000000";
    private String boardCityName = "请选择";
    /**
     * These are paired radio buttons. Only the first of each pair (yes, Xc, all) gets a check
     * listener, and that listener's unchecked branch sets the state and colours for the second
     * button.
     */
    RadioButton testDriveYesButton, testDriveNoButton, buyTypeXcButton, buyTypeZhButton, allPayButton, loanPayButton;
    String testDrive = "1";// 1有，2没有
    String buyCarType = "0";// 0新车，1增换
    String allPay = "1";// 1全款，2贷款
    private RelativeLayout buyTimeLayout;
    TextView buyTimeText;
    private Button submitButton, logoutButton;
    private LinearLayout settingsContainer;
    /**
     * buyTimeList is filled in onCreate with these same five labels in the same order.
     */
    String[] buyTimeOptions = { "本周", "两周内", "本月内", "三个月内", "价格合适时" };
    List<String> buyTimeList = new ArrayList<String>();
    /**
     * Overlay shown while the buy-time popup is open. onClick shows or hides it after clicks, and
     * PopupDismissListener hides it on dismiss.
     */
    ImageView background;
    private TextView usernameText;
    /**
     * A new popup is built on each buy-time click. The field stays null until the first such
     * click, which is why onClick checks it before syncing the overlay.
     */
    PopupWindow buyTimePopup;

    /**
     * Read from the isUpdate extra. When true, leaving through back or the bottom bar sets
     * RESULT_OK first and then resets the flag to false.
     */
    boolean updateFlag;

    /**
     * 注销流程中调用的空方法
     */
    static void noOp() {
    }

    /**
     * 隐藏注销按钮
     */
    private void hideLogoutButton() {
        logoutButton.setVisibility(View.GONE);
    }

    /**
     * 显示注销按钮
     */
    private void showLogoutButton() {
        logoutButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick leaves the labels unchanged. Codes 4 and
        // 7 match the board-city picker started in onClick and the buy-city picker started by
        // GlobalSetHandler.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 0:
                showLogoutButton();
                RequestManager.getInstance().getUserId();
                break;
            case 4:
                // Expects the result data to carry "code" and "name" extras. The label is updated
                // even when they are empty, but the preferences are written only when both are
                // non-empty.
                boardCityCode = data.getExtras().getString("code");
                boardCityName = data.getExtras().getString("name");
                boardCityText.setText(boardCityName);
                if (!TextUtils.isEmpty(boardCityName) && !TextUtils.isEmpty(boardCityCode)) {
                    {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("mCarName", boardCityName);
                        editor.putString("mCarCode", boardCityCode);
                        editor.commit();
                    }
                }
                break;
            case 7:
                // Only the label changes here. onPause reads mCityName and mCityCode back from
                // preferences rather than taking them from this result.
                String city = data.getStringExtra("city");
                buyCityText.setText(city);
                break;
            }
        }
        // Forwarded to the base class for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_global_set);
        // This is the same "order_message" store InitActivity writes. It is opened before the
        // listeners below are attached, because they write into it.
        preferences = getSharedPreferences("order_message", Context.MODE_PRIVATE);
        updateFlag = getIntent().getBooleanExtra("isUpdate", false);
        TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBarView.showMessage("个人信息");
        titleNavBarView.setCancelVisibility(View.GONE);
        titleNavBarView.setOkVisibility(View.GONE);
        BottomNavBarView bottomNavBarView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
        bottomNavBarView.showCancelButton("", new FinishClickListener(this));
        bottomNavBarView.showTitle("");
        bottomNavBarView.showNavigator();
        buyCityLayout = (RelativeLayout) findViewById(R.id.global_buy_city);
        boardCityLayout = (RelativeLayout) findViewById(R.id.global_board_city);
        buyCityText = (TextView) findViewById(R.id.global_set_buy_city);
        boardCityText = (TextView) findViewById(R.id.global_set_board_city);
        testDriveYesButton = (RadioButton) findViewById(R.id.global_bt_yes);
        testDriveNoButton = (RadioButton) findViewById(R.id.global_bt_no);
        buyTypeXcButton = (RadioButton) findViewById(R.id.global_bt_xc);
        buyTypeZhButton = (RadioButton) findViewById(R.id.global_bt_zh);
        allPayButton = (RadioButton) findViewById(R.id.global_bt_all);
        loanPayButton = (RadioButton) findViewById(R.id.global_bt_loan);
        buyTimeText = (TextView) findViewById(R.id.global_set_buy_time);
        buyTimeLayout = (RelativeLayout) findViewById(R.id.global_buy_time);
        submitButton = (Button) findViewById(R.id.global_bt_summit);
        logoutButton = (Button) findViewById(R.id.activity_more_logout_btn);
        usernameText = (TextView) findViewById(R.id.username);
        // 用户未登陆时，隐藏注销按钮
        String username = RequestManager.getInstance().getUserId();
        // The name is shown only when the request manager holds a user id; otherwise the layout's
        // own text stays.
        if (username != null) {
            usernameText.setText(username);
        }
        // Logout visibility follows the bound user, and onResume checks it again each time the
        // screen comes back to the front.
        if (app.getBoundUser() != null) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            hideLogoutButton();
        }
        settingsContainer = (LinearLayout) findViewById(R.id.global_set);
        background = (ImageView) findViewById(R.id.global_set_background);
        buyCityLayout.setOnClickListener(this);
        boardCityLayout.setOnClickListener(this);
        buyTimeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        // When nothing is stored, the defaults are 北京 for the buy city and 本周 for the time.
        buyCityText.setText(preferences.getString("mCityName", "北京"));
        buyTimeText.setText(preferences.getString("mCarTime", "本周"));
        buyTimeList.add("本周");
        buyTimeList.add("两周内");
        buyTimeList.add("本月内");
        buyTimeList.add("三个月内");
        buyTimeList.add("价格合适时");
        // The listeners are attached before the stored values are applied below. Any state change
        // caused by those setChecked calls therefore passes through them and rewrites preferences
        // with the value just read.
        testDriveYesButton.setOnCheckedChangeListener(new TestDriveCheckListener(this));
        buyTypeXcButton.setOnCheckedChangeListener(new BuyCarTypeCheckListener(this));
        allPayButton.setOnCheckedChangeListener(new PayTypeCheckListener(this));
        // The label defaults to "北京" while boardCityCode keeps "000000" until a city is picked.
        boardCityName = preferences.getString("mCarName", "北京");
        boardCityText.setText(boardCityName);
        // Any stored value other than "1" counts as no test drive. buyCarType and allPay, however,
        // check a button only for their two known values, so any other string leaves both buttons
        // of the pair unchecked.
        testDrive = preferences.getString("testDrive", "1");
        if (testDrive.equals("1")) {
            testDriveYesButton.setChecked(true);
            testDriveYesButton.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            testDriveNoButton.setChecked(true);
            testDriveNoButton.setTextColor(context.getResources().getColor(R.color.white));
        }
        buyCarType = preferences.getString("buyCarType", "0");
        if (buyCarType.equals("0")) {
            buyTypeXcButton.setChecked(true);
            buyTypeXcButton.setTextColor(context.getResources().getColor(R.color.white));
        } else if (buyCarType.equals("1")) {
            buyTypeZhButton.setChecked(true);
            buyTypeZhButton.setTextColor(context.getResources().getColor(R.color.white));
        }
        allPay = preferences.getString("isAllPay", "1");
        if (allPay.equals("1")) {
            allPayButton.setChecked(true);
            allPayButton.setTextColor(context.getResources().getColor(R.color.white));
        } else if (allPay.equals("2")) {
            loanPayButton.setChecked(true);
            loanPayButton.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.global_buy_city:
            // The area list is fetched only when the application has none cached. Either way the
            // picker opens through message 7: at once in the cached case, or from CityListCallback
            // after the fetch. A failed fetch posts 8 instead.
            if (app.areas == null || app.areas.size() == 0)
                RequestManager.getInstance().submit(new TimeValidRequest(), new CityListCallback(this),
                        new CityListErrorCallback(this));
            else
                handler.sendEmptyMessage(7);
            break;
        case R.id.global_board_city:
            Intent intent = new Intent(this, CityListActivity.class);
            startActivityForResult(intent, 4);
            // Called right after startActivityForResult so the bottom-to-top animation applies to
            // that transition.
            overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
            break;
        case R.id.global_buy_time:
            View layout = View.inflate(this, R.layout.popup_buy_city, null);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 123));
            TextView tv = (TextView) layout.findViewById(R.id.popup_buy_city_title);
            tv.setText("希望提车时间");
            GridView gv = (GridView) layout.findViewById(R.id.popup_buy_city_gv);
            gv.setNumColumns(2);
            gv.setAdapter(new ParamIndexAdapter(this));
            gv.setTag(Integer.valueOf(2));
            gv.setOnItemClickListener(new TimeSelectListener(this));
            // The last argument makes the popup focusable, so it takes touches and key input while
            // shown.
            buyTimePopup = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            buyTimePopup.setOnDismissListener(new PopupDismissListener(this));
            buyTimePopup.setTouchable(true);
            // A background drawable is set so that outside touches and the back key can dismiss
            // the popup, which in turn hides the overlay through PopupDismissListener.
            buyTimePopup.setBackgroundDrawable(new ColorDrawable(0));
            buyTimePopup.setAnimationStyle(R.style.popup_anim);
            buyTimePopup.update();
            buyTimePopup.showAtLocation(settingsContainer, android.view.Gravity.BOTTOM | android.view.Gravity.LEFT, 0, 0);
            break;
        case R.id.global_bt_summit:
            // Submit closes without setting RESULT_OK, even for an update launch. Each choice was
            // already committed when it was made.
            finish();
            overridePendingTransition(0, R.anim.activity_global_out);
            break;
        case R.id.activity_more_logout_btn:
            MobclickAgent.onEvent(context, "B_LogOut", "button");
            // The analytics event is logged before the user check, so it is counted even when no
            // dialog appears.
            if (app.getBoundUser() != null)
                CustomAlertDialog.create(this).setTitleWithImage(-1, "温馨提示").setMessage("您确定要注销吗？")
                        .setOkButton("确定", new LogoutClickListener(this))
                        .setCancelButton("取消", new EmptyClickListener(this)).show();
            break;

        default:
            break;
        }
        // Runs after every click once a popup has been built. Right after the buy-time branch the
        // popup is showing, so the overlay becomes visible.
        if (buyTimePopup != null) {
            if (buyTimePopup.isShowing())
                background.setVisibility(View.VISIBLE);
            else
                background.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Checked again on each resume from the bound user, so changes made while another screen
        // was in front show up here.
        if (app.getBoundUser() != null) {
            showLogoutButton();
        } else {
            hideLogoutButton();
        }
    }

    /**
     * Created during construction, so it binds to the looper of the thread that creates the
     * activity. The request callbacks post 7 and 8 to it, which keeps the picker launch and toasts
     * on that thread.
     */
    Handler handler = new GlobalSetHandler(this);

    /**
     * 重写物理按键的返回值事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is consumed here and closes the screen. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same exit as FinishClickListener: RESULT_OK is set before finish only for an update
            // launch, and then the flag is cleared.
            if (updateFlag) {
                setResult(Activity.RESULT_OK);
                finish();
                updateFlag = false;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // On every pause, copies the stored buy city code and name into the application, using the
        // defaults shown when nothing is stored.
        app.setCityCode(preferences.getString("mCityCode", "110000"));
        app.savedCityName = preferences.getString("mCityName", "北京");
        System.out.println(app.savedCityName);
        MobclickAgent.onPause(this);
        super.onPause();
    }

}
