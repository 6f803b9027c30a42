/*
 * One page of items: data holds TotalPage and DataList, and each DataListBean describes an item
 * with icon and title text, a Purchased flag, an event_price string, outline strings and three int
 * ids, none of which any setter or constructor assigns.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class TrueQuestionB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int TotalPage;
        private List<DataListBean> DataList;

        public int getTotalPage() {
            return TotalPage;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {

            private String Icon;
            /**
             * Purchased is a primitive boolean, so a missing value reads as false.
             */
            private boolean Purchased;
            private String Title;
            private String event_price;
            /**
             * outline is null when never set, and getOutline returns this same list reference.
             */
            private List<String> outline;
            private int menu;
            private int objectID;
            private int goodsID;

            public String getIcon() {
                return Icon;
            }

            public boolean isPurchased() {
                return Purchased;
            }

            public String getTitle() {
                return Title;
            }

            public String getEvent_price() {
                return event_price;
            }

            public List<String> getOutline() {
                return outline;
            }

            public int getMenu() {
                return menu;
            }

            public int getObjectID() {
                return objectID;
            }

            public int getGoodsID() {
                return goodsID;
            }
        }
    }
}
