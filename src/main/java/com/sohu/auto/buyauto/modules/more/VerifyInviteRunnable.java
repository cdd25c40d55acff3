/*
 * Posts empty message 2 to the VerifyInviteActivity handler each time it runs; it does nothing
 * else.
 */
package com.sohu.auto.buyauto.modules.more;

final class VerifyInviteRunnable implements Runnable {
	final VerifyInviteActivity activity;

	VerifyInviteRunnable(VerifyInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(2);
	}
}
