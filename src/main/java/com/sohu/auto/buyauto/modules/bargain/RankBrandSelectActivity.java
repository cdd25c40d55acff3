/*
 * Reuses the inherited brand picker as a pick-for-result screen: choosing a car model returns it
 * under the "carModel" extra with RESULT_OK and closes, the value NationalSaleRankingActivity
 * reads for its model filter. The hideBottomNavBar override actually shows the nav bar with a
 * cancel button, and both leaving paths use the same slide-down exit animation.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.components.RequestProgressHelper;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.price.BrandFragmentActivity;

public class RankBrandSelectActivity extends BrandFragmentActivity {

    @Override protected final void hideBottomNavBar() {
        BottomNavBarView bottomNavBarView = (BottomNavBarView) this
                .findViewById(R.id.bottomNavBarView);
        bottomNavBarView.setVisibility(View.VISIBLE);
        bottomNavBarView.showCancelButton("", new BackClickListener(this));
        bottomNavBarView.showNavigator();
    }

    @Override
    protected final void startCarStyle(CarModel carModel) {
        Intent intent = new Intent();
        intent.putExtra("carModel", carModel);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.activity_empty, R.anim.activity_top_bottom_exit_anim_translate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
	protected final void initComponent() {
        // Sets the inherited componentHelper to a RequestProgressHelper bound to this activity.
        componentHelper = new RequestProgressHelper(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes without setResult, so the caller receives a cancel and keeps its filter.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_empty, R.anim.activity_top_bottom_exit_anim_translate);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
