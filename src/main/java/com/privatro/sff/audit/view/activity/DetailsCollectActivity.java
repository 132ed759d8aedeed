/*
 * Shows a vertical list of collected wallpapers, one full-height item per page with snapping, and
 * opens at the list and position passed in the intent. When an idle scroll nears the end, the next
 * page is requested from CollectPresenter, and the results come back through onRequestSuccess or
 * onRequestError. Each item's buttons record selectedIndex and operationType, show settingDialog
 * and start a download that is given the handler. The handler's message 5 then applies the file as
 * the home wallpaper on a worker thread or as the lock screen on the handler's thread. Messages 3,
 * 4 and 6 close the dialog. The adapter holds the same list object as collectionList.
 */
package com.privatro.sff.audit.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privatro.sff.R;
import com.privatro.sff.audit.api.ApiClient;
import com.privatro.sff.audit.base.BaseActivity;
import com.privatro.sff.audit.model.bean.DetailsBean;
import com.privatro.sff.audit.model.bean.MyCollectBean;
import com.privatro.sff.audit.model.bean.WallpaperdetailBean;
import com.privatro.sff.audit.util.WallpaperDownloader;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.FileUtil;
import com.privatro.sff.audit.util.LogUtil;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.StatusBarUtil;
import com.privatro.sff.audit.util.WrapContentLinearLayoutManager;
import com.privatro.sff.audit.view.custom.DialogUtils;
import com.privatro.sff.audit.view.custom.ToastUtil;
import com.privatro.sff.mvp.event.DetailEvent;
import com.privatro.sff.mvp.presenter.CollectPresenter;
import com.privatro.sff.mvp.ui.contract.CollectDownloadView;
import com.privatro.sff.ui.dialog.PopupDialog;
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
 * 功能:壁纸详情
 */
