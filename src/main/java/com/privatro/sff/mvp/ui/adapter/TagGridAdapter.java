/*
 * Lays out tags in a RecyclerView where any name containing "标题" becomes a header row and every
 * other name becomes a selectable chip. Selections are kept in the shared GlobalState.selectedIds
 * list, and a tap adds an id only while fewer than three are held. Each chip tap adds or removes
 * its id and then rebinds every row. Binding reads the shared list to style each chip, and the
 * "标题0" header shows the current count out of 3. A separate selectedCount, changed only by taps in
 * this adapter, decides when unselected chips switch to the dimmed text color.
 */
package com.privatro.sff.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import com.privatro.sff.audit.model.bean.InitializeBean;
import com.privatro.sff.audit.util.GlobalState;
import com.privatro.sff.audit.util.ToastUtil;

import java.util.List;

/**
 * 标签框网格布局适配器
 */
public class TagGridAdapter extends RecyclerView.Adapter{

    private final Context context;

    /**
     * Row order and header detection both come from this list. Every name must be non-null,
     * because getItemViewType and bind call methods on it.
     */
    private final List<InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean> tags;

    private final int headerViewType = 99;
    private final int itemViewType = 100;


    /**
     * Starts at 0 for each adapter and moves only with taps here, regardless of how many ids
     * GlobalState.selectedIds already held.
     */
    private int selectedCount = 0;


    public TagGridAdapter(Context context, List<InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }



    /**
     * Any name that contains "标题" anywhere, not only as a prefix, is treated as a header.
     */
    @Override
    public int getItemViewType(int position) {
        if (tags.get(position).getName().contains("标题")){
            return headerViewType;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == headerViewType ){
            TagHeaderHolder  headerHolder = (TagHeaderHolder) holder;
            headerHolder.bind(position);
        }else {
            TagHolder tagHolder = (TagHolder) holder;
            tagHolder.bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headerViewType) {

            // Both layouts are inflated with a null parent, so their XML root layout parameters
            // are not resolved against the RecyclerView.
            return new TagHeaderHolder(LayoutInflater.from(context).inflate(R.layout.activity_tag_text_header,null));
        }else {
            return new TagHolder( LayoutInflater.from(context).inflate(R.layout.activity_tag_text_view,null));
        }
    }


    class TagHeaderHolder extends RecyclerView.ViewHolder{

        private final TextView titleText;

        private final ImageView iconView;

        public TagHeaderHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_topic);
            iconView = itemView.findViewById(R.id.iv_topic_right);
        }

        @SuppressLint("WrongConstant")
        public void bind(int position) {
            // A recycled holder may come from a header that hid them.
            iconView.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            // Matched on the exact name: only "标题0" and "标题1" show content, and any other header
            // name hides both views, leaving an empty row.
            switch (tags.get(position).getName())
            {
                case "标题0":
                    iconView.setVisibility(View.GONE);
                    titleText.setTypeface(Typeface.DEFAULT);
                    // The count reads GlobalState.selectedIds directly, so with two ids held it
                    // ends in "2/3".
                    titleText.setText("请选择喜欢的分类 "+GlobalState.selectedIds.size()+"/3");

                    break;
                case "标题1":
                    iconView.setImageResource(R.drawable.menu_static_selected);
                    titleText.setText("壁纸");
                    break;

                default:
                    iconView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
            }
        }
    }

    private class TagHolder extends RecyclerView.ViewHolder{

        private final TextView nameText;
        private final ImageView checkIcon;

        private final LinearLayout container;

        public TagHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_text);
            checkIcon =itemView.findViewById(R.id.iv_check);
            container =  itemView.findViewById(R.id.ll_container);


