/*
 * Requests the area list with caching enabled and parses the reply with AreaListResponse. The
 * constructor sets networkInfo to a CacheEntry whose url and request both hold the area-list URL.
 * checkNetwork judges a cached entry by the days between its createDate and now.
 */
package com.sohu.auto.buyauto.protocol.city;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.model.CacheEntry;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**  * @Title: TimeValidRequest  * @Description: 城市列表，没有版本更新,请求是缓存需要过期
 **/
public final class TimeValidRequest extends DownloadRequest {

	public TimeValidRequest() {
		setMethod(1);
		enableCache();
		setUrl(ApiUrls.AREA_LIST);
		CacheEntry e = new CacheEntry();
		e.url = ApiUrls.AREA_LIST;
		this.networkInfo = e;
		this.networkInfo.request = ApiUrls.AREA_LIST;
	}

	@Override
	public Response createResponse() {
		return new AreaListResponse();
	}

	// 缓存创建时间距今不超过 5 天时有效
	@Override
	public boolean checkNetwork(CacheEntry entry) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:SS");
		Date now = new Date(System.currentTimeMillis());
		Long day = 0L;
		try {
			// createDate must match the pattern above or parsing throws. If daysBetween gives 5,
			// the result is true; if it gives 6, the result is false.
			day = DateUtils.daysBetween(sdf.parse(entry.createDate), now);
			if (day > 5) {
				return false;
			} else {
				return true;
			}
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// Reached only when createDate cannot be parsed, so such an entry counts as not valid.
		return false;
	}


}
