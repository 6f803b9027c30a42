/*
 * Describes a question bank's detail: title, number, price, time and info strings, a buy flag, and
 * eid and menu ids. Every field is read-only through its getter.
 */
package com.xy.NetKao.bean;

public class QuestionBankDetailB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * number and price are strings, so any numeric use needs parsing.
         */
        private String number;
        private String price;
        private String time;
        private String info;
        /**
         * buy defaults to false, and eid and menu default to 0, when never set.
         */
        private boolean buy;
        private int eid;
        private int menu;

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

        public String getInfo() {
            return info;
        }

        public boolean isBuy() {
            return buy;
        }

        public int getEid() {
            return eid;
        }

        public int getMenu() {
            return menu;
        }
    }
}
