/*
 * Answers a log upload; checkResult ignores the JSON reply and always returns true.
 */
package com.sohu.auto.buyauto.protocol.appstats;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONObject;

/**
 * 填写日志请求，不需要数据返回。
 * 
 */

public final class LogAddResponse extends JsonResponse {

	@Override
	protected final boolean checkResult(JSONObject jsonObject) {

		return true;
	}

}
