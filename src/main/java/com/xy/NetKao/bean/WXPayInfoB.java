/*
 * Holds the values of one payment order, TradeNo, appid, mchid, prepayid, noncestr, timeStamp and
 * sign, all as strings behind getters with no setters. Even timeStamp is a string here, not a
 * number.
 */
package com.xy.NetKao.bean;

public class WXPayInfoB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String TradeNo;
        private String appid;
        private String mchid;
        private String prepayid;
        private String noncestr;
        private String timeStamp;
        private String sign;

        public String getTradeNo() {
            return TradeNo;
        }

        public String getAppid() {
            return appid;
        }

        public String getMchid() {
            return mchid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
