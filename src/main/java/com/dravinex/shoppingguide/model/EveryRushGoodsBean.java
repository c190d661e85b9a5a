/*
 * Holds one flash-sale goods. Its snake-case fields have getters only, while the round tag, the
 * countdown and the derived row state can be set after the bean is built. It is Serializable, so
 * it can be put into an intent or bundle extra.
 */
package com.dravinex.shoppingguide.model;

import java.io.Serializable;

/**
 * One goods of a flash-sale round. countTime is the seconds until the round starts (1 or less:
 * started); countTag is the row state that the ready list derives from it.
 */
public class EveryRushGoodsBean implements Serializable {

    private String name;
    private String pic_url;
    private double sale_price;
    private int item_sold_num;
    private String activity_type;
    private String yijuhua;
    private String hd_leixing;
    private String substract;
    /**
     * rushRoundTag, countTime and countTag are the only fields with setters.
     */
    private String rushRoundTag;
    /**
     * Nothing in the bean ties this to countTag, so a caller that changes it must also set
     * countTag for the row state to follow.
     */
    private long countTime;
    private int countTag;

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public double getSale_price() {
        return sale_price;
    }

    public int getItem_sold_num() {
        return item_sold_num;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getSubstract() {
        return substract;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
