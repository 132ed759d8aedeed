/*
 * Lists local images or videos from the device media store in a three-column grid, newest first,
 * and opens the detail screen at the tapped item. initViews queries the store once into items,
 * then sets up the grid and shows the empty layout when nothing was found. Images load through
 * ImageLoader and video thumbnails through a ThumbnailLoader, whose pending work is cancelled in
 * onDestroy.
 */
package com.privatro.sff.audit.view.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import com.privatro.sff.audit.base.BaseFragment;
import com.privatro.sff.audit.model.bean.DetailsBean;
import com.privatro.sff.audit.model.bean.VideoBean;
import com.privatro.sff.audit.util.ActivityUtils;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.thumbnail.ThumbnailHelper;
import com.privatro.sff.audit.util.thumbnail.ThumbnailLoader;
import com.privatro.sff.audit.view.activity.DetailsHostPicVideoActivity;
import com.privatro.sff.mvp.presenter.ActivityPresenter;
import com.privatro.sff.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片（mode 1）或视频（mode 0）的三列网格，点开进入 DetailsHostPicVideoActivity。
 */
public class HostPicAndVideoFragment extends BaseFragment<ActivityPresenter> {
    /**
     * 1 means images; any other value queries videos, and only 0 also reads durations. Set it
     * before initViews runs, because both the query and the adapter read it.
     */
    private int mode = 1;
    /**
     * Filled once by loadLocalFiles and shared by the adapter and the click handler.
     */
    private final List<VideoBean> items = new ArrayList<>();
    private final ThumbnailLoader thumbLoader = new ThumbnailLoader();

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycollecting;
    }

    @Override
    protected void initViews() {
        presenter = new ActivityPresenter();
        thumbLoader.setHelper(new ThumbnailHelper());
        // Loading runs before the adapter and the empty-view setup, so both see the final item
        // count.
        loadLocalFiles();
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(new LocalAdapter());
        rootView.findViewById(R.id.layout_empty_ll).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        thumbLoader.cancelAll();
    }

    private void loadLocalFiles() {
        Uri uri = mode == 1 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // date_added DESC puts the most recently added files first, and try-with-resources closes
        // the cursor afterwards.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, "date_added DESC")) {
            // A null cursor ends the loop at once and leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                VideoBean bean = new VideoBean();
                bean.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)));
                bean.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                bean.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
                // Marks the bean as a still image only in image mode.
                bean.setIsstaticstate(mode == 1);
                if (mode == 0) {
                    bean.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                }
                items.add(bean);
            }
        } catch (SecurityException e) {
            // 没有存储权限时显示空页
            e.printStackTrace();
        }
    }

    private class LocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(context);
            // Each cell is a third of the screen width minus 6dp, and its 3dp margin on each side
            // brings it back to about one column. The height is 16/9 of the width, so a width of
            // 342 gives 608.
            int size = CommonUtils.getScreenWidth(context) / 3 - CommonUtils.dp(6);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size * 16 / 9);
            params.setMargins(CommonUtils.dp(3), CommonUtils.dp(3), CommonUtils.dp(3), CommonUtils.dp(3));
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Uses an anonymous subclass because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            String path = items.get(position).getUrl();
            if (mode == 1) {
                ImageLoader.loadFile(context, image, new File(path));
            } else {
                thumbLoader.load(path, image);
            }
            image.setOnClickListener(v -> {
                DetailsBean data = new DetailsBean();
                // Passes a copy of the whole list so the detail screen can page through it.
                data.sethostVideoList(new ArrayList<>(items));
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                // contentid carries the mode so the detail screen can tell images from videos.
                bundle.putInt("contentid", mode);
                // The position is read at tap time rather than at bind time, so it still matches
                // the item after rebinding.
                bundle.putInt("position", holder.getAdapterPosition());
                ActivityUtils.startActivity(context, new Intent(context, DetailsHostPicVideoActivity.class).putExtras(bundle));
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
