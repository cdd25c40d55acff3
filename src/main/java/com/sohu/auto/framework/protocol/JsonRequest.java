/*
 * Base for requests with a JSON body: it reports body type 1 and supplies the writeBody that
 * RequestExecutor calls for a POST without form parameters. writeBody writes the bytes of a new
 * empty JSONObject, "{}", in the platform's default charset.
 */
package com.sohu.auto.framework.protocol;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskListener;

import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * 以json协议交换数据的请求
 */
public abstract class JsonRequest extends DownloadRequest {
    protected String body;
    protected String tag = "";

    @Override
    public final void writeBody(RequestTask task, OutputStream outStream,
            TaskListener listener) {
        try {
            outStream.write(new JSONObject().toString().getBytes());
        } catch (IOException e) {
            // 写入失败时原样抛出IOException
            throw JsonRequest.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public final int getBodyType() {
        return 1;
    }
    
    public final String getBody() {
        return body;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
