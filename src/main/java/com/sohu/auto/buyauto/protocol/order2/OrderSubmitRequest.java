/*
 * Builds a form submit for one dealer inquiry. The constructor keeps the Order and sets method 2
 * and the submit URL. getParams then turns the order's fields into name/value pairs under the
 * server's camel-case keys, plus two fixed values, ddpIdFlag "1" and source "1001". The reply is
 * parsed by OrderSubmitResponse, which reads the new offer id back.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 提交经销商询价
 * 
 */
public final class OrderSubmitRequest extends DownloadRequest {

	/**
	 * The order is read only when getParams runs, so changes made to it after construction still
	 * reach the request.
	 */
	private Order order;

	public OrderSubmitRequest(Order order) {
		this.order = order;
		setMethod(2);
		setUrl(ApiUrls.ORDER_SUBMIT_URL);
	}

	@Override
	public final Response createResponse() {
		return new OrderSubmitResponse();
	}

	@Override
	public final List<NameValuePair> getParams() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("brandId", order.brandId));
		parms.add(new BasicNameValuePair("brandName", order.brandName));
		// 去除车型名称中的品牌名
		if(order.carTypeName.startsWith(order.brandName)){
			String typeName = order.carTypeName.substring(order.brandName.length());
			parms.add(new BasicNameValuePair("carTypeName", typeName));
		}else{
			parms.add(new BasicNameValuePair("carTypeName", order.carTypeName));
		}
		parms.add(new BasicNameValuePair("carTypeId", order.carTypeId));
		parms.add(new BasicNameValuePair("carStyleId", order.carStyleId));

		parms.add(new BasicNameValuePair("carStyleName", order.carStyleName));

		// The server key intentType carries the order's distillCar field.
		parms.add(new BasicNameValuePair("intentType", order.distillCar));
		parms.add(new BasicNameValuePair("cityCode", order.cityCode));

		parms.add(new BasicNameValuePair("city", order.city));
		parms.add(new BasicNameValuePair("provincialCode", order.provincialCode));
		parms.add(new BasicNameValuePair("provincial", order.provincial));

		parms.add(new BasicNameValuePair("inceptType", order.inceptType));
		parms.add(new BasicNameValuePair("facadeColor", order.facadeColor));
		parms.add(new BasicNameValuePair("interiorColor", order.interiorColor));
		// 询价信息
		parms.add(new BasicNameValuePair("usrName", order.usrName));
		parms.add(new BasicNameValuePair("mobilePhone", order.mobilePhone));
		parms.add(new BasicNameValuePair("usrFirstPrice", order.usrFirstPrice));

		parms.add(new BasicNameValuePair("usrId", order.usrId));
		parms.add(new BasicNameValuePair("usrMail", order.usrMail));

		parms.add(new BasicNameValuePair("buyCarType", order.buyCarType));
		parms.add(new BasicNameValuePair("testDrive", order.testDrive));
		
		parms.add(new BasicNameValuePair("pullDownCity", order.pullDownCity));
		parms.add(new BasicNameValuePair("pullDownCid", order.pullDownCid));
		parms.add(new BasicNameValuePair("pullDownPid", order.pullDownPid));
		parms.add(new BasicNameValuePair("pullDownProvincial", order.pullDownProvincial));
		parms.add(new BasicNameValuePair("cityId", order.cityId));
		parms.add(new BasicNameValuePair("sale", order.sale));
		parms.add(new BasicNameValuePair("loanBuyCar", order.loanBuyCar));
		// These two values are the same for every submit and do not come from the order.
		parms.add(new BasicNameValuePair("ddpIdFlag", "1"));
		parms.add(new BasicNameValuePair("source", "1001"));
		return parms;
	}

}
