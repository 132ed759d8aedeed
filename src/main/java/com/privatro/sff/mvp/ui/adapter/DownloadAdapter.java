/*
 * Displays downloaded items as a list of cover images followed by one footer row, and tracks which
 * rows the user has ticked while select mode is on. The RecyclerView asks getItemCount and
 * getItemViewType for the layout, then onCreateViewHolder and onBindViewHolder build and fill each
 * row. Out of select mode, a cover tap opens the detail screen with the whole list and a long
 * press goes to the registered OnItemLongClickListener. In select mode, a tap toggles the row's
 * checkbox, and checkbox changes are written into selectedMap. getCheckedPositions and
 * getSelectedItems read the selection back from selectedMap.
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
import com.privatro.sff.audit.model.bean.MyDownloadBean;
import com.privatro.sff.audit.util.ActivityUtils;
import com.privatro.sff.audit.util.LogUtil;
import com.privatro.sff.audit.util.WallpaperUtil;
import com.privatro.sff.audit.view.activity.DetailsDownloadActivity;
import com.privatro.sff.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final RecyclerView recyclerView;
    /**
     * Forwarded unchanged to the detail screen under the "contentid" key.
     */
    private final int contentId;
    // Checked state per adapter position
    private final HashMap<Integer, Boolean> selectedMap;
    /**
     * Holds whichever row or footer view onCreateViewHolder inflated last.
     */
    View currentView = null;
    /**
     * The constructor stores the caller's list by reference, so replaceData and addData change
     * that same list object.
     */
    private List<MyDownloadBean.ResultBean.Downloadinfo> data = new ArrayList<>();
    /**
     * Read on every bind to pick checkbox visibility and which click handlers are installed.
     */
    private boolean selectMode = false;
    private OnItemLongClickListener longClickListener = null;

    public DownloadAdapter(RecyclerView recyclerView, List<MyDownloadBean.ResultBean.Downloadinfo> data, Context context, int columnId, int contentId) {
        selectedMap = new HashMap<>();
        this.data = data;
        this.recyclerView = recyclerView;
        this.context = context;
        this.contentId = contentId;
    }

    /**
     * Both checking and unchecking store an entry, so an unticked row keeps a false value rather
     * than being removed; readers therefore test the value, not just the key.
     */
    private void setItemChecked(boolean isChecked, int position, RecyclerView.ViewHolder holder) {
        if (selectedMap.containsKey(position)) {
            selectedMap.put(position, isChecked);
        } else {
            selectedMap.put(position, isChecked);
        }
    }

    // One extra row for the footer
    @Override
    public int getItemCount() {
        // A null or empty list still yields one row, the footer; otherwise the footer sits after
        // the last item.
        if (null == data || data.size() == 0) {
            return 1;
        } else {
            return data.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items the count is 6, so positions 0 to 4 are item rows (type 0) and position 5
        // is the footer (type 2); with no data, position 0 is type 2.
        if (null != data && data.size() != 0 && position != getItemCount() - 1) {
            return 0;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Visibility is set on every bind because recycled holders keep whatever state their
            // previous row left.
            if (selectMode) {
                itemHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                itemHolder.checkBox.setVisibility(View.GONE);
            }

            MyDownloadBean.ResultBean.Downloadinfo download = data.get(position);
            // INVISIBLE rather than GONE keeps the status image's space in the layout, so covers
            // line up whether or not it shows.
            if (download.isIsstaticstate()) {
                itemHolder.statusImage.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.statusImage.setVisibility(View.VISIBLE);
            }
            ImageLoader.loadUrl(context, itemHolder.coverImage, download.getThumbnail());
            // Handlers are reinstalled on every bind so a recycled view always acts for its new
            // position and the current mode.
            if (!selectMode) {
                itemHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets the full list wrapped in a DetailsBean plus the
                        // tapped index, so it can open on that item.
                        Intent intent = new Intent(context, DetailsDownloadActivity.class);
                        DetailsBean detailsBean = new DetailsBean();
                        detailsBean.setmDownloadList(data);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", detailsBean);
                        bundle.putInt("contentid", contentId);
                        bundle.putInt("position", position);
                        intent.putExtras(bundle);
                        ActivityUtils.startActivity(context, intent);
                    }
                });
                itemHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (longClickListener != null) {
                            longClickListener.onItemLongClick(v, position);
                        }
                        // Returning true consumes the long press, so the click handler does not
                        // also fire when the finger lifts.
                        return true;
                    }

                });
            } else {
                itemHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A missing entry or a false entry both mean unticked, so the tap ticks
                        // it; only an entry holding true unticks it.
                        itemHolder.checkBox.setChecked(!selectedMap.containsKey(position) || !selectedMap.get(position));
                    }
                });

                // This listener is installed before the setChecked below, so if restoring the
                // state changes the box, the change is recorded under this position instead of the
                // position the recycled view showed before.
                itemHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        setItemChecked(isChecked, position, itemHolder);
                    }
                });

                // Restores the stored tick for this position; rows with no entry show unticked.
                itemHolder.checkBox.setChecked(selectedMap.containsKey(position) && selectedMap.get(position));
            }
        } else if (viewType == 2) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            // Footer text follows the static WallpaperUtil.noMoreItems, not the argument given to
            // refreshFooter.
            if (WallpaperUtil.noMoreItems) {
                footer.statusText.setText("没有更多了");
            } else {
                footer.statusText.setText("加载中...");
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            // Item and footer layouts are inflated without a parent view.
            currentView = LayoutInflater.from(context).inflate(R.layout.item_download_layout, null);
            viewHolder = new ItemViewHolder(currentView);
        } else if (viewType == 2) {
            currentView = LayoutInflater.from(context).inflate(R.layout.footer_download_layout, null);
            viewHolder = new FooterViewHolder(currentView);
        }
        return viewHolder;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Clearing selectedMap here matters because after a replace its keys would point to different
     * items.
     */
    public void replaceData(List<MyDownloadBean.ResultBean.Downloadinfo> download) {
        data.clear();
        selectedMap.clear();
        if (null != download) {
            data.addAll(download);
        }
        notifyDataSetChanged();
    }

    /**
     * Only entries holding true are returned, in HashMap iteration order, which need not be
     * ascending.
     */
    public List<Integer> getCheckedPositions() {
        List<Integer> checkedPositions = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) {
                checkedPositions.add(entry.getKey());
            }
        }
        return checkedPositions;
    }

    /**
     * Clears the model first, then unticks the checkboxes of rows currently attached to the
     * RecyclerView.
     */
    public void clearSelection() {
        LogUtil.log("collectivity---ada", "286siez:" + data.size());
        selectedMap.clear();
        for (int i = 0; i < data.size(); i++) {
            // 取消当前可见子项中的 CheckBox
            RelativeLayout row = (RelativeLayout) recyclerView.getChildAt(i);
            if (row != null) {
                int childCount = row.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View child = row.getChildAt(j);
                    if (child instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) child;
                        checkBox.setChecked(false);
                    }
                }
            }
        }

        // Rebinding every row makes off-screen and recycled rows read the now empty selectedMap.
        notifyDataSetChanged();
    }

    /**
     * New items are appended after the existing ones, so selectedMap keys keep pointing at the
     * same items and are not cleared.
     */
    public void addData(List<MyDownloadBean.ResultBean.Downloadinfo> download) {
        data.addAll(download);
        notifyDataSetChanged();
    }

    public void refreshFooter(boolean isTaskEnd) {
        // Only the footer is redrawn; with 3 items the count is 4 and position 3 is refreshed,
        // while with no items nothing is notified.
        if (getItemCount() > 1) {
            super.notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Each checked key must still be a valid index into data. Entries are removed by
     * setSelectMode, selectAll, clearSelection and replaceData, not by addData.
     */
    public List<MyDownloadBean.ResultBean.Downloadinfo> getSelectedItems() {
        List<MyDownloadBean.ResultBean.Downloadinfo> selectedItems = new ArrayList<>();
        // Items come back in the same HashMap order as getCheckedPositions, not necessarily in
        // list order.
        for (Map.Entry<Integer, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) { // Check if the item is checked
                selectedItems.add(data.get(entry.getKey())); // Add the item to the list of selected items
            }
        }
        return selectedItems;
    }

    public void setSelectMode(boolean selectMode) {
        // No notify happens here, so rows already on screen keep their old checkbox visibility
        // until they are bound again.
        this.selectMode = selectMode;
        // 清除当前选择
        selectedMap.clear();
    }

    public void selectAll() {
        // 逻辑来选中所有项目
        selectedMap.clear(); // 首先清空现有的选择
        LogUtil.log("collectivity---ada", "286siez:" + data.size());
        // Each index from 0 to data.size() - 1 is stored as true, so a later getSelectedItems
        // returns every item.
        for (int i = 0; i < data.size(); i++) {

            selectedMap.put(i, true); // 将每个项目标记为已选中
            // Ticks attached checkboxes right away; the notifyDataSetChanged after the loop then
            // rebinds every row from selectedMap.
            RelativeLayout row = (RelativeLayout) recyclerView.getChildAt(i);

            if (row != null) {
                int childCount = row.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View child = row.getChildAt(j);
                    if (child instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) child;
                        checkBox.setChecked(true);
                    }
                }
            }
        }
        // 更新 UI 以反映更改
        notifyDataSetChanged();

    }

    /**
     * Holds the footer's single status text, which onBindViewHolder rewrites on each bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView statusText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.footer_status_text);
        }
    }

    /**
     * Caches the views of one download row so onBindViewHolder avoids repeated lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        RelativeLayout overlayLayout;
        ImageView coverImage;
        ImageView statusImage;
        private final CheckBox checkBox;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            overlayLayout = itemView.findViewById(R.id.overlay_layout);
            checkBox = itemView.findViewById(R.id.checkBox);
            coverImage = itemView.findViewById(R.id.cover_image);
            statusImage = itemView.findViewById(R.id.status_image);
        }
    }

}
