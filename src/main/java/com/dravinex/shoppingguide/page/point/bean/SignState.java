package com.dravinex.shoppingguide.page.point.bean;

/**
 * The user's sign-in state from the server: signed today or not, and on how many days.
 */
public class SignState {

    private boolean signed;
    private int days;

    public boolean isSigned() {
        return signed;
    }

    public int getDays() {
        return days;
    }
}
