/*
 * Holds a list of entries, each carrying a single keyword string.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class HotSearchB {

    /**
     * The list is null if never set, not empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
