/*
 * Holds a list of exam categories, each with an icon, class name, display number, a mutable flag
 * named an, and a list of exams made of a name and an eid. ChangeExamB extends the exam type here.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class ClassificationB {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String icon;
        private String ClassName;
        private int shownumber;
        /**
         * an is the only field in this class with a setter, so it is the one value a caller can
         * change after the object is built.
         */
        private boolean an;
        private List<ExaminationBean> Examination;

        public String getIcon() {
            return icon;
        }

        public String getClassName() {
            return ClassName;
        }

        public int getShownumber() {
            return shownumber;
        }

        public boolean isAn() {
            return an;
        }

        public void setAn(boolean an) {
            this.an = an;
        }

        public List<ExaminationBean> getExamination() {
            return Examination;
        }

        /**
         * Exam entry with examname and eid; ChangeExamB.DataBean.ExaminationBean extends it to add
         * Purchased.
         */
        public static class ExaminationBean {

            private String examname;
            private int eid;

            public String getExamname() {
                return examname;
            }

            public int getEid() {
                return eid;
            }
        }
    }
}
