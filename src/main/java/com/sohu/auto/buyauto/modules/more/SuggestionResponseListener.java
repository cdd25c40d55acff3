/*
 * When the feedback request ends, posts a thank-you toast to the handler as message 0 and then
 * finishes the activity. The response object itself is never read.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Message;

import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class SuggestionResponseListener implements ResultListener {
	final SuggestionActivity activity;

	SuggestionResponseListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(Response response) {
		Message msg = activity.handler.obtainMessage(0,
				"谢谢您的反馈！");
		activity.handler.sendMessage(msg);
		activity.finish();
	}
}
