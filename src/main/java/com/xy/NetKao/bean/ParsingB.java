/*
 * Holds analysis, tanswer, text and img strings inside a data object, all read-only through
 * getters.
 */
package com.xy.NetKao.bean;

public class ParsingB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String analysis;
        private String tanswer;
        private String text;
        private String img;

        public String getAnalysis() {
            return analysis;
        }

        public String getTanswer() {
            return tanswer;
        }

        public String getText() {
            return text;
        }

        public String getImg() {
            return img;
        }
    }
}
