/*
 * Holds a data object with a list of TrueAnswer strings and an analysis string.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class InsertExamB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A list, so a single item can carry several answer strings.
         */
        private List<String> TrueAnswer;
        private String analysis;

        public List<String> getTrueAnswer() {
            return TrueAnswer;
        }

        public String getAnalysis() {
            return analysis;
        }
    }
}
