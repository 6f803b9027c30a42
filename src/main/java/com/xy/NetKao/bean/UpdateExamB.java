/*
 * Holds exam data, token, eid and ExamName, with setters that let a caller change them; only the
 * inner DataBean implements Serializable, so it can be passed on its own while the outer wrapper
 * cannot.
 */
package com.xy.NetKao.bean;

import java.io.Serializable;

public class UpdateExamB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String token;
        private int eid;
        private String ExamName;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getEid() {
            return eid;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public String getExamName() {
            return ExamName;
        }

        public void setExamName(String examName) {
            this.ExamName = examName;
        }
    }
}
