package com.xy.NetKao.bean;

/**
 * Carries version-check data: the new version string, whether the update is mandatory, and a
 * description text, all read-only through getters.
 */
public class AppVersionB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String newVersion;
        /**
         * As a primitive boolean this defaults to false, so a response without it reads as not
         * mandatory.
         */
        private boolean mandatoryupdate;
        private String updateDescription;

        public String getNewVersion() {
            return newVersion;
        }

        public boolean isMandatoryupdate() {
            return mandatoryupdate;
        }

        public String getUpdateDescription() {
            return updateDescription;
        }
    }
}
