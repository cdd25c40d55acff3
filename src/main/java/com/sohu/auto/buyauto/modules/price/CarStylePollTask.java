/*
 * TimerTask that posts message 101 on each run, which moves hiding the result dialog from the
 * timer thread to the handler.
 */
package com.sohu.auto.buyauto.modules.price;

import java.util.TimerTask;

final class CarStylePollTask extends TimerTask {
  CarStylePollTask(CarStyleActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    activity.handler.sendEmptyMessage(101);
  }

  final CarStyleActivity activity;
}
