/*
 * Opens CarStyleListActivity for a result, passing the current CarModel and CarModelDetail as
 * extras, with request code 7 so the reply can be told apart. overridePendingTransition follows
 * startActivityForResult so that it applies to this transition: the new screen slides in from the
 * bottom and the old one uses the empty animation.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class CarStyleListAction extends ActivityAction {
  CarStyleListAction(CarStyleActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onAction() {
    Intent intent = new Intent(activity, CarStyleListActivity.class);
    intent.putExtra("CarModel", activity.carModel);
    intent.putExtra("CarModelDetail", activity.carModelDetail);
    activity.startActivityForResult(intent, 7);
    activity.overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate,
            R.anim.activity_empty);
  }

  final CarStyleActivity activity;
}
