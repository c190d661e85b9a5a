package com.dravinex.shoppingguide.page.index.home.bean;

/**
 * An answer of the API server: status 0 with its data, else an error message.
 */
public class HomeResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
