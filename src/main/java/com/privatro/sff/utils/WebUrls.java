/*
 * Holds three public, mutable static URL strings and builds the default state document as a JSON
 * string. getDefaultJson reads AppUtils.getShortDate and puts that value into two fields. Every
 * other field gets a fixed starting value: zero counters, empty lists and names, ten identical
 * hongBaoList entries, a 31-step level table and two withdrawal tier lists of six entries each.
 */
package com.privatro.sff.utils;

/**
 * The URL fields are not final, so any code can reassign them at runtime.
 */
public class WebUrls {
    /**
     * 应用名字+ 用户协议 url
     */
    public static String userAgreementUrl = "https://docs.example/about/agreement.html";

    /**
     * 应用名字+ 反馈 url
     */
    public static String feedbackUrl = "https://assets.example/feedback/feedback_and_post_v3.html?activepage=1";

    /**
     * 应用名字+ 隐私协议 url
     */
    public static String privacyPolicyUrl = "https://docs.example/about/privacy.html";

    /**
     * 获取默认JSON数据
     * @return: 默认JSON字符串
     */
    public static String getDefaultJson(){
        // Read once and put into both shortDate fields, so everyDayApplyTask and openHongBao
        // always carry the same value. It is inserted without quotes, so it becomes a JSON number.
        int defaultLogInDate = AppUtils.getShortDate();

            // Built by concatenation, so every edit must keep braces, brackets, quotes and commas
            // balanced; nothing here checks the result. In userLevel, each start_num equals the
            // previous level's start_num plus its gap_num, e.g. level 14: 79+13=92, level 15:
            // 92+18=110, level 26: 1000+3000=4000. Level 30 ends the table with gap_num 0 and
            // show_gap 0, and level 0 has show 0. Withdrawal Amount values are strings, and every
            // tier starts with isChoice false.
            String defaultJson  = "{" +
                    "\"allowApplyTaskInfo\":{" +
                        "\"allowApplyTaskList\":[]," +
                        "\"homeShowApplyImg\":0," +
                        "\"homeTaskLastAddTime\":\"\"" +
                    "}," +
                    "\"everyDayApplyTask\":{" +
                        "\"day_adShowNum\":0," +
                        "\"day_adShowNum_circle\":0," +
                        "\"day_boxNum\":0," +
                        "\"day_circleNum\":0," +
                        "\"day_taskNum\":0," +
                        "\"shortDate\":"+defaultLogInDate+
                    "}," +
                    "\"openHongBao\":{" +
                        "\"hongBaoList\":[" +
                            "{\"startAddTime\":\"2022-01-01 00:00:00\"}," +
                            "{\"startAddTime\":\"2022-01-01 00:00:00\"}," +
                            "{\"startAddTime\":\"2022-01-01 00:00:00\"}," +
                            "{\"startAddTime\":\"2022-01-01 00:00:00\"}," +
                            "{\"startAddTime\":\"2022-01-01 00:00:00\"}," +
                            "{\"startAddTime\":\"2022-01-01 00:00:00\"}," +
                            "{\"startAddTime\":\"2022-01-01 00:00:00\"}," +
                            "{\"startAddTime\":\"2022-01-01 00:00:00\"}," +
                            "{\"startAddTime\":\"2022-01-01 00:00:00\"}," +
                            "{\"startAddTime\":\"2022-01-01 00:00:00\"}]," +
                        "\"shortDate\":"+defaultLogInDate+
                            "}," +
                    "\"redPacketPaoInfo\":{" +
                            "\"clickNum\":5," +
                            "\"clickNumHB\":1," +
                            "\"redPacketPaoList\":[]" +
                    "}," +
                    "\"userInfo\":{" +
                        "\"adVideoShowNum\":0," +
                        "\"amount\":\"0\"," +
                        "\"amountYB\":\"0\"," +
                        "\"firstLoginAward\":\"0\"," +
                        "\"headPic\":\"\"," +
                        "\"isNeedShowDifficultyDialog\":0," +
                        "\"isNewUserAward\":false," +
                        "\"isShowDifficultyDialog\":0," +
                        "\"notification\":1," +
                        "\"showLogin\":0," +
                        "\"userID\":0," +
                        "\"userName\":\"\"" +
                    "}," +
                    "\"userLevel\":[" +
                            "{\"gap_num\":1,\"level\":0,\"show\":0,\"show_gap\":0,\"start_num\":0},{\"gap_num\":1,\"level\":1,\"show\":1,\"show_gap\":1,\"start_num\":1},{\"gap_num\":2,\"level\":2,\"show\":1,\"show_gap\":1,\"start_num\":2},{\"gap_num\":3,\"level\":3,\"show\":1,\"show_gap\":1,\"start_num\":4},{\"gap_num\":4,\"level\":4,\"show\":1,\"show_gap\":1,\"start_num\":7},{\"gap_num\":5,\"level\":5,\"show\":1,\"show_gap\":1,\"start_num\":11},{\"gap_num\":6,\"level\":6,\"show\":1,\"show_gap\":1,\"start_num\":16},{\"gap_num\":7,\"level\":7,\"show\":1,\"show_gap\":1,\"start_num\":22},{\"gap_num\":8,\"level\":8,\"show\":1,\"show_gap\":1,\"start_num\":29},{\"gap_num\":9,\"level\":9,\"show\":1,\"show_gap\":1,\"start_num\":37},{\"gap_num\":10,\"level\":10,\"show\":1,\"show_gap\":1,\"start_num\":46},{\"gap_num\":11,\"level\":11,\"show\":1,\"show_gap\":1,\"start_num\":56},{\"gap_num\":12,\"level\":12,\"show\":1,\"show_gap\":1,\"start_num\":67},{\"gap_num\":13,\"level\":13,\"show\":1,\"show_gap\":1,\"start_num\":79},{\"gap_num\":18,\"level\":14,\"show\":1,\"show_gap\":1,\"start_num\":92},{\"gap_num\":25,\"level\":15,\"show\":1,\"show_gap\":1,\"start_num\":110},{\"gap_num\":25,\"level\":16,\"show\":1,\"show_gap\":1,\"start_num\":135},{\"gap_num\":30,\"level\":17,\"show\":1,\"show_gap\":1,\"start_num\":160},{\"gap_num\":30,\"level\":18,\"show\":1,\"show_gap\":1,\"start_num\":190},{\"gap_num\":45,\"level\":19,\"show\":1,\"show_gap\":1,\"start_num\":220},{\"gap_num\":55,\"level\":20,\"show\":1,\"show_gap\":1,\"start_num\":265},{\"gap_num\":80,\"level\":21,\"show\":1,\"show_gap\":1,\"start_num\":320},{\"gap_num\":100,\"level\":22,\"show\":1,\"show_gap\":1,\"start_num\":400},{\"gap_num\":200,\"level\":23,\"show\":1,\"show_gap\":1,\"start_num\":500},{\"gap_num\":300,\"level\":24,\"show\":1,\"show_gap\":1,\"start_num\":700},{\"gap_num\":3000,\"level\":25,\"show\":1,\"show_gap\":1,\"start_num\":1000},{\"gap_num\":4000,\"level\":26,\"show\":1,\"show_gap\":1,\"start_num\":4000},{\"gap_num\":5000,\"level\":27,\"show\":1,\"show_gap\":1,\"start_num\":8000},{\"gap_num\":6000,\"level\":28,\"show\":1,\"show_gap\":1,\"start_num\":13000},{\"gap_num\":7000,\"level\":29,\"show\":1,\"show_gap\":1,\"start_num\":19000},{\"gap_num\":0,\"level\":30,\"show\":1,\"show_gap\":0,\"start_num\":26000}" +
                    "]," +
                    "\"withdrawalInfo\":{" +
                        "\"Ingot\":[" +
                            "{\"Amount\":\"0.3\",\"RemainingTimes\":4,\"isChoice\":false}," +
                            "{\"Amount\":\"0.5\",\"RemainingTimes\":2,\"isChoice\":false}," +
                            "{\"Amount\":\"1\",\"RemainingTimes\":2,\"isChoice\":false}," +
                            "{\"Amount\":\"5\",\"RemainingTimes\":1,\"isChoice\":false}," +
                            "{\"Amount\":\"10\",\"RemainingTimes\":999999,\"isChoice\":false}," +
                            "{\"Amount\":\"50\",\"RemainingTimes\":-1,\"isChoice\":false}" +
                        "]," +
                        "\"IsLimit\":false," +
                        "\"RedPacket\":[" +
                            "{\"Amount\":\"0.3\",\"RemainingTimes\":1,\"isChoice\":false}," +
                            "{\"Amount\":\"50\",\"RemainingTimes\":-1,\"isChoice\":false}," +
                            "{\"Amount\":\"100\",\"RemainingTimes\":-1,\"isChoice\":false}," +
                            "{\"Amount\":\"200\",\"RemainingTimes\":-1,\"isChoice\":false}," +
                            "{\"Amount\":\"300\",\"RemainingTimes\":-1,\"isChoice\":false}," +
                            "{\"Amount\":\"500\",\"RemainingTimes\":-1,\"isChoice\":false}" +
                        "]" +
                    "}" +
                "}";
        // A new string is built on each call, so getShortDate is read again every time.
        return defaultJson;
    }
}
