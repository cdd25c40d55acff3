/*
 * Parses a reverse-geocoding reply into the public regeocoders list. parse buffers the whole
 * stream, decodes it and requires the top-level status to be "ok". It then adds one Regeocoder per
 * entry of response.data, and a null return means success. parseText, getContentLength and
 * getRawBody return fixed values and keep nothing from the reply.
 */
package com.sohu.auto.buyauto.protocol.map;

import com.sohu.auto.buyauto.entitys.Regeocoder;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskListener;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.protocol.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过点到点的经纬度坐标反向地理编码为城市和街道名称的解析响应
 * 
 * 
 */
public final class RegeocoderResponse implements Response
{
    /**
     * Created with the instance and only appended to, so it keeps the order of the data array. An
     * empty array leaves it empty and parse still returns null for success.
     */
    public List<Regeocoder> regeocoders = new ArrayList<Regeocoder>();

    @Override
    public ErrorResponse parse(RequestTask task, DownloadRequest request, InputStream inputStream, int contentLength,
            TaskListener listener) throws IOException
    {
        ByteArrayOutputStream boutput = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int read;
        // Only the read count of each 1024-byte chunk is written, so a short last read adds no
        // leftover bytes from the previous chunk.
        while (-1 != (read = inputStream.read(b)))
        {
            boutput.write(b, 0, read);
        }
        boutput.flush();

        // The body is decoded as GBK.
        String resp = new String(boutput.toByteArray(), "GBK");
        boutput.close();
        inputStream.close();

        JSONObject root = null;
        String status = null;
        try
        {
            root = new JSONObject(resp);
            // A missing status defaults to "" and so fails the check like any other non-ok value.
            status = root.optString("status", "");
            if (!"ok".equals(status))
            {
                return new ErrorResponse(100004);
            }
            // These use the throwing getters, so a missing response or data object goes to the
            // catch block.
            JSONObject response = root.getJSONObject("response");
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++)
            {
                JSONObject item = data.getJSONObject(i);
                Regeocoder regeocoder = new Regeocoder();
                // Missing item fields become empty strings instead of failing the parse.
                regeocoder.address = item.optString("address", "");
                regeocoder.province = item.optString("province", "");
                regeocoder.city = item.optString("city", "");

                regeocoders.add(regeocoder);
            }

        }
        catch (JSONException e)
        {
            // Invalid JSON or a missing "response"/"data" is logged and rejected with 100004. The
            // list keeps any entries parsed before the failure.
            e.printStackTrace();
            return new ErrorResponse(100004);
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
        return 0;
    }

    @Override
    public String getRawBody()
    {
        return null;
    }
}
