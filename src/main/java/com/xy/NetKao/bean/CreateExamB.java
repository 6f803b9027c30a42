/*
 * Holds the state of a created exam session: sid, the page, a last-record flag, the title, a total
 * count, and three tids (current, previous and next). Both the wrapper and DataBean implement
 * Serializable, so the whole object can be serialized.
 */
package com.xy.NetKao.bean;

import java.io.Serializable;

public class CreateExamB implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean must be Serializable too. Otherwise serializing a CreateExamB whose data is not
     * null would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private int sid;
        private int page;
        private boolean Last_Record;
        private String ExamTitle;
        private int Totalcnt;
        private int tid;
        private int uptid;
        /**
         * tid, uptid and nexttid are ints, so a missing value reads as 0.
         */
        private int nexttid;

        public int getSid() {
            return sid;
        }

        public int getPage() {
            return page;
        }

        public boolean isLast_Record() {
            return Last_Record;
        }

        public String getExamTitle() {
            return ExamTitle;
        }

        public int getTotalcnt() {
            return Totalcnt;
        }

        public int getTid() {
            return tid;
        }

        public int getUptid() {
            return uptid;
        }

        public int getNexttid() {
            return nexttid;
        }
    }
}
