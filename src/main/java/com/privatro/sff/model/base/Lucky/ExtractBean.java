/*
 * Computes a withdrawal readiness score from a balance and a target amount, entirely in the
 * constructor; the getters only return stored values. For typeName "HB" it adds a money score (up
 * to 90), a day score (up to 8) and a level score (up to 2) into extract_rate, and records the
 * first unmet requirement in extract_level. For "YB" it uses calcRate on the raw total instead.
 */
package com.privatro.sff.model.base.Lucky;

import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.MoneyUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class ExtractBean implements Serializable {
    public int getLimit_level() {
        return limit_level;
    }

    public int getUser_level() {
        return user_level;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public int getLoginDay() {
        return loginDay;
    }

    public int getUserDay() {
        return userDay;
    }

    /**
     * 红包总额
     */
    private BigDecimal total_hb;

    /**
     * 提现可得分
     */
    private BigDecimal extract_rate;

    public BigDecimal getTotal() {
        return total;
    }

    public BigDecimal getTotal_hb() {
        return total_hb;
    }

    public BigDecimal getExtract_rate() {
        return extract_rate;
    }


    public int getRedCountDay() {
        return redCountDay;
    }

    public int getExtract_level() {
        return extract_level;
    }

    /**
     * 未满足的提现指标
     * 1:金额
     * 2:天数
     * 3:等级
     */
    private int extract_level;

    /**
     * 金币总数
     */
    private BigDecimal total;

    private int redCountDay;

    /**
     * 用户等级
     */
    private int user_level;

    /**
     * 等级上限
     */
    private int limit_level;

    /**
     * 提现金额
     */
    private BigDecimal amount;

    private int loginDay;

    private int userDay;

    public ExtractBean(BigDecimal total,
                       BigDecimal goods_value,
                       int userDay, int loginDay,
                       int redCountDay, int user_level, int limit_level, String typeName) {
        this.total = total;
        this.amount = goods_value;
        this.userDay = userDay;
        this.loginDay = loginDay;
        this.redCountDay = redCountDay;
        this.user_level = user_level;
        this.limit_level = limit_level;


        // total_hb is total passed through MoneyUtils.toYuanString and back to BigDecimal; only
        // the HB branch scores against it.
        BigDecimal bigDecimal = ConfigPrefs.toBigDecimal(MoneyUtils.toYuanString(total.toString()));

        this.total_hb = bigDecimal;
        // typeName must not be null; any value other than HB or YB leaves extract_rate null and
        // extract_level 0.
        if (typeName.equals("HB")) {
            String moneyMsg = "111金钱_calc_1:::: " + calcMoneyScore(total_hb, goods_value);
            String dayMsg = "111天数_calc_2:::: " + calcDayScore(loginDay, userDay);
            String levelMsg = "111等级_calc_3:::: " + calcLevelScore(user_level, limit_level);

            // Each threshold equals that score's cap, so a requirement is met only at full marks:
            // the balance must reach goods_value, userDay must reach loginDay, and user_level must
            // reach limit_level. Checks run in order and keep only the first failure; 0 means all
            // were met.
            if (goods_value.compareTo(new BigDecimal("200")) < 0) {
                //低额提现需要考虑三项指标的必要满足
                if (calcMoneyScore(total_hb, goods_value).compareTo(ConfigPrefs.toBigDecimal(90)) < 0) {
                    extract_level = 1; //未满足
                } else if (calcDayScore(loginDay, userDay).compareTo(ConfigPrefs.toBigDecimal(8)) < 0) {
                    extract_level = 2; //未满足
                } else if (calcLevelScore(user_level, limit_level).compareTo(ConfigPrefs.toBigDecimal(2)) < 0) {
                    extract_level = 3; //未满足
                }
                // Example: goods_value 100, total_hb 150, loginDay 10, userDay 8, user_level 5,
                // limit_level 5 gives 6.40 + 90 + 2 = 98.40, with extract_level 2.
                this.extract_rate = calcDayScore(loginDay, userDay)
                        .add(calcMoneyScore(total_hb, goods_value))
                        .add(calcLevelScore(user_level, limit_level));
            } else {
                //只判断金额和等级两项必要满足参数，天数按满分8分计
                if (calcMoneyScore(total_hb, goods_value).compareTo(ConfigPrefs.toBigDecimal(90)) < 0) {
                    extract_level = 1; //未满足
                } else if (calcLevelScore(user_level, limit_level).compareTo(ConfigPrefs.toBigDecimal(2)) < 0) {
                    extract_level = 3; //未满足
                }
                // From 200 up, the day score is fixed at 8, so the highest possible rate is still
                // 90 + 8 + 2 = 100.
                this.extract_rate = calcMoneyScore(total_hb, goods_value)
                        .add(ConfigPrefs.toBigDecimal(8))
                        .add(calcLevelScore(user_level, limit_level));
            }
        } else if (typeName.equals("YB")) {
            this.extract_rate = calcRate(total, goods_value);
        }
    }

    /**
     * 计算金额得分（限定最高分90分）
     *
     * @param total        持有金额
     * @param formula_gold 提现所需金额
     * @return 金额得分限定最高分90分
     */
    private BigDecimal calcMoneyScore(BigDecimal total, BigDecimal formula_gold) {
        // The ratio is rounded down to 2 places before multiplying, so a balance short of the
        // amount never scores the full 90. For example 150/200 gives 0.75 × 90 = 67.5, and 1/3
        // gives 0.33 × 90 = 29.7, not 30. The score is capped at 90.
        String totalMsg = "金钱_calc_222:::: " + total.toString();
        String goldMsg = "金钱_calc_333:::: " + formula_gold.toString();
        //金额得分限定最高分90分
        BigDecimal r = total.divide(formula_gold, 2, BigDecimal.ROUND_DOWN).multiply(ConfigPrefs.toBigDecimal("90"));
        // The divide above needs a nonzero formula_gold, or BigDecimal throws ArithmeticException.
        if (r.compareTo(ConfigPrefs.toBigDecimal("90")) > 0) {
            r = ConfigPrefs.toBigDecimal("90");
        }
        return r;
    }

    /**
     * 计算天数得分（限定最高分8分）
     *
     * @param loginDay 分母天数
     * @param userDay  分子天数
     * @return 天数得分（限定最高分8分）
     */
    private BigDecimal calcDayScore(int loginDay, int userDay) {
        // Example: userDay 2, loginDay 3 rounds HALF_DOWN to 0.67, giving 5.36; ratios above 1 are
        // capped at 8.
        if (loginDay <= 0)
            return ConfigPrefs.toBigDecimal("8"); //分母不可以为0系统默认为满分8分
        //天数得分（限定最高分8分）
        BigDecimal r = ConfigPrefs.toBigDecimal(userDay).divide(ConfigPrefs.toBigDecimal(loginDay), 2, BigDecimal.ROUND_HALF_DOWN).multiply(ConfigPrefs.toBigDecimal("8"));
        if (r.compareTo(ConfigPrefs.toBigDecimal("8")) > 0) {
            r = ConfigPrefs.toBigDecimal("8");
        }
        return r;
    }

    /**
     * 计算等级分（限定最高分2分）
     *
     * @param user_level  用户等级
     * @param limit_level 等级上限
     * @return 等级分
     */
    private BigDecimal calcLevelScore(int user_level, int limit_level) {
        // limit_level must be nonzero, since divide throws ArithmeticException on a zero divisor.
        // Example: level 3 of 4 gives 0.75 × 2 = 1.50.
        BigDecimal r = ConfigPrefs.toBigDecimal(user_level).divide(ConfigPrefs.toBigDecimal(limit_level), 2, BigDecimal.ROUND_HALF_DOWN).multiply(ConfigPrefs.toBigDecimal("2"));
        if (r.compareTo(ConfigPrefs.toBigDecimal("2")) > 0) {
            r = ConfigPrefs.toBigDecimal("2");
        }
        return r;
    }

    /**
     * Multiplies goods_value by 10000, divides with ROUND_UP to 4 places, and turns the result
     * into a percentage capped at 100. Example: total 5000, goods_value 1 gives 0.5000 × 100 =
     * 50.00. Any remainder rounds up, so total 1, goods_value 3 gives 0.0001 × 100 rather than 0.
     */
    private BigDecimal calcRate(BigDecimal total, BigDecimal goods_value) {
        goods_value = goods_value.multiply(ConfigPrefs.toBigDecimal(10000));
        BigDecimal rate = total
                .divide(goods_value, 4, BigDecimal.ROUND_UP)
                .multiply(ConfigPrefs.toBigDecimal(100));


        if (rate.compareTo(new BigDecimal("100")) > 0) {
            rate = new BigDecimal("100");
        }
        return rate;
    }

}
