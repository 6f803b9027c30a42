/*
 * Holds a state int and a data object with a title, a tid, a random string and an eid.
 * NewSearchQuestionRecordB extends that data type to add a time.
 */
package com.xy.NetKao.bean;

public class GrabB {

    private int state;
    private DataBean data;

    public int getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Base type for NewSearchQuestionRecordB.DataBean.DataListBean, so any field added here
     * appears in those list items too.
     */
    public static class DataBean {

        private String title;
        private int tid;
        private String random;
        private int eid;

        public String getTitle() {
            return title;
        }

        public int getTid() {
            return tid;
        }

        public String getRandom() {
            return random;
        }

        public int getEid() {
            return eid;
        }
    }
}
