/*
 * Turns a list of CarModelDetail into JSON grouped by browseCity and sends it together with the
 * user id. The constructor does all the grouping and serialisation once and stores the result.
 * getParams then only wraps the stored strings as the data and usrId parameters, and
 * createResponse passes the reply to SynchroHistoryResponse.
 */
package com.sohu.auto.buyauto.protocol.carstyle;

import com.google.gson.Gson;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.SynchroHistoryChild;
import com.sohu.auto.buyauto.entitys.SynchroHistoryGroup;
import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 同步历史报价单列表请求协议
 */
public final class SynchroHistoryRequest extends DownloadRequest {

	private String json; // 按城市分组后的车型列表的json
	private String userId;

	/**
	 * 构造器，参数见:{@link ApiUrls#synchroHistoryUrl ApiUrls.synchroHistoryUrl}
	 * 
	 * @param list
	 * @param userId
	 */
	public SynchroHistoryRequest(final List<CarModelDetail> list,
			final String userId) {
		super();
		final Gson gson = new Gson();
		final List<SynchroHistoryGroup> groups = new ArrayList<SynchroHistoryGroup>();
		// Maps a city id to its index in groups, so later cars from the same city are added to the
		// existing group. Groups keep the order in which each city was first seen. For example,
		// cities A, B, A give two groups: A holds the first and third cars, and B holds the
		// second.
		final Map<String, Integer> groupMap = new HashMap<String, Integer>();

		for (int i = 0; i < list.size(); i++) {
			final CarModelDetail car = list.get(i);
			final SynchroHistoryChild child = new SynchroHistoryChild();
			// Only the series id and the style id of each car are sent.
			child.carTypeId = car.carModelId;
			child.carStyleId = car.tid;

			// HashMap accepts a null key, so cars with no browseCity are collected into one group
			// whose cityId is null.
			if (groupMap.get(car.browseCity) == null) {
				groupMap.put(car.browseCity, groups.size());

				final SynchroHistoryGroup grp = new SynchroHistoryGroup();
				grp.cityId = car.browseCity;
				grp.items.add(child);

				groups.add(grp);
			} else {
				final SynchroHistoryGroup grp = groups.get(groupMap
						.get(car.browseCity));
				grp.items.add(child);
			}
		}
		final StringWriter writer = new StringWriter();
		// An empty input list serialises to an empty JSON array, and the request is still built.
		gson.toJson(groups, groups.getClass(), writer);
		json = writer.toString();
		this.userId = userId;

		setMethod(2);
		// The URL carries no query string; the values are supplied only through getParams.
		setUrl(ApiUrls.synchroHistoryUrl);
	}

	@Override
	public Response createResponse() {
		return new SynchroHistoryResponse();
	}

	@Override
	public List<NameValuePair> getParams() {
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("data", json));
		params.add(new BasicNameValuePair("usrId", userId));
		return params;
	}
}
