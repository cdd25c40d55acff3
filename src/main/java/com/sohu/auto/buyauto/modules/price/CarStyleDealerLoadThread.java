/*
 * Background thread that records the current style in the browsing history database, keeping that
 * write off the UI thread.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.data.BrowsingDetailsDatabase;

final class CarStyleDealerLoadThread extends Thread {
  CarStyleDealerLoadThread(CarStyleActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    super.run();
    // Without a carModel only the detail is saved; otherwise the model and the detail go to
    // saveBrowsing together.
    if(activity.carModel == null) {
      BrowsingDetailsDatabase.create(activity.context).saveBrowsingDetail(activity.carModelDetail);
    }else {
      BrowsingDetailsDatabase.create(activity.context).saveBrowsing(activity.carModel, activity.carModelDetail);
    }
  }

  final CarStyleActivity activity;
}
