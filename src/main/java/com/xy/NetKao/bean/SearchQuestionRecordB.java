/*
 * Groups entries by date: data is a list of DataBean, each with a date string and an array of
 * ArrayBean items holding a title and an int id.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class SearchQuestionRecordB {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * date stays plain text; nothing here parses or orders it.
         */
        private String date;
        private List<ArrayBean> array;

        public String getDate() {
            return date;
        }

        public List<ArrayBean> getArray() {
            return array;
        }

        public static class ArrayBean {

            private String title;
            private int id;

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id;
            }
        }
    }
}
