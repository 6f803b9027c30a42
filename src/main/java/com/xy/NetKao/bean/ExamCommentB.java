/*
 * Describes a paged list of exam comments. A data object gives TotalPage and a list of entries,
 * each with a user name, time, content and user picture.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class ExamCommentB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A primitive int, so a missing page count reads as 0.
         */
        private int TotalPage;
        private List<DataListBean> DataList;

        public int getTotalPage() {
            return TotalPage;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        /**
         * All four entry fields are strings with getters only and may be null.
         */
        public static class DataListBean {

            private String username;
            private String intime;
            private String content;
            private String userpic;

            public String getUsername() {
                return username;
            }

            public String getIntime() {
                return intime;
            }

            public String getContent() {
                return content;
            }

            public String getUserpic() {
                return userpic;
            }
        }
    }
}
