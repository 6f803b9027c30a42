/*
 * Holds a question-list response as nested Serializable beans: state and message, then a data
 * block with the exam title, share title and URL, an id string and a list of question items.
 * Unlike DailyPracticeB, each question item keeps its true answer as one String and has no option
 * list; instead it has int fields eid and xxcnt. The beans only store values; any check on state
 * or data is left to the caller.
 */
package com.xy.NetKao.bean;

import java.io.Serializable;
import java.util.List;

public class DoQuestionB implements Serializable {

    private String state;
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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

    public static class DataBean implements Serializable {

        private String ExamTitle;
        private String ShareTitle;
        private String ShareUrl;
        private String newid;
        /**
         * The accessors here are getDataList and setDataList, with a capital L, and the list stays
         * null until set.
         */
        private List<DataListBean> DataList;

        public String getNewid() {
            return newid;
        }

        public void setNewid(String newid) {
            this.newid = newid;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.ShareUrl = shareUrl;
        }

        public String getShareTitle() {
            return ShareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.ShareTitle = shareTitle;
        }

        public String getExamTitle() {
            return ExamTitle;
        }

        public void setExamTitle(String ExamTitle) {
            this.ExamTitle = ExamTitle;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        public static class DataListBean implements Serializable {

            private String Tcontent;
            private String Ttype_name;
            /**
             * TrueAnswer is a single String here, whereas the question beans in DailyPracticeB and
             * OneQuestionB hold a list, so answer-checking code can't be shared between them
             * unchanged.
             */
            private String TrueAnswer;
            private String random;

            /**
             * isCollection and selected are set to false explicitly, which matches the Java
             * default, so a new item starts with both flags false.
             */
            private boolean isCollection = false;
            private boolean selected = false;
            private int eid;
            private int xxcnt;
            private int tid;
            /**
             * Qno is an int while Tno is a String, so the two need a conversion before they can be
             * compared.
             */
            private int Qno;
            private String Tno;
            private int Ttype;

            public int getEid() {
                return eid;
            }

            public void setEid(int eid) {
                this.eid = eid;
            }

            /**
             * The accessor pair for the field isCollection is isCollection() and setCollection(),
             * so a property-based mapper sees a property named collection while a field-based one
             * sees isCollection.
             */
            public boolean isCollection() {
                return isCollection;
            }

            public void setCollection(boolean collection) {
                this.isCollection = collection;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getTcontent() {
                return Tcontent;
            }

            public void setTcontent(String tcontent) {
                this.Tcontent = tcontent;
            }

            public int getQno() {
                return Qno;
            }

            public void setQno(int Qno) {
                this.Qno = Qno;
            }

            public String getTtype_name() {
                return Ttype_name;
            }

            public void setTtype_name(String ttype_name) {
                this.Ttype_name = ttype_name;
            }

            public int getXxcnt() {
                return xxcnt;
            }

            public void setXxcnt(int xxcnt) {
                this.xxcnt = xxcnt;
            }

            public String getTrueAnswer() {
                return TrueAnswer;
            }

            public void setTrueAnswer(String trueAnswer) {
                this.TrueAnswer = trueAnswer;
            }

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getTno() {
                return Tno;
            }

            public void setTno(String tno) {
                Tno = tno;
            }

            public String getRandom() {
                return random;
            }

            public void setRandom(String random) {
                this.random = random;
            }

            public int getTtype() {
                return Ttype;
            }

            public void setTtype(int Ttype) {
                this.Ttype = Ttype;
            }
        }
    }
}
