/*
 * Requests the picture categories for one car style id, sent as the m parameter with method 1;
 * PicTypeResponse parses the reply.
 */
package com.sohu.auto.buyauto.protocol.pic;

import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 根据车款获取图片分类列表 
 * 
 * 
 */
public final class PicTypeRequest extends DownloadRequest {

	/**
	 * 根据车款获取图片分类列表
	 * @param styleId 车款id
	 */
	public PicTypeRequest(String styleId) {
		setMethod(1);
		setUrl("http://www.autoapp.example/api/service/model_pic_type?" + "m=" + styleId);
	}

	@Override
	public final Response createResponse() {
		return new PicTypeResponse();
	}
}
