/*
 * Holds an exam-result response: state and message beside a data block with counts, a score, study
 * and time strings, share fields, several answer lists kept as plain strings and the full question
 * list. The question items reuse ErrorTopicB.DataBean.DataListBean, so serializing this
 * Serializable bean also needs that class to be Serializable, and changes to it change what this
 * result carries. Values are only stored; no field is derived from another.
 */
package com.xy.NetKao.bean;

import java.io.Serializable;
import java.util.List;

public class ExamResultB implements Serializable {

    private String state;
    private DataBean data;
    private String message;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable {

        private String ExamTitle;
        private int WrongNumber;
        /**
         * cwanswerlist, Otheranswerlist and zqanswerlist are single Strings rather than lists, and
         * no splitting into separate answers is done here.
         */
        private String cwanswerlist;
        private String Otheranswerlist;
        private String ShareUrl;
        private String ShareTitle;
        /**
         * Nothing here keeps RightNumber plus WrongNumber equal to TotalNumber; all three are set
         * on their own and default to 0.
         */
        private int TotalNumber;
        private List<ErrorTopicB.DataBean.DataListBean> DataList;

        private String studytime;//":"学习时间",
        /**
         * chengji is an int while heglv is a String, so any arithmetic across them needs parsing
         * first.
         */
        private int chengji;//":"成绩",
        private int RightNumber;//":"答对数",


        /**
         * tjtime and studytime are Strings, so no time parsing or formatting happens in this bean.
         */
        private String tjtime;
        private String proposal;
        private String heglv;
        private String zqanswerlist;


        public String getOtheranswerlist() {
            return Otheranswerlist;
        }

        public void setOtheranswerlist(String otheranswerlist) {
            Otheranswerlist = otheranswerlist;
        }


        public String getProposal() {
            return proposal;
        }

        public void setProposal(String proposal) {
            this.proposal = proposal;
        }

        public String getStudytime() {
            return studytime;
        }

        public void setStudytime(String studytime) {
            this.studytime = studytime;
        }

        public int getRightNumber() {
            return RightNumber;
        }

        public void setRightNumber(int rightNumber) {
            RightNumber = rightNumber;
        }

        public int getWrongNumber() {
            return WrongNumber;
        }

        public void setWrongNumber(int wrongNumber) {
            WrongNumber = wrongNumber;
        }

        public String getCwanswerlist() {
            return cwanswerlist;
        }

        public void setCwanswerlist(String cwanswerlist) {
            this.cwanswerlist = cwanswerlist;
        }

        public String getHeglv() {
            return heglv;
        }

        public void setHeglv(String heglv) {
            this.heglv = heglv;
        }

        public int getChengji() {
            return chengji;
        }

        public void setChengji(int chengji) {
            this.chengji = chengji;
        }

        public String getShareTitle() {
            return ShareTitle;
        }

        public void setShareTitle(String shareTitle) {
            ShareTitle = shareTitle;
        }

        public String getTjtime() {
            return tjtime;
        }

        public void setTjtime(String tjtime) {
            this.tjtime = tjtime;
        }

        public String getZqanswerlist() {
            return zqanswerlist;
        }

        public void setZqanswerlist(String zqanswerlist) {
            this.zqanswerlist = zqanswerlist;
        }


        public int getTotalNumber() {
            return TotalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            TotalNumber = totalNumber;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String shareUrl) {
            ShareUrl = shareUrl;
        }

        public String getExamTitle() {
            return ExamTitle;
        }

        public void setExamTitle(String ExamTitle) {
            this.ExamTitle = ExamTitle;
        }

        /**
         * getDataList hands back the stored list itself, null until setDataList is called.
         */
        public List<ErrorTopicB.DataBean.DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<ErrorTopicB.DataBean.DataListBean> datalist) {
            this.DataList = datalist;
        }


    }
}
