/*
 * Shows one brand's car series as an expandable tree, so the user can pick models either to follow
 * or to add for comparison. The mode is set by the "from" extra, read once into sourceType and
 * passed to both the adapter and the popup child view. onCreate submits a brand request whose
 * callbacks receive this activity; initAdapter and hideLoading are package-visible so that code
 * can reach them. requestCarModelDetail asks for the current carModel's detail, and
 * showCarModelPopup renders that model in a popup. The popup and the list share slideDistance, so
 * the popup rises by the same amount the list moves up.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarSeries;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.base.widget.ListScrollTouchListener;
import com.sohu.auto.buyauto.modules.price.adapter.SeriesSearchAdapter;
import com.sohu.auto.buyauto.modules.price.view.FocusSeriesNewChildView;
import com.sohu.auto.buyauto.protocol.r.ModelBrandRequest;
import com.sohu.auto.buyauto.protocol.r.ModelDetailRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FocusSeriesNewActivity extends BaseActivity {

    SharedPreferences preferences;
    /**
     * Messages go to a FocusSeriesNewMessageHandler that holds this activity, so it can work on
     * these fields.
     */
    Handler handler = new Handler(new FocusSeriesNewMessageHandler(this));
  List<CarSeries> seriesList;
  SeriesSearchAdapter adapter;
  private CarBrand carBrand;
  FocusIphoneTreeView seriesListView;
    ListScrollTouchListener treeViewHelper;
  View loadingView;
    View emptyView;
    View popupView;
    PopupWindow popupWindow;
    CarModel carModel;
    /**
     * The default is "attention". Any other value taken from the "from" extra switches the bottom
     * button to the add-for-comparison action.
     */
    String sourceType = "attention";
    /**
     * Pixel offset shared by the two slide animations in showCarModelPopup. At 0, neither view
     * moves.
     */
    int slideDistance;

    /**
     * Needs seriesList and treeViewHelper to be set. treeViewHelper is only created in onCreate,
     * so an earlier call would fail on it.
     */
    void initAdapter() {
        adapter = new SeriesSearchAdapter(context, seriesList, treeViewHelper);
        adapter.setFromPage(sourceType);
        treeViewHelper.setExpandableAdapter(adapter);
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * carModel must be set before this runs. The method fills the header with the model's name,
     * price and image, replaces the content with a fresh FocusSeriesNewChildView, and shows a
     * full-height popup at the bottom of the window.
     */
    void showCarModelPopup() {
        // The view is inflated only once and then reused. Each call rebinds its texts and replaces
        // its content, but builds a new PopupWindow.
        if (popupView == null) {
            popupView = View.inflate(context, R.layout.popup_focus_series_car_style_list, null);
        }
        TextView groupTextView = (TextView) popupView.findViewById(R.id.groupTextView);
        TextView nameTextView = (TextView) popupView.findViewById(R.id.childNameTextView);
        TextView priceTextView = (TextView) popupView.findViewById(R.id.childPriceTextView);
        TextView unitTextView = (TextView) popupView.findViewById(R.id.series_result_child_wan);
        ImageView carPicImageView = (ImageView) popupView.findViewById(R.id.carPicImageView);
        View carModelLayout = popupView.findViewById(R.id.carModelLayout);
        groupTextView.setText(carModel.subBrandName);
        groupTextView.setVisibility(View.GONE);
        nameTextView.setText(carModel.name);
        String priceRange;
        // An empty string and the literal text "null" count as no price. Both show "暂无" with the
        // unit hidden, just like a null price.
        if (carModel.priceRange != null && !carModel.priceRange.equals("") && !carModel.priceRange.equals("null")) {
            priceRange = carModel.priceRange;
            // the unit label is hidden when the price text already carries the unit
            if (!priceRange.endsWith("万") && !priceRange.endsWith("万起")) {
                unitTextView.setVisibility(View.VISIBLE);
            } else {
                unitTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            priceRange = "暂无";
            unitTextView.setVisibility(View.INVISIBLE);
        }
        priceTextView.setText(priceRange);
        // Any image-loading exception is rethrown as a RuntimeException, so the rest of the method
        // does not run and no popup appears.
        try {
            app.getImageLoader().displayImage(carPicImageView, carModel.img, "Maps");
        } catch (Exception e) {
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }
        carModelLayout.setOnClickListener(new FocusSeriesDismissClickListener(this));
        FocusSeriesNewChildView childView = new FocusSeriesNewChildView(context);
        childView.setSourceType(sourceType);
        childView.setCarModel(carModel, carModel.carModelYears);
        ViewGroup contentGroup = (ViewGroup) popupView.findViewById(R.id.content);
        // Cleared first so that a reused popupView never keeps the previous model's child view.
        contentGroup.removeAllViews();
        contentGroup.addView(childView);
        // The height is the decor view's current height, so the popup covers the window. The final
        // true makes it focusable so it receives key events. Together with the background drawable
        // set below, this lets back and outside touches dismiss it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, getWindow().getDecorView().getHeight(), true);
        popupWindow.setOnDismissListener(new FocusSeriesDismissListener(this));
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.popup_anim_mid);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        contentGroup.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_quote_anim_enter));
        // the popup slides in while the list slides out by the same distance
        AnimationSet popupSet = new AnimationSet(true);
        // Example: with slideDistance 300, the popup starts 300 px lower and rises into place over
        // 500 ms, while the list moves from 0 to -300 over the same time.
        TranslateAnimation popupAnimation = new TranslateAnimation(0.0F, 0.0F, slideDistance, 0.0F);
        popupAnimation.setDuration(500L);
        popupSet.addAnimation(popupAnimation);
        popupView.startAnimation(popupSet);
        AnimationSet listSet = new AnimationSet(true);
        TranslateAnimation listAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -slideDistance);
        listAnimation.setDuration(500L);
        listSet.addAnimation(listAnimation);
        seriesListView.startAnimation(listSet);
    }

    /**
     * Reads carModel.id, so carModel must be non-null. Success goes to FocusSeriesNewDataListener
     * and failure to FocusSeriesErrorCallback; both are given this activity.
     */
    void requestCarModelDetail() {
        RequestManager.getInstance().submit(new ModelDetailRequest(carModel.id, app.cityCode), new FocusSeriesNewDataListener(this),
                new FocusSeriesErrorCallback(this));
    }

    /**
     * Selects the child and scrolls to it. Any exception is only logged, so a bad position never
     * ends the activity.
     */
    public final void scrollToChild(int groupPos,int childPos){
        try{
            seriesListView.setSelectedChild(groupPos, childPos, true);
        }catch (Exception e){
            Log.e("debug", "FocusSeriesNewActivity--scrollListView--error");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_series);
        preferences = getSharedPreferences("order_message", Context.MODE_PRIVATE);
        Bundle bundle = getIntent().getExtras();
        // The CarBrand extra is required, because the request below reads carBrand.id.
        carBrand = (CarBrand) getSerializableExtra2("CarBrand");
        // The default source is replaced only when "from" holds a non-null string.
        if (bundle != null && bundle.getString("from") != null){
            sourceType = bundle.getString("from");
        }
        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        ModelBrandRequest request = new ModelBrandRequest(carBrand.id, app.cityCode);
        // Submitted before the list view and helper below are set up. The callbacks need those
        // fields, so they must exist before a reply is handled.
        RequestManager.getInstance().submit(request, new FocusSeriesSuccessCallback(this), new FocusSeriesLoadErrorCallback(this), null);
        emptyView=findViewById(R.id.emptyView);
        View groupView = LayoutInflater.from(context).inflate(R.layout.adapter_brand_group, null);
        seriesListView = (FocusIphoneTreeView) findViewById(R.id.seriesListView);
        // The helper wraps the tree view and is given the adapter later, in initAdapter.
        treeViewHelper = new ListScrollTouchListener(context, seriesListView);
        // Pins a group header 25 dp tall, converted to pixels.
        seriesListView.setHeaderView(groupView, ToastUtil.dipToPx(context, 25));
        TitleNavBarView titleNavBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBar.setVisibility(View.GONE);
        BottomNavBarView bottomNavBar = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
        // "attention" gets the follow-done button with FocusSeriesDoneClickListener. Every other
        // source gets the add button with FocusSeriesContrastClickListener.
        if (sourceType.equals("attention")){
            bottomNavBar.showOkButton("完成关注", R.drawable.bottom_btn_blue_xml, new FocusSeriesDoneClickListener(this));
        } else {
            bottomNavBar.showOkButton("完成添加", R.drawable.bottom_btn_blue_xml, new FocusSeriesContrastClickListener(this));
        }
        bottomNavBar.showCancelButton("", new FocusSeriesFinishClickListener(this));
        bottomNavBar.showNavigator();

        seriesListView.setOnChildClickListener(new FocusSeriesChildClickListener(this));
    }
  @Override
  protected void onPause() {
    super.onPause();
    // Paired with the onResume call so MobclickAgent can time the visible period of this screen.
    MobclickAgent.onPause(this);
  }
  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
