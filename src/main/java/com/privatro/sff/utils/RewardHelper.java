/*
 * Keeps today's ad count in a static field. resetLimits loads it from the stored AppDataBean, and
 * updateAdShowNum advances it and bumps the clock-in counters in ConfigPrefs. createAward flags
 * awards past the daily cap, and applyConfigToUserData copies server config into the stored data.
 * createHbExtract builds withdrawal scoring from the click count, the level table and the clock-in
 * days.
 */
package com.privatro.sff.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.privatro.sff.model.base.Lucky.AwardBean;
import com.privatro.sff.model.base.Lucky.ExtractBean;
import com.privatro.sff.model.base.Lucky.RedCountDayBean;
import com.privatro.sff.model.base.Lucky.UserLevelBean;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.model.bean.ConfigBean;

import java.math.BigDecimal;

/**
 * 奖励规则：上限和奖励计算，数据为本地存储的AppDataBean
 */
public class RewardHelper {
    /**
     * 看广告数低于此值时优先插屏广告；当天看满此数算打卡一天
     */
    public static int dailyLimit = 6;
    /**
     * 任务广告每天可看次数
     */
    public static int adLimit = 10;
    /**
     * 宝箱每天可开次数
     */
    public static int boxLimit = 10;
    /**
     * 显示0.3元提现提示所需的最少红包数
     */
    public static int withdrawTipMinCount = 3;
    /**
     * 今天的广告数超过此值后只发基础奖励
     */
    private static final int DAY_AD_CAP = 50;
    private static final int HB_LIMIT_LEVEL = 5;
    private static final int HB_LOGIN_DAYS = 3;
    /**
     * Starts at 0 and only reflects stored data after resetLimits has run in this process.
     */
    private static int dayAdShowNum;

    /**
     * 从本地数据读回今天的广告数
     */
    public static void resetLimits() {
        AppDataBean.EveryDayApplyTaskBean day = load().getEveryDayApplyTask();
        // A count stamped with an earlier date reads as 0, so each new day starts fresh.
        dayAdShowNum = day.getShortDate() == AppUtils.getShortDate() ? day.getDay_adShowNum() : 0;
    }

    /**
     * @param dayCountBefore 今天加一前的广告数；加一后满 dailyLimit 时记一天打卡
     */
    public static void updateAdShowNum(int dayCountBefore) {
        // Takes the count before this ad: with dailyLimit 6, a before-count of 5 makes 6 and
        // triggers the clock-in.
        dayAdShowNum = dayCountBefore + 1;
        int today = AppUtils.getShortDate();
        // clock_day stops the same day from counting twice: the 7th ad finds clock_day already set
        // to today.
        if (dayAdShowNum >= dailyLimit && ConfigPrefs.getIntValue("clock_day") != today) {
            ConfigPrefs.putIntValue("clock_day", today);
            ConfigPrefs.putIntValue("clock_times", ConfigPrefs.getClockTimes() + 1);
        }
    }

    public static boolean isOverAdLimit() {
        // True from the 50th ad of the day on.
        return dayAdShowNum >= DAY_AD_CAP;
    }

    public static AwardBean createAward(int clickNum) {
        return new AwardBean(isOverAdLimit() ? 1 : 0, clickNum);
    }

    /**
     * 把 /service/initconfig 的结果写入本地数据
     */
    public static void applyConfigToUserData(Context context, ConfigBean config) {
        AppDataBean appData = load();
        AppDataBean.UserInfoBean user = appData.getUserInfo();
        // A null amount keeps the stored balance, while the fields below are overwritten with
        // whatever the server sent.
        if (config.getAmount() != null) {
            user.setAmount(config.getAmount());
        }
        user.setAmountYB(String.valueOf(config.getIngotTotal()));
        user.setAdVideoShowNum(config.getVideoADTotalShowNum());
        user.setNewUserAward(config.getNewUserAward() == 1);
        appData.getRedPacketPaoInfo().setClickNum(config.getCircleNum());
        AppDataBean.EveryDayApplyTaskBean day = appData.getEveryDayApplyTask();
        day.setShortDate(AppUtils.getShortDate());
        day.setDay_circleNum(config.getCurrentDayCircleNum());
        day.setDay_adShowNum_circle(config.getCurrentDayCircleADNum());
        ConfigPrefs.setHbdspData(new Gson().toJson(appData));
    }

    /**
     * 红包提现评分
     *
     * @param total  红包余额（单位）
     * @param amount 提现金额（元）
     */
    public static ExtractBean createHbExtract(BigDecimal total, BigDecimal amount) {
        AppDataBean appData = load();
        int clickNum = appData.getRedPacketPaoInfo().getClickNum();
        int level = 0;
        // Keeps the level of the last entry whose start_num the click count reaches, and 0 when
        // none does, so the table needs ascending starts: with starts 0, 10 and 50, 30 clicks give
        // the level of the 10 entry.
        for (UserLevelBean bean : appData.getUserLevel()) {
            if (clickNum >= bean.getStart_num()) {
                level = bean.getLevel();
            }
        }
        return new ExtractBean(total, amount, ConfigPrefs.getClockTimes(), HB_LOGIN_DAYS,
                RedCountDayBean.init().getNowRedCount(), level, HB_LIMIT_LEVEL, "HB");
    }

    private static AppDataBean load() {
        return new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
    }
}
