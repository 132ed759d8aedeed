/*
 * Holds progress toward a total plus a reward, and derives two display values: rewardStr, fixed
 * once in the constructor, and a button type computed on each call.
 */
package com.privatro.sff.model.bean;

import com.privatro.sff.utils.ConfigPrefs;

import java.math.BigDecimal;

public class TaskItem {
    private int progress;
    private int total;
    private BigDecimal reward;
    private String rewardStr;
    /**
     * Starts at 0 and changes only through setShow.
     */
    private int show = 0;
    private int show_hint;

    public TaskItem(int progress, int total, BigDecimal reward, int show_hint) {
        this.progress = progress;
        this.total = total;
        this.reward = reward;
        // Built only here from "X", ConfigPrefs.formatDecimal(reward, 2) and "元"; setReward later
        // changes reward without rebuilding this text, so the two drift apart unless setRewardStr
        // is also called.
        this.rewardStr = "X" + ConfigPrefs.formatDecimal(reward, 2) + "元";
        this.show_hint = show_hint;
    }

    public int getProgress() {
        return progress;
    }

    public BigDecimal getReward() {
        return reward;
    }

    public String getRewardStr() {
        return rewardStr;
    }

    public int getShow() {
        return show;
    }

    /**
     * Returns 1 once progress reaches total and 0 before; e.g. 3 of 5 gives 0, 5 of 5 or 6 of 5
     * gives 1, and a total of 0 always gives 1.
     */
    public int getShowBtnType() {
        return progress >= total ? 1 : 0;
    }

    public int getShow_hint() {
        return show_hint;
    }

    public int getTotal() {
        return total;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setReward(BigDecimal reward) {
        this.reward = reward;
    }

    public void setRewardStr(String rewardStr) {
        this.rewardStr = rewardStr;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setShow_hint(int show_hint) {
        this.show_hint = show_hint;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
