/*
 * Mutable holder for one goods row: NormGoodsListAdapter reads every field when binding and, in
 * manage mode, writes checked on each tap. It is Serializable, so a goods can be put into an
 * intent or bundle extra.
 */
package com.dravinex.shoppingguide.model;

import java.io.Serializable;

/**
 * One goods of a goods list (pick feed, search, 9.9, discount, favorites, footprint). Prices and the
 * coupon value are in yuan. invalid marks an ended goods; checked is the favorites' manage-mode
 * selection.
 */
public class NormGoodsBean implements Serializable {

    private String id;
    private String title;
    private String pic;
    /**
     * The list adapter shows the original price only when it is above price, and the coupon only
     * when couponValue is above zero, so 0 hides either one.
     */
    private double price;
    private double originalPrice;
    private double couponValue;
    /**
     * A long count, put into the sales string as it is.
     */
    private long sales;
    private boolean invalid;
    /**
     * Kept in the bean so a selection survives row recycling; it defaults to false, so nothing
     * starts selected.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(double couponValue) {
        this.couponValue = couponValue;
    }

    public long getSales() {
        return sales;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
