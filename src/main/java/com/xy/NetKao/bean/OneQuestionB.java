/*
 * Holds the response for one question: state and message, then a data block with an exam title and
 * a single SubjectBean. The subject carries the question text, type, analysis, share texts and
 * image, its comments as ExamCommentB.DataBean.DataListBean items, option groups, user and true
 * answers, per-item results and three ids: tid, nexttid and uptid. Unlike the other question beans
 * these classes do not implement Serializable, so Java serialization of this object throws
 * NotSerializableException.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class OneQuestionB   {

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

    public static class DataBean {

        private String ExamTitle;
        private SubjectBean subject;

        public String getExamTitle() {
            return ExamTitle;
        }

        public void setExamTitle(String ExamTitle) {
            this.ExamTitle = ExamTitle;
        }

        public SubjectBean getSubject() {
            return subject;
        }

        public void setSubject(SubjectBean subject) {
            this.subject = subject;
        }

        public static class SubjectBean {

            private int Qno;
            private String Tno;
            private String Ttype_name;
            private String Tcontent;
            private String analysis;
            private String random;
            /**
             * tid, nexttid and uptid are ints that default to 0, so an id left unset reads as 0
             * and can't be told from a real 0 id.
             */
            private int tid;
            private int nexttid;
            private int uptid;
            private boolean whetherCollect;
            private String ShareTitle;//": "题目分享标题",
            private String ShareContent;//": "题目分享描述”,
            private String ShareUrl;//": "题目分享 URL"
            private String ShareIMG;//": "题目分享图片"
            /**
             * commentList reuses ExamCommentB.DataBean.DataListBean, so changes to that class
             * change what this subject holds; it stays null until setCommentList runs.
             */
            private List<ExamCommentB.DataBean.DataListBean> commentList;
            /**
             * Each inner list is one group of options, so one subject may carry several groups;
             * nothing here links a group's index to UserAnswer, TrueAnswer or Result.
             */
            private List<List<OptionListBean>> optionList;
            private List<String> UserAnswer;
            private List<String> TrueAnswer;
            /**
             * Result holds Boolean objects, so an element can be null as well as true or false,
             * and unboxing a null element into a boolean throws a NullPointerException.
             */
            private List<Boolean> Result;
            /**
             * Ttype is an int defaulting to 0 and Ttype_name a String; nothing here keeps the two
             * consistent.
             */
            private int Ttype;

            /**
             * This getter sits apart from setCommentList further down; they still form one
             * accessor pair over the same field.
             */
            public List<ExamCommentB.DataBean.DataListBean> getCommentList() {
                return commentList;
            }

            public int getUptid() {
                return uptid;
            }

            public void setUptid(int uptid) {
                this.uptid = uptid;
            }
            public int getNexttid() {
                return nexttid;
            }

            public void setNexttid(int nexttid) {
                this.nexttid = nexttid;
            }




            public String getShareContent() {
                return ShareContent;
            }

            public void setShareContent(String shareContent) {
                ShareContent = shareContent;
            }

            /**
             * ShareIMG is the one share field this subject adds beyond the share title, content
             * and URL found in DailyPracticeB's items.
             */
            public String getShareIMG() {
                return ShareIMG;
            }

            public void setShareIMG(String shareIMG) {
                ShareIMG = shareIMG;
            }

            public String getShareTitle() {
                return ShareTitle;
            }

            public void setShareTitle(String shareTitle) {
                ShareTitle = shareTitle;
            }

            public String getShareUrl() {
                return ShareUrl;
            }

            public void setShareUrl(String shareUrl) {
                ShareUrl = shareUrl;
            }


            public void setCommentList(List<ExamCommentB.DataBean.DataListBean> commentList) {
                this.commentList = commentList;
            }

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public int getTtype() {
                return Ttype;
            }

            public void setTtype(int ttype) {
                Ttype = ttype;
            }

            public String getTtype_name() {
                return Ttype_name;
            }

            public void setTtype_name(String ttype_name) {
                Ttype_name = ttype_name;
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

            public void setTcontent(String tcontent) {
                Tcontent = tcontent;
            }

            /**
             * whetherCollect uses an is-prefixed getter, so a property-based mapper sees it as the
             * property whetherCollect.
             */
            public boolean isWhetherCollect() {
                return whetherCollect;
            }

            public void setWhetherCollect(boolean whetherCollect) {
                this.whetherCollect = whetherCollect;
            }

            public int getQno() {
                return Qno;
            }

            public void setQno(int qno) {
                Qno = qno;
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

            public List<List<OptionListBean>> getOptionList() {
                return optionList;
            }

            public void setOptionList(List<List<OptionListBean>> optionList) {
                this.optionList = optionList;
            }

            public List<String> getUserAnswer() {
                return UserAnswer;
            }

            /**
             * Setters store the list they are given rather than a copy, so later changes by the
             * caller show through.
             */
            public void setUserAnswer(List<String> userAnswer) {
                UserAnswer = userAnswer;
            }

            public List<String> getTrueAnswer() {
                return TrueAnswer;
            }

            public void setTrueAnswer(List<String> trueAnswer) {
                TrueAnswer = trueAnswer;
            }

            public List<Boolean> getResult() {
                return Result;
            }

            public void setResult(List<Boolean> result) {
                Result = result;
            }

            /**
             * Unlike DailyPracticeB's OptionListBean, this one has type rather than answerType and
             * no Serializable marker.
             */
            public static class OptionListBean {

                private String option;
                private String content;
                private boolean selected;
                private int  type;//": 1(0未作答，1正确，2错误，3认为自己正确）

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
                /**
                 * selected defaults to false and is independent of type, so a selected option can
                 * still carry any of the type codes.
                 */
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
