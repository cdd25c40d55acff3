package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

/**
 * Action that closes the BJ style list without setting a result.
 */
final class SelectCarStyleBJBackAction extends ActivityAction {
final SelectCarStyleListBJActivity activity;
SelectCarStyleBJBackAction(SelectCarStyleListBJActivity ac)
{
	this.activity = ac;
}
@Override
public void onAction() {
	activity.finish();
}
}
