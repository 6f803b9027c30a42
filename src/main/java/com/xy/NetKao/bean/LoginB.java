/*
 * Wraps a data object that inherits from UpdateExamB.DataBean and adds uid, username and userimg.
 */
package com.xy.NetKao.bean;

import java.io.Serializable;

public class LoginB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Only this inner type is Serializable; LoginB itself is not, so callers serialize the data
     * object rather than the wrapper.
     */
    public static class DataBean extends UpdateExamB.DataBean implements Serializable {

        private String uid;
        private String username;
        private String userimg;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getUserimg() {
            return userimg;
        }
    }
}
