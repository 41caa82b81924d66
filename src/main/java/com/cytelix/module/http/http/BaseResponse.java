/*
 * Gson fills these public fields, and any field missing from the JSON stays 0 or null.
 */
package com.cytelix.module.http.http;

/**
 * The server's envelope: code 0 is success and data carries the answer, any other code fails with msg.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
