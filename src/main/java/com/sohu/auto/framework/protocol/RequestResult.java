package com.sohu.auto.framework.protocol;

/**
 * 请求返回的结果：请求完毕的数据对象（{@link Response}）或错误对象（{@link ErrorResponse}）
 */
public interface RequestResult {
}
