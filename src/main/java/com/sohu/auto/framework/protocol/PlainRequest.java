/*
 * Plain-text request base: holds a body and tag, overriding no DownloadRequest behavior.
 */
package com.sohu.auto.framework.protocol;

/**
 * 普通文本协议交换数据的请求
 */
public abstract class PlainRequest extends DownloadRequest {
    protected String body;
    protected String tag = "";
    
    public final String getBody() {
        return body;
    }
}
