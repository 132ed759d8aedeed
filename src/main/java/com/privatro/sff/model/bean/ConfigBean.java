/*
 * Holds one string amount and nine int counters under capitalized field names; every accessor
 * reads or writes one field directly, and the only computed output is toString.
 */
package com.privatro.sff.model.bean;

public class ConfigBean {

    /**
     * The only non-int field; numeric use needs parsing, and it is null until set.
     */
    private String Amount;
    private int IngotTotal;
    private int CircleNum;
    /**
     * The CurrentDay counters are independent ints; nothing here keeps them below CircleNum or
     * IngotTotal or resets them.
     */
    private int CurrentDayCircleNum;
    private int CurrentDayCircleADNum;
    private int CurrentDayHomeBoxIngotNum;
    private int CurrentDayTaskboxIngotNum;
    private int CurrentDayCircleIngotNum;
    private int VideoADTotalShowNum;
    /**
     * An int here, while AppDataBean.UserInfoBean keeps a boolean isNewUserAward, so values need
     * converting when copied between them.
     */
    private int NewUserAward;

    public String getAmount() {
        return Amount;
    }

    public int getCircleNum() {
        return CircleNum;
    }

    public int getCurrentDayCircleADNum() {
        return CurrentDayCircleADNum;
    }

    public int getCurrentDayCircleIngotNum() {
        return CurrentDayCircleIngotNum;
    }

    public int getCurrentDayCircleNum() {
        return CurrentDayCircleNum;
    }

    public int getCurrentDayHomeBoxIngotNum() {
        return CurrentDayHomeBoxIngotNum;
    }

    public int getCurrentDayTaskboxIngotNum() {
        return CurrentDayTaskboxIngotNum;
    }

    public int getIngotTotal() {
        return IngotTotal;
    }

    public int getNewUserAward() {
        return NewUserAward;
    }

    public int getVideoADTotalShowNum() {
        return VideoADTotalShowNum;
    }

    /**
     * Setters assign the capitalized field from a lower-camel parameter; the names differ only in
     * the case of the first letter, which is why this. can be left off.
     */
    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setCircleNum(int circleNum) {
        CircleNum = circleNum;
    }

    public void setCurrentDayCircleADNum(int currentDayCircleADNum) {
        CurrentDayCircleADNum = currentDayCircleADNum;
    }

    public void setCurrentDayCircleIngotNum(int currentDayCircleIngotNum) {
        CurrentDayCircleIngotNum = currentDayCircleIngotNum;
    }

    public void setCurrentDayCircleNum(int currentDayCircleNum) {
        CurrentDayCircleNum = currentDayCircleNum;
    }

    public void setCurrentDayHomeBoxIngotNum(int currentDayHomeBoxIngotNum) {
        CurrentDayHomeBoxIngotNum = currentDayHomeBoxIngotNum;
    }

    public void setCurrentDayTaskboxIngotNum(int currentDayTaskboxIngotNum) {
        CurrentDayTaskboxIngotNum = currentDayTaskboxIngotNum;
    }

    public void setIngotTotal(int ingotTotal) {
        IngotTotal = ingotTotal;
    }

    public void setNewUserAward(int newUserAward) {
        NewUserAward = newUserAward;
    }

    public void setVideoADTotalShowNum(int videoADTotalShowNum) {
        VideoADTotalShowNum = videoADTotalShowNum;
    }

    /**
     * Lists Amount and seven counters but leaves out VideoADTotalShowNum and NewUserAward, so
     * those two never appear in this string.
     */
    @Override
    public String toString() {
        return "ConfigBean{" +
                "Amount='" + Amount + '\'' +
                ", IngotTotal=" + IngotTotal +
                ", CircleNum=" + CircleNum +
                ", CurrentDayCircleNum=" + CurrentDayCircleNum +
                ", CurrentDayCircleADNum=" + CurrentDayCircleADNum +
                ", CurrentDayHomeBoxIngotNum=" + CurrentDayHomeBoxIngotNum +
                ", CurrentDayTaskboxIngotNum=" + CurrentDayTaskboxIngotNum +
                ", CurrentDayCircleIngotNum=" + CurrentDayCircleIngotNum +
                '}';
    }
}
