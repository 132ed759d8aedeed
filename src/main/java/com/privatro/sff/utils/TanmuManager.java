/*
 * Shows a bullet screen of withdrawal messages that slide right to left across a container. init
 * pairs each masked name with the avatar at the same index and assigns amounts drawn from a fixed
 * pool. showNext, called repeatedly, starts an item when the screen is empty, or a second one once
 * 7 seconds have passed, so at most two run at once. Each item claims a row in usedTops when added
 * and frees it when its animation ends. toggleBullets clears everything and flips the shown
 * setting in ConfigPrefs.
 */
package com.privatro.sff.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privatro.sff.R;
import com.privatro.sff.model.bean.TanmuBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class TanmuManager {

    private Context context;

    /**
     * Must stay the same length as avatarResIds, since init indexes both with the same counter.
     */
    public static String[] maskedNames = new String[]{
            "王*峰",
            "陈*红",
            "余*秀",
            "李*莲",
            "芮*沐",
            "晏*元",
            "吕*紫",
            "王*年",
            "李*江",
            "萧*克",
            "程*刚",
            "谭*光",
            "王*国",
            "唐*珍",
            "黄*琴",
            "杨*珍",
            "谭*海",
            "杨*友",
            "马*英",
            "陈*元"
    };

    public static Integer[] avatarResIds = new Integer[]{
            R.mipmap.haxiang,
            R.mipmap.armarol,
            R.mipmap.dark,
            R.mipmap.fox,
            R.mipmap.fune,
            R.mipmap.catron,
            R.mipmap.halian,
            R.mipmap.panda,
            R.mipmap.dog,
            R.mipmap.xiang,
            R.mipmap.hai,
            R.mipmap.aamarol,
            R.mipmap.fuox,
            R.mipmap.fuone,
            R.mipmap.dogtron,
            R.mipmap.hinlian,
            R.mipmap.anda,
            R.mipmap.togs,
            R.mipmap.ning,
            R.mipmap.powstor,
    };

    private RelativeLayout container;
    private List<TanmuBean> tanmuBeans = new ArrayList<>();

    /**
     * containerHeight and rowCount are measured on first use and then kept, so later size changes
     * are not picked up.
     */
    private int containerHeight;

    private long lastShowTime = 0;
    private int rowCount;

    /**
     * Draws each bean's amount without replacement from a 21-entry pool, so this works for at most
     * 21 beans; with 20 beans one amount is left out each round. The display order is then
     * shuffled.
     */
    private void shuffleAmounts() {
        String[] numbers = new String[]{"0.3", "0.3", "0.3", "0.3", "0.3", "0.3", "0.5", "0.5", "0.5", "0.5", "0.5", "0.5", "10", "10", "10", "10", "50", "100", "300", "200", "300"};
        List<String> tmp = new ArrayList<>(Arrays.asList(numbers));

        for (int i = 0; i < tanmuBeans.size(); i++) {
            int randomIndex = new Random().nextInt(tmp.size());
            tanmuBeans.get(i).setAmount(tmp.get(randomIndex));
            tmp.remove(randomIndex);
        }

        Collections.shuffle(tanmuBeans);
    }


    private void addTanmuView(TanmuBean comment) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.tanmu_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        ImageLoader.loadResource(context, imageView, comment.getHeadUrl());
        TextView textView = itemView.findViewById(R.id.textView);

        String text = "恭喜 <font color='#FFE294'>" + comment.getName() + "</font> 成功提现<font color='#FFE294'>" + comment.getAmount() + "元</font>";

        Spanned formattedText = Html.fromHtml(text);

        textView.setText(formattedText);

        // The slide starts at the container's inner right edge and ends 181 dp left of the item's
        // resting position.
        int containerWidth = container.getRight() - container.getLeft() - container.getPaddingLeft();
        int top = pickFreeRow();
        // The row top is stored on the view so the end callback can free that row.
        itemView.setTag(top);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = top;
        itemView.setLayoutParams(lp);


        Animation translateAnimation = AnimationFactory.createTranslateAnimation(context, containerWidth, -DensityUtil.dp2px(context, 181.0F));
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the view and releasing its row lets showNext start another item.
                container.removeView(itemView);
                int pos = (int) itemView.getTag();
                usedTops.remove(pos);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        itemView.startAnimation(translateAnimation);
        container.addView(itemView);
    }

    public void init(Activity activity, Context context) {
        this.context = context;
        container = activity.findViewById(R.id.tanmuContainer);
        // Builds one bean per masked name, with a placeholder amount that shuffleAmounts replaces.
        for (int i = 0; i < maskedNames.length; i++) {
            tanmuBeans.add(new TanmuBean(maskedNames[i], avatarResIds[i], "0.3"));
        }

        shuffleAmounts();
    }

    private long lastStartTime = 0;

    int index = 0;

    private Set<Integer> usedTops = new HashSet<>();

    public void showNext() {
        // Before layout every row top is 0, and pickFreeRow would search forever for a free one.
        if (!ConfigPrefs.isBulletShow() || container.getHeight() == 0) {
            return;
        }
        // lastShowTime is refreshed only when an item starts on an empty screen, so the 7-second
        // gap is measured from that item.
        if (lastShowTime == 0) {
            lastShowTime = System.currentTimeMillis();
        }
        // Once every bean has been shown, amounts and order are reshuffled and the cycle restarts.
        if (index == tanmuBeans.size()) {
            index = 0;
            shuffleAmounts();
        }
        // With two items running nothing is added, so pickFreeRow never needs more than two rows.
        if (usedTops.size() == 0) {
            lastShowTime = System.currentTimeMillis();
            addTanmuView(tanmuBeans.get(index));
            index++;
        } else if (usedTops.size() == 1 && System.currentTimeMillis() - lastShowTime >= 7000) {
            addTanmuView(tanmuBeans.get(index));
            index++;
        }
    }

    private int pickFreeRow() {
        if (containerHeight == 0) {
            containerHeight = container.getBottom() - container.getTop() - container.getPaddingTop() - container.getPaddingBottom();
        }
        if (rowCount == 0) {
            // Rows are 24 dp apart. A 300 px container at 72 px per 24 dp gives 4 rows, with tops
            // 0, 75, 150 and 225. A container shorter than one row falls back to 2 rows.
            rowCount = containerHeight / DensityUtil.dp2px(context, 24.0F);
            if (rowCount == 0) {
                rowCount = 2;
            }
        }
        // Retries random rows until an unused one comes up; at most two rows are in use and there
        // are at least two rows.
        while (true) {
            int top = (int) (Math.random() * rowCount) * (containerHeight / rowCount);
            if (!usedTops.contains(top)) {
                usedTops.add(top);
                return top;
            }
        }
    }

    public void toggleBullets(ImageView controlSwitch) {
        boolean bulletIsShow = ConfigPrefs.isBulletShow();

        // Clearing the animations and removing every view empties the screen, so all rows are
        // released together.
        if (container != null) {
            int childCount = container.getChildCount();

            for (int i = 0; i < childCount; i++) {
                container.getChildAt(i).clearAnimation();
            }
            container.removeAllViews();
            usedTops.clear();
        }
        // Flips the setting: if bullets were shown, it hides the container and shows the off icon,
        // and otherwise does the reverse.
        if (bulletIsShow) {
            if (container!=null)
            {container.setVisibility(View.GONE);}
            ImageLoader.loadResource(context, controlSwitch, R.mipmap.ic_unlighten);
            ConfigPrefs.setBulletShow(false);
        } else {
            if (container!=null)
            {container.setVisibility(View.VISIBLE);}
            ImageLoader.loadResource(context, controlSwitch, R.mipmap.ic_lighten);
            ConfigPrefs.setBulletShow(true);
        }
    }
}
