/*
 * Two-pane brand and model browser built on a ClassificationView. The brand list is in the main
 * view and a series list is in a 70 dip side menu. Picking a brand passes it to the series pane,
 * opens the menu and requests that brand's models for the user's city. Picking a model opens
 * CarStyleActivity. onCreate also makes a RequestProgressHelper the request manager's default
 * callback, listener and error callback.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.components.RequestProgressHelper;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarSeries;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.price.brand.BrandFragment;
import com.sohu.auto.buyauto.modules.price.brand.OnBrandSelectedListener;
import com.sohu.auto.buyauto.modules.price.brand.OnModelSelectedListener;
import com.sohu.auto.buyauto.modules.price.brand.SeriesFragment;
import com.sohu.auto.buyauto.modules.price.view.ClassificationView;
import com.sohu.auto.buyauto.protocol.r.ModelBrandRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

public class BrandFragmentActivity extends FragmentActivity implements OnBrandSelectedListener, OnModelSelectedListener {

    private ClassificationView classificationView;
    private BrandFragment primaryFragment;
    SeriesFragment secondaryFragment;
    private BuyAutoApplication app;
    ArrayList<CarSeries> seriesList = new ArrayList<CarSeries>();
    /**
     * Starts empty rather than null until a brand name is stored.
     */
    String brandName = "";

    protected RequestProgressHelper componentHelper = null;

    /**
     * Messages are handled by BrandFragmentMessageHandler, which holds this activity.
     */
    Handler handler = new Handler(new BrandFragmentMessageHandler(this));

    protected void hideBottomNavBar() {
        BottomNavBarView bottomBar = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    public final void onBrandSelected(final CarBrand brand) {
        // The series pane is updated and shown before the request, so the menu opens without
        // waiting for data.
        secondaryFragment.setBrand(brand);
        secondaryFragment.updateVisibility();
        classificationView.showMenu();
        final ModelBrandRequest request = new ModelBrandRequest(brand.id, app.cityCode);
        // The callback keeps the brand name alongside the reply; BrandFragmentCallback is the
        // listener for the same request.
        final BrandListCallback callback = new BrandListCallback(this, brand.name);
        final BrandFragmentCallback primaryListener = new BrandFragmentCallback(this);
        RequestManager.getInstance().submit(request, callback, primaryListener, null);
    }

    protected void startCarStyle( final CarModel car ){
        final Intent intent = new Intent( this, CarStyleActivity.class );
        // CarModel goes in as an extra under "carModel", so it must be Serializable or Parcelable.
        intent.putExtra( "carModel", car );
        startActivity( intent );
    }

    protected void initComponent(){
        // getParent() is null unless this activity is embedded in another one, so the helper gets
        // that host or null.
        componentHelper = new RequestProgressHelper(getParent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_brand_container);
        // componentHelper must exist before it is set as the default callback, listener and error
        // callback on the instance returned by getInstance().
        initComponent();
        RequestManager.getInstance().setDefaultCallback(componentHelper);
        RequestManager.getInstance().setDefaultListener(componentHelper);
        RequestManager.getInstance().setErrorCallback(componentHelper);

        // The cast holds only while the application class is BuyAutoApplication; app is needed for
        // the city code in onBrandSelected.
        app = (BuyAutoApplication) getApplicationContext();
        classificationView = (ClassificationView) findViewById(R.id.classificationView);
        classificationView.setMainView(getLayoutInflater().inflate(R.layout.fragment_primary_view, null));
        // The series view goes in as the side menu with a 70 dip size, converted to pixels.
        classificationView.setMenuView(getLayoutInflater().inflate(R.layout.fragment_secondary_view, null), ToastUtil.dipToPx(this, 70));

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        primaryFragment = new BrandFragment();
        transaction.replace(R.id.primary_frame, primaryFragment);
        secondaryFragment = new SeriesFragment();
        transaction.replace(R.id.secondary_frame, secondaryFragment);
        // Both fragments go in one transaction; commit schedules it, so they attach after onCreate
        // returns.
        transaction.commit();

        hideBottomNavBar();
    }

    @Override
    public final void onModelSelected(final CarModel car) {
        startCarStyle(car);
    }
}
