/*
 * Describes a paged list of records that reuse GrabB's data fields and add an intime string.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class NewSearchQuestionRecordB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int TotalPage;
        private List<DataListBean> DataList;

        public int getTotalPage() {
            return TotalPage;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        /**
         * Inherits title, tid, random and eid from GrabB.DataBean, so a change there changes these
         * items too.
         */
        public static class DataListBean extends GrabB.DataBean {

            private String intime;

            public String getIntime() {
                return intime;
            }
        }
    }
}
