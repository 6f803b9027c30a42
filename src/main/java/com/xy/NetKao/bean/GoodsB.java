/*
 * Describes one product: title, purchased flag, event price, outline, icon, goods id and a
 * countdown time. All of them are read through getters.
 */
package com.xy.NetKao.bean;

public class GoodsB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String Title;
        private boolean Purchased;
        /**
         * The price is a String, not a number, so callers must parse it before doing any
         * arithmetic.
         */
        private String event_price;
        private String outline;
        private String Icon;
        private int goodsID;
        /**
         * goodsID and countdowntime are primitive ints and default to 0.
         */
        private int countdowntime;

        public String getTitle() {
            return Title;
        }

        public boolean isPurchased() {
            return Purchased;
        }

        public String getEvent_price() {
            return event_price;
        }

        public String getOutline() {
            return outline;
        }

        public String getIcon() {
            return Icon;
        }

        public int getGoodsID() {
            return goodsID;
        }

        public int getCountdowntime() {
            return countdowntime;
        }
    }
}
