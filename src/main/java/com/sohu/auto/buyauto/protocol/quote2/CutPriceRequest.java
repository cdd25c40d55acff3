/*
 * Builds the whole bargain query string in the constructor, using method 1, a fixed source=1005
 * and an empty usrMail. The user name, pull-down city and city are URL-encoded as GBK; the other
 * values are appended as given. CutPriceResponse parses the reply.
 */
package com.sohu.auto.buyauto.protocol.quote2;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 在线砍价 砍价请求
 * 
 */
public final class CutPriceRequest extends DownloadRequest {

	public CutPriceRequest(String usrId, String quoteId, String usrName, String phone, String pullDownCity, String cityCode, String city,
			String testDrive, String buyCarType,String loanBuyCar,String intentType) {
		setMethod(1);
		try {
			StringBuilder builder = new StringBuilder();
			// usrName, pullDownCity and city must be non-null, because URLEncoder.encode throws
			// NullPointerException on null.
			builder.append(ApiUrls.CUT_PRICE_URL).append("source=1005&usrMail=&usrId=").append(usrId).append("&quoteId=").append(quoteId).append("&usrName=")
					.append(URLEncoder.encode(usrName, "GBK")).append("&mobilePhone=").append(phone).append("&pullDownCity=")
					.append(URLEncoder.encode(pullDownCity, "GBK")).append("&cityCode=").append(cityCode).append("&city=")
					// 中文参数以GBK编码
					.append(URLEncoder.encode(city, "GBK")).append("&buyCarType=").append(buyCarType).append("&testDrive=").append(testDrive)
					.append("&loanBuyCar=").append(loanBuyCar)
					.append("&intentType=").append(intentType);
			setUrl(builder.toString());
		} catch (UnsupportedEncodingException e) {
			// If GBK is unsupported, the exception is only logged and setUrl is never called.
			e.printStackTrace();
		}
	}

	@Override
	public final Response createResponse() {
		return new CutPriceResponse();
	}

}
