package com.sohu.auto.buyauto.protocol.appuser;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONObject;

/**
 * 注册应用用户的回复，内容不读取。
 */
public final class RegisterAppUserResponse extends JsonResponse {

	@Override
	protected final boolean checkResult(JSONObject jsonObject) {
		return true;
	}
}
