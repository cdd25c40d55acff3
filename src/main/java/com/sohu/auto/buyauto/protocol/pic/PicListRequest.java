/*
 * Builds a method 1 request for one page of car pictures. Model, picture type and offset go into
 * the query string with the page size fixed at 20, and PicListResponse parses the reply.
 */
package com.sohu.auto.buyauto.protocol.pic;

import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取图片列表
 * 
 * 
 */
public final class PicListRequest extends DownloadRequest {

	/**
	 * 获取图片列表，每次取20张图片
	 * 
	 * @param model
	 *            车型详细型号
	 * @param type
	 *            要获取的图片列表类型
	 * @param seekOffset
	 *            起始偏移
	 */
	public PicListRequest(String model, String type, int seekOffset) {
		// With seekOffset 40, the query asks for s=40&l=20, the 20 pictures that start at offset
		// 40.
		setMethod(1);
		setUrl("http://www.autoapp.example/api/service/model_pic?" + "m=" + model + "&type=" + type + "&s=" + seekOffset + "&l=20");
	}

	@Override
	public final Response createResponse() {
		return new PicListResponse();
	}
}
