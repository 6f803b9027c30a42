/*
 * Holds one page of payment records together with a response state and message: the outer object
 * wraps a DataBean, which carries the page counts and a list of DataListBean entries, one per
 * trade. Nothing here computes or checks values; each getter returns exactly what its setter
 * stored, and the fields start as null or 0 until set.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class PayRecordB {

    /**
     * Unlike the int state in the other response holders, state here is a String, so callers
     * compare it as text.
     */
    private String state;
    private String message;
    private DataBean data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Totalcnt and TotalPage are stored independently; no code here derives one from the other
         * or checks them against the size of DataList.
         */
        private int Totalcnt;
        private int TotalPage;
        /**
         * May be null until setDataList is called; callers iterating it must handle that.
         */
        private List<DataListBean> DataList;

        public int getTotalcnt() {
            return Totalcnt;
        }

        public void setTotalcnt(int Totalcnt) {
            this.Totalcnt = Totalcnt;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int TotalPage) {
            this.TotalPage = TotalPage;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * Each entry keeps its price and time as Strings exactly as received, so any numeric or
         * date handling happens in the caller.
         */
        public static class DataListBean {

            private String Tradename;
            private String TradeNo;
            private String intime;
            private String price;
            /**
             * Paystatus and Paystatus_str are separate fields with no link between them here;
             * setting one does not update the other.
             */
            private int Paystatus;
            private String Paystatus_str;

            public String getTradename() {
                return Tradename;
            }

            public void setTradename(String Tradename) {
                this.Tradename = Tradename;
            }

            public String getTradeNo() {
                return TradeNo;
            }

            public void setTradeNo(String TradeNo) {
                this.TradeNo = TradeNo;
            }

            public String getIntime() {
                return intime;
            }

            public void setIntime(String intime) {
                this.intime = intime;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getPaystatus() {
                return Paystatus;
            }

            public void setPaystatus(int paystatus) {
                Paystatus = paystatus;
            }

            public String getPaystatus_str() {
                return Paystatus_str;
            }

            public void setPaystatus_str(String paystatus_str) {
                Paystatus_str = paystatus_str;
            }
        }
    }
}
