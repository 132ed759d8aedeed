/*
 * Shows the media items passed in the launching intent as a vertical list that snaps one
 * full-height item per screen, and lets the user apply the chosen item as the home or lock screen
 * wallpaper. initViews reads a serialized DetailsBean from the extras, builds PicAdapter over its
 * list and scrolls to the passed position. Each bound item's two buttons record selectedIndex and
 * then call applyHomeWallpaper or applyLockScreen. The home path decodes, scales and sets a bitmap
 * on a worker thread, the lock path streams the file through WallpaperManager, and both report
 * back through handler messages that close the loading dialog and show a toast. The activity
 * registers with EventBus in initViews and unregisters in onDestroy.
 */
package com.privatro.sff.audit.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privatro.sff.R;
import com.privatro.sff.audit.base.BaseActivity;
import com.privatro.sff.audit.model.bean.DetailsBean;
import com.privatro.sff.audit.model.bean.MyDownloadBean;
import com.privatro.sff.audit.model.bean.VideoBean;
import com.privatro.sff.audit.model.bean.WallpaperdetailBean;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.FileUtil;
import com.privatro.sff.audit.util.LogUtil;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.StatusBarUtil;
import com.privatro.sff.audit.util.WrapContentLinearLayoutManager;
import com.privatro.sff.audit.view.custom.DialogUtils;
import com.privatro.sff.audit.view.custom.ToastUtil;
import com.privatro.sff.mvp.ui.contract.CollectDownloadView;
import com.privatro.sff.mvp.event.DetailEvent;
import com.privatro.sff.mvp.presenter.DownloadPresenter;
import com.privatro.sff.utils.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * Implements CollectDownloadView, so presenter results arrive in onSuccess and onError.
 */
