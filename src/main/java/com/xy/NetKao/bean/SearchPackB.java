/*
 * Wraps one DataBean of state, hint, stnum and endtime; both classes implement Serializable, so
 * the whole object can be written or passed as one, with stnum and endtime kept as text.
 */
package com.xy.NetKao.bean;

import java.io.Serializable;

public class SearchPackB implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int state;
        private String hint;
        private String stnum;
        private String endtime;

        public int getState() {
            return state;
        }

        public String getHint() {
            return hint;
        }

        public String getStnum() {
            return stnum;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
