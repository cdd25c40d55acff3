/*
 * Base for responses whose body is a JSON object with a STATUS field. parse reads the headers
 * RequestExecutor stored on the request, saves a SessionId header into RequestManager and takes
 * the charset from Content-Type. It then reads the whole stream and builds the JSON; parseText
 * does the same starting from a string. Both map STATUS to an error and, on success, let the
 * subclass's checkResult fill its fields. The ErrorResponse they return, or null on success, tells
 * RequestExecutor whether to use this object as the result.
 */
package com.sohu.auto.framework.protocol;

import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理Json协议请求返回的数据(JsonRequest的返回体)
 * 
 * 这个类负责从网络流中读出JsonString，并且反序列化成一个json，最后判断返回结果code
 */
public abstract class JsonResponse implements Response {
    private InputStream inputStream = null;
    /**
     * This class only sets it: false at the start of parse, true in parseText.
     */
    public boolean parsed = false;
    private int contentLength;
    private String rawBody;
    /**
     * GBK until parse finds charset= in a Content-Type header; parseText never changes it.
     */
    private String charset = "GBK";

    /**
     * 将流转化为json
     * 
     * @param in
     * @return JSONObject，解析失败时为null
     */
    private JSONObject readStream(InputStream in) {
        JSONObject jsonResult = null;

        if (in != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int n;
            try {
                // Reads one byte at a time until end of stream without using contentLength, so the
                // whole body is held in memory.
                while ((n = in.read()) != -1) {
                    bos.write(n);
                }
                // Newlines and carriage returns become spaces before parsing, and rawBody keeps
                // the replaced text. An unsupported charset name raises
                // UnsupportedEncodingException, an IOException, which is rethrown and becomes code
                // 100002 in RequestExecutor.
                rawBody = new String(bos.toByteArray(), charset).replace('\n',
                        ' ').replace('\r', ' ');
                jsonResult = new JSONObject(rawBody);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // 读取失败时原样抛出IOException
                throw JsonResponse.<RuntimeException>sneakyThrow(e);
            }
        }
        return jsonResult;
    }

    /**
     * String转化为Json
     * 
     * @param text
     * @return JSONObject，解析失败时为null
     */
    private static JSONObject parseJson(String text) {
        JSONObject jsonResult = null;

        if (text != null) {
            try {
                jsonResult = new JSONObject(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonResult;
    }

    /**
     * 根据json中的STATUS字段判断返回的结果
     * 
     * @param json
     * @return ErrorResponse，STATUS表示成功时为null
     * @throws JSONException
     */
    private static ErrorResponse parseStatus(JSONObject json)
            throws JSONException {
        ErrorResponse result = null;

        // getInt throws JSONException when STATUS is missing or not a number, and callers map that
        // to 100006. STATUS 1 copies the server's ERRCODE and ERRMSG, both required; 2 gives
        // 100005; any other value, such as 0, returns null, meaning success.
        switch (json.getInt("STATUS")) {
        case 1:
        {
            int errcode = json.getInt("ERRCODE"); // 错误编码ERRCODE
            String msg = json.getString("ERRMSG"); // 错误描述ERRMSG
            result = new ErrorResponse(errcode, msg);
        }
            break;

        case 2:
        {
            result = new ErrorResponse(100005);
        }
            break;

        default:
            result = null;
        }

        return result;
    }

    @Override
    public final ErrorResponse parse(final RequestTask task,
            final DownloadRequest request, final InputStream in,
            final int contentLength, final TaskListener listener) {
        ErrorResponse result;
        this.inputStream = in;
        this.contentLength = contentLength;
        this.parsed = false;
        Header[] aryheader = request.responseHeaders;
        String sessionID;
        // responseHeaders must be set first; RequestExecutor sets them only for status 200, just
        // before calling parse. Only the first SessionId header, matched case-insensitively, is
        // stored.
        for (int i = 0; i < aryheader.length; i++) {
            if (aryheader[i].getName().equalsIgnoreCase("SessionId")) {
                sessionID = aryheader[i].getValue();
                RequestManager.getInstance().setCookie(sessionID);
                break;
            }
        }
        String contenttype;
        for (int i = 0; i < aryheader.length; i++) {
            if (aryheader[i].getName().equalsIgnoreCase("Content-Type")) {
                contenttype = aryheader[i].getValue();
                if (contenttype.contains("charset=")) {
                    // Keeps everything after the first "charset="; for example, "application/json;
                    // charset=UTF-8" gives "UTF-8".
                    this.charset = contenttype.split("charset=")[1];
                }
                break;
            }
        }
        final JSONObject json = this.readStream(in);
        if (json == null) {
            result = new ErrorResponse(100006);
        } else {
            try {
                result = parseStatus(json);
            } catch (JSONException e) {
                e.printStackTrace();
                result = new ErrorResponse(100006);
            }

            // A successful STATUS still yields code 100006 if checkResult rejects the JSON.
            if (result == null) {
                if (!checkResult(json)) {
                    result = new ErrorResponse(100006);
                }
            }
        }

        return result;
    }
    
    @Override
    public ErrorResponse parseText(final String text, final int contentLength) {
    	ErrorResponse result;
    	this.contentLength = contentLength;
    	this.parsed = true;
    	
        final JSONObject json = parseJson(text);
        if (json == null) {
            result = new ErrorResponse(100006);
        } else {
            try {
                result = parseStatus(json);
            } catch (JSONException e) {
                e.printStackTrace();
                result = new ErrorResponse(100006);
            }

            if (result == null) {
                if (!checkResult(json)) {
                    result = new ErrorResponse(100006);
                }
            }
        }

        return result;
    }

    /**
     * 在各个接口（协议）的返回类中都必须override，用来做反序列化json
     * 
     * @param json
     * @return 反序列化是否成功
     */
    protected abstract boolean checkResult(JSONObject json);

    @Override
    public final int getContentLength() {
        return contentLength;
    }

    @Override
    public final String getRawBody() {
        return rawBody;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
