/*
 * Task state lives in ConfigPrefs and the stored config rather than in fields. initData lists the
 * tasks from the embedded JSON that have no claimed flag. Tapping a task checks the circle count
 * from the config: if the task is not yet met, it switches to tab 0; otherwise it sets the flag,
 * credits the red-packet balance, reports the claim and refreshes. The ad row's success callback
 * asks the server for ingots, then adds them to the ingot balance and saves the config.
 */
package com.privatro.sff.view.task;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.privatro.sff.R;
import com.privatro.sff.adapter.TaskAdapter;
import com.privatro.sff.listener.TabChangeListener;
import com.privatro.sff.model.base.BaseFragment;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.model.bean.TaskListBean;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.utils.AppLaunchHelper;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.MoneyUtils;
import com.privatro.sff.utils.ToastHelper;
import com.privatro.sff.utils.dialogs.TypedDialog;
import com.privatro.sff.view.webview.TaskItemView;
import com.privatro.sff.view.webview.TaskListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务页：转圈任务列表（累计圈数达标后领取红包）和看视频领元宝的广告任务行。
 */
public class TaskFragment extends BaseFragment {

    /**
     * 转圈任务：needAchieveCircleNum 圈（3 个红包为 1 圈）后可领取 reward 元
     */
    private static final String TASK_LIST_JSON = "{\"TaskList\":["
            + "{\"taskId\":1,\"title\":\"累计转满1圈\",\"reward\":0.1,\"needAchieveCircleNum\":1},"
            + "{\"taskId\":2,\"title\":\"累计转满5圈\",\"reward\":0.3,\"needAchieveCircleNum\":5},"
            + "{\"taskId\":3,\"title\":\"累计转满10圈\",\"reward\":0.5,\"needAchieveCircleNum\":10},"
            + "{\"taskId\":4,\"title\":\"累计转满30圈\",\"reward\":1,\"needAchieveCircleNum\":30}]}";

    private TypedDialog.Builder dialogBuilder;
    /**
     * This is the host's tab switcher. onTaskClick uses tab 0 to send a user who has not qualified
     * off to spin, and does nothing when no listener is set.
     */
    private TabChangeListener pageListener;
    private TaskAdapter taskAdapter;

    public void setDialogBuilder(TypedDialog.Builder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    public void setPageListener(TabChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    @Override
    public void initViews(View view) {
        TaskListView taskList = view.findViewById(R.id.task_recycler);
        taskList.setLayoutManager(new LinearLayoutManager(context));
        taskAdapter = new TaskAdapter(context);
        taskList.setAdapter(taskAdapter);
        // Only the task is passed on; the position is not used.
        taskAdapter.setOnItemChildClickListener((task, position) -> onTaskClick(task));

        TaskItemView adTaskView = view.findViewById(R.id.task_ad_item);
        adTaskView.setClickListener(new TaskItemView.TaskClaimListener() {
            @Override
            public void onClaimSuccess() {
                // Ingots are requested from the server only after the ad reports a completed
                // claim. A skipped video just shows a toast.
                requestTaskIngots();
            }

            @Override
            public void onClaimFailure() {
                ToastHelper.showToast(context, "跳过视频，获取奖励失败");
            }
        });
    }

    /**
     * 刷新任务列表，已领取的任务不再显示。切换到本页时宿主也会调用。
     */
    @Override
    public void initData() {
        // Guards against calls made before initViews has created the adapter.
        if (taskAdapter == null) {
            return;
        }
        List<TaskListBean.TaskBean> tasks = new ArrayList<>();
        for (TaskListBean.TaskBean task : new Gson().fromJson(TASK_LIST_JSON, TaskListBean.class).getTaskList()) {
            // A stored flag of 1 or more marks the task as claimed and hides it; tasks whose flag
            // is 0 or below stay listed.
            if (ConfigPrefs.getIntValue("Task_get_" + task.getTaskId()) <= 0) {
                tasks.add(task);
            }
        }
        taskAdapter.setData(tasks);
    }

    /**
     * 达标则领取红包，否则去看视频页转圈。
     */
    private void onTaskClick(TaskListBean.TaskBean task) {
        AppDataBean appData = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        // Integer division by 3 gives whole circles. With 14 clicks the count is 4, so the
        // 5-circle task sends the user to tab 0 instead of paying.
        if (appData.getRedPacketPaoInfo().getClickNum() / 3 < task.getNeedAchieveCircleNum()) {
            if (pageListener != null) {
                pageListener.onTabChange(0);
            }
            return;
        }
        // The flag is written before crediting, and initData then hides the task, so each task can
        // pay out once.
        ConfigPrefs.putIntValue("Task_get_" + task.getTaskId(), 1);
        AppDataBean.UserInfoBean userInfo = appData.getUserInfo();
        // The reward in yuan is scaled by 10000 to match the stored balance, so 0.3 becomes
        // "3000".
        String reward = task.getReward().multiply(new BigDecimal(10000)).toBigInteger().toString();
        userInfo.setAmount(MoneyUtils.add(reward, userInfo.getAmount()));
        ConfigPrefs.setHbdspData(new Gson().toJson(appData));
        // The same reward string fills three amount arguments, together with the new balance and
        // the ad view count.
        AppLaunchHelper.postUseAmountRecord(context, "task", reward, reward, reward, userInfo.getAmount(), userInfo.getAdVideoShowNum(), 0);
        ToastHelper.showToast(context, "领取成功，获得" + task.getReward().toPlainString() + "元红包");
        initData();
    }

    /**
     * 广告任务看完视频后向服务器领取元宝，按返回的 IngotNum 入账。
     */
    private void requestTaskIngots() {
        AccountApi.requestAward(context, 2, 1, new RequestCallback() {
            @Override
            public void onSuccess(String url, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") != 1) {
                        ToastHelper.showToast(context, jsonObject.optString("msg"));
                        return;
                    }
                    int ingotNum = jsonObject.getJSONObject("result").getInt("IngotNum");
                    // A count of 0 or less shows the daily-limit message and credits nothing.
                    if (ingotNum <= 0) {
                        ToastHelper.showToast(context, "今日元宝，已达上限。");
                        return;
                    }
                    AppDataBean appData = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
                    AppDataBean.UserInfoBean userInfo = appData.getUserInfo();
                    // The count from the reply is added to the ingot balance as is.
                    userInfo.setAmountYB(MoneyUtils.add("" + ingotNum, userInfo.getAmountYB()));
                    ConfigPrefs.setHbdspData(new Gson().toJson(appData));
                    ToastHelper.showToast(context, "获得" + ingotNum + "元宝");
                } catch (JSONException e) {
                    // A malformed reply is only logged, and no ingots are credited.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String url) {
            }
        });
    }
}