//            按钮间距设置
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // LayoutParams margins are in pixels, so this 50 does not scale with screen density.
            // The container's parameters are replaced outright with wrap_content in both
            // directions.
            params.leftMargin = 50;
            container.setLayoutParams(params);
        }

        //查找 id 在已选列表中的索引
        private int indexOfSelected(int id) {
            // An empty list returns -1 at once. Otherwise a linear scan compares each stored id
            // with id and returns the index of the first match.
            if (GlobalState.selectedIds.size() <= 0) {
                return -1;
            }
            for (int i = 0; i < GlobalState.selectedIds.size(); i++) {
                if (id == GlobalState.selectedIds.get(i)) {

                    return i; // 返回索引
                }
            }
            return -1; // 不存在的情况
        }
        // 更新选中状态显示
        private void updateState(int position) {
            // Header names are skipped. Once selectedCount reaches 3, unselected chips get the
            // new_btn_sm text color; below 3 they keep white text with the unselected background.
            // Selected chips look the same in both branches.
            if (!tags.get(position).getName().contains("标题")){
//                将已选的chip 设置 颜色 选中
                if (selectedCount >= 3){
                    if (!GlobalState.selectedIds.contains(tags.get(position).getId())){
                        checkIcon.setVisibility(View.INVISIBLE);
                        nameText.setBackgroundResource(R.drawable.activity_tag_icon_no);
                        nameText.setTextColor(context.getResources().getColor(R.color.new_btn_sm));
                    }else {
                        nameText.setTextColor(context.getResources().getColor(R.color.white));
                        nameText.setBackgroundResource(R.drawable.activity_tag_icon);
                        checkIcon.setVisibility(View.VISIBLE);
                    }
                }
                 else if (GlobalState.selectedIds.contains(tags.get(position).getId())) {
                    nameText.setTextColor(context.getResources().getColor(R.color.white));
                    nameText.setBackgroundResource(R.drawable.activity_tag_icon);
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    checkIcon.setVisibility(View.INVISIBLE);
                    nameText.setBackgroundResource(R.drawable.activity_tag_icon_no);
                    nameText.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        }

        public void bind(final int position) {
            // 设置文本和动作
            String name = tags.get(position).getName();
//            前2个字符换行
            if (name.length() > 2) {
               // Inserts a line break after the first two characters, so a five-character name
               // shows two characters over three. Names of two characters or fewer are shown
               // unchanged.
               name = name.substring(0, 2) + "\n" + name.substring(2);
            }
            nameText.setText(name);

            // The position is captured at bind time. Every accepted tap ends in
            // notifyDataSetChanged, so each row is rebound with a fresh listener.
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 已选中则取消选中，否则在未满 3 个时选中
                    if (GlobalState.selectedIds.size() > 0 ){
                        // Tapping a selected chip always deselects it, even when three are already
                        // chosen.
                        if (GlobalState.selectedIds.contains(tags.get(position).getId())) {
                            selectedCount--;
                            // The id's index is looked up and removed by position.
                            // List.remove(int) would treat the id value itself as an index.
                            int i = indexOfSelected(tags.get(position).getId());
                            if (i != -1) {
                                GlobalState.selectedIds.remove(i);
                            }
                            checkIcon.setVisibility(View.INVISIBLE);
                            nameText.setBackgroundResource(R.drawable.activity_tag_icon_no);
                        }else {
                            // The cap is checked against the shared list size. With three ids
                            // held, the toast shows and the method returns before any state change
                            // or refresh.
                            if (GlobalState.selectedIds.size() >= 3){
                                ToastUtil.showToast(context, "最多只能选择3个标签");
                                return;
                            }
                            selectedCount++;
                            GlobalState.selectedIds.add(tags.get(position).getId());
                            nameText.setBackgroundResource(R.drawable.activity_tag_icon);
                            checkIcon.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // With an empty list there is nothing to compare against the cap, so the
                        // tap always selects.
                        selectedCount++;
                        GlobalState.selectedIds.add(tags.get(position).getId());
                        nameText.setBackgroundResource(R.drawable.activity_tag_icon);
                        checkIcon.setVisibility(View.VISIBLE);
                    }

                    // Rebinds every row, so the count header, the chip styles and, once
                    // selectedCount reaches 3, the dimmed unselected chips all reflect the new
                    // state.
                    notifyDataSetChanged();

                }
            });

            // 初始化选中状态
            updateState(position);
        }

    }

}
