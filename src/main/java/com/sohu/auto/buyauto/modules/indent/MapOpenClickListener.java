/*
 * Opens the full map screen with the dealer's coordinate and address as extras, then replaces the
 * default transition with a scale-up entry and a fixed exit animation.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.price.MapActivity;

final class MapOpenClickListener implements View.OnClickListener {
    final DealerDetailsActivity activity;

    MapOpenClickListener(DealerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra("coordinate", activity.dealer.coordinate);
        intent.putExtra("address", activity.dealer.address);
        activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity to apply to this launch.
        activity.overridePendingTransition(R.anim.activity_scale_enter_enlarge,
                R.anim.activity_alpha_fixed);
    }
}
