/*
 * Binds TaskListBean.TaskBean items into rows of the item_task_list_header layout. The reward,
 * title and target come from the bean, but progress does not. For each bound row, the stored
 * config JSON from ConfigPrefs is parsed with Gson into AppDataBean, and the RedPacketPaoInfo
 * click count is divided by 3 to get the completed count. Comparing that count with
 * needAchieveCircleNum decides the button's text, color and background, and a tap on the button is
 * passed to the base class's itemClickListener.
 */
package com.privatro.sff.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privatro.sff.R;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.model.bean.TaskListBean;
import com.privatro.sff.utils.ConfigPrefs;

public class TaskAdapter extends BaseRecyclerAdapter<TaskListBean.TaskBean, TaskAdapter.TaskViewHolder> {
    public TaskAdapter(Context context) {
        super(context);
    }

    @Override
    protected TaskViewHolder createViewHolder(View view) {
        return new TaskViewHolder(view);
    }

    @Override
    protected void bindItem(TaskViewHolder holder, TaskListBean.TaskBean data, int position) {
        holder.rewardText.setText("x" + data.getReward().toString() + "元");
        holder.progressBar.setMax(data.getNeedAchieveCircleNum());
        // The config is read and parsed again for every bound row, so each row shows the click
        // count stored at the time it was bound.
        Gson gson = new Gson();
        String configData = ConfigPrefs.getConfigData();
        AppDataBean appDataBean = gson.fromJson(configData, AppDataBean.class);
        AppDataBean.RedPacketPaoInfo paoInfo = appDataBean.getRedPacketPaoInfo();
        // Integer division: a click count of 8 gives 2, so with a target of 3 the row shows "2"
        // and "3" and the button reads "去完成"; a count of 9 gives 3 and the button reads "领取奖励".
        holder.progressBar.setProgress(paoInfo.getClickNum() / 3);
        holder.titleText.setText(data.getTitle());
        holder.countText.setText("" + paoInfo.getClickNum() / 3);
        holder.needText.setText("" + data.getNeedAchieveCircleNum());
        // Both branches set text, color and background, so a recycled holder does not keep the
        // previous row's look.
        if (paoInfo.getClickNum() / 3 >= data.getNeedAchieveCircleNum()) {
            holder.actionButton.setText("领取奖励");
            holder.actionButton.setTextColor(Color.WHITE);
            holder.actionButton.setBackgroundResource(R.drawable.bg_btn_red);
        } else {
            holder.actionButton.setText("去完成");
            holder.actionButton.setTextColor(Color.parseColor("#333333"));
            holder.actionButton.setBackgroundResource(R.drawable.bg_btn_gradient_1);
        }

        // Set through setOnItemChildClickListener; with no listener, the button gets no click
        // handler here.
        if (itemClickListener != null) {
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(data, position);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_task_list_header;
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private ProgressBar progressBar;
        private TextView rewardText;
        private TextView countText;
        private TextView needText;
        private TextView hiddenText;
        private Button actionButton;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_task_title);
            progressBar = itemView.findViewById(R.id.pb_process);
            rewardText = itemView.findViewById(R.id.tv_task_reward);
            countText = itemView.findViewById(R.id.tv_complete_num);
            needText = itemView.findViewById(R.id.tv_need_num);
            hiddenText = itemView.findViewById(R.id.tv_task_hidden);
            actionButton = itemView.findViewById(R.id.btn_action);

            // 隐藏hidden文本
            hiddenText.setVisibility(View.GONE);
        }
    }
}
