/*
 * Shows wallpaper thumbnails in a RecyclerView followed by one footer row that reports the loading
 * state. Each bind of an item calls WallpaperUtil.recordBehaviorOnce. A tap sets
 * WallpaperUtil.resetPending, calls recordBehavior, and opens DetailsActivity with the whole list
 * and the tapped position. The footer text comes from the shared WallpaperUtil.noMoreWallpapers
 * flag, the list size and this adapter's noMoreData flag. Callers replace or extend the list with
 * setData and appendData, and setNoMoreData rebinds only the footer.
 */
package com.privatro.sff.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import com.privatro.sff.audit.model.bean.DetailsBean;
import com.privatro.sff.audit.model.bean.TransmitListBean;
import com.privatro.sff.audit.util.ActivityUtils;
import com.privatro.sff.audit.util.LogUtil;
import com.privatro.sff.audit.util.WallpaperUtil;
import com.privatro.sff.audit.view.activity.DetailsActivity;
import com.privatro.sff.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸 适配器
 */

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so setData and appendData change that
     * list object in place.
     */
    private List<TransmitListBean.ResultBean.Wallpaperinfo> wallpapers = new ArrayList<>();

    private final Context context;

    View currentView = null;

    /**
     * Set only through setNoMoreData, and it only affects the footer when the list is empty.
     */
    private boolean noMoreData = false;

    private final int contentId;
    private final int columnId;


    public WallpaperAdapter(List<TransmitListBean.ResultBean.Wallpaperinfo> wallpapers, Context context,int columnId, int contentId) {
        this.wallpapers = wallpapers;
        this.context = context;
        this.columnId = columnId;
        this.contentId = contentId;
    }

    /**
     * The footer adds one slot, so the count is never below 1. For example, 20 wallpapers give 21
     * rows, with the footer at position 20.
     */
    @Override
    public int getItemCount() {

        if (wallpapers == null || wallpapers.size() == 0) {
            return 1;
        }

        return wallpapers.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is the footer at the last position, or at position 0 when there is no data. Other
        // positions are type 0 and index straight into wallpapers.
        if (wallpapers == null || wallpapers.size() == 0 || position == getItemCount() - 1) {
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

                WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;

                // Type 0 only occurs for positions below wallpapers.size(), so this index is in
                // range.
                TransmitListBean.ResultBean.Wallpaperinfo wallpaperinfo = this.wallpapers.get(position);
//                回显数据

                if (wallpaperinfo.isIsstaticstate()){ // 默认图片不需要标签
                    wallpaperHolder.statusIcon.setVisibility(View.INVISIBLE);
                }else {
                    wallpaperHolder.statusIcon.setVisibility(View.VISIBLE);
                }
                //行为记录
                WallpaperUtil.recordBehaviorOnce(wallpaperinfo.getWallpaperid(),0);

                // The holder's ImageView is passed on every bind, so a recycled row is given this
                // item's thumbnail.
                ImageLoader.loadUrl(context,wallpaperHolder.thumbnail,wallpaperinfo.getThumbnail());


                // The whole row is the tap target. The position used inside is the value captured
                // when this row was bound.
                wallpaperHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //行为记录
                        WallpaperUtil.resetPending =  true;
                        WallpaperUtil.recordBehavior(0,wallpaperinfo.getWallpaperid());
                        // The detail screen gets the full list in a DetailsBean along with the
                        // tapped position, so it can open at that wallpaper.
                        Intent intent = new Intent(context, DetailsActivity.class);
                        DetailsBean data = new DetailsBean();
                        data.setmList(wallpapers);
                        Bundle b = new Bundle();
                        b.putSerializable("data",data);
                        b.putInt("contentid",contentId);
                        b.putInt("position",position);
                        intent.putExtras(b);
                        ActivityUtils.startActivity(context,intent);
                        LogUtil.logInt("DetailsActivi---", data.getmList().size());

                    }
                });

                break;
            case 2:
                WallpaperFooterHolder wallpaperFooterHolder = (WallpaperFooterHolder) holder;
                // The shared noMoreWallpapers flag picks the default text. The checks below can override
                // it.
                if (WallpaperUtil.noMoreWallpapers){
                    wallpaperFooterHolder.footerText.setText("没有更多了");
                }else {
                    wallpaperFooterHolder.footerText.setText("加载中...");
                }
                // From 1 to 17 items, the footer always reads "没有更多了". Example: 12 items show it
                // even if noMoreWallpapers is false, while 18 or more follow the flag.
                if (wallpapers != null && wallpapers.size() > 0 && wallpapers.size() < 18){
                    wallpaperFooterHolder.footerText.setText("没有更多了");
                }
                // With no data and noMoreData set, the footer text is hidden; otherwise it shows.
                if (noMoreData && (wallpapers == null || wallpapers.size() == 0)){
                    wallpaperFooterHolder.footerText.setVisibility(View.GONE);
                }else {
                    wallpaperFooterHolder.footerText.setVisibility(View.VISIBLE);
                }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // Both layouts are inflated with a null parent, so their XML root layout
                // parameters are not resolved against the RecyclerView.
                currentView = LayoutInflater.from(context).inflate(R.layout.coll_item, null);
                holder = new WallpaperHolder(currentView);
                break;
            case 2:

                currentView = LayoutInflater.from(context).inflate(R.layout.tab_footer_loading, null);
                holder = new WallpaperFooterHolder(currentView);
                break;
        }

        return holder;
    }

    /**
     * @describe 底部加载提示
     */
    class WallpaperFooterHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView), so itemView is already set when this
         * lookup executes.
         */
        TextView footerText = itemView.findViewById(R.id.reference_srl_classics_update);

        public WallpaperFooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * @describe 壁纸
     */
    class WallpaperHolder extends RecyclerView.ViewHolder {
        ImageView  thumbnail,statusIcon;
        RelativeLayout overlayLayout,  infoLayout;

        public WallpaperHolder(@NonNull View itemView) {
            super(itemView);
            overlayLayout = itemView.findViewById(R.id.cv);
            infoLayout = itemView.findViewById(R.id.switch_wallpaper_container);
            thumbnail = itemView.findViewById(R.id.switch_wallpaper_image);
            statusIcon = itemView.findViewById(R.id.video_static_statu_container);
        }
    }



    /**
     * Appends in place and rebinds all rows, which also refreshes the footer text that depends on
     * the list size.
     */
    public void appendData(List<TransmitListBean.ResultBean.Wallpaperinfo> list) {
        wallpapers.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The list is cleared before copying, so passing the held list object itself leaves the
     * adapter empty.
     */
    public void setData(List<TransmitListBean.ResultBean.Wallpaperinfo> list) {
        wallpapers.clear();
        wallpapers.addAll(list);
        notifyDataSetChanged();
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // getItemCount() is at least 1, so this check always passes. The footer, which is always
        // the last row, is rebound to apply the flag.
        if (getItemCount()>0){
            super.notifyItemChanged(getItemCount()-1);
        }
    }
}
