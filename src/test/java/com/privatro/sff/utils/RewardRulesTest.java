/*
 * Pins the rules in MoneyUtils, RewardHelper and AesUtil with direct calls and fixed numbers. An
 * empty money string counts as zero in both add and toYuanString. toYuanString keeps two decimals
 * and cuts off the rest, so 199 units, which is 0.0199 yuan, shows as 0.01. RewardHelper keeps its
 * ad show count between calls, which is why the award test resets it first.
 */
package com.privatro.sff.utils;

import com.privatro.sff.model.base.Lucky.AwardBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Money arithmetic (10000 units a yuan), the award and ad limits, and the request cipher. */
@RunWith(RobolectricTestRunner.class)
public class RewardRulesTest {

    @Test
    public void moneyIsKeptInUnitsOfOneTenThousandthYuan() {
        assertEquals("88000", MoneyUtils.add("88000", ""));
        assertEquals("88190", MoneyUtils.add("190", "88000"));
        assertEquals("8.80", MoneyUtils.toYuanString("88000"));
        assertEquals("0.01", MoneyUtils.toYuanString("199"));
        assertEquals("0.00", MoneyUtils.toYuanString(""));
        assertEquals("12.00", MoneyUtils.toYuanString("120000"));
    }

    @Test
    public void awardsShrinkWithCirclesAndPastTheDailyAdCap() {
        RewardHelper.resetLimits();
        for (int i = 0; i < 20; i++) {
            // At circle 0, the award stays within 180–220 and the popup within 8000–12000. At 600
            // circles, the ranges drop to 90–110 and 1000–3000. Twenty rounds sample the random
            // spread.
            AwardBean first = RewardHelper.createAward(0);
            assertTrue(first.getAward() >= 180 && first.getAward() <= 220);
            assertTrue(first.getPopup_award() >= 8000 && first.getPopup_award() <= 12000);
            AwardBean late = RewardHelper.createAward(600);
            assertTrue(late.getAward() >= 90 && late.getAward() <= 110);
            assertTrue(late.getPopup_award() >= 1000 && late.getPopup_award() <= 3000);
        }
        assertFalse(RewardHelper.isOverAdLimit());
        // A show count of 48 stays within the limit and 49 goes over it. Once over, a circle-0
        // popup falls to 4000–6000.
        RewardHelper.updateAdShowNum(48);
        assertFalse(RewardHelper.isOverAdLimit());
        RewardHelper.updateAdShowNum(49);
        assertTrue(RewardHelper.isOverAdLimit());
        AwardBean capped = RewardHelper.createAward(0);
        assertTrue(capped.getPopup_award() >= 4000 && capped.getPopup_award() <= 6000);
    }

    @Test
    public void sixAdsADayCountOneCheckInDayOnce() {
        int before = ConfigPrefs.getClockTimes();
        // The check-in count is unchanged after dailyLimit - 2 and has risen by exactly one after
        // dailyLimit - 1 and dailyLimit are reported.
        RewardHelper.updateAdShowNum(RewardHelper.dailyLimit - 2);
        assertEquals(before, ConfigPrefs.getClockTimes());
        RewardHelper.updateAdShowNum(RewardHelper.dailyLimit - 1);
        RewardHelper.updateAdShowNum(RewardHelper.dailyLimit);
        assertEquals(before + 1, ConfigPrefs.getClockTimes());
    }

    @Test
    public void cipherReadsItsOwnTextAndAFailedDecryptionGivesNoText() {
        String key = "0123456789abcdef";
        // Text makes a round trip through the hex form with a 16-character key. A hex string that
        // does not decrypt gives null instead of throwing.
        assertEquals("{\"a\":1}", AesUtil.decryptToString(AesUtil.encryptToHex("{\"a\":1}", key), key));
        assertNull(AesUtil.decryptToString("00112233", key));
    }
}
