/*
 * Stand-in for the Umeng feedback SDK's user info (see com.umeng.fb.FeedbackAgent).
 */
package com.umeng.fb.model;

import java.util.Map;

public class UserInfo {
	private Map contact;

	public Map getContact() {
		return contact;
	}

	public void setContact(Map contact) {
		this.contact = contact;
	}
}
