/*
 * Holds a learning summary: time, answer and accuracy, each as a string, plus share image, URL,
 * title and content. Every field is read through getters only.
 */
package com.xy.NetKao.bean;

public class HomeLearningSituationB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String time;
        /**
         * answer and accuracy are strings, so any numeric use needs parsing and a null check.
         */
        private String answer;
        private String accuracy;
        /**
         * The four share fields have the same names as those in GoodsDetailB.DataBean.
         */
        private String ShareIMG;
        private String ShareUrl;
        private String ShareTitle;
        private String ShareContent;

        public String getTime() {
            return time;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public String getShareIMG() {
            return ShareIMG;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public String getShareTitle() {
            return ShareTitle;
        }

        public String getShareContent() {
            return ShareContent;
        }
    }
}
