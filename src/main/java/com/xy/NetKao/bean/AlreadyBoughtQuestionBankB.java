/*
 * Describes a paged result: a data object with a page count and a list of items, each item reusing
 * another bean's fields plus an eid.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class AlreadyBoughtQuestionBankB {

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
         * Inherits every field and getter of QuestionBankMoreB.DataBean.DataListBean and adds only
         * eid, so an item here can be passed wherever that parent type is expected.
         */
        public static class DataListBean extends QuestionBankMoreB.DataBean.DataListBean {

            private int eid;

            public int getEid() {
                return eid;
            }
        }
    }
}
