/*
 * Holds a state int and a data object with a show int and a text string.
 */
package com.xy.NetKao.bean;

public class FreeTipsB {

    private int state;
    private DataBean data;

    public int getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * show is an int; it reads 0 if never set.
         */
        private int show;
        private String text;

        public int getShow() {
            return show;
        }

        public String getText() {
            return text;
        }
    }
}
