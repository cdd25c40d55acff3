/*
 * Lets the user pick a car brand from the application's brand list. The list is shown in a tree
 * grouped by first letter, with a side index and a strip of hot brands above it. onCreate turns
 * app.carBrands into BrandGroup objects holding BrandItem entries, and hands tree child clicks and
 * strip item clicks to listener objects. When an activity started with request code 0 returns OK,
 * its brand and series extras become this activity's result and it finishes. requestBrandSeries
 * fetches a brand's series for the user's city.
 */
package com.sohu.auto.buyauto.modules.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.entitys.HotBrandEntity;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.CustomHorizontalScrollView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.IndexIndicatorView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.price.adapter.BrandListAdapter;
import com.sohu.auto.buyauto.modules.price.adapter.HotBrandGridAdapter;
import com.sohu.auto.buyauto.protocol.r.ModelBrandRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class BrandActivity extends BaseActivity {

    // 头部热门品牌数据适配器
    private HotBrandGridAdapter brandAdapter;

    List<HotBrandEntity> hotBrands;

    // TreeView数据适配器
    private BrandListAdapter treeAdapter;

    private String seriesId;
    private String seriesName;
    private String brandId, brandName;
    private int brandPosition;

    // 头部热门品牌可滑动控件
    private CustomHorizontalScrollView hotBrandScrollView;

    // TreeView控件
    private FocusIphoneTreeView treeView;
    List<CarBrand> carBrands;

    // TreeView侧边导航指示器
    private IndexIndicatorView indexIndicator;

    /**
     * Handler bound to the main thread's looper, created with the activity.
     */
    Handler handler = new Handler();

    /**
     * First-letter groups built in onCreate, one per run of brands sharing an initial.
     */
    private List<BrandGroup> groups = new ArrayList<BrandGroup>();

    public BrandActivity() {
    }

    static void requestBrandSeries(BrandActivity activity, String brandId) {
        // The reply goes to BrandSeriesCallback, which holds this activity.
        RequestManager.getInstance().submit(new ModelBrandRequest(brandId, activity.app.cityCode), new BrandSeriesCallback(activity));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // On OK the intent and its extras must be present and brandNameString must be
                    // non-null, since it is trimmed.
                    Bundle extras = intent.getExtras();
                    seriesId = extras.getString("seriesIdString");
                    seriesName = extras.getString("seriesNameString");
                    brandId = extras.getString("brandIdString");
                    brandName = extras.getString("brandNameString").trim();
                    brandPosition = extras.getInt("brandPosition");

                    // The same intent is passed up unchanged, so the caller gets the picker's
                    // extras directly.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case Activity.RESULT_CANCELED:
                    // A cancel clears every stored selection back to null or 0.
                    seriesId = null;
                    seriesName = null;
                    brandId = null;
                    brandName = null;
                    brandPosition = 0;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除顶栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView comes after requestWindowFeature, which Android refuses once content is
        // set.
        setContentView(R.layout.activity_brand);
        carBrands = app.carBrands;

        hotBrandScrollView = (CustomHorizontalScrollView) findViewById(R.id.hotBrandHorizontalScrollView);
        treeView = (FocusIphoneTreeView) findViewById(R.id.listView);
        indexIndicator = (IndexIndicatorView) findViewById(R.id.indexView);

        LayoutInflater inflater = LayoutInflater.from(context);
        View headView = inflater.inflate(R.layout.head_brand, null);
        // Header height of 25 dip, converted to pixels.
        treeView.setHeaderView(headView, ToastUtil.dipToPx(context, 25));

        // indexData interleaves each group letter with its brand names; serverData gets one entry
        // per group letter.
        List<String> indexData = new ArrayList<String>();
        List<String> serverData = new ArrayList<String>();

        String previousKey = null;
        BrandGroup group = null;
        BrandItem item = null;
        int brandIndex = 0;

        // 按品牌名首字母分组
        for (int i = 0; i < carBrands.size(); i++) {
            // Only the previous brand is compared, ignoring case, so carBrands must be ordered by
            // initial. E.g. "Audi", "Aston", "BMW" gives group A with two items and group B with
            // one, and indexData becomes A, Audi, Aston, B, BMW. An empty brand name throws at
            // charAt(0).
            if (previousKey != null && previousKey.equalsIgnoreCase(new Character(carBrands.get(i).toString().charAt(0)).toString())) {
                item = new BrandItem(this);
                item.brandName = carBrands.get(i).toString();
                // brandIndex always equals i, so brandId is the brand's index in carBrands.
                item.brandId = brandIndex;
                group.items.add(item);

                indexData.add(carBrands.get(i).toString());
            } else {
                // A new letter closes the previous group; the first brand has none to close.
                if (group != null) {
                    groups.add(group);
                }

                group = new BrandGroup(this);
                group.name = new Character(carBrands.get(i).toString().charAt(0)).toString();

                indexData.add(new Character(carBrands.get(i).toString().charAt(0)).toString());
                serverData.add(new Character(carBrands.get(i).toString().charAt(0)).toString());

                item = new BrandItem(this);
                group.items = new ArrayList<BrandItem>();
                item.brandName = carBrands.get(i).toString();
                item.brandId = brandIndex;
                group.items.add(item);

                indexData.add(carBrands.get(i).toString());
            }
            brandIndex++;
            // The last group is never closed by a following letter, so it is added here. An empty
            // carBrands adds no group.
            if (i == carBrands.size() - 1) {
                groups.add(group);
            }
            previousKey = new Character(carBrands.get(i).toString().charAt(0)).toString();
        }

        brandAdapter = new HotBrandGridAdapter(getApplicationContext(), hotBrands);
        treeView.setIndexedAdapter(treeAdapter, indexIndicator);

        hotBrandScrollView.setOnItemClickListener(new BrandItemClickListener(this));
        treeView.setOnChildClickListener(new BrandChildClickListener(this));
        // titlebar
        TitleNavBarView titleBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleBar.showMessage("选择品牌");
        // Cancel finishes the activity without setting a result.
        titleBar.setCancelButton("cancel", new FinishOnClickListener(this));
        titleBar.setOkVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        treeView.hideIndexPopup();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

}
