/*
 * Lists payment options and an explanation string. Each option has a name, price, services text,
 * type and a selector flag that a caller can set.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class PayInfoB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataListBean> DataList;
        /**
         * PayExplain sits beside the list, not inside each item.
         */
        private String PayExplain;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public String getPayExplain() {
            return PayExplain;
        }

        public static class DataListBean {

            private String payname;
            private String price;
            private String services;
            /**
             * type is a String here, unlike the int Type in PayOrderB.
             */
            private String type;
            /**
             * selector is the only field with a setter. It starts false, so no option is selected
             * until a caller sets one.
             */
            private boolean selector;

            public String getPayname() {
                return payname;
            }

            public String getPrice() {
                return price;
            }

            public String getServices() {
                return services;
            }

            public String getType() {
                return type;
            }

            public boolean isSelector() {
                return selector;
            }

            public void setSelector(boolean selector) {
                this.selector = selector;
            }
        }
    }
}
