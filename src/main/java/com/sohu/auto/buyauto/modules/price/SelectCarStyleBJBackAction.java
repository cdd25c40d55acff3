/*
 * Activity action that finishes the held style list activity, closing that screen whenever the
 * action fires.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class SelectCarStyleBJBackAction extends ActivityAction {
final SelectCarStyleListBJActivity activity;
SelectCarStyleBJBackAction(SelectCarStyleListBJActivity activity)
{
	this.activity = activity;
}
@Override
public void onAction() {
	activity.finish();
}
}
