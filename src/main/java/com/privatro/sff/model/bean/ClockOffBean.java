/*
 * Holds three int counters, currentNum, totalNum and money, each read and written directly with no
 * check that currentNum stays within totalNum.
 */
package com.privatro.sff.model.bean;

/**
 * 打卡提示类
 */
public class ClockOffBean {

    private int currentNum;
    private int totalNum;
    private int money;

    public int getCurrentNum() {
        return currentNum;
    }

    public int getMoney() {
        return money;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
