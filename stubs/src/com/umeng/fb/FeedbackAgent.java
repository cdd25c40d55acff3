/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb), which no package registry serves. Only the
 * members the app calls. The contact info and the conversation are kept in the app's
 * SharedPreferences "umeng_feedback"; Conversation.sync sends the user's new replies to the
 * feedback service (the stand-in server, reached through the app's RequestManager like every
 * other request) and takes back the developer's replies.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class FeedbackAgent {
	static final String PREFS = "umeng_feedback";

	private final Context context;
	private final SharedPreferences prefs;

	public FeedbackAgent(Context context) {
		this.context = context.getApplicationContext();
		this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** null until setUserInfo has been called once */
	public UserInfo getUserInfo() {
		String json = prefs.getString("user_info", null);
		if (json == null) {
			return null;
		}
		UserInfo info = new UserInfo();
		Map<String, String> contact = new HashMap<String, String>();
		try {
			JSONObject object = new JSONObject(json);
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				contact.put(key, object.getString(key));
			}
		} catch (JSONException e) {
			return null;
		}
		info.setContact(contact);
		return info;
	}

	public void setUserInfo(UserInfo info) {
		JSONObject object = new JSONObject();
		if (info.getContact() != null) {
			try {
				for (Object entry : info.getContact().entrySet()) {
					Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
					object.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
				}
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}
		prefs.edit().putString("user_info", object.toString())
				.putLong("user_info_last_update_at", System.currentTimeMillis()).commit();
	}

	/** 0 when the contact info was never saved */
	public long getUserInfoLastUpdateAt() {
		return prefs.getLong("user_info_last_update_at", 0L);
	}

	public Conversation getDefaultConversation() {
		String id = prefs.getString("conversation_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("conversation_id", id).commit();
		}
		return new Conversation(prefs, id);
	}
}
