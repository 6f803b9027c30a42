/*
 * Describes a product detail: regular and event prices, title, promise text, a list of subjects
 * with their question counts, descriptions, buyer count, countdown, a list of picture strings, and
 * four share fields. Every field is read-only through its getter.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class GoodsDetailB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * price and event_price are separate strings; nothing here compares them or picks one over
         * the other.
         */
        private String price;
        private String event_price;
        private String title;
        private String promise;
        /**
         * Stays null if never set; callers iterating it must check for null.
         */
        private List<SubjectBean> subject;
        private String subjectdes;
        private String des;
        /**
         * number_of_buyers is a String even though it holds a count, so it must be parsed before
         * any arithmetic.
         */
        private String number_of_buyers;
        private int countdowntime;
        /**
         * goodspic is a list of plain strings, with no further structure here.
         */
        private List<String> goodspic;
        /**
         * ShareIMG, ShareUrl, ShareTitle and ShareContent use the same names as the share fields
         * in HomeLearningSituationB.DataBean.
         */
        private String ShareIMG;
        private String ShareUrl;
        private String ShareTitle;
        private String ShareContent;

        public String getPrice() {
            return price;
        }

        public String getEvent_price() {
            return event_price;
        }

        public String getTitle() {
            return title;
        }

        public String getPromise() {
            return promise;
        }

        public List<SubjectBean> getSubject() {
            return subject;
        }

        public String getSubjectdes() {
            return subjectdes;
        }

        public String getDes() {
            return des;
        }

        public String getNumber_of_buyers() {
            return number_of_buyers;
        }

        public int getCountdowntime() {
            return countdowntime;
        }

        public List<String> getGoodspic() {
            return goodspic;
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

        /**
         * Each subject pairs a title with questions_num, kept as a String.
         */
        public static class SubjectBean {

            private String title;
            private String questions_num;

            public String getTitle() {
                return title;
            }

            public String getQuestions_num() {
                return questions_num;
            }
        }
    }
}
