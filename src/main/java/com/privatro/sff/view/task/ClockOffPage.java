/*
 * Fragment that lists daily check-in red-packet targets and pays out the ones the user has
 * reached. loadClockOffItems builds one ClockOffBean for each unclaimed target from the parallel
 * day and money arrays and the stored check-in day count. The adapter shows that shared list and
 * sends taps back to the handler set in initViews. Claiming a target shows a reward dialog, marks
 * the target claimed in ConfigPrefs, rebuilds the list, adds the money to the user's amount in a
 * freshly parsed AppDataBean and saves it.
 */
package com.privatro.sff.view.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privatro.sff.adapter.ClockOffAdapter;
import com.privatro.sff.listener.TabChangeListener;
import com.privatro.sff.model.base.BaseFragment;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.model.bean.ClockOffBean;
import com.privatro.sff.utils.AppLaunchHelper;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.MoneyUtils;
import com.privatro.sff.utils.RewardHelper;
import com.privatro.sff.utils.ToastHelper;
import com.privatro.sff.utils.dialogs.TypedDialog;
import com.privatro.sff.R;

import java.util.ArrayList;
import java.util.List;

public class ClockOffPage extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clock_off;
    }

    @Override
    public void onClick(View v) {
        // The bounty button opens a type-30 dialog. The dialog field is shared with the claim
        // flow, so each opening replaces the previous reference.
        if (v.getId() == R.id.dddd_check_bounty) {//点击后弹出提示框
            popupBuilder.setType(30);
            dialog = popupBuilder.create();
            dialog.show();

            // Close only dismisses; nothing is recorded for this dialog.
            ImageView ivClose = dialog.findViewById(R.id.close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews(View view) {
        // A new builder is created here, so one passed through setPopupBuilder before this runs is
        // replaced.
        popupBuilder = new TypedDialog.Builder(context);

        listView = view.findViewById(R.id.task_list);
        adapter = new ClockOffAdapter(clockOffItems, getActivity());
        listView.setAdapter(adapter);

        // Cases are checked in order. If ad views are at or over RewardHelper.dailyLimit and the
        // target is not reached, the not-enough-days toast shows; if the target is reached, it is
        // claimed; otherwise a progress toast shows. Example with 5 check-in days: the 3-day item
        // claims, and the 7-day item gives the first toast if today's ad count already meets the
        // limit, else the progress toast.
        adapter.setClickListener(new ClockOffAdapter.ClockOffClickListener() {
            @Override
            public void onItemClick(ClockOffBean clockOffBean) {
                AppDataBean.EveryDayApplyTaskBean everyDayApplyTaskBean = appData.getEveryDayApplyTask();
                if (everyDayApplyTaskBean.getDay_adShowNum() >= RewardHelper.dailyLimit
                        && clockOffBean.getCurrentNum() < clockOffBean.getTotalNum()) {// 打卡天数不足
                    ToastHelper.showTimedToast(context, "打卡天数不足，继续努力即可领取奖励哦", 1);
                    return;
                }

                if (clockOffBean.getCurrentNum() >= clockOffBean.getTotalNum()) {// 达到了领取目标
                    popupBuilder.setType(31);
                    dialog = popupBuilder.create();
                    TextView tv = dialog.findViewById(R.id.dialog_title);
                    TextView tvMoney = dialog.findViewById(R.id.task_money);
                    tv.setText("恭喜获得" + clockOffBean.getTotalNum() + "天打卡红包");
                    tvMoney.setText(MoneyUtils.toYuanString(String.valueOf(clockOffBean.getMoney())));
                    // Written before the reload, so loadClockOffItems skips this target and the
                    // list drops it; a value of 1 marks it claimed.
                    ConfigPrefs.putIntValue("Task_item_" + clockOffBean.getTotalNum(), 1);
                    loadClockOffItems();
                    adapter.notifyDataSetChanged();
                    dialog.show();
                    dialog.findViewById(R.id.check_in_once_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (taskCallback != null) {
                                taskCallback.onTabChange(0);
                            }
                        }
                    });
                    dialog.findViewById(R.id.hbdsp_take_money_jiesuo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    //增加提现金额
                    appData = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
                    // appData was re-read from ConfigPrefs just above, so the money is added to
                    // the latest stored values.
                    AppDataBean.UserInfoBean userInfoBean = appData.getUserInfo();

                    // Reward for this target, taken from WIN_MONEY_ARRAY at the same index as the
                    // day count.
                    String currentAmount = String.valueOf(clockOffBean.getMoney());// 本次获得的钱
                    // MoneyUtils.add sums the two string amounts; the result becomes the user's
                    // new amount and is also the balance sent in the record below.
                    userInfoBean.setAmount(MoneyUtils.add(currentAmount, userInfoBean.getAmount()));
                    AppLaunchHelper.postUseAmountRecord(context, "clock", currentAmount, currentAmount, currentAmount, userInfoBean.getAmount(), userInfoBean.getAdVideoShowNum(), 0);

                    // Persists the updated amount; without this the credit exists only in memory.
                    saveAppData();
                } else { //未达到打卡天数
                    ToastHelper.showTimedToast(context, String.format(getString(R.string.exchange_icon),
                            everyDayApplyTaskBean.getDay_adShowNum(), RewardHelper.dailyLimit), 0);
                }
            }
        });
        view.findViewById(R.id.dddd_check_bounty).setOnClickListener(this);
        tvCheckInCount = view.findViewById(R.id.check_in_count);
        tvProgress = view.findViewById(R.id.progressBar);
    }

    @Override
    public void initData() {
        loadClockOffItems();
        adapter.notifyDataSetChanged();
        // Shows the stored check-in day count, the same value loadClockOffItems copies into each
        // item.
        tvCheckInCount.setText(String.valueOf(ConfigPrefs.getClockTimes()));//打卡天数
        Gson gson = new Gson();//初始化数据
        appData = gson.fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        AppDataBean.EveryDayApplyTaskBean everyDayApplyTaskBean = appData.getEveryDayApplyTask();
        // The denominator 6 is part of the text, not read from RewardHelper.dailyLimit.
        tvProgress.setText("今日打卡进度：已观看广告" + String.valueOf(everyDayApplyTaskBean.getDay_adShowNum()) + "/6次");
    }

    /**
     * Set through setTaskCallback. The claim dialog's once-more button asks it to switch to tab 0,
     * and nothing happens when it is unset.
     */
    private TabChangeListener taskCallback;
    private ClockOffAdapter adapter;
    TextView tvCheckInCount;// 打卡次数
    TextView tvProgress;// 打卡广告进度
    private ListView listView;
    //每日打卡红包所需要打卡的天数
    private static final int[] WIN_DAY_ARRAY = new int[]{3, 7, 12, 20, 30, 50, 80, 100, 150};

    //每日打卡奖励的金额
    private static final int[] WIN_MONEY_ARRAY = new int[]{20000, 50000, 80000, 100000, 120000, 300000, 500000, 800000, 1200000};

    /**
     * Parsed from ConfigPrefs in initData and again on each claim; saveAppData serializes it.
     */
    private AppDataBean appData;
    private TypedDialog.Builder popupBuilder;
    private TypedDialog dialog;
    /**
     * Shared with the adapter, so it is cleared and refilled in place and the adapter is then told
     * through notifyDataSetChanged.
     */
    private final List<ClockOffBean> clockOffItems = new ArrayList<>();

    public void setTaskCallback(TabChangeListener taskCallback) {
        this.taskCallback = taskCallback;
    }

    public void setPopupBuilder(TypedDialog.Builder popupBuilder) {
        this.popupBuilder = popupBuilder;
    }

    /**
     * WIN_DAY_ARRAY and WIN_MONEY_ARRAY are read at the same index, so target i pays the amount at
     * i. A target is listed only while its Task_item_<days> pref is 0 or less, and every listed
     * item gets the same current day count. Example: with 8 days and the 3-day target claimed, the
     * list holds 7, 12 and so on up to 150, each with currentNum 8.
     */
    public void loadClockOffItems() {
        clockOffItems.clear();
        int clockTime = ConfigPrefs.getClockTimes();// 当前打卡天数
        for (int i = 0; i < WIN_DAY_ARRAY.length; i++) {
            int taskStatus = ConfigPrefs.getIntValue("Task_item_" + String.valueOf(WIN_DAY_ARRAY[i]));
            if (taskStatus <= 0) {//没有领取过红包，则显示该红包
                ClockOffBean clockOffBean = new ClockOffBean();
                clockOffBean.setCurrentNum(clockTime);//已经达到的打卡天数
                clockOffBean.setTotalNum(WIN_DAY_ARRAY[i]);//目标打卡天数
                clockOffBean.setMoney(WIN_MONEY_ARRAY[i]);
                clockOffItems.add(clockOffBean);
            }
        }
        // When every target is claimed, the list is hidden and a placeholder looked up through the
        // activity, not the fragment view, is shown; nothing here makes the list visible again.
        if (clockOffItems.size() == 0) {//没有红包则显示都领取完毕了
            listView.setVisibility(View.GONE);
            LinearLayout linearLayout = getActivity().findViewById(R.id.task_clock_off_not);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serializes appData to JSON and stores it through setHbdspData; a null appData writes
     * nothing.
     */
    public void saveAppData() {
        if (appData != null)
            ConfigPrefs.setHbdspData(new Gson().toJson(appData));
    }

}
