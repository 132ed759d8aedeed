/*
 * Holds a limit flag and two lists, RedPacket and Ingot, that share the WithdrawalBean element
 * type; each entry carries an amount string, a remaining-times count and a selection flag.
 */
package com.privatro.sff.model.bean;

import java.util.List;

public class WithdrawalInfo {
    private boolean IsLimit;
    private List<WithdrawalBean> RedPacket;
    private List<WithdrawalBean> Ingot;

    public List<WithdrawalBean> getIngot() {
        return Ingot;
    }

    public List<WithdrawalBean> getRedPacket() {
        return RedPacket;
    }

    /**
     * The field IsLimit is read through isLimit() and written through setLimit(), not names built
     * from the full field name.
     */
    public boolean isLimit() {
        return IsLimit;
    }

    public void setIngot(List<WithdrawalBean> ingot) {
        Ingot = ingot;
    }

    public void setLimit(boolean limit) {
        IsLimit = limit;
    }

    public void setRedPacket(List<WithdrawalBean> redPacket) {
        RedPacket = redPacket;
    }

    public static class WithdrawalBean {
        private String Amount;
        private int RemainingTimes;

        /**
         * Not set by the constructor, so every new entry starts unchosen (false) until setChoice
         * is called.
         */
        private boolean isChoice;

        /**
         * The only constructor takes amount and remainingTimes, so no no-argument construction is
         * possible.
         */
        public WithdrawalBean(String amount, int remainingTimes) {
            Amount = amount;
            RemainingTimes = remainingTimes;
        }

        public String getAmount() {
            return Amount;
        }

        public int getRemainingTimes() {
            return RemainingTimes;
        }

        public boolean isChoice() {
            return isChoice;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public void setRemainingTimes(int remainingTimes) {
            RemainingTimes = remainingTimes;
        }
    }
}
