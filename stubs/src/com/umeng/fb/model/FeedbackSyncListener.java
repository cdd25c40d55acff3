/*
 * Part of the Umeng feedback SDK stand-in (see FeedbackSyncRequest): hands the answer, which
 * arrives on the request thread, to the conversation on the main thread.
 */
package com.umeng.fb.model;

import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.List;

final class FeedbackSyncListener implements ResultListener {
	final Conversation conversation;
	final List<Reply> sent;
	final Conversation.SyncListener listener;

	FeedbackSyncListener(Conversation conversation, List<Reply> sent, Conversation.SyncListener listener) {
		this.conversation = conversation;
		this.sent = sent;
		this.listener = listener;
	}

	@Override
	public void onTaskEnd(Response response) {
		final List<DevReply> received = ((FeedbackSyncResponse) response).devReplies;
		conversation.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				conversation.onSynced(sent, received, listener);
			}
		});
	}
}
