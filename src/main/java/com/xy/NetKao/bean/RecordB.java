/*
 * Holds a list of records, each with a title, an allcnt count kept as text, and the two ints menu
 * and did, all read only through getters.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class RecordB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {

            private String title;
            private String allcnt;
            /**
             * menu and did read as 0 when never assigned, since they are primitive ints.
             */
            private int menu;
            private int did;

            public String getTitle() {
                return title;
            }

            public String getAllcnt() {
                return allcnt;
            }

            public int getMenu() {
                return menu;
            }

            public int getDid() {
                return did;
            }
        }
    }
}
