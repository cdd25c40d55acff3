/*
 * Shows the parameter page for one car style. onCreate reads the "carStyleId" extra, shows the
 * loading view and submits a TrimDetailRequest whose result goes to CarStyleParameterCallback. The
 * static helpers act on the activity passed to them. initParameterPopup adds the compare button to
 * the bottom bar and builds a grid popup of parameter items. showParameterPopup shows a background
 * view and then the popup, and does nothing until initParameterPopup has created popupWindow, so
 * the two must run in that order. getDetailNames turns trim details into their names.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.price.view.CarModelNewParameterView;
import com.sohu.auto.buyauto.modules.quote.adapter.CarModelParamAdapter;
import com.sohu.auto.buyauto.protocol.quote.TrimDetailRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

/**
 * 描述：车款参数页面
 */
public class CarStyleParameterActivity extends BaseActivity {
    Handler handler = new CarStyleParameterHandler(this);
    CarModelNewParameterView paramView;
    private String carStyleId;
    BottomNavBarView bottomNavBar;
    View loadingView;
    RelativeLayout mainLayout;
    View popupBackground;
    PopupWindow popupWindow;

    /**
     * Keeps list order with one name per detail. Null or empty input returns null rather than an
     * empty list, so callers must check for null.
     */
    public static ArrayList<String> getDetailNames(ArrayList<CarTrimmDetail> allTrimDetails) {
        ArrayList<String> result = new ArrayList<String>();
        if (allTrimDetails != null && allTrimDetails.size() != 0) {
            for (int i = 0; i < allTrimDetails.size(); i++) {
                result.add(allTrimDetails.get(i).detailName);
            }
            return result;
        }
        return null;
    }

    /**
     * 设置底部对比按钮并创建参数选择弹窗
     */
    static void initParameterPopup(CarStyleParameterActivity activity, ArrayList list) {
        // Clicks on the bottom bar's confirm button go to CarStyleRefreshClickListener, and item
        // clicks in the grid go to CarStyleItemClickListener.
        activity.bottomNavBar.showOkButton("", R.drawable.bottom_btn_contrastparam_xml,
                new CarStyleRefreshClickListener(activity));
        View contentView = View.inflate(activity.context, R.layout.popup_parameter, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.paramters);
        gridView.setAdapter(new CarModelParamAdapter(activity.context, list));
        gridView.setOnItemClickListener(new CarStyleItemClickListener(activity));
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // The popup spans the full width. Height is 71% of the display,
        // truncated: a 1920 px display gives 1363 px. The popup is focusable so it takes key and
        // outside-touch input.
        activity.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.71), true);
        activity.popupWindow.setOnDismissListener(new CarStylePopupDismissListener(activity));
        activity.popupWindow.setTouchable(true);
        // Colour 0 is fully transparent, so only the popup layout's own drawing shows.
        activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        activity.popupWindow.setAnimationStyle(R.style.popup_anim);
        activity.popupWindow.update();
    }

    /**
     * 在页面底部显示参数选择弹窗
     */
    static void showParameterPopup(CarStyleParameterActivity activity) {
        // Covers the case where the parameter data has not arrived and no popup was built yet.
        if (activity.popupWindow != null) {
            activity.popupBackground.setVisibility(View.VISIBLE);
            // Anchored bottom-left in mainLayout with zero offsets, so the full-width popup sits
            // on the bottom edge.
            activity.popupWindow.showAtLocation(activity.mainLayout, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_style_parameter);
        carStyleId = getIntent().getStringExtra("carStyleId");
        popupBackground = findViewById(R.id.popup_background);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        String id = carStyleId;
        // A fixed city code is sent with this request; no city selection is read here.
        String cityCode = "110000";
        TrimDetailRequest request = new TrimDetailRequest(id, cityCode);
        RequestManager.getInstance().submit(request, new CarStyleParameterCallback(this), null, null);
        bottomNavBar = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
        bottomNavBar.showCancelButton("", new CarStyleFinishClickListener(this));
    }

}
