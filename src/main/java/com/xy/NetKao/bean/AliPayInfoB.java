/*
 * Wraps a nested data object holding two strings, parms and TradeNo, exposed only through getters;
 * nothing in this class assigns either field.
 */
package com.xy.NetKao.bean;

public class AliPayInfoB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String parms;
        private String TradeNo;

        public String getParms() {
            return parms;
        }

        public String getTradeNo() {
            return TradeNo;
        }
    }
}