public class DetailsHostPicVideoActivity extends BaseActivity<DownloadPresenter> implements CollectDownloadView {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.inpute_activity_back_img)
    ImageView inpute_activity_back_img;

    private PicAdapter adapter;
    /**
     * Used to derive the starting page from the list size, e.g. 45 items give page 45 / 20 = 2.
     */
    private final int pageSize = 20;
    private final int defaultIndex = 0;
    /**
     * Count of full pages already held; it is raised by one each time scrolling comes to rest near
     * the end.
     */
    private int page = 0;
    private int contentId = 0;
    /**
     * Adapter index to scroll to on open, read from the "position" extra, default 0.
     */
    private int position = 0;
    /**
     * Replaced in initViews by the bean's list, and the adapter is given this same reference, so
     * both read the same items.
     */
    private List<VideoBean> videoList = new ArrayList<>();
    private LinearLayoutManager layoutManager;


    private Dialog dialog;
    private int actionType = 1;// 1 设为壁纸
    /**
     * Set by applyHomeWallpaper and applyLockScreen before each request, and read by message 5 to
     * choose which request to repeat.
     */
    private int setType = 1; // 1 主屏 2 锁屏
    /**
     * Set to this in initViews and cast to Activity for screen metrics, so it must be set before
     * any wallpaper request runs.
     */
    private Context activityContext;
    private String loginId;
    /**
     * Created by applyHomeWallpaper or applyLockScreen and dismissed by handler messages 3, 4 and
     * 6.
     */
    private Dialog loadingDialog;

    private final int mode = 1;

    private PagerSnapHelper snapHelper;

    /**
     * Built once when the class loads: the external storage root, a folder name and a trailing
     * separator.
     */
    public static final String SAVE_PATH = Environment.getExternalStorageDirectory() + File.separator + "haowangzhi" + File.separator;

    /**
     * Runs on a new thread so the file read, decode and setBitmap stay off the main thread;
     * results go back through handler because the dialog and toast must be touched on the main
     * thread.
     */
    private void setHomeWallpaper() {

        new Thread(new Runnable() {
            @SuppressLint("MissingPermission")
            @RequiresApi(api = Build.VERSION_CODES.P)
            @Override
            public void run() {
                WallpaperManager manager = WallpaperManager.getInstance(context);
                try {
                    // selectedIndex is read when the thread runs, which gives the index stored by
                    // the button click that started it.
                    String path = videoList.get(selectedIndex).getUrl();
                    File file = new File(path);
                    if (file.exists()) {
                        // Only paths not ending in ".mp4" are decoded and applied; a video, like a
                        // missing file, ends in message 6.
                        if (!path.endsWith(".mp4")) {
                            byte[] arr = FileUtil.readFileBytes(path);
                            Bitmap image = BitmapFactory.decodeByteArray(arr, 0, arr.length);
                            // The target is screen width by screen height plus navigation bar
                            // height, e.g. a 1080x2160 screen with a 126 px bar gives 1080x2286.
                            image = scaleBitmap(image, CommonUtils.getScreenMetrics((Activity) activityContext).widthPixels, CommonUtils.getScreenMetrics((Activity) activityContext).heightPixels + CommonUtils.getNavigationBarHeight(activityContext));
                            manager.setBitmap(image);
                            handler.sendEmptyMessage(3);//通知主线程
                        } else {
                            handler.sendEmptyMessage(6);
                        }

                    } else {
                        // A missing file also ends in message 6, posted after a 2 ms delay.
                        handler.sendEmptyMessageDelayed(6, 2);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * setType 2 makes a later message 5 repeat the lock path; unlike the home path,
     * setLockWallpaper then runs on the calling thread.
     */
    private void applyLockScreen() {
        setType = 2;
        loadingDialog = DialogUtils.showLoadingDialog(DetailsHostPicVideoActivity.this, "设置锁屏......");
        setLockWallpaper();
    }

    private void applyHomeWallpaper() {
        setType = 1;
        loadingDialog = DialogUtils.showLoadingDialog(DetailsHostPicVideoActivity.this, "设置壁纸......");
        setHomeWallpaper();
    }

    /**
     * Saves the path in preferences and posts message 4 before the stream is applied. setStream
     * with FLAG_LOCK runs only on API 24 and up, so on older versions only the path is stored.
     */
    private void setLockWallpaper() {
        try {
            String path = videoList.get(selectedIndex).getUrl();
            File file = new File(path);
            if (file.exists()) {
                PreferenceUtil.setLockScreenFilePath(path);

                handler.sendEmptyMessage(4);//通知主线程

                FileInputStream is = new FileInputStream(file);

                WallpaperManager manager = WallpaperManager.getInstance(DetailsHostPicVideoActivity.this);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // A null crop hint applies the whole image, and false turns off backup of
                        // this wallpaper.
                        manager.setStream(is, null, false, WallpaperManager.FLAG_LOCK);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the stream whether setStream succeeded or threw.
                    is.close();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Messages 3 and 4 close the loading dialog and report home or lock success, message 6 closes
     * it and reports failure. Message 5 repeats the last request, chosen by actionType and setType.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 3:
                    DialogUtils.dismissDialog(loadingDialog);
                    ToastUtil.showToast(context, "壁纸设置成功");
                    break;
                case 4:
                    DialogUtils.dismissDialog(loadingDialog);
                    ToastUtil.showToast(context, "锁屏壁纸设置成功");
                    break;
                case 6:
                    DialogUtils.dismissDialog(loadingDialog);
                    ToastUtil.showToast(context, "壁纸设置失败");
                    break;
                case 5:
                    if (actionType == 1) {//设为壁纸
                        if (setType == 1) {
                            setHomeWallpaper();
                        } else if (setType == 2) {
                            setLockWallpaper();
                        }
                    }
                    break;
            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing by
            // default.
            return false;
        }
    });


    /**
     * Stretches to exactly newWidth by newHeight, scaling each axis on its own, so the aspect
     * ratio is not kept; e.g. 540x960 to 1080x2286 uses factors 2.0 and 2.38125. The true argument
     * turns on bilinear filtering.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * Set true just before loadMore and cleared in onError; while true, further bottom hits
     * neither raise page nor call loadMore.
     */
    private boolean loading = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 注册接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyDetailEventCallBack(DetailEvent myEvent) {
        // The event arrives on the main thread; a null type would throw NullPointerException at
        // the String switch.
        String type = myEvent.getType();
        // Both recognized types break without action, and any other type is ignored.
        switch (type) {
            case "onPlayingVideoClick":

                break;
            case "onPlayingVideoStart":

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Reached through the generated binding, whose listener drops rapid repeat clicks.
     */
    @OnClick(R.id.inpute_activity_back_img)
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.inpute_activity_back_img:
                this.finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_host_pic_video;
    }

    @Override
    protected void initParams() {
        presenter = new DownloadPresenter();
    }

    @Override
    public void onError(Object result) {
        // Clearing loading lets the next scroll that ends near the bottom request another page.
        loading = false;
        DialogUtils.dismissDialog(dialog);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // Binding must come first, because inpute_activity_back_img is read a few lines below.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        CommonUtils.setFullScreen(this, true);
        activityContext = this;

        // The activity is full screen, so on API 23 and up the back button is pushed below the
        // status bar plus 12 dp, and on older versions it gets 12 dp only.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inpute_activity_back_img.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context) + CommonUtils.dp2px(12);
        } else {
            layoutParams.topMargin = CommonUtils.dp2px(12);
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                DetailsBean bean = (DetailsBean) bundle.getSerializable("data");
                videoList = bean.gethostVideoList();
                contentId = bundle.getInt("contentid", 0);
                position = bundle.getInt("position", 0);
                // Integer division, so a partial last page is not counted: 19 items give page 0.
                page = videoList.size() / pageSize;
                LogUtil.log("DetailsActivi-", videoList.size() + "-contentid:" + contentId + "-pos:" + position);
            }
        }

        loginId = PreferenceUtil.getWallpaperLoginLd();

        // Makes each scroll settle on a single item; together with the full-height items this
        // pages one item per screen.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        adapter = new PicAdapter(videoList);

        // 使用WrapContentLinearLayoutManager
        layoutManager = new WrapContentLinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Opens on the item chosen before launch.
        mRecyclerView.scrollToPosition(position);
        // Pull-to-refresh is turned off; the layout only hosts the list.
        mSwipRefreshLayout.setEnabled(false);
        setupListeners();
    }

    @Override
    public void onSuccess(Object result) {
        DialogUtils.dismissDialog(dialog);
        // Matches on the exact class, so subclasses of either bean fall through; the code returned
        // by getCode is not used.
        if (result.getClass().equals(WallpaperdetailBean.class)) {
            LogUtil.log("DetailsActiv-", "onsuccess0");
            WallpaperdetailBean bean = (WallpaperdetailBean) result;
            bean.getCode();
        } else if (result.getClass().equals(MyDownloadBean.class)) {
            MyDownloadBean bean = (MyDownloadBean) result;
        }
    }

    private void loadMore() {
    }

    public interface PicListener {
        void onClick();
    }

    /**
     * Returns true only while the snap helper still reports a nonzero distance to its snap target;
     * it returns false when there is no snap view or when an exception is thrown.
     */
    private boolean isNotSnapped() {
        try {
            View targetSnapView = snapHelper.findSnapView(layoutManager);
            if (targetSnapView == null) {
                return false;
            } else {
                int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(
                        layoutManager, targetSnapView);
                if (snapDistances[0] != 0 || snapDistances[1] != 0) {
                    return true;
                } else {
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setupListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
                switch (state) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        try {
                            // Waits until the list has fully snapped, so the bottom check runs on
                            // a settled offset.
                            if (isNotSnapped()) {
                                return;
                            }
                            int offset = recyclerView.computeVerticalScrollOffset();
                            int range = recyclerView.computeVerticalScrollRange();
                            int extent = recyclerView.computeVerticalScrollExtent();
                            // 拖到底部
                            if (offset >= range - (extent * 3)) {
                                if (!loading) {
                                    // page is raised before loadMore so it already names the page
                                    // being requested.
                                    page++;
                                    loading = true;
                                    loadMore();

                                }
                            }
                        } catch (Exception e) {
                            // Sends the exception to the Umeng analytics error report as well as
                            // the log.
                            MobclickAgent.reportError(context, e);
                            e.printStackTrace();
                        }
                    }
                    // The idle case falls through to here and stops; dragging and settling need no
                    // handling.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }

            }
        });
        adapter.setListener(HostPicVideoListenerHolder.INSTANCE);
    }


    /**
     * Adapter position of the last clicked button, used by both wallpaper paths as an index into
     * videoList.
     */
    private int selectedIndex = 0;

    /**
     * Binds the activity's shared list with a single view type and wires each item's buttons to
     * the activity's wallpaper methods.
     */
    class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<VideoBean> items = new ArrayList<>();
        /**
         * Holds only the most recently inflated item view.
         */
        View inflatedView;
        private final LayoutInflater inflater;

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With one view type, the cast to PicViewHolder in onBindViewHolder always holds.
            return 100;
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int pos) {
            int viewType = getItemViewType(pos);
            // Forcing each item to the parent's full height is what makes the snap helper page one
            // item per screen.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            switch (viewType) {
                case 100: {
                    LogUtil.log("DetailsActiv-", "onBindViewHolder0");
                    PicViewHolder picViewHolder = (PicViewHolder) holder;
                    VideoBean bean = items.get(pos);
                    // pos is captured at bind time, and the listeners are replaced on each bind,
                    // so a rebound holder uses its new position. lockButton applies the lock
                    // screen and wallpaperButton the home screen.
                    picViewHolder.lockButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            selectedIndex = pos;
                            actionType = 1;
                            applyLockScreen();
                        }
                    });

                    picViewHolder.wallpaperButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            selectedIndex = pos;
                            actionType = 1;
                            applyHomeWallpaper();
                        }
                    });

                    // Only items with the static flag make picImage visible and load it from the
                    // item's url.
                    if (bean.isIsstaticstate()) {
                        picViewHolder.picImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadUrl(activityContext, picViewHolder.picImage, bean.getUrl());
                    }
                }
                break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed for layout params without attaching, because RecyclerView adds
            // the view itself.
            inflatedView = inflater.inflate(R.layout.adapter_host_pic_video_item, parent, false);
            return new PicViewHolder(inflatedView);
        }

        private PicListener listener;

        public void setListener(PicListener listener) {
            this.listener = listener;
        }

        private PicAdapter(List<VideoBean> picList) {
            this.items = picList;
            // The inflater is created once per adapter and reused by every onCreateViewHolder
            // call.
            this.inflater = LayoutInflater.from(context);
        }
    }

    /**
     * Looks up the image and the two button views once per inflated item so binding does not
     * repeat findViewById.
     */
    private class PicViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView picImage;
        private final TextView wallpaperButton;
        private final TextView lockButton;

        private PicViewHolder(View inflatedView) {
            super(inflatedView);
            rootView = inflatedView;
            picImage = inflatedView.findViewById(R.id.live_wallpaper_image);
            wallpaperButton = inflatedView.findViewById(R.id.live_wallpaper_set);
            lockButton = inflatedView.findViewById(R.id.live_wallpaper_lock);
        }
    }
}
