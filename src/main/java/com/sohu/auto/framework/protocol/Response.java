package com.sohu.auto.framework.protocol;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskListener;

import java.io.IOException;
import java.io.InputStream;

/**
 * The result if request completed successfully.
 * 
 * 用于各种接口（协议） 的请求结果继承，自定义的请求数据对象
 */
public interface Response extends RequestResult {
    /**
     * Returns null on success or an ErrorResponse on failure. contentLength is -1 when the server
     * gave no length.
     */
    public ErrorResponse parse(final RequestTask task,
            final DownloadRequest request, final InputStream stream,
            final int contentLength, final TaskListener listener)
            throws IOException;

    /**
     * Gives the same outcome as parse, but for text already in memory.
     */
    public ErrorResponse parseText(final String text, final int contentLength);

    public int getContentLength();

    /**
     * Get raw body text.
     * 
     * @return raw body text.
     * */
    public String getRawBody();
}
