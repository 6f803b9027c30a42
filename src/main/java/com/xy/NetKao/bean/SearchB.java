/*
 * A list of entries extending GrabB.DataBean, each adding an int type and a time string; type
 * reads 0 if never set.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class SearchB {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends GrabB.DataBean {

        private int type;
        private String time;

        public int getType() {
            return type;
        }

        public String getTime() {
            return time;
        }
    }
}
