package com.telrotro.andbase.http;

/**
 * Api返回结果,由ABaseApi根据状态码判断请求是否成功
 */
public interface IResponseResult {

    int getCode();

    String getMessage();
}
