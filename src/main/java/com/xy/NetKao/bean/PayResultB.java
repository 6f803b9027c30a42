/*
 * Holds a payment outcome. A boolean result, the trade number, price, payment method, payment time
 * and a result string sit in a data object. Both classes implement Serializable.
 */
package com.xy.NetKao.bean;

import java.io.Serializable;

public class PayResultB implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Must be Serializable so that a PayResultB with data set can be serialized without error.
     */
    public static class DataBean implements Serializable {

        /**
         * result defaults to false, so a missing value reads as a failed outcome.
         */
        private boolean result;
        private String TradeNo;
        private String price;
        private String paymethod;
        private String paytime;
        private String resultstr;

        public boolean isResult() {
            return result;
        }

        public String getTradeNo() {
            return TradeNo;
        }

        public String getPrice() {
            return price;
        }

        public String getPaymethod() {
            return paymethod;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getResultstr() {
            return resultstr;
        }
    }
}
