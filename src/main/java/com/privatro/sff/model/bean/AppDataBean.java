/*
 * Groups seven sections of app state under one mutable holder: task-offer info, per-day counters,
 * a HongBao list, a RedPacketPao click list, user info, a list of the imported UserLevelBean type,
 * and the top-level WithdrawalInfo. Each section is a plain field with a getter and setter, and
 * nothing runs when it is read or written, so every section stays null until something sets it.
 * Three nested types are inner classes tied to an enclosing AppDataBean instance, while the other
 * two are static nested classes that can be created on their own. Only UserInfoBean adds behavior:
 * null-defaulting getters for two string amounts and a toString.
 */
package com.privatro.sff.model.bean;

import com.privatro.sff.model.base.Lucky.UserLevelBean;

import java.util.List;

/**
 * No field has an initializer, so a freshly constructed instance returns null from every getter,
 * including getUserLevel, and callers must tell a missing list apart from an empty one.
 */
public class AppDataBean {

    private AllowApplyTaskInfoBean allowApplyTaskInfo;
    private EveryDayApplyTaskBean everyDayApplyTask;
    private OpenHongBaoBean openHongBao;
    private RedPacketPaoInfo redPacketPaoInfo;
    private UserInfoBean userInfo;
    /**
     * The getter hands back this same list object, so adding to or clearing it through
     * getUserLevel changes this bean's state.
     */
    private List<UserLevelBean> userLevel;
    private WithdrawalInfo withdrawalInfo;

    public AllowApplyTaskInfoBean getAllowApplyTaskInfo() {
        return allowApplyTaskInfo;
    }

    public EveryDayApplyTaskBean getEveryDayApplyTask() {
        return everyDayApplyTask;
    }

    public OpenHongBaoBean getOpenHongBao() {
        return openHongBao;
    }

