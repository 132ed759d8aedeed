/*
 * Draws two random reward amounts in the constructor, a larger popup_award and a smaller award,
 * from bands chosen by bei (gaofa divided by 3). A positive xiaoquan drops the lowest band, so bei
 * up to 5 gives a popup of 4000–6000 instead of 8000–12000.
 */
package com.privatro.sff.model.base.Lucky;

import java.io.Serializable;
import java.util.Random;

public class AwardBean implements Serializable {

    /**
     * 大圈奖励
     */
    private int popup_award;

    public int getPopup_award() {
        return popup_award;
    }

    /**
     * 小圈奖励
     */
    private int award;

    public int getAward() {
        return award;
    }


    public AwardBean(int xiaoquan, int gaofa) {

        // Integer division, floored at 0: gaofa 100 gives bei 33, so award falls in 140–170.
        int bei = Math.max(gaofa / 3, 0);

        //随机

        Random rand = new Random();
        // nextInt(n) + base yields base through base + n − 1 inclusive; for example, nextInt(41) +
        // 180 gives 180–220.
        if (xiaoquan > 0) {

            popup_award = rand.nextInt(2001) + 4000;

            if (bei <= 30) {
                award = rand.nextInt(41) + 180;
            } else if (bei <= 50) {
                award = rand.nextInt(31) + 140;
            } else if (bei <= 150) {
                award = rand.nextInt(21) + 110;
            } else {
                popup_award = rand.nextInt(2001) + 1000;
                award = rand.nextInt(21) + 90;
            }
        } else {
            if (bei <= 5) {
                popup_award = rand.nextInt(4001) + 8000;
                award = rand.nextInt(41) + 180;
            } else if (bei <= 30) {
                popup_award = rand.nextInt(2001) + 4000;
                award = rand.nextInt(41) + 180;
            } else if (bei <= 50) {
                popup_award = rand.nextInt(2001) + 4000;
                award = rand.nextInt(31) + 140;
            } else if (bei <= 150) {
                popup_award = rand.nextInt(2001) + 4000;
                award = rand.nextInt(21) + 110;
            } else {
                popup_award = rand.nextInt(2001) + 1000;
                award = rand.nextInt(21) + 90;
            }
        }

    }
}
