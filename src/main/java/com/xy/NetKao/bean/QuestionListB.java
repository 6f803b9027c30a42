/*
 * Wraps a list of GrabB.DataBean entries that each also carry a Tno string.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class QuestionListB {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends GrabB.DataBean {

        private String Tno;

        public String getTno() {
            return Tno;
        }
    }
}
