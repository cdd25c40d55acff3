/*
 * Abstract base for city-picking screens. Subclasses supply their views, fill areas and configure
 * each city grid. onCreate calls initViews before looking up its own views, and calls loadAreas
 * before building one titled group per area, each a four-column grid backed by CitySetAdapter. At
 * most maxGroups groups are built in that loop. When there are more, a Timer runs CitySetTimerTask
 * after 650 ms, and onDestroy cancels that timer.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Area;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.NoScrollGridView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;

import java.util.ArrayList;
import java.util.Timer;

public abstract class CitySetActivity extends BaseActivity {
    protected String currentCity;
    private ScrollView scrollView;
    protected TextView locateCityText; 
    protected TextView titleText;
    protected SharedPreferences preferences;
    /**
     * Once i reaches 8 the loop stops and sets hasOverflowGroups. For example, with 10 areas only
     * 8 groups are added here.
     */
    private final int maxGroups = 8;
    private boolean hasOverflowGroups;
    private Timer overflowTimer;
    protected ArrayList<Area> areas = new ArrayList<Area>();
    LinearLayout cityGroupsLayout;
    Handler handler = new CitySetHandler(this);
    
    protected abstract void initViews();
    protected abstract void setupCityGrid(GridView gv);
    protected abstract void loadAreas();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_buy_city_new);
        initViews();
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        titleText = (TextView) findViewById(R.id.popup_buy_city_title);
        locateCityText = (TextView) findViewById(R.id.locate_city);
        
        // Set before loadAreas runs, so a subclass can use it while loading.
        currentCity = app.cityName;
        
        loadAreas();
        cityGroupsLayout =  (LinearLayout) findViewById(R.id.city_groups);
        for (int i = 0; i < areas.size(); i++) {
            if (i == maxGroups) {
                hasOverflowGroups = true;
                break;
            } 
        	Area area = areas.get(i);
            View child = View.inflate(context, R.layout.view_city_group, null);
            TextView groupTextView = (TextView) child.findViewById(R.id.group);
            groupTextView.setText(area.venetoName);
            NoScrollGridView cityGridView = (NoScrollGridView) child.findViewById(R.id.popup_buy_city_gv);
            cityGridView.setNumColumns(4);
            cityGridView.setAdapter(new CitySetAdapter(this, area.cities));
            // Tag 1 is set before setupCityGrid, so subclasses see it.
            cityGridView.setTag(1);
            setupCityGrid(cityGridView);
            cityGroupsLayout.addView(child);
        }
        if (hasOverflowGroups) {
            overflowTimer = new Timer();
            overflowTimer.schedule(new CitySetTimerTask(this), 650);
        }
        
        TitleNavBar3View titleNavBarView = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
        titleNavBarView.setLeftButton("", R.drawable.title_back_xml,new CitySetBackClickListener(this));
        titleNavBarView.setTitle("选择城市", Color.WHITE);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        // Cancelling here keeps the delayed task from running after the activity is destroyed.
        if (overflowTimer != null) {
            overflowTimer.cancel();
            overflowTimer = null;
        }
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts the list back at the top.
        scrollView.scrollTo(0, 0);
    }
}
