/*
 * Shows collected items in a RecyclerView with one trailing footer row, and lets the user pick
 * items in a select mode. Outside select mode, a tap on a thumbnail opens DetailsCollectActivity,
 * and a long press goes to OnItemLongClickListener. In select mode, a tap flips the row's
 * CheckBox. Check states live in checkedStates, keyed by adapter position. The CheckBox listener
 * and selectAll/clearChecked write them, and getCheckedItems and getCheckedPositions read them
 * back. Checkbox visibility and listeners are only applied in onBindViewHolder, so a mode change
 * through setSelectMode shows only after the caller triggers a rebind.
 */
package com.privatro.sff.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import com.privatro.sff.audit.model.bean.DetailsBean;
import com.privatro.sff.audit.model.bean.MyCollectBean;
import com.privatro.sff.audit.util.ActivityUtils;
import com.privatro.sff.audit.util.WallpaperUtil;
import com.privatro.sff.audit.view.activity.DetailsCollectActivity;
import com.privatro.sff.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏 适配器
 */

public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the list it is given, so setData and appendData change
     * the caller's list object in place.
     */
    private List<MyCollectBean.ResultBean.Collectioninfo> collections = new ArrayList<>();

    private final Context context;

    View currentView = null;
    /**
     * Used only by selectAll and clearChecked, to reach the row views currently attached as
     * children.
     */
    private final  RecyclerView  recyclerView;
    private boolean selectMode =false;
    private OnItemLongClickListener longClickListener =null;

    /**
     * Maps adapter position to checked state, and a missing key counts as unchecked. Entries
     * holding false can remain after clearChecked or a rebind, so readers filter on the value.
     */
    private final HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    private final int contentId;
    private final int columnId;


    public CollectAdapter(RecyclerView recyclerView,List<MyCollectBean.ResultBean.Collectioninfo> collections, Context context,int columnId, int contentId) {
        this.collections = collections;
        this.recyclerView = recyclerView;
        this.context = context;
        this.columnId = columnId;
        this.contentId = contentId;
    }

    /**
     * One slot is always added for the footer, so an empty or null list still yields a single
     * footer row. For example, 5 items give a count of 6, with the footer at position 5.
     */
    @Override
    public int getItemCount() {

        if (collections == null || collections.size() == 0) {
            return 1;
        }

        return collections.size()+1;
    }

    /**
     * Type 2 marks the footer: the last position, or position 0 when there is no data. All other
     * positions are item rows of type 0, and the casts in onBindViewHolder rely on this matching
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (collections == null || collections.size() == 0 || position == getItemCount() - 1) {
            return 2;
        }
        return 0;
    }


    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:

                CollectItemHolder collectItemHolder = (CollectItemHolder) holder;

                // Visibility is set on every bind because a recycled holder may have been shown in
                // the other mode.
                if (selectMode){
                    collectItemHolder.checkBox.setVisibility(View.VISIBLE);
                }else {
                    collectItemHolder.checkBox.setVisibility(View.GONE);
                }

                // Type 0 only occurs for positions below collections.size(), so this index is in
                // range.
                MyCollectBean.ResultBean.Collectioninfo collection = collections.get(position);
//                回显数据

                if (collection.isIsstaticstate()){ // 默认图片不需要标签
                    collectItemHolder.statusIcon.setVisibility(View.INVISIBLE);
                }else {
                    collectItemHolder.statusIcon.setVisibility(View.VISIBLE);
                }

                ImageLoader.loadUrl(context,collectItemHolder.thumbnail,collection.getThumbnail());



                // The thumbnail tap listener is replaced on each bind, so a recycled holder takes
                // this mode's tap behavior.
                if (!selectMode) {

                    collectItemHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The detail screen receives the whole list in a DetailsBean plus the
                            // tapped position, so it can open at that item. The position is the
                            // value captured when this row was bound.
                            Intent intent = new Intent(context, DetailsCollectActivity.class);
                            DetailsBean data = new DetailsBean();
                            data.setmCollectList(collections);
                            Bundle b = new Bundle();
                            b.putSerializable("data",data);
                            b.putInt("contentid",contentId);
                            b.putInt("position",position);
                            intent.putExtras(b);
                            ActivityUtils.startActivity(context,intent);

                        }
                    });
                    collectItemHolder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (CollectAdapter.this.longClickListener != null) {
                                CollectAdapter.this.longClickListener.onItemLongClick(v, position);
                            }
                            // Returning true consumes the long press, so the tap listener does not
                            // also fire for it.
                            return true;
                        }
                    });
                }else {

                    collectItemHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the stored state: absent or false becomes true, and true
                            // becomes false. The CheckBox listener then writes the new value into
                            // checkedStates.
                            boolean checked = !checkedStates.containsKey(position) || !checkedStates.get(position);
                            collectItemHolder.checkBox.setChecked(checked);
                        }
                    });

                    // The listener is attached before the setChecked call below. Any state change
                    // during binding is therefore written under this row's position, not the
                    // position a recycled holder was last bound to.
                    collectItemHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            // 无论是选中还是非选中，更新 HashMap 的值
                            setItemChecked(isChecked, position, collectItemHolder);
                        }
                    });

                    // 设置选中状态，决定哪些项是选中的
                    boolean isChecked = checkedStates.containsKey(position) && checkedStates.get(position);
                    // CompoundButton only calls its listener when the state actually changes, so
                    // restoring an equal state writes nothing to the map.
                    collectItemHolder.checkBox.setChecked(isChecked);
                }

                break;
            case 2:
                CollectFooterHolder  collectFooterHolder = (CollectFooterHolder) holder;
                // Footer text depends only on the shared WallpaperUtil.noMoreItems flag.
                if (WallpaperUtil.noMoreItems){
                    collectFooterHolder.footerText.setText("没有更多了");
                }else {
                    collectFooterHolder.footerText.setText("加载中...");
                }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // Rows are inflated with a null parent, so the root layout parameters from the XML
                // are not resolved against the RecyclerView.
                currentView = LayoutInflater.from(context).inflate(R.layout.collect_item, null);
                holder = new CollectItemHolder(currentView);
                break;
            case 2:

                currentView = LayoutInflater.from(context).inflate(R.layout.tab_footer_loading, null);
                holder = new CollectFooterHolder(currentView);
                break;
        }

        return holder;
    }

    /**
     * @describe 底部加载提示
     */
    class CollectFooterHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView), so itemView is already set when this
         * lookup executes.
         */
        TextView footerText = itemView.findViewById(R.id.reference_srl_classics_update);

        public CollectFooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * @describe 收藏
     */
    class CollectItemHolder extends RecyclerView.ViewHolder {
        private final CheckBox  checkBox;
        ImageView  thumbnail,statusIcon;
        RelativeLayout  frameLayout,badgeLayout;

        /**
         * The child views are looked up once per inflated view and reused on every rebind of this
         * holder.
         */
        public CollectItemHolder(@NonNull View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.cv);
            badgeLayout = itemView.findViewById(R.id.switch_wallpaper_container);
            checkBox = itemView.findViewById(R.id.item_CheckBox);
            thumbnail = itemView.findViewById(R.id.switch_wallpaper_image);
            statusIcon = itemView.findViewById(R.id.video_static_statu_container);
        }
    }


    //刷新footer view
    public void refreshFooter(boolean needRefresh) {
        // A count above 1 means at least one item exists. The footer is the last position, for
        // example position 3 when three items are held.
        if (getItemCount()>1){
            super.notifyItemChanged(getItemCount()-1);
        }
    }

    /**
     * 更新数据 清空再添加
     */
    public void setData(List<MyCollectBean.ResultBean.Collectioninfo> resultsBeans) {
        // The held list is cleared before copying, so passing that same list object leaves the
        // adapter empty.
        collections.clear();
        // The old checks name rows of the old list.
        checkedStates.clear();
        if (resultsBeans != null) {
            collections.addAll(resultsBeans);
        }
        notifyDataSetChanged();
    }

    //添加数据
    public void appendData(List<MyCollectBean.ResultBean.Collectioninfo> list) {
        // Existing positions keep their indices here, so the entries in checkedStates stay valid.
        // The full refresh also rebinds the footer.
        collections.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Both branches store isChecked under position. HashMap.put adds the key or overwrites it, so
     * the outcome is the same either way.
     */
    private void setItemChecked(boolean isChecked, int position, RecyclerView.ViewHolder holder) {
        if (checkedStates.containsKey(position)) {
            // 如果已经有了对应的状态，更新它
            checkedStates.put(position, isChecked);
        } else {
            // 如果没有，添加新的状态
            checkedStates.put(position, isChecked);
        }
    }

    /**
     * Marks positions 0 to collections.size()-1 as checked, for example {0:true, 1:true, 2:true}
     * for three items. The footer position is never added.
     */
    public void selectAll() {
        // 清空 HashMap 并重新添加所有项目为选中状态
        checkedStates.clear();

        for (int i = 0; i < collections.size(); i++) {
            checkedStates.put(i, true);

            // 更新UI
            RelativeLayout row = (RelativeLayout) recyclerView.getChildAt(i);
            if (row != null) {
            for (int j = 0; j < row.getChildCount(); j++) {

                View child = row.getChildAt(j);
                if (child instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) child;
                    checkBox.setChecked(true);
                }
            }
            }

        }
        // 刷新 RecyclerView
        notifyDataSetChanged();
    }

    /**
     * Unchecking the attached CheckBoxes after the clear fires their listeners, which can put
     * false entries back into checkedStates. The getters skip these because they keep only true
     * values.
     */
    public void clearChecked() {
        // 清空 HashMap 并重置所有项为非选中状态
        checkedStates.clear();

        for (int i = 0; i < collections.size(); i++) {

            // 更新它的 CheckBox 状态
            RelativeLayout row = (RelativeLayout) recyclerView.getChildAt(i);
            if (row != null) {
                for (int j = 0; j < row.getChildCount(); j++) {

                    View child = row.getChildAt(j);
                    if (child instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) child;
                        checkBox.setChecked(false);
                    }
                }
            }
        }

        // 刷新 RecyclerView
        notifyDataSetChanged();
    }


    /**
     * Items come out in HashMap iteration order, which is not guaranteed to match list order. Each
     * key must still index the current collections, which setData keeps true by clearing the map.
     */
    public List<MyCollectBean.ResultBean.Collectioninfo> getCheckedItems() {
        List<MyCollectBean.ResultBean.Collectioninfo> checkedItems = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue()) {
                checkedItems.add(collections.get(entry.getKey()));
            }
        }
        return checkedItems;
    }

    /**
     * Clears every check but does not notify the adapter. Checkbox visibility and tap behavior
     * change only once the caller triggers a rebind.
     */
    public void setSelectMode(boolean selectMode) {
        this.checkedStates.clear();
        this.selectMode = selectMode;
    }

    /**
     * 获取选中的位置
     */
    public List<Integer> getCheckedPositions() {
        // Collects the keys whose value is true, giving an empty list when nothing is checked. The
        // order follows the HashMap, not the screen.
        List<Integer> checkedPositions = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue()) {
                checkedPositions.add(entry.getKey()); // 收集已选中的位置
            }
        }
        return checkedPositions;
    }



}
