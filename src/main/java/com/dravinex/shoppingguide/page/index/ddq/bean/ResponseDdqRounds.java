package com.dravinex.shoppingguide.page.index.ddq.bean;

import com.dravinex.shoppingguide.model.EveryRushGoodsBean;

import java.io.Serializable;
import java.util.List;

/** Answer of the route ddq/rounds: the day's flash-sale rounds, each with its goods. */
public class ResponseDdqRounds {

    private int status;
    private List<Round> data;

    public int getStatus() {
        return status;
    }

    public List<Round> getData() {
        return data;
    }

    /** One round: its start time, its state text, whether it is under way, seconds to its start and end. */
    public static class Round implements Serializable {
        private String time;
        private String state;
        private boolean current;
        private long start_in;
        private long end_in;
        private List<EveryRushGoodsBean> goods;

        public String getTime() {
            return time;
        }

        public String getState() {
            return state;
        }

        public boolean isCurrent() {
            return current;
        }

        public long getStartIn() {
            return start_in;
        }

        public long getEndIn() {
            return end_in;
        }

        public List<EveryRushGoodsBean> getGoods() {
            return goods;
        }
    }
}
