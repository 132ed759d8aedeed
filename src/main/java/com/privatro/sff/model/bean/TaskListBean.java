/*
 * Wraps a list of task entries, each with an id, a title, a BigDecimal reward, a required circle
 * count and a boolean isGet flag.
 */
package com.privatro.sff.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class TaskListBean {
    /**
     * Not initialized, so getTaskList returns null until setTaskList runs; the getter returns the
     * stored list itself.
     */
    private List<TaskBean> TaskList;

    public List<TaskBean> getTaskList() {
        return TaskList;
    }

    public void setTaskList(List<TaskBean> taskList) {
        TaskList = taskList;
    }

    public static class TaskBean {

        private int needAchieveCircleNum;
        private boolean isGet;
        private String title;
        /**
         * BigDecimal rather than double, so exact decimal amounts are kept; null until set.
         */
        private BigDecimal reward;
        private int taskId;

        public int getNeedAchieveCircleNum() {
            return needAchieveCircleNum;
        }

        public BigDecimal getReward() {
            return reward;
        }

        public int getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The boolean isGet is read by isIsGet() and written by setIsGet(), accessor names built
         * from the full field name.
         */
        public boolean isIsGet() {
            return isGet;
        }

        public void setIsGet(boolean isGet) {
            this.isGet = isGet;
        }

        public void setNeedAchieveCircleNum(int needAchieveCircleNum) {
            this.needAchieveCircleNum = needAchieveCircleNum;
        }

        public void setReward(BigDecimal reward) {
            this.reward = reward;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
