package com.dravinex.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * A push's payload, passed to IndexActivity as the extra "intentBean": the address it jumps to.
 */
public class IntentDataBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
