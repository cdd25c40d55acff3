/*
 * Stand-in for the Umeng feedback SDK's conversation (see com.umeng.fb.FeedbackAgent). The
 * replies are kept in SharedPreferences; sync posts the pending user replies to the feedback
 * service and adds the developer replies it returns. The list changes and the listener calls
 * happen on the main thread.
 */
package com.umeng.fb.model;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.sohu.auto.framework.network.RequestManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

	public interface SyncListener {
		void onReceiveDevReply(List<DevReply> list);

		void onSendUserReply(List<Reply> list);
	}

	private final SharedPreferences prefs;
	final String id;
	private final List<Reply> replies = new ArrayList<Reply>();
	final Handler mainHandler = new Handler(Looper.getMainLooper());

	public Conversation(SharedPreferences prefs, String id) {
		this.prefs = prefs;
		this.id = id;
		try {
			JSONArray array = new JSONArray(prefs.getString("replies_" + id, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Reply reply = o.getBoolean("dev") ? new DevReply(o.getString("content"), o.getLong("datetime"))
						: new Reply(o.getString("content"), o.getLong("datetime"));
				reply.pending = o.optBoolean("pending");
				replies.add(reply);
			}
		} catch (JSONException e) {
			replies.clear();
		}
	}

	public List<Reply> getReplyList() {
		return replies;
	}

	public void addUserReply(String content) {
		Reply reply = new Reply(content, System.currentTimeMillis());
		reply.pending = true;
		replies.add(reply);
		save();
	}

	public void sync(SyncListener listener) {
		List<Reply> pending = new ArrayList<Reply>();
		long since = 0;
		for (Reply reply : replies) {
			if (reply.pending) {
				pending.add(reply);
			}
			if (reply instanceof DevReply) {
				since = Math.max(since, reply.datetime);
			}
		}
		RequestManager.getInstance().submit(new FeedbackSyncRequest(id, pending, since),
				new FeedbackSyncListener(this, pending, listener));
	}

	/** main thread: the service has the pending replies and answered with these */
	void onSynced(List<Reply> sent, List<DevReply> received, SyncListener listener) {
		for (Reply reply : sent) {
			reply.pending = false;
		}
		replies.addAll(received);
		save();
		if (listener != null) {
			listener.onSendUserReply(sent);
			listener.onReceiveDevReply(received);
		}
	}

	private void save() {
		JSONArray array = new JSONArray();
		try {
			for (Reply reply : replies) {
				array.put(new JSONObject().put("dev", reply instanceof DevReply).put("content", reply.content)
						.put("datetime", reply.datetime).put("pending", reply.pending));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		prefs.edit().putString("replies_" + id, array.toString()).commit();
	}
}
