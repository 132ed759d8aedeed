/*
 * Holds an envelope with code and paramvalue whose result wraps a list of withdrawal entries, each
 * an amount string, a time string and an int type.
 */
package com.privatro.sff.model.bean;

import java.util.List;

public class WithDrawListBean {

    /**
     * This ResultBean is the nested static class below, which inside this file shadows the generic
     * ResultBean of the same package; the generic one would need its full name here.
     */
    private ResultBean result;
    private int code;
    private int paramvalue;

    public int getCode() {
        return code;
    }

    public int getParamvalue() {
        return paramvalue;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setParamvalue(int paramvalue) {
        this.paramvalue = paramvalue;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Capitalized field set through setApplyList; null until assigned.
         */
        private List<WithDrawBean> ApplyList;

        public List<WithDrawBean> getApplyList() {
            return ApplyList;
        }

        public void setApplyList(List<WithDrawBean> applyList) {
            ApplyList = applyList;
        }

        /**
         * Has only a three-argument constructor, so new WithDrawBean() does not compile and every
         * instance starts with all three values given.
         */
        public static class WithDrawBean {
            private String ApplyAmount;
            private String ApplyTime;
            private int ApplyType;

            public WithDrawBean(String applyAmount, String applyTime, int applyType) {
                ApplyAmount = applyAmount;
                ApplyTime = applyTime;
                ApplyType = applyType;
            }

            public String getApplyAmount() {
                return ApplyAmount;
            }

            public String getApplyTime() {
                return ApplyTime;
            }

            public int getApplyType() {
                return ApplyType;
            }

            public void setApplyAmount(String applyAmount) {
                ApplyAmount = applyAmount;
            }

            public void setApplyTime(String applyTime) {
                ApplyTime = applyTime;
            }

            public void setApplyType(int applyType) {
                ApplyType = applyType;
            }
        }
    }
}