    public RedPacketPaoInfo getRedPacketPaoInfo() {
        return redPacketPaoInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<UserLevelBean> getUserLevel() {
        return userLevel;
    }

    public WithdrawalInfo getWithdrawalInfo() {
        return withdrawalInfo;
    }

    /**
     * Setters store the given reference with no null check, so passing null clears a section, and
     * later edits to the passed object show through the matching getter.
     */
    public void setAllowApplyTaskInfo(AllowApplyTaskInfoBean allowApplyTaskInfo) {
        this.allowApplyTaskInfo = allowApplyTaskInfo;
    }

    public void setEveryDayApplyTask(EveryDayApplyTaskBean everyDayApplyTask) {
        this.everyDayApplyTask = everyDayApplyTask;
    }

    public void setOpenHongBao(OpenHongBaoBean openHongBao) {
        this.openHongBao = openHongBao;
    }

    public void setRedPacketPaoInfo(RedPacketPaoInfo redPacketPaoInfo) {
        this.redPacketPaoInfo = redPacketPaoInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserLevel(List<UserLevelBean> userLevel) {
        this.userLevel = userLevel;
    }

    public void setWithdrawalInfo(WithdrawalInfo withdrawalInfo) {
        this.withdrawalInfo = withdrawalInfo;
    }

    /**
     * Non-static inner class: outside AppDataBean's own methods it can only be created as
     * outer.new OpenHongBaoBean(), and each instance keeps a hidden reference to that outer
     * object.
     */
    public class OpenHongBaoBean {
        private int shortDate;
        private List<HongBaoBean> hongBaoList;

        public List<HongBaoBean> getHongBaoList() {
            return hongBaoList;
        }

        public int getShortDate() {
            return shortDate;
        }

        public void setHongBaoList(List<HongBaoBean> hongBaoList) {
            this.hongBaoList = hongBaoList;
        }

        public void setShortDate(int shortDate) {
            this.shortDate = shortDate;
        }

        /**
         * Inner class of an inner class, so building one needs an OpenHongBaoBean instance, which
         * in turn needs an AppDataBean; startAddTime is kept as an unparsed string.
         */
        public class HongBaoBean {
            private String startAddTime;

            public String getStartAddTime() {
                return startAddTime;
            }

            public void setStartAddTime(String startAddTime) {
                this.startAddTime = startAddTime;
            }
        }
    }

    /**
     * Inner class like OpenHongBaoBean, so it cannot be created without an enclosing AppDataBean.
     * All six counters are plain ints that start at 0 and accept any value, negatives included;
     * nothing here links day_adShowNum to day_adShowNum_circle or caps any of them.
     */
    public class EveryDayApplyTaskBean {
        private int day_boxNum;
        private int day_circleNum;
        private int day_adShowNum;
        private int day_taskNum;
        private int day_adShowNum_circle;
        private int shortDate;

        /**
         * Accessor names keep the underscores of the fields, e.g. day_adShowNum is read by
         * getDay_adShowNum, so renaming a field means renaming its pair of accessors by hand.
         */
        public int getDay_adShowNum() {
            return day_adShowNum;
        }

        public int getDay_adShowNum_circle() {
            return day_adShowNum_circle;
        }

        public int getDay_boxNum() {
            return day_boxNum;
        }

        public int getDay_circleNum() {
            return day_circleNum;
        }

        public int getDay_taskNum() {
            return day_taskNum;
        }

        public int getShortDate() {
            return shortDate;
        }

        public void setDay_adShowNum(int day_adShowNum) {
            this.day_adShowNum = day_adShowNum;
        }

        public void setDay_adShowNum_circle(int day_adShowNum_circle) {
            this.day_adShowNum_circle = day_adShowNum_circle;
        }

        public void setDay_boxNum(int day_boxNum) {
            this.day_boxNum = day_boxNum;
        }

        public void setDay_circleNum(int day_circleNum) {
            this.day_circleNum = day_circleNum;
        }

        public void setDay_taskNum(int day_taskNum) {
            this.day_taskNum = day_taskNum;
        }

        public void setShortDate(int shortDate) {
            this.shortDate = shortDate;
        }
    }

    /**
     * Static nested class, so new AppDataBean.AllowApplyTaskInfoBean() works without an outer
     * instance, unlike OpenHongBaoBean, EveryDayApplyTaskBean and UserInfoBean.
     */
    public static class AllowApplyTaskInfoBean {
        private int homeShowApplyImg;
        /**
         * Kept as a raw string; nothing here parses it or compares it with the addTime of the list
         * entries.
         */
        private String homeTaskLastAddTime;
        private List<AllowApplyTaskBean> allowApplyTaskList;

        public List<AllowApplyTaskBean> getAllowApplyTaskList() {
            return allowApplyTaskList;
        }

        public int getHomeShowApplyImg() {
            return homeShowApplyImg;
        }

        public String getHomeTaskLastAddTime() {
            return homeTaskLastAddTime;
        }

        public void setAllowApplyTaskList(List<AllowApplyTaskBean> allowApplyTaskList) {
            this.allowApplyTaskList = allowApplyTaskList;
        }

        public void setHomeShowApplyImg(int homeShowApplyImg) {
            this.homeShowApplyImg = homeShowApplyImg;
        }

        public void setHomeTaskLastAddTime(String homeTaskLastAddTime) {
            this.homeTaskLastAddTime = homeTaskLastAddTime;
        }

        /**
         * Static nested class reachable as AppDataBean.AllowApplyTaskInfoBean.AllowApplyTaskBean.
         * amount and addTime stay strings, so any arithmetic or date comparison has to parse them
         * first; taskType and sourceType are unchecked ints.
         */
        public static class AllowApplyTaskBean {
            private int taskType;
            private String amount;
            private String addTime;
            private int sourceType;

            public String getAddTime() {
                return addTime;
            }

            public String getAmount() {
                return amount;
            }

            public int getSourceType() {
                return sourceType;
            }

            public int getTaskType() {
                return taskType;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }
        }
    }

    /**
     * Static nested class. clickNum and clickNumHB are independent counters: setting one never
     * changes the other, and neither is tied to the size of redPacketPaoList.
     */
    public static class RedPacketPaoInfo {
        private int clickNum;
        private int clickNumHB;
        private List<CircleAwardBean> redPacketPaoList;

        public int getClickNum() {
            return clickNum;
        }

        public int getClickNumHB() {
            return clickNumHB;
        }

        public List<CircleAwardBean> getRedPacketPaoList() {
            return redPacketPaoList;
        }

        public void setClickNum(int clickNum) {
            this.clickNum = clickNum;
        }

        public void setClickNumHB(int clickNumHB) {
            this.clickNumHB = clickNumHB;
        }

        public void setRedPacketPaoList(List<CircleAwardBean> redPacketPaoList) {
            this.redPacketPaoList = redPacketPaoList;
        }

        /**
         * id is a long, wider than the int userID in UserInfoBean, so values above 2147483647 fit
         * here; amount and adAmount are separate strings with no parsing or relation enforced
         * between them.
         */
        public static class CircleAwardBean {
            private long id;
            private String amount;
            private String adAmount;

            public String getAdAmount() {
                return adAmount;
            }

            public String getAmount() {
                return amount;
            }

            public long getId() {
                return id;
            }

            public void setAdAmount(String adAmount) {
                this.adAmount = adAmount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setId(long id) {
                this.id = id;
            }
        }
    }

    /**
     * Inner class, so instances belong to an enclosing AppDataBean. Two getters substitute
     * defaults for null strings; every other getter returns its field as stored, nulls included.
     */
    public class UserInfoBean {
        private String amount;
        private String amountYB;
        private String headPic;
        private int userID;
        private String userName;
        private int showLogin;
        private int adVideoShowNum;
        private int notification;
        private String firstLoginAward;
        private int isShowDifficultyDialog;
        /**
         * Field and accessor names differ: this boolean is read by isNewUserAward() and written by
         * setNewUserAward(), not setIsNewUserAward.
         */
        private boolean isNewUserAward;
        private int isNeedShowDifficultyDialog;

        public int getAdVideoShowNum() {
            return adVideoShowNum;
        }

        /**
         * Returns "" instead of null, e.g. when setAmount was never called or was called with
         * null; the stored field itself stays null.
         */
        public String getAmount() {
            return amount == null ? "" : amount;
        }

        /**
         * A null amountYB reads as "0" rather than the empty string that getAmount gives, so the
         * two amounts default differently.
         */
        public String getAmountYB() {
            return amountYB == null ? "0" : amountYB;
        }

        public String getFirstLoginAward() {
            return firstLoginAward;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getIsNeedShowDifficultyDialog() {
            return isNeedShowDifficultyDialog;
        }

        public int getIsShowDifficultyDialog() {
            return isShowDifficultyDialog;
        }

        public int getNotification() {
            return notification;
        }

        public int getShowLogin() {
            return showLogin;
        }

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isNewUserAward() {
            return isNewUserAward;
        }

        public void setAdVideoShowNum(int adVideoShowNum) {
            this.adVideoShowNum = adVideoShowNum;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAmountYB(String amountYB) {
            this.amountYB = amountYB;
        }

        public void setFirstLoginAward(String firstLoginAward) {
            this.firstLoginAward = firstLoginAward;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setIsNeedShowDifficultyDialog(int isNeedShowDifficultyDialog) {
            this.isNeedShowDifficultyDialog = isNeedShowDifficultyDialog;
        }

        public void setIsShowDifficultyDialog(int isShowDifficultyDialog) {
            this.isShowDifficultyDialog = isShowDifficultyDialog;
        }

        public void setNewUserAward(boolean newUserAward) {
            isNewUserAward = newUserAward;
        }

        public void setNotification(int notification) {
            this.notification = notification;
        }

        public void setShowLogin(int showLogin) {
            this.showLogin = showLogin;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Builds the text from the raw fields, not the getters, so a null amount prints as
         * amount='null' while getAmount() returns ""; userID is wrapped in quotes even though it
         * is an int, e.g. userID='42'.
         */
        @Override
        public String toString() {
            return "UserInfoBean{" +
                    "amount='" + amount + '\'' +
                    ", amountYB='" + amountYB + '\'' +
                    ", headPic='" + headPic + '\'' +
                    ", userID='" + userID + '\'' +
                    ", userName='" + userName + '\'' +
                    ", showLogin=" + showLogin +
                    ", adVideoShowNum=" + adVideoShowNum +
                    ", notification=" + notification +
                    ", firstLoginAward='" + firstLoginAward + '\'' +
                    ", isShowDifficultyDialog=" + isShowDifficultyDialog +
                    ", isNeedShowDifficultyDialog=" + isNeedShowDifficultyDialog +
                    ", isNewUserAward=" + isNewUserAward +
                    '}';
        }
    }
}
