/*
 * Describes a paged comment list: a data object gives TotalPage and a list of comments. Each
 * comment has text, image and voice paths, a time, a user name and a user picture, all as strings
 * read through getters.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class CommentB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A primitive int, so a page count that is never set reads as 0.
         */
        private int TotalPage;
        private List<DataListBean> DataList;

        public int getTotalPage() {
            return TotalPage;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {

            /**
             * The media fields imgpath and voicepath are plain strings and may be null.
             */
            private String imgpath;
            private String bcontent;
            private String voicepath;
            private String intime;
            private String username;
            private String userpic;

            public String getImgpath() {
                return imgpath;
            }

            public String getBcontent() {
                return bcontent;
            }

            public String getVoicepath() {
                return voicepath;
            }

            public String getIntime() {
                return intime;
            }

            public String getUsername() {
                return username;
            }

            public String getUserpic() {
                return userpic;
            }
        }
    }
}
