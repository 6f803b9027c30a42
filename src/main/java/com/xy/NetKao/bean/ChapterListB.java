/*
 * Models a chapter list in which each item has names, counts, image and several int ids, and can
 * hold a nested list of items of its own type. Only three fields have setters: spread,
 * dataListBean and addedSubNum. A caller can fill children into an item, toggle whether it is
 * shown expanded, and record how many sub-items were added. All other fields are read-only here.
 */
package com.xy.NetKao.bean;

import java.util.List;

public class ChapterListB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        /**
         * Each item is one node of a tree whose depth is set by whoever calls setDataListBean,
         * since an item can hold a list of items of its own type.
         */
        public static class DataListBean {

            private String name;
            private String questions;
            private String speed;
            private String img;
            /**
             * subclass is read through isSubclass; it is a primitive boolean and defaults to
             * false.
             */
            private boolean subclass;
            /**
             * did, xid, zsddid, zsdxid, menu and eid are primitive ints, so any value never set
             * reads as 0, not as missing.
             */
            private int did;
            private int xid;
            private int zsddid;
            private int zsdxid;
            private int menu;
            private int eid;
            /**
             * spread is local state with a setter; it starts false, so every item begins collapsed
             * until a caller sets it.
             */
            private boolean spread;
            /**
             * Stays null until setDataListBean is called; the setter stores the given list itself,
             * so later changes made through the caller's reference show up here.
             */
            private List<DataListBean> dataListBean;
            /**
             * addedSubNum starts at 0 and changes only through setAddedSubNum.
             */
            private int addedSubNum;

            public String getName() {
                return name;
            }

            public String getQuestions() {
                return questions;
            }

            public String getSpeed() {
                return speed;
            }

            public String getImg() {
                return img;
            }

            public boolean isSubclass() {
                return subclass;
            }

            public int getDid() {
                return did;
            }

            public int getXid() {
                return xid;
            }

            public int getZsddid() {
                return zsddid;
            }

            public int getZsdxid() {
                return zsdxid;
            }

            public int getMenu() {
                return menu;
            }

            public int getEid() {
                return eid;
            }

            public boolean isSpread() {
                return spread;
            }

            public void setSpread(boolean spread) {
                this.spread = spread;
            }

            public List<DataListBean> getDataListBean() {
                return dataListBean;
            }

            public void setDataListBean(List<DataListBean> dataListBean) {
                this.dataListBean = dataListBean;
            }

            public int getAddedSubNum() {
                return addedSubNum;
            }

            public void setAddedSubNum(int addedSubNum) {
                this.addedSubNum = addedSubNum;
            }
        }
    }
}
