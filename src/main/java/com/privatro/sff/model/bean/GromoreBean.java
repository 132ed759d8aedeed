/*
 * Holds two string and three int values under snake_case field names, each with a plain getter and
 * setter.
 */
package com.privatro.sff.model.bean;

public class GromoreBean {

    private String acs_reg_time;
    private String acs_userid;
    /**
     * The three int fields start at 0 and accept any value; nothing here treats them as booleans,
     * so testFlag and is_rep_api hold whatever int was stored.
     */
    private int aliyun_risk;
    private int is_rep_api;
    private int testFlag;

    public String getAcs_reg_time() {
        return acs_reg_time;
    }

    public String getAcs_userid() {
        return acs_userid;
    }

    public int getAliyun_risk() {
        return aliyun_risk;
    }

    public int getIs_rep_api() {
        return is_rep_api;
    }

    public int getTestFlag() {
        return testFlag;
    }

    public void setAcs_reg_time(String acs_reg_time) {
        this.acs_reg_time = acs_reg_time;
    }

    public void setAcs_userid(String acs_userid) {
        this.acs_userid = acs_userid;
    }

    public void setAliyun_risk(int aliyun_risk) {
        this.aliyun_risk = aliyun_risk;
    }

    public void setIs_rep_api(int is_rep_api) {
        this.is_rep_api = is_rep_api;
    }

    public void setTestFlag(int testFlag) {
        this.testFlag = testFlag;
    }
}
