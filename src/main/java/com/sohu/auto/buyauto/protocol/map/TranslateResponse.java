/*
 * Parses a coordinate-translation reply and writes the results back into the Address list given at
 * construction, matching points to addresses by index. parse buffers and decodes the body through
 * parseJson, which also keeps the decoded text for getRawBody. A null stream, unparsable text or a
 * missing status gives 100006, and a non-ok status gives 501. A null return means the list now
 * holds the translated coordinates.
 */
package com.sohu.auto.buyauto.protocol.map;

import com.sohu.auto.buyauto.entitys.Address;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskListener;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.protocol.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TranslateResponse implements Response
{
    public boolean hasFailed;

    public List<Address> addresses;

    private InputStream inputStream = null;

    private int contentLength;
    private String rawResponse;

    public TranslateResponse(List<Address> addresses)
    {
        hasFailed = false;
        this.addresses = addresses;
    }

    @Override
    public ErrorResponse parse(RequestTask task, DownloadRequest request, InputStream inputStream, int contentLength,
            TaskListener listener) throws IOException
    {
        this.inputStream = inputStream;
        this.contentLength = contentLength;
        hasFailed = false;

        // root is null when the stream is null or the text is not valid JSON, and that case
        // becomes 100006 before any status check.
        JSONObject root = parseJson(inputStream);
        ErrorResponse er = null;
        if (root == null)
        {
            er = new ErrorResponse(100006);
        }
        else
        {
            try
            {
                // The status match ignores case, so "OK" also passes. getString throws when status
                // is absent, and the catch turns that into 100006.
                if (!root.getString("status").equalsIgnoreCase("ok"))
                {
                    er = new ErrorResponse(501, "抱歉，请求参数错误");
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                er = new ErrorResponse(100006);
            }
        }

        if (er != null)
        {
            return er;
        }

        try
        {
            JSONObject response = root.getJSONObject("response");
            JSONArray points = response.getJSONArray("points");
            for (int i = 0; i < points.length(); i++)
            {
                JSONObject point = points.getJSONObject(i);
                // The reply's y goes into lon and its x into lat, narrowed from double to float.
                // Point i updates addresses.get(i), so the reply's points must be in request
                // order.
                addresses.get(i).lon = (float) point.getDouble("y");
                addresses.get(i).lat = (float) point.getDouble("x");

            }
        }
        catch (JSONException e)
        {
            // A malformed "response" or point is logged and reported as 100006. Addresses
            // updated before the failure keep their new values, and the rest keep their old ones.
            e.printStackTrace();
            return new ErrorResponse(100006);
        }

        return null;
    }

    @Override
    public ErrorResponse parseText(String text, int contentLength)
    {
        return null;
    }

    @Override
    public int getContentLength()
    {
        // Returns the length passed to the last parse call, or 0 before any call.
        return contentLength;
    }

    @Override
    public String getRawBody()
    {
        return rawResponse;
    }

    private JSONObject parseJson(InputStream inputStream) throws IOException
    {
        JSONObject root = null;
        if (inputStream != null)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while (true)
            {
                // Copies the body one byte at a time until read returns -1.
                int res = inputStream.read();
                if (res == -1)
                {
                    break;
                }
                baos.write(res);
            }

            try
            {
                // The body is decoded as GBK. The decoded text is kept for getRawBody even
                // when it fails to parse.
                rawResponse = new String(baos.toByteArray(), "GBK");
                root = new JSONObject(rawResponse);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return root;
    }
}
