/*
 * Lists exam categories, each with a class name, a list of exams and a selected flag that is kept
 * locally; each exam adds a Purchased flag to the shared exam type from ClassificationB.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class ChangeExamB {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ClassName;
        private List<ExaminationBean> Examination;
        /**
         * selected is the only field in DataBean with a setter; it starts false.
         */
        private boolean selected;

        public String getClassName() {
            return ClassName;
        }

        public List<ExaminationBean> getExamination() {
            return Examination;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Reuses examname and eid from ClassificationB's exam type and adds only Purchased.
         */
        public static class ExaminationBean extends ClassificationB.DataBean.ExaminationBean {

            private boolean Purchased;

            public boolean isPurchased() {
                return Purchased;
            }
        }
    }
}
