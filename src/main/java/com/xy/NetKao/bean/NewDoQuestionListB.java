/*
 * Holds a study summary and a list of navigation entries. The summary has answer, accuracy and
 * time strings. Each navigation entry has a name, icon, an int type, a value and a url.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class NewDoQuestionListB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * study and navigation are separate and either may be null independently.
         */
        private StudyBean study;
        private List<NavigationBean> navigation;

        public StudyBean getStudy() {
            return study;
        }

        public List<NavigationBean> getNavigation() {
            return navigation;
        }

        public static class StudyBean {

            private String answer;
            private String accuracy;
            private String time;

            public String getAnswer() {
                return answer;
            }

            public String getAccuracy() {
                return accuracy;
            }

            public String getTime() {
                return time;
            }
        }

        /**
         * Each entry carries both a value and a url string; type is an int and reads 0 when
         * absent.
         */
        public static class NavigationBean {

            private String name;
            private String icon;
            private int type;
            private String value;
            private String url;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
