/*
 * Read-only holder for one page of a list: data wraps TotalPage and DataList, and each
 * DataListBean carries a title, an int id and text fields. No setter or constructor assigns any
 * field, so values only ever arrive from outside the class.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class QuestionBankMoreB {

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

            private String title;
            /**
             * number, price and time are kept as text and never parsed here; callers convert them
             * if they need numbers.
             */
            private String number;
            private String price;
            private String time;
            private int id;
            private String random;

            public String getTitle() {
                return title;
            }

            public String getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }

            public String getTime() {
                return time;
            }

            public int getId() {
                return id;
            }

            public String getRandom() {
                return random;
            }
        }
    }
}
