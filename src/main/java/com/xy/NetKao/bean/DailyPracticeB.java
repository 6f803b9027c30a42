/*
 * Holds one response as a tree of Serializable beans: a state and message beside a data block with
 * an exam title and a list of question items. Each question item carries its text, type, answers,
 * share texts and a list of option lists made of OptionListBean. Every nested class implements
 * Serializable as well, since serializing the outer object walks into them and a non-serializable
 * member would make it fail with NotSerializableException. The classes only store values; nothing
 * here checks or derives anything.
 */
package com.xy.NetKao.bean;

import java.io.Serializable;
import java.util.List;

public class DailyPracticeB implements Serializable {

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

    /**
     * DataBean is reached through getData, which returns null until setData has been called.
     */
    public static class DataBean implements Serializable {

        private String ExamTitle;
        /**
         * Its accessors are spelled getDatalist and setDatalist, with a lower-case l, unlike
         * getDataList in DoQuestionB, so callers must use this spelling here.
         */
        private List<DataListBean> DataList;

        public String getExamTitle() {
            return ExamTitle;
        }

        public void setExamTitle(String ExamTitle) {
            this.ExamTitle = ExamTitle;
        }

        public List<DataListBean> getDatalist() {
            return DataList;
        }

        public void setDatalist(List<DataListBean> Datalist) {
            this.DataList = Datalist;
        }

        /**
         * Primitive fields such as Qno, Ttype, tid and whetherCollect start at 0 or false, so a
         * value that never gets set can't be told apart from a real zero or false.
         */
        public static class DataListBean implements Serializable {

            private String Tcontent;
            private String Ttype_name;
            private String analysis;
            private String Tno;
            /**
             * Qno and tid are ints while Tno is a String, so comparing them needs a conversion
             * first.
             */
            private int Qno;
            private int Ttype;
            private boolean whetherCollect;
            private int  tid;
            /**
             * Result, TrueAnswer, UserAnswer and Useroptions are separate lists with no size or
             * index link kept between them, so code that reads one by another's index must check
             * sizes itself.
             */
            private List<Boolean> Result;
            private List<String> TrueAnswer;
            private List<String> UserAnswer;
            private List<String> Useroptions;
            /**
             * Each inner list is one group of options, so a single question can hold several
             * groups; the field stays null until set.
             */
            private List<List<OptionListBean>> optionList;
            private String random;
            private String userckb;
            private String ShareTitle;//": "题目分享标题",
            private String ShareContent;//": "题目分享描述”,
            private String ShareUrl;//": "题目分享 URL"

            public String getShareTitle() {
                return ShareTitle;
            }

            public void setShareTitle(String shareTitle) {
                ShareTitle = shareTitle;
            }

            public String getShareContent() {
                return ShareContent;
            }

            public void setShareContent(String shareContent) {
                ShareContent = shareContent;
            }

            public String getShareUrl() {
                return ShareUrl;
            }

            public void setShareUrl(String shareUrl) {
                ShareUrl = shareUrl;
            }

            public boolean isWhetherCollect() {
                return whetherCollect;
            }

            public void setWhetherCollect(boolean whetherCollect) {
                this.whetherCollect = whetherCollect;
            }

            public List<Boolean> getResult() {
                return Result;
            }

            /**
             * Setters keep the list reference they are given rather than a copy, so later changes
             * to that list by the caller show up in this bean.
             */
            public void setResult(List<Boolean> result) {
                Result = result;
            }

            public List<String> getTrueAnswer() {
                return TrueAnswer;
            }

            public void setTrueAnswer(List<String> trueAnswer) {
                TrueAnswer = trueAnswer;
            }

            public List<String> getUserAnswer() {
                return UserAnswer;
            }

            public void setUserAnswer(List<String> userAnswer) {
                UserAnswer = userAnswer;
            }

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public String getTno() {
                return Tno;
            }

            public void setTno(String tno) {
                Tno = tno;
            }

            public String getTcontent() {
                return Tcontent;
            }

            public void setTcontent(String Tcontent) {
                this.Tcontent = Tcontent;
            }

            public int getQno() {
                return Qno;
            }

            public void setQno(int qno) {
                Qno = qno;
            }

            public int getTtype() {
                return Ttype;
            }

            public void setTtype(int Ttype) {
                this.Ttype = Ttype;
            }

            public String getTtype_name() {
                return Ttype_name;
            }

            public void setTtype_name(String Ttype_name) {
                this.Ttype_name = Ttype_name;
            }

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getRandom() {
                return random;
            }

            public void setRandom(String random) {
                this.random = random;
            }

            public String getUserckb() {
                return userckb;
            }

            public void setUserckb(String userckb) {
                this.userckb = userckb;
            }

            public List<List<OptionListBean>> getOptionList() {
                return optionList;
            }

            public void setOptionList(List<List<OptionListBean>> optionList) {
                this.optionList = optionList;
            }

            public List<String> getUseroptions() {
                return Useroptions;
            }

            public void setUseroptions(List<String> useroptions) {
                this.Useroptions = useroptions;
            }

            /**
             * An option's selected flag and answerType are plain mutable state, defaulting to
             * false and 0 until set.
             */
            public static class OptionListBean implements Serializable {
                private String option;
                private String content;
                private boolean selected;
                private int answerType;


                public int getAnswerType() {
                    return answerType;
                }

                public void setAnswerType(int answerType) {
                    this.answerType = answerType;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public String getOption() {
                    return option;
                }

                public void setOption(String option) {
                    this.option = option;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
