/*
 * Describes a paged list of topic records. A data object carries TotalPage and a list of items.
 * Each item holds ids, a type with its name, content, three answer strings, a result, notes, and
 * voice and image paths. Two local flags, collection and parsing, have setters. Only the item
 * class implements Serializable, so a single item can be serialized alone while the wrappers
 * cannot.
 */
package com.xy.NetKao.bean;

import java.io.Serializable;
import java.util.List;

public class ErrorTopicB {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A primitive int, so an absent page count reads as 0.
         */
        private int TotalPage;
        private List<DataListBean> DataList;

        public int getTotalPage() {
            return TotalPage;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        /**
         * Serializable is declared here and not on ErrorTopicB or its DataBean, so only individual
         * items can be serialized.
         */
        public static class DataListBean implements Serializable {

            /**
             * Id and tid are separate int fields with separate getters.
             */
            private int Id;
            private int tid;
            private String Tno;
            private String Title;
            /**
             * Ttype is the int form and Ttype_name a separate string; nothing here keeps the two
             * consistent.
             */
            private int Ttype;
            private String Ttype_name;
            private String Tcontent;
            /**
             * Answer, TrueAnswer and UserAnswer are three separate strings with no logic linking
             * them, so any right-or-wrong check happens in the caller.
             */
            private String Answer;
            private String TrueAnswer;
            private String UserAnswer;
            private String Result;
            private String Notes;
            private String Voicepath;
            private String Imgpath;
            private String random;
            /**
             * The field is named isCollection, but its accessors are isCollection() and
             * setCollection(), so a tool that maps fields by name sees isCollection while
             * property-based tools see collection.
             */
            private boolean isCollection;
            /**
             * parsing starts false and changes only through setParsing.
             */
            private boolean parsing;

            public int getId() {
                return Id;
            }

            public int getTid() {
                return tid;
            }

            public String getTno() {
                return Tno;
            }

            public String getTitle() {
                return Title;
            }

            public int getTtype() {
                return Ttype;
            }

            public String getTtype_name() {
                return Ttype_name;
            }

            public String getTcontent() {
                return Tcontent;
            }

            public String getAnswer() {
                return Answer;
            }

            public String getTrueAnswer() {
                return TrueAnswer;
            }

            public String getUserAnswer() {
                return UserAnswer;
            }

            public String getResult() {
                return Result;
            }

            public String getNotes() {
                return Notes;
            }

            public String getVoicepath() {
                return Voicepath;
            }

            public String getImgpath() {
                return Imgpath;
            }

            public String getRandom() {
                return random;
            }

            public boolean isCollection() {
                return isCollection;
            }

            public void setCollection(boolean collection) {
                this.isCollection = collection;
            }

            public boolean isParsing() {
                return parsing;
            }

            public void setParsing(boolean parsing) {
                this.parsing = parsing;
            }
        }
    }
}
