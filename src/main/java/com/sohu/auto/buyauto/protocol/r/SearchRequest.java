/*
 * Builds a keyword search request, with the query UTF-8 percent-encoded, parsed by SearchResponse.
 */
package com.sohu.auto.buyauto.protocol.r;

import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 搜索
 * 
 */
public final class SearchRequest extends DownloadRequest
{
    public SearchRequest(String query)
    {
        setMethod(1);
        try
        {
            // Unlike the GBK used by IntentRequest, this query is encoded as UTF-8.
            setUrl("http://www.carservice.example/api/service/search?query=" + URLEncoder.encode(query, "UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            // If UTF-8 is unavailable, no URL is set by this constructor.
            e.printStackTrace();
        }
    }

    @Override
    public final Response createResponse()
    {
        return new SearchResponse();
    }
}
