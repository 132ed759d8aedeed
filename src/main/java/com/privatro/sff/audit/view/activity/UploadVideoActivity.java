/*
 * Lets the user pick one item from a three-column grid of local media and upload it as a multipart
 * request while a progress bar runs. When the intent's filetype is 0, initViews starts a
 * background MediaStore query; that thread hands its list to the main-thread handler, which
 * appends it to the shared videos list, refreshes the adapter and enables submit. Tapping a cell
 * moves selectedPosition, and submit uploads the selected file if it is under 60 seconds long. On
 * success the bar shows 100 percent and the screen closes after 100 ms; on failure the progress
 * hides and submit is enabled again.
 */
package com.privatro.sff.audit.view.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privatro.sff.R;
import com.privatro.sff.audit.api.ApiClient;
import com.privatro.sff.audit.api.ApiUrls;
import com.privatro.sff.audit.api.ProgressRequestBody;
import com.privatro.sff.audit.base.BaseActivity;
import com.privatro.sff.audit.base.BaseView;
import com.privatro.sff.audit.model.bean.VideoBean;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.Md5Util;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.cache.ImageCacheManager;
import com.privatro.sff.audit.util.thumbnail.ThumbnailHelper;
import com.privatro.sff.audit.util.thumbnail.ThumbnailLoader;
import com.privatro.sff.audit.util.viewutil.UploadVideoProgressView;
import com.privatro.sff.audit.util.viewutil.SpaceItemDecoration;
import com.privatro.sff.audit.view.custom.ToastUtil;
import com.privatro.sff.upload.FileUploader.ProgressListener;
import com.privatro.sff.mvp.presenter.UploadVideoPresenter;
import com.privatro.sff.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadVideoActivity extends BaseActivity<UploadVideoPresenter> implements BaseView {


    @BindView(R.id.title_tv)
    TextView headerText;
    @BindView(R.id.activity_upload_video_ok)
    TextView activityUploadVideoOk;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_Bar)
    UploadVideoProgressView mProgressBar;
    @BindView(R.id.progressTv)
    TextView progressTv;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;

    private Context activityContext;
    private VideoRecyclerAdapter adapter;
    /**
     * Shared with the adapter, which holds the same list; it is changed only on the main thread,
     * since the loading thread builds its own list and passes it through the handler.
     */
    private final ArrayList<VideoBean> videos = new ArrayList<VideoBean>();

    /**
     * Created on the main thread, so handleMessage runs there. Message 100 carries the list the
     * background query found, which is added to videos here. Message 101 (nothing found) has no
     * branch, so the submit button stays disabled.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                videos.addAll((ArrayList<VideoBean>) msg.obj);
                setSubmitEnabled(true);
                //当Message是100的时候，表示数据已经放到 ArrayList中了，通知Adapter刷新数据吧
                if (adapter == null){
                    adapter=new VideoRecyclerAdapter(videos);
                    mRecyclerView.setAdapter(adapter);
                }else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Starts at 1, but initViews overwrites it from the filetype extra (0 when absent) whenever
     * there is an intent; 0 selects image mode for loading and cell binding, and the value is also
     * sent as the filetype form field.
     */
    private int fileType=1;
    /**
     * Index into videos of the chosen cell; it starts at 0 to match the first item, which
     * queryLocalVideos marks as clicked.
     */
    private int selectedPosition=0;


    @OnClick({R.id.title_back_iv, R.id.activity_upload_video_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.activity_upload_video_ok:
                try {
                    // The tag, not the view's enabled state, gates submit: setSubmitEnabled only
                    // swaps background and tag, so the button stays clickable while disabled. The
                    // tag stays false until message 100 arrives, so videos.get is not reached on
                    // an empty list.
                    if ("true".equals(activityUploadVideoOk.getTag())) {
                        VideoBean videoBean = videos.get(selectedPosition);
                        long duration = videoBean.getDuration();
                        // Duration is in milliseconds: 59999 passes and 60000 (60 s) is refused.
                        // Images carry duration 0, so they always pass.
                        if (duration >= 60000) {
                            ToastUtil.show(activityContext, "请上传小于60秒的视频", Toast.LENGTH_LONG);
                        } else {
                            progressLayout.setVisibility(View.VISIBLE);
                            // Disabled before the request so a second tap cannot start another
                            // upload; onUploadFailed and finishAfterUpload turn it back on.
                            setSubmitEnabled(false);
                            uploadVideo(videoBean.getUrl());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    protected void initParams() {
        presenter = new UploadVideoPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        activityContext=this;
        Intent intent = getIntent();
        if (intent != null) {
            fileType = intent.getIntExtra("filetype", 0);
        }

        // Only this mode loads anything; for any other filetype the grid stays empty and submit
        // stays disabled.
        if (fileType==0) {
            headerText.setText("选择图片");
            loadMedia();
        }
        initRecyclerView();

    }

    private void loadMedia() {
        //使用线程加载
        new Thread(() -> queryLocalVideos()).start();

    }

    /**
     * Failure callback from ApiClient.upload; it puts the screen back in a state where the user
     * can try again.
     */
    private void onUploadFailed(String errorCode) {
        progressLayout.setVisibility(View.GONE);
        Toast.makeText(activityContext,"上传失败，请重试",Toast.LENGTH_LONG).show();
        setSubmitEnabled(true);
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);//每行3个
        mRecyclerView.setLayoutManager(gridLayoutManager);

        //设置增加或删除条目的动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //设置适配器
        adapter = new VideoRecyclerAdapter(videos);
        mRecyclerView.setAdapter(adapter);


        // Each side gets 3 dp, converted to pixels by dp2px, and SpaceItemDecoration applies them
        // across the 3 columns.
        HashMap<String, Integer> spaces=new HashMap<>();
        spaces.put("top_space", CommonUtils.dp2px(3));
        spaces.put("bottom_space",CommonUtils.dp2px(3));
        spaces.put("left_space",CommonUtils.dp2px(3));
        spaces.put("right_space",CommonUtils.dp2px(3));

        mRecyclerView.addItemDecoration(new SpaceItemDecoration(
                3,spaces,false
        ));
        // Submit starts disabled here, and message 100 enables it once the list has items.
        setSubmitEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_video;
    }

    @Override
    protected void initListeners() {

    }


    private void uploadVideo(String url) {
        try {
            String uploadUrl = ApiUrls.uploadUrl;
            String ld = PreferenceUtil.getWallpaperLoginLd();
            long timespan = System.currentTimeMillis();
            // The signature is the MD5 of ld, the millisecond timestamp and a fixed string joined
            // with |; ld and timespan are also sent as fields of their own next to it.
            String sign = Md5Util.md5(String.format("%s|%s|%s", ld, timespan, "SIGN_SECRET_PLACEHOLDER"));
            Map<String, RequestBody> params = new HashMap<>();
            MediaType mediaType = MediaType.parse("text/plain");
            // Each form field becomes its own text/plain part, keyed by name in params.
            RequestBody body = RequestBody.create(mediaType,String.valueOf(fileType));
            params.put("filetype", body);
            body = RequestBody.create(mediaType,ld);
            params.put("ld", body);
            body = RequestBody.create(mediaType,String.valueOf(timespan));
            params.put("timespan", body);
            body = RequestBody.create(mediaType,sign);
            params.put("SIGN", body);

            File file = new File(url);
            // ProgressRequestBody sends the file and reports a percentage, which updates both the
            // bar and its label.
            ProgressRequestBody fileRequestBody = new ProgressRequestBody(file, "application/octet-stream", new ProgressListener() {
                @Override
                public void onProgressUpdate(int percentage) {
                    mProgressBar.setProgress(percentage);
                    progressTv.setText(String.format(getResources().getString(R.string.progress_text), percentage));
                }
            });

            // The file goes in the uploadfile part under its own file name.
            MultipartBody.Part photo  = MultipartBody.Part.createFormData("uploadfile", file.getName(), fileRequestBody);

            ApiClient.upload(uploadUrl, params, photo, msg -> onUploadSuccess(msg), msg -> onUploadFailed(msg));
        } catch (Exception e) {
            // Reached if building the request throws; submit becomes usable again.
            setSubmitEnabled(true);
            e.printStackTrace();
        }
    }

    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            activityUploadVideoOk.setBackgroundResource(R.drawable.upload_video_ok);
            activityUploadVideoOk.setTag("true");
        } else {
            activityUploadVideoOk.setBackgroundResource(R.drawable.upload_video_ok_pressed);
            activityUploadVideoOk.setTag("false");
        }
    }

    private void onUploadSuccess(String msg) {
        mProgressBar.setProgress(100);
        progressTv.setText(String.format(getResources().getString(R.string.progress_text), 100));
        // The 100 ms delay lets the full bar and the 100 percent label show before
        // finishAfterUpload hides them and closes the screen; onDestroy cancels it if the screen
        // goes first.
        handler.postDelayed(()-> finishAfterUpload(),100);
    }

    private void finishAfterUpload() {
        progressLayout.setVisibility(View.GONE);
        Toast.makeText(activityContext,"上传成功",Toast.LENGTH_LONG).show();
        setSubmitEnabled(true);
        finish();
    }


    /**
     * Runs on the thread started by loadMedia, so it only touches its local list and reaches the
     * UI through handler messages. It queries external images, newest date_added first, and reads
     * title, file path and size for each row.
     */
    private void queryLocalVideos() {
        Cursor cursor =null;
        ArrayList<VideoBean> found = new ArrayList<VideoBean>();
        try {
            ContentResolver cr = getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String order = "date_added DESC";
            cursor = cr.query(uri, null, null, null, order);
            // A null cursor returns early, so neither message is sent and the grid stays empty.
            if (cursor==null) {
                return;
            }
            //通过Cursor 获取数据
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                VideoBean videoBean = new VideoBean();
                videoBean.setName(name);
                videoBean.setSize(size);
                videoBean.setUrl(url);
                videoBean.setDuration(0);//图片不需要总时长
                found.add(videoBean);
            }


        } finally {
            if (cursor!=null) {
                cursor.close();
            }

        }

        // The first, newest item starts selected, matching selectedPosition 0.
        if (found.size()>0) {
            found.get(0).setClicked(true);
            handler.obtainMessage(100, found).sendToTarget();
        } else {
            handler.sendEmptyMessage(101);
        }
    }




    @Override
    protected void onDestroy() {
        if (handler!=null) {
            // Drops queued messages and the pending 100 ms finish so they cannot touch views after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        // thumbLoader exists only once an adapter has been built; cancelAll stops pending
        // thumbnail loads, and the image cache is then emptied.
        if (adapter != null) {
            adapter.thumbLoader.cancelAll();
            ImageCacheManager.clear();
        }
    }

    /**
     * Holds the same list object as the activity, so items that message 100 adds show up after
     * notifyDataSetChanged.
     */
    class VideoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final ArrayList<VideoBean> items;
        /**
         * Video thumbnails come from thumbLoader using this helper; in image mode onBindViewHolder
         * uses ImageLoader instead.
         */
        private final ThumbnailHelper helper = new ThumbnailHelper();
        public ThumbnailLoader thumbLoader;

        public VideoRecyclerAdapter(ArrayList<VideoBean> items) {
            thumbLoader = new ThumbnailLoader();
            thumbLoader.setHelper(helper);
            this.items = items;
        }


        /**
         * Clears the old selection, marks the new one and rebinds both cells. Tapping the selected
         * cell clears and then resets it, so it stays selected. Example: from 0, tapping 4 redraws
         * cells 0 and 4 and sets selectedPosition to 4.
         */
        private void onItemClicked(int position, View itemView) {
            items.get(selectedPosition).setClicked(false);
            items.get(position).setClicked(true);
            notifyItemChanged(selectedPosition);
            notifyItemChanged(position);
            selectedPosition=position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The listener captures the position at bind time; notifyItemChanged rebinds the cell,
            // which installs a fresh listener.
            viewHolder.itemView.setOnClickListener(v -> onItemClicked(position, v));

            VideoBean videoBean = items.get(position);
            String duration = CommonUtils.formatTime(String.valueOf(videoBean.getDuration()), false);
            // Swapped so that no visible duration reads 00:00; in image mode the label is hidden
            // below anyway.
            if ("00:00".equals(duration)) {
                duration = "00:01";
            }
            viewHolder.tvTime.setText(duration);
            if (fileType==0) {
                viewHolder.tvTime.setVisibility(View.GONE);
                ImageLoader.loadUrl(activityContext,viewHolder.ivIcon,videoBean.getUrl());
            } else {
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                thumbLoader.load(videoBean.getUrl(), viewHolder.ivIcon);
            }
            System.gc();

            // Selection comes from VideoBean.isClicked, which onItemClicked keeps in step with
            // selectedPosition.
            if (videoBean.isClicked()) {
                viewHolder.itemSelect.setBackgroundResource(R.drawable.pic_yuanxuanzhong);
            } else {
                viewHolder.itemSelect.setBackgroundResource(R.drawable.pic_yuanweixuanzhong);
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against the parent to get layout params, but with attachToRoot false
            // because RecyclerView adds the view itself.
            View view = LayoutInflater.from(activityContext).inflate(R.layout.item_upload_video, parent, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_layout)
            RelativeLayout item_layout;
            @BindView(R.id.iv_icon)
            ImageView ivIcon;
            @BindView(R.id.item_select)
            ImageView itemSelect;
            @BindView(R.id.tv_time)
            TextView tvTime;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


        }
    }

}
