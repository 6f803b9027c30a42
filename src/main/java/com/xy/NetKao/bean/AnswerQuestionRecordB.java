/*
 * Describes a paged list of answer records: a data object carries TotalPage and a list of records,
 * each with a title, several string values, a time, an sid and a random string. The class has
 * getters only, so each field keeps its Java default unless something outside this class sets it.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class AnswerQuestionRecordB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * TotalPage is an int, so an absent value reads as 0 rather than null.
         */
        private int TotalPage;
        private List<DataListBean> DataList;

        public int getTotalPage() {
            return TotalPage;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {

            private String title;
            /**
             * uscore, zscore, hegelv and time are kept as String rather than numbers, so any
             * caller that compares or sums them must parse them first and cope with null.
             */
            private String uscore;
            private String zscore;
            private String hegelv;
            private String time;
            private int sid;
            private String random;

            public String getTitle() {
                return title;
            }

            public String getUscore() {
                return uscore;
            }

            public String getZscore() {
                return zscore;
            }

            public String getHegelv() {
                return hegelv;
            }

            public String getTime() {
                return time;
            }

            public int getSid() {
                return sid;
            }

            public String getRandom() {
                return random;
            }
        }
    }
}
