/*
 * Posts empty message 0 to the SetTelActivity handler each time it runs, so scheduling it defers
 * that message.
 */
package com.sohu.auto.buyauto.modules.more;

final class SetTelDelayedSendTask implements Runnable {
	final SetTelActivity activity;

	SetTelDelayedSendTask(SetTelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(0);
	}
}
