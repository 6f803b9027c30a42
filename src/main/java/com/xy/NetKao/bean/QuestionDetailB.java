/*
 * Holds one question's response: a message, an int state, and a DataBean with share title and
 * link, content, answer, and an int type paired with a type-name string. Each accessor only stores
 * or returns its field, with no checking or conversion.
 */
package com.xy.NetKao.bean;

public class QuestionDetailB {

    private String message;
    private int state;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Ttype and Ttype_name are kept side by side; no code here keeps the name in step with the
     * number.
     */
    public static class DataBean {

        private String ShareTitle;
        private String ShareUrl;
        private String Tcontent;
        /**
         * Named in lower case unlike its neighbours, yet the getTanswer and setTanswer pair reads
         * and writes it the same way.
         */
        private String tanswer;
        private int Ttype;
        private String Ttype_name;

        public String getTanswer() {
            return tanswer;
        }

        public void setTanswer(String tanswer) {
            this.tanswer = tanswer;
        }

        public String getShareTitle() {
            return ShareTitle;
        }

        public void setShareTitle(String ShareTitle) {
            this.ShareTitle = ShareTitle;
        }

        public int getTtype() {
            return Ttype;
        }

        public void setTtype(int ttype) {
            Ttype = ttype;
        }

        public String getTtype_name() {
            return Ttype_name;
        }

        public void setTtype_name(String ttype_name) {
            Ttype_name = ttype_name;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }

        public String getTcontent() {
            return Tcontent;
        }

        public void setTcontent(String Tcontent) {
            this.Tcontent = Tcontent;
        }
    }
}
