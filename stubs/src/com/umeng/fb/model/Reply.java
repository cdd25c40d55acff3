/*
 * Stand-in for the Umeng feedback SDK's reply (see com.umeng.fb.FeedbackAgent): a user reply;
 * DevReply is the developer's.
 */
package com.umeng.fb.model;

import java.util.Date;

public class Reply {
	final String content;
	final long datetime;
	/** a user reply the feedback service has not received yet */
	boolean pending;

	Reply(String content, long datetime) {
		this.content = content;
		this.datetime = datetime;
	}

	public String getContent() {
		return content;
	}

	public Date getDatetime() {
		return new Date(datetime);
	}
}
