/*
 * Holds a settings response: a message, an int state and a DataBean of many loosely related values
 * such as image and link strings, int switches, and string lists. Both the outer class and
 * DataBean implement Serializable, so a whole instance can go through Java serialization. Each
 * accessor only stores or returns its field, so values are not checked, defaulted or converted.
 */
package com.xy.NetKao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization reaches the data field, so its type must be serializable as well; otherwise
 * writing an instance with non-null data throws NotSerializableException.
 */
public class PublicClassB implements Serializable {

    /**
     * 系统设置
     */

    private String message;
    private int state;
    /**
     * Null until setData is called; readers of any nested setting must check it first.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable so an outer PublicClassB carrying it can be serialized; removing
     * this breaks that.
     */
    public static class DataBean implements Serializable {
        private String BootupIMG;
        private String Bannerpic;
        private String Bannerurl;
        /**
         * List is not itself Serializable; serialization only succeeds when the concrete list
         * assigned here is, as ArrayList is.
         */
        private List<String> jiucuo;

        private String domainname;
        private String BootupSrc;
        private String findaddress;
        private String kefuPath;
        /**
         * The int fields here hold raw values; no code in this class limits them to a range or
         * gives them a meaning beyond storage.
         */
        private int App_Examine;
        private List<String> searchpack_des;
        private int Passwordlogin;

        private String Orderscreenshot;
        private String Helplink;

        private String stb_domainname;
        /**
         * Stored as a plain int with no lower or upper bound enforced; 0 is also what an unset
         * field reads as.
         */
        private int maxUploadwidth;

        private int Login_tourist;
        private String aboutus;

        /**
         * The QuestionBank getter and setter appear before the field they use; Java allows this
         * because field order in a class body does not affect method access.
         */
        public int getQuestionBank() {
            return QuestionBank;
        }

        public void setQuestionBank(int questionBank) {
            QuestionBank = questionBank;
        }

        /**
         * Starts at 0 like every other int field here until setQuestionBank runs.
         */
        private int QuestionBank;

        public int getLogin_tourist() {

            return Login_tourist;
        }

        public void setLogin_tourist(int login_tourist) {
            Login_tourist = login_tourist;
        }

        public String getAboutus() {
            return aboutus;
        }

        public void setAboutus(String aboutus) {
            this.aboutus = aboutus;
        }

        public void setMaxUploadwidth(int maxUploadwidth) {
            this.maxUploadwidth = maxUploadwidth;
        }

        public int getMaxUploadwidth() {

            return maxUploadwidth;
        }

        public String getStb_domainname() {

            return stb_domainname;
        }

        public void setStb_domainname(String stb_domainname) {
            this.stb_domainname = stb_domainname;
        }


        public String getHelplink() {

            return Helplink;
        }

        public void setHelplink(String helplink) {
            Helplink = helplink;
        }

        public String getOrderscreenshot() {

            return Orderscreenshot;
        }

        public void setOrderscreenshot(String orderscreenshot) {
            Orderscreenshot = orderscreenshot;
        }



        public int getPasswordlogin() {

            return Passwordlogin;
        }

        public void setPasswordlogin(int passwordlogin) {
            Passwordlogin = passwordlogin;
        }


        public int getApp_Examine() {

            return App_Examine;
        }

        public void setApp_Examine(int app_Examine) {
            App_Examine = app_Examine;
        }


        public List<String> getSearchpack_des() {
            return searchpack_des;
        }

        public void setSearchpack_des(List<String> searchpack_des) {
            this.searchpack_des = searchpack_des;
        }


        public String getBannerurl() {
            return Bannerurl;
        }

        public void setBannerurl(String bannerurl) {
            Bannerurl = bannerurl;
        }

        public String getFindaddress() {
            return findaddress;
        }

        public void setFindaddress(String findaddress) {
            this.findaddress = findaddress;
        }

        public String getKefuPath() {
            return kefuPath;
        }

        public void setKefuPath(String kefuPath) {
            this.kefuPath = kefuPath;
        }

        public String getBootupSrc() {

            return BootupSrc;
        }

        public void setBootupSrc(String bootupSrc) {
            BootupSrc = bootupSrc;
        }

        public String getDomainname() {

            return domainname;
        }

        public void setDomainname(String domainname) {
            this.domainname = domainname;
        }

        public String getBootupIMG() {
            return BootupIMG;
        }

        public void setBootupIMG(String bootupIMG) {
            BootupIMG = bootupIMG;
        }

        public String getBannerpic() {
            return Bannerpic;
        }

        public void setBannerpic(String bannerpic) {
            Bannerpic = bannerpic;
        }

        public List<String> getJiucuo() {
            return jiucuo;
        }

        public void setJiucuo(List<String> jiucuo) {
            this.jiucuo = jiucuo;
        }
    }
}
