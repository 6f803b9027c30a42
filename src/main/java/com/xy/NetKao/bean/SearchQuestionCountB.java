/*
 * Holds one page of records: the outer object has a String state and a message, and its DataBean
 * holds a total count, a page count and a list of DataListBean rows. Each row keeps three String
 * values. The accessors only store and return, with no paging arithmetic or checks.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class SearchQuestionCountB {

    /**
     * The state is a String, as in PayRecordB, unlike the int state in PublicClassB and
     * QuestionDetailB.
     */
    private String state;
    private String message;
    private DataBean data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Totalcnt and TotalPage are set separately; nothing here checks that they agree with each
         * other or with DataList.
         */
        private int Totalcnt;
        private int TotalPage;
        private List<DataListBean> DataList;

        public int getTotalcnt() {
            return Totalcnt;
        }

        public void setTotalcnt(int Totalcnt) {
            this.Totalcnt = Totalcnt;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int TotalPage) {
            this.TotalPage = TotalPage;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        public static class DataListBean {

            private String Usage;
            private String intime;
            /**
             * cishu is kept as a String, so a caller who needs a number must parse it and handle
             * text that does not parse.
             */
            private String cishu;

            public String getUsage() {
                return Usage;
            }

            public void setUsage(String Usage) {
                this.Usage = Usage;
            }

            public String getIntime() {
                return intime;
            }

            public void setIntime(String intime) {
                this.intime = intime;
            }

            public String getCishu() {
                return cishu;
            }

            public void setCishu(String cishu) {
                this.cishu = cishu;
            }
        }
    }
}