public class DetailsCollectActivity extends BaseActivity<CollectPresenter> implements CollectDownloadView {
    /**
     * Built once from the external storage root when the class is loaded.
     */
    public static final String WALLPAPER_DIR = Environment.getExternalStorageDirectory()
            + File.separator + "haowangzhi" + File.separator;
    @BindView(R.id.swip_refresh_layout)
    SwipeRefreshLayout mSwipRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.inpute_activity_back_img)
    ImageView inpute_activity_back_img;
    /**
     * The constructor stores the list passed in, which is the activity's collectionList. Items
     * that onRequestSuccess appends to collectionList therefore appear here after
     * notifyDataSetChanged.
     */
    class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<MyCollectBean.ResultBean.Collectioninfo> items = new ArrayList<>();
        /**
         * Uses the inherited context, so the adapter must be created after that context is set;
         * initViews creates it.
         */
        private final LayoutInflater inflater = LayoutInflater.from(context);
        private AdapterListener listener;
        View inflatedView;

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Returns 101 for static entries and 100 for all others, including positions past the end.
         * Both types use the same holder and layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (items != null && items.size() > 0 && items.size() > position) {
                if (items.get(position).isIsstaticstate()) {
                    return 101;
                } else {
                    return 100;
                }
            }
            return 100;
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            int itemViewType = getItemViewType(position);
            // Each item fills the whole height of the RecyclerView, so the PagerSnapHelper shows
            // one wallpaper per page.
            holder.itemView.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;

            if (itemViewType == 100 || itemViewType == 101) {
                LogUtil.log("DetailsActiv-", "onBindViewHolder0");
                // The cast holds because onCreateViewHolder only ever creates a
                // WallpaperViewHolder.
                WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
                final MyCollectBean.ResultBean.Collectioninfo item = items.get(position);
                // The click handlers capture the position at bind time. lockButton sets the lock
                // screen and wallpaperButton sets the home wallpaper.
                viewHolder.lockButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedIndex = position;
                        // Handler case 5 applies the downloaded file only while operationState is
                        // 1.
                        operationState = 1;
                        startSetLockScreen();
                    }
                });
                viewHolder.wallpaperButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedIndex = position;
                        operationState = 1;
                        startSetHomeWallpaper();
                    }
                });
                // Only static entries show coverImage. For other entries it is hidden, as a reused
                // holder may have shown a static one.
                if (item.isIsstaticstate()) {
                    viewHolder.coverImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadUrl(activityContext, viewHolder.coverImage, item.getUrl());
                } else {
                    viewHolder.coverImage.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // This field is overwritten on every creation, so it holds only the most recently
            // inflated view.
            inflatedView = inflater.inflate(R.layout.item_collect_wallpaper_layout, parent, false);
            return new WallpaperViewHolder(inflatedView);
        }

        public void setCallback(AdapterListener callback) {
            this.listener = callback;
        }

        private CollectAdapter(List<MyCollectBean.ResultBean.Collectioninfo> data) {
            this.items = data;
        }
    }

    /**
     * The view with id title_text is the home wallpaper button and the view with id desc_text is
     * the lock screen button.
     */
    private class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView coverImage;
        private final TextView wallpaperButton;
        private final TextView lockButton;

        private WallpaperViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            coverImage = itemView.findViewById(R.id.cover_image);
            wallpaperButton = itemView.findViewById(R.id.title_text);
            lockButton = itemView.findViewById(R.id.desc_text);
        }
    }

    /**
     * 获取是否需要强制滚动
     */
    private boolean needsSnap() {
        try {
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView == null) {
                return false;
            }

            int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
            return snapDistance[0] != 0 || snapDistance[1] != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a relative URL from the login id, the operation type and the wallpaper id, then sends
     * it and ignores the response.
     */
    private void reportWallpaperDownload(int wallpaperId, int operateType, int onlineType) {
        //上报下载
        String url = "user/wallpaperdownload" + "?ld=" + PreferenceUtil.getWallpaperLoginLd() + "&operatetype=" + operateType + "&wallpaperids=" + wallpaperId;
        ApiClient.request(url, response -> {
        }, null);
    }

    /**
     * dismissDialog checks this for null and for being shown, so it can be called at any time.
     */
    private PopupDialog pendingDialog;

    /**
     * settingDialog stays open until the handler gets message 3 or 6. The dismissDialog call
     * closes pendingDialog, not settingDialog.
     */
    private void startSetHomeWallpaper() {
        operationType = 1;
        settingDialog = DialogUtils.show(this, "设置壁纸......");
        downloadWallpaper();
        dismissDialog();
    }

    /**
     * Runs on the handler's thread. The path is the save directory plus the file name taken from
     * the URL. If the file is missing nothing is posted, so settingDialog stays open.
     */
    private void applyLockScreen() {
        try {
            String url = collectionList.get(selectedIndex).getUrl();
            String fileName = CommonUtils.getFileName(url);
            String filePath = CommonUtils.getSaveDir() + fileName;
            File file = new File(filePath);
            if (file.exists()) {
                PreferenceUtil.setLockScreenFilePath(filePath);
                // The path is recorded and message 4 is posted before the stream is set. Message 4
                // is handled only after this method returns, and it is sent even on APIs below 24
                // where nothing gets set.
                handler.sendEmptyMessage(4);
                FileInputStream fis = new FileInputStream(file);
                WallpaperManager manager = WallpaperManager.getInstance(DetailsCollectActivity.this);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // A null crop hint uses the whole image, false turns off backup, and
                        // FLAG_LOCK targets only the lock screen.
                        manager.setStream(fis, null, false, WallpaperManager.FLAG_LOCK);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed even when setStream throws.
                    fis.close();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void startSetLockScreen() {
        operationType = 2;
        settingDialog = DialogUtils.show(this, "设置锁屏......");
        downloadWallpaper();
        dismissDialog();
    }

    /**
     * Created on the main thread during construction, so messages from the worker thread run on
     * the UI. 3 means the home wallpaper is done, 4 means the lock screen is done, 5 applies the
     * downloaded file, and 6 means the home wallpaper could not be set.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 3:
                    DialogUtils.dismiss(settingDialog);
                    ToastUtil.show(context, "壁纸设置成功");
                    break;
                case 4:
                    DialogUtils.dismiss(settingDialog);
                    ToastUtil.show(context, "锁屏壁纸设置成功");
                    break;
                case 6:
                    DialogUtils.dismiss(settingDialog);
                    ToastUtil.show(context, "壁纸设置失败");
                    break;
                case 5:
                    // Type 1 sets the home wallpaper on a new thread. Type 2 sets the lock screen
                    // right here on the handler's thread.
                    if (operationState == 1) {
                        if (operationType == 1) {
                            applyHomeWallpaper();
                        } else if (operationType == 2) {
                            applyLockScreen();
                        }
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * progressDialog is dismissed by both request callbacks.
     */
    private Dialog progressDialog;
    private Dialog settingDialog;

    private void dismissDialog() {
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
    }

    /**
     * On each settle to idle, paging waits while a snap is still pending, because finishing the
     * snap brings the list to idle again. A page is loaded once at least pageSize items are held
     * and the offset has reached the range minus three viewport heights. For example, with a range
     * of 20000 and an extent of 1000 the threshold is 17000, so an offset of 17500 triggers a
     * load. loadingMore blocks a second request until a callback clears it.
     */
    private void setupListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // 强制滚动
                        if (needsSnap()) {
                            return;
                        }

                        // 加载下一页
                        if (collectionList.size() >= pageSize && recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent() * 3) {
                            if (!loadingMore) {
                                // page is raised before the request. onRequestError, or a non-1
                                // code, lowers it again.
                                page++;
                                loadingMore = true;
                                loadMore();
                            }
                        }
                    } catch (Exception e) {
                        MobclickAgent.reportError(context, e);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });

        // ActivityCollectListener implements AdapterListener, since setCallback accepts only that
        // type.
        adapter.setCallback(new ActivityCollectListener(this));
    }

    private void loadMore() {
        // loadedCount is reset before every page request.
        loadedCount = 0;
        presenter.loadCollection(this, contentId, userId, page, pageSize);
    }

    private void downloadWallpaper() {
        String url = collectionList.get(selectedIndex).getUrl();
        // The handler is passed so the downloader can post messages back to this activity.
        WallpaperDownloader.downloadFile(url, context, handler);
    }

    private void applyHomeWallpaper() {
        // The report is sent first with operate type 1, before the worker thread starts.
        reportWallpaperDownload(collectionList.get(selectedIndex).getWallpaperid(), 1, 1);
        new Thread(new Runnable() {
            @Override
            @SuppressLint("MissingPermission")
            @RequiresApi(api = Build.VERSION_CODES.P)
            public void run() {
                final WallpaperManager manager = WallpaperManager.getInstance(context);
                try {
                    // collectionList and selectedIndex are read again on the worker thread when it
                    // runs, not captured at start.
                    String fileName = CommonUtils.getFileName(collectionList.get(selectedIndex).getUrl());
                    if (new File(CommonUtils.getSaveDir() + fileName).exists()) {
                        // .mp4 files are not set and end in message 6.
                        if (!fileName.endsWith(".mp4")) {
                            byte[] data = FileUtil.readFileBytes(CommonUtils.getSaveDir() + fileName);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            manager.setBitmap(CommonUtils.scaleBitmap(activityContext, bitmap));
                            handler.sendEmptyMessage(3);
                        } else {
                            handler.sendEmptyMessage(6);
                        }
                    } else {
                        // A missing file posts 6 after a 2 ms delay.
                        handler.sendEmptyMessageDelayed(6, 2);  //壁纸还没有下载好
                    }
                } catch (Exception e) {
                    // Exceptions are only logged and no message is sent, so settingDialog is not
                    // dismissed on this path.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private Context activityContext;
    private String userId;
    private LinearLayoutManager layoutManager;
    /**
     * The 1-based page number of the most recent request.
     */
    private int page = 1;
    /**
     * The size of each requested page. It also sets the minimum list size that allows paging and
     * the starting value of page.
     */
    private final int pageSize = 20;
    private final int startOffset = 0;
    private int contentId = 0;
    // 指定滚动
    private int position = 0;
    private List<MyCollectBean.ResultBean.Collectioninfo> collectionList = new ArrayList<>();
    private CollectAdapter adapter;
    private PagerSnapHelper snapHelper;
    private int operationState = 1;
    /**
     * Read by handler case 5 to choose between the home wallpaper and the lock screen.
     */
    private int operationType = 1;  // 桌面背景1,锁屏2
    private final int minPage = 1;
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
     * Delivered on the main thread. Neither handled event type takes any action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyDetailEventCallBack(DetailEvent event) {
        switch (event.getType()) {
            case "onPlayingVideoStart":
                break;
            case "onPlayingVideoClick":

                break;
        }
    }

    @OnClick({R.id.inpute_activity_back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inpute_activity_back_img:
                this.finish();
                break;
        }
    }

    /**
     * 底部弹框点击事件
     */
    public void setOnItemClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_background:
                //设备桌面背景
                operationType = 1;
                settingDialog = DialogUtils.show(this, "设置壁纸......");
                downloadWallpaper();
                dismissDialog();
                break;
            case R.id.bottom_lock:
                //设置锁屏
                operationType = 2;
                settingDialog = DialogUtils.show(this, "设置锁屏......");
                downloadWallpaper();
                dismissDialog();
                break;
            case R.id.bottom_close:
                //关闭弹框
                dismissDialog();
                break;
        }
    }

    @Override
    protected void initParams() {
        presenter = new CollectPresenter();
    }

    @Override
    public void onRequestError(Object result) {
        // 这一页没拿到，下次滚动再要同一页
        page--;
        // Clearing the flag lets the next idle scroll send a new request.
        loadingMore = false;
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    protected void initViews() {
        // Binding must come first, because the back image's layout params are read below.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        CommonUtils.setImmersive(this, true);
        activityContext = this;
        // The cast needs the back image's parent to be a RelativeLayout. On API 23 and above the
        // top margin is 12 dp plus the status bar height, and below that it is 12 dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inpute_activity_back_img.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context) + CommonUtils.dp(12);

        } else {
            layoutParams.topMargin = CommonUtils.dp(12);
        }
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The "data" extra must hold a DetailsBean with a collect list.
                DetailsBean detailsBean = (DetailsBean) bundle.getSerializable("data");
                // The list is replaced before the adapter is created, so the adapter and this
                // field share the same list.
                collectionList = detailsBean.getmCollectList();

                contentId = bundle.getInt("contentid");
                position = bundle.getInt("position");
                // Page count already held, a part page counted as loaded: 40 items give page 2 and
                // 45 give page 3, so the next scroll load asks for page 3 or 4.
                page = (collectionList.size() + pageSize - 1) / pageSize;
                LogUtil.log("DetailsActivi-", collectionList.size() + "-contentid:" + contentId + "-pos:" + position);
            }
        }
        userId = PreferenceUtil.getWallpaperLoginLd();
        snapHelper = new PagerSnapHelper();
        // Snapping moves one full-height item at a time, which matches the height set in
        // onBindViewHolder.
        snapHelper.attachToRecyclerView(mRecyclerView);
        adapter = new CollectAdapter(collectionList);
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Jumps to the starting item without animation.
        mRecyclerView.scrollToPosition(position);

        // Pull-to-refresh is off, so the scroll listener is the only thing that loads pages.
        mSwipRefreshLayout.setEnabled(false);
        setupListeners();
    }


    @Override
    protected void initListeners() {

    }

    @Override
    public void onRequestSuccess(Object result) {
        DialogUtils.dismiss(progressDialog);
        if (result.getClass().equals(WallpaperdetailBean.class)) {
            LogUtil.log("DetailsActiv-", "onsuccess0");
            WallpaperdetailBean wallpaperdetailBean = (WallpaperdetailBean) result;
            wallpaperdetailBean.getCode();
        } else if (result.getClass().equals(MyCollectBean.class)) {
            MyCollectBean myCollectBean = (MyCollectBean) result;
            // Code 1 is treated as success. For other codes the list is unchanged and page is
            // rolled back, so the next scroll asks for the same page.
            if (myCollectBean.getCode() == 1) {
                List<MyCollectBean.ResultBean.Collectioninfo> collectioninfos = myCollectBean.getResult().getCollectioninfo();
                // The items are added to the list the adapter also holds, and the full-set notify
                // rebinds every visible item.
                collectionList.addAll(collectioninfos);
                adapter.notifyDataSetChanged();
            } else {
                page--;
            }
            // Cleared on both codes, so a rolled-back page can be requested again.
            loadingMore = false;
        }
    }

    /**
     * 事件回调
     */
    public interface AdapterListener {
        void onClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_details;
    }

    /**
     * True from page++ in the scroll listener until one of the request callbacks clears it.
     */
    private boolean loadingMore = false;
    private int selectedIndex = 0;
    /**
     * Reset to 0 by each loadMore.
     */
    private int loadedCount = 0;

}
