package com.dravinex.shoppingguide.page.search.bean;

/**
 * Answer of the search routes: hot words, search categories, related words or the goods of a
 * keyword, as data.
 */
public class ResponseSearch<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
