/*
 * Holds a result response in Serializable beans: state and message, then a data block with the
 * exam title, score, a total count kept as a String, text fields and the question list, plus an
 * AdBean with title, price, icon and goods id. The question items reuse
 * DailyPracticeB.DataBean.DataListBean, so that bean's fields, including its nested option lists,
 * travel with this one when serialized.
 */
package com.xy.NetKao.bean;

import java.io.Serializable;
import java.util.List;

public class ExamResultB1 implements Serializable {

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

    public static class DataBean implements Serializable {

        private String ExamTitle;//	考试标题
        private int chengji;//	成绩
        private String heglv;//	合格率
        private String proposal;//"建议",
        private String LearningRecords;//: "本次知识点及学习记录",


        /**
         * Totalquestions is a String while chengji is an int, so comparing the total with a score
         * needs parsing first; a null or non-numeric value would make Integer.parseInt throw a
         * NumberFormatException.
         */
        private String Totalquestions;////考试总题数
        public String getTotalquestions() {
            return Totalquestions;
        }


        public void setTotalquestions(String totalquestions) {
            Totalquestions = totalquestions;
        }

        /**
         * ad and DataList stay null until their setters run, so callers reading getAd or
         * getDataList must handle null.
         */
        private AdBean ad;
        private List<DailyPracticeB.DataBean.DataListBean> DataList;

        public AdBean getAd() {
            return ad;
        }

        public void setAd(AdBean ad) {
            this.ad = ad;
        }

        public String getExamTitle() {
            return ExamTitle;
        }

        public void setExamTitle(String ExamTitle) {
            this.ExamTitle = ExamTitle;
        }

        public int getChengji() {
            return chengji;
        }

        public void setChengji(int chengji) {
            this.chengji = chengji;
        }

        public String getHeglv() {
            return heglv;
        }

        public void setHeglv(String heglv) {
            this.heglv = heglv;
        }

        public String getProposal() {
            return proposal;
        }

        public void setProposal(String proposal) {
            this.proposal = proposal;
        }

        public String getLearningRecords() {
            return LearningRecords;
        }

        public void setLearningRecords(String learningRecords) {
            this.LearningRecords = learningRecords;
        }


        public List<DailyPracticeB.DataBean.DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DailyPracticeB.DataBean.DataListBean> DataList) {
            this.DataList = DataList;
        }

        public static class AdBean implements Serializable {

            private String title;
            /**
             * price is kept as a String and goodsID as an int, so any price arithmetic must parse
             * the string first.
             */
            private String price;
            private String Icon;
            private int goodsID;

            public int getGoodsID() {
                return goodsID;
            }

            public void setGoodsID(int goodsID) {
                this.goodsID = goodsID;
            }

            public String getIcon() {
                return Icon;
            }

            public void setIcon(String Icon) {
                this.Icon = Icon;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
