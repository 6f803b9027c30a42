/*
 * Carries one int, countdowntime, under data; it reads 0 when never set.
 */
package com.xy.NetKao.bean;

public class UnpaidTipsB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int countdowntime;

        public int getCountdowntime() {
            return countdowntime;
        }
    }
}
