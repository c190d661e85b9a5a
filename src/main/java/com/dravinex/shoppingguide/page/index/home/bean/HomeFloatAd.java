package com.dravinex.shoppingguide.page.index.home.bean;

/**
 * The home float ad: its picture and the jump value a tap follows.
 */
public class HomeFloatAd {

    private String image;
    private String jump_value;

    public String getImage() {
        return image;
    }

    public String getJump_value() {
        return jump_value;
    }
}
