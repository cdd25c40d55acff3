package com.sohu.auto.buyauto.modules.login;

import java.util.TimerTask;

final class DelayedFinishTask extends TimerTask {

	final BackClickAction parent;

	DelayedFinishTask(BackClickAction backClickAction) {
		this.parent = backClickAction;
	}

	@Override
	public final void run() {
		parent.bindPhoneActivity.handler.sendEmptyMessage(10);
	}
}
