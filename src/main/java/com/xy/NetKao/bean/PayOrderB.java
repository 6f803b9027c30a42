/*
 * Describes a paged order list. Each order carries an icon, a status as an int and as a string, a
 * title, two prices, an exam name, four int ids, a goods id and a trade number. Everything is read
 * through getters only.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class PayOrderB {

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

            private String Icon;
            /**
             * OrderStatus and OrderStatus_str are stored separately; nothing here keeps the two in
             * step.
             */
            private int OrderStatus;
            private String OrderStatus_str;
            private String Title;
            /**
             * price and event_price are strings and must be parsed before any comparison.
             */
            private String price;
            private String event_price;
            private String ExamName;
            /**
             * Type, Eid, ObjectID and Menu have the same names as EventBusB's type, eid, objId and
             * menu, and each reads 0 when absent.
             */
            private int Type;
            private int Eid;
            private int ObjectID;
            private int Menu;
            private int goodsID;
            /**
             * TradeNo has the same name as the field in AliPayInfoB and PayResultB.
             */
            private String TradeNo;

            public String getIcon() {
                return Icon;
            }

            public int getOrderStatus() {
                return OrderStatus;
            }

            public String getOrderStatus_str() {
                return OrderStatus_str;
            }

            public String getTitle() {
                return Title;
            }

            public String getPrice() {
                return price;
            }

            public String getEvent_price() {
                return event_price;
            }

            public String getExamName() {
                return ExamName;
            }

            public int getType() {
                return Type;
            }

            public int getEid() {
                return Eid;
            }

            public int getObjectID() {
                return ObjectID;
            }

            public int getMenu() {
                return Menu;
            }

            public int getGoodsID() {
                return goodsID;
            }

            public String getTradeNo() {
                return TradeNo;
            }
        }
    }
}
