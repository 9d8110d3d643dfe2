/*
 * Gson envelope; BodyCallback checks code and msg before reading data.
 */
package com.valmelor.oversea.games.internal.http;

/**
 * The backend's answer: {"code":0,"msg":"...","data":...}, where code 0 is success.
 */
public class Body<T> {
    public int code;
    public String msg;
    public T data;
}
