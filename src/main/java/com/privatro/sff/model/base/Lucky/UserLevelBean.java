/*
 * Holds one level's five integer settings, set together by the constructor and changeable one at a
 * time through setters. No method checks or derives anything from them, so nothing here limits
 * their ranges.
 */
package com.privatro.sff.model.base.Lucky;

import java.io.Serializable;

public class UserLevelBean implements Serializable {
    public int getGap_num() {
        return gap_num;
    }

    public int getLevel() {
        return level;
    }

    public int getShow() {
        return show;
    }

    public int getShow_gap() {
        return show_gap;
    }

    public int getStart_num() {
        return start_num;
    }

    public void setGap_num(int gap_num) {
        this.gap_num = gap_num;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setShow_gap(int show_gap) {
        this.show_gap = show_gap;
    }

    public void setStart_num(int start_num) {
        this.start_num = start_num;
    }

    /**
     * 等级
     */
    private int level;


    /**
     * 起始数量
     */
    private int start_num;


    /**
     * 间隔
     */
    private int gap_num;


    private int show;

    /**
     * 显示间隔值
     */
    private int show_gap;


    /**
     * Arguments run level, start_num, gap_num, show, show_gap; since all five are int, swapped
     * arguments still compile.
     */
    public UserLevelBean(int level, int start_num, int gap_num, int show, int show_gap) {
        this.level = level;
        this.start_num = start_num;
        this.gap_num = gap_num;
        this.show = show;
        this.show_gap = show_gap;
    }
}
