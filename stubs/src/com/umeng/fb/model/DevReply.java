/*
 * Stand-in for the Umeng feedback SDK's developer reply (see com.umeng.fb.FeedbackAgent).
 */
package com.umeng.fb.model;

public class DevReply extends Reply {
	DevReply(String content, long datetime) {
		super(content, datetime);
	}
}
