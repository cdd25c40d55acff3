/*
 * Posts empty message 1 to the SuggestionActivity handler each time it runs; it does nothing else.
 */
package com.sohu.auto.buyauto.modules.more;

final class SuggestionRunnable implements Runnable {
	final SuggestionActivity activity;

	SuggestionRunnable(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(1);
	}
}
