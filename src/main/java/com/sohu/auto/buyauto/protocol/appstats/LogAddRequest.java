/*
 * Uploads one log record with method code 2, sending the cleaned content, the optional bodies and
 * the headers as form pairs built by getParams.
 */
package com.sohu.auto.buyauto.protocol.appstats;

import com.sohu.auto.buyauto.util.RequestHeaders;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class LogAddRequest extends DownloadRequest 
{
	private String content;
	private String bodies;

	public LogAddRequest(String contents, String bodies)
	{

		setMethod(2);
		enableCache();
		
		this.bodies = bodies;
		// Every "null" substring becomes "-", then an empty field between two separators is filled
		// in, e.g. "a|<>||<>|b" becomes "a|<>|-|<>|b".
		this.content = contents.replace("null", "-").replace("|<>||<>|",
				"|<>|-|<>|");

		setUrl("http://stats.example/app/logadd");
		
	}

	@Override
	public final Response createResponse()
	{
		return new LogAddResponse();
	}

	@Override
	public final List<NameValuePair> getParams()
	{
		List<NameValuePair> list = new ArrayList<NameValuePair>();

		list.add(new BasicNameValuePair("content", content));
		// The "bodys" pair is left out for null or "{}" bodies; the headers are fetched again on
		// every call.
		if (bodies != null && !bodies.equals("{}"))
		{
			list.add(new BasicNameValuePair("bodys", bodies));
		}
		list.add(new BasicNameValuePair("headers", RequestHeaders.getHeaders()));
		return list;
	}
}
