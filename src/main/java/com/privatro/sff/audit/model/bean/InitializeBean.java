/*
 * Nested Serializable data holder with int code and paramvalue, a msg object and a result object.
 * Both msg and result carry uploadfile, version and islogin, and result also holds a columninfo
 * with static, homepage and dynamic column lists. Fields have plain getters and setters with no
 * checks, so absent objects stay null and absent ints stay 0.
 */
package com.privatro.sff.audit.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or changing
 * fields makes previously serialized instances fail to load.
 */
public class InitializeBean implements Serializable {

    private MsgBean msg;
    private ResultBean result;
    /**
     * Ints default to 0 when never set, so a real 0 cannot be told apart from a missing value.
     */
    private int code;
    private int paramvalue;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getParamvalue() {
        return paramvalue;
    }

    public void setParamvalue(int paramvalue) {
        this.paramvalue = paramvalue;
    }

    /**
     * Has the same three fields as ResultBean except columninfo; the two classes are unrelated
     * types, so one cannot be passed where the other is expected.
     */
    public static class MsgBean implements Serializable {

        private String uploadfile;
        private String version;
        private int islogin;

        public String getUploadfile() {
            return uploadfile;
        }

        public void setUploadfile(String uploadfile) {
            this.uploadfile = uploadfile;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getIslogin() {
            return islogin;
        }

        public void setIslogin(int islogin) {
            this.islogin = islogin;
        }
    }

    /**
     * getColumninfo returns null when no column data was set, so callers must check before reading
     * the lists.
     */
    public static class ResultBean implements Serializable{

        private String uploadfile;
        private ColumninfoBean columninfo;
        private String version;
        private int islogin;

        public String getUploadfile() {
            return uploadfile;
        }

        public void setUploadfile(String uploadfile) {
            this.uploadfile = uploadfile;
        }

        public ColumninfoBean getColumninfo() {
            return columninfo;
        }

        public void setColumninfo(ColumninfoBean columninfo) {
            this.columninfo = columninfo;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getIslogin() {
            return islogin;
        }

        public void setIslogin(int islogin) {
            this.islogin = islogin;
        }

        /**
         * static_column and dynamic_column hold typed name/id entries, while homepage_column is a
         * wildcard list whose elements come back only as Object and must be cast by the caller.
         */
        public static class ColumninfoBean implements Serializable{
            private List<StaticColumnBean> static_column;
            private List<?> homepage_column;
            private List<DynamicColumnBean> dynamic_column;

            public List<StaticColumnBean> getStatic_column() {
                return static_column;
            }

            public void setStatic_column(List<StaticColumnBean> static_column) {
                this.static_column = static_column;
            }

            public List<?> getHomepage_column() {
                return homepage_column;
            }

            public void setHomepage_column(List<?> homepage_column) {
                this.homepage_column = homepage_column;
            }

            public List<DynamicColumnBean> getDynamic_column() {
                return dynamic_column;
            }

            public void setDynamic_column(List<DynamicColumnBean> dynamic_column) {
                this.dynamic_column = dynamic_column;
            }

            /**
             * Same name/id shape as DynamicColumnBean but a separate type; an unset id reads 0.
             */
            public static class StaticColumnBean implements Serializable{

                private String name;
                private int id;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }

            public static class DynamicColumnBean implements Serializable{

                private String name;
                private int id;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }
    }
}
