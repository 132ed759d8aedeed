/*
 * Shows a list of downloaded wallpapers as a vertical pager with one item per screen, and lets
 * each item be set as the home or lock-screen wallpaper. A button tap stores the item in
 * selectedIndex and the target in actionMode, opens a progress dialog, and passes the URL and the
 * shared handler to WallpaperDownloader. On that handler, message 5 starts the set, and messages
 * 3, 4 and 6 close the dialog and show a toast. Scrolling near the end asks DownloadPresenter for
 * the next page. onSuccess or onError then append the items or roll the page number back. The
 * scroll listener, the adapter's buttons, the handler and the thread in setWallpaper all share
 * page, loading, selectedIndex, actionMode and ready.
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
import com.privatro.sff.audit.model.bean.WallpaperdetailBean;
import com.privatro.sff.audit.util.WallpaperDownloader;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.FileUtil;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.StatusBarUtil;
import com.privatro.sff.audit.util.LogUtil;
import com.privatro.sff.audit.util.WrapContentLinearLayoutManager;
import com.privatro.sff.audit.view.custom.DialogUtils;
import com.privatro.sff.audit.view.custom.ToastUtil;
import com.privatro.sff.mvp.ui.contract.CollectDownloadView;
import com.privatro.sff.mvp.event.DetailEvent;
import com.privatro.sff.mvp.presenter.DownloadPresenter;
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

public class DetailsDownloadActivity extends BaseActivity<DownloadPresenter> implements CollectDownloadView {
    private final int defaultPage = 1;
    private int contentId;
    private int requestOffset;
    /**
     * Built once when the class loads, from the external storage root, a fixed folder name and a
     * trailing separator, so a file name can be appended to it directly.
     */
    public static final String storageDir =
            String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "haowangzhi" + File.separator;
    private final int pageSize = 20;
    private final int startOffset = 0;
    private PopupDialog loadingDialog;
    private Dialog settingDialog;
    /**
     * True from the moment a page request is sent until onSuccess or onError returns. While it is
     * set, repeated idle events near the bottom send no second request.
     */
    private boolean loading;
    private LinearLayoutManager layoutManager;
    /**
     * Number of the last page requested. It is raised before each request and lowered again when a
     * request fails, so after a failure the same page is asked for again.
     */
    private int page = 1;
    /**
     * Index of the item the pager opens on, read from the intent and passed to scrollToPosition.
     */
    private int position;
    /**
     * initViews replaces this with the list from the intent before the adapter is built. The
     * adapter's items and this field are therefore one list, and whatever is added here is what
     * the adapter shows.
     */
    private List<MyDownloadBean.ResultBean.Downloadinfo> downloadList = new ArrayList<>();
    private DownloadAdapter adapter;
    private PagerSnapHelper snapHelper;
    /**
     * Message 5 starts a wallpaper set only while this is 1. Both item buttons set it to 1 before
     * each request.
     */
    private int ready = 1;
    private Context activityContext;
    private String token;
    /**
     * 设置成壁纸的操作
     */
    private int actionMode = 1;
    @BindView(R.id.mSwipRefreshLayout)
    SwipeRefreshLayout mSwipRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private Dialog requestDialog;
    /**
     * Set to the bound position by an item's button. setLockWallpaper, setWallpaper and
     * downloadWallpaper read it to pick the URL.
     */
    private int selectedIndex = 0;// 当前选中的索引
    /**
     * The handler is bound to the looper of the thread that constructs the activity. Messages
     * posted from the setWallpaper thread are handled there, where the dialog and toasts are
     * touched.
     */
    private final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Message 5 begins the set for the target in actionMode; 3, 4 and 6 each close
            // settingDialog and show the result. Returning false lets the Handler's own
            // handleMessage run as well, which does nothing in the base class.
            switch (msg.what) {
                case 5:
                    if (ready == 1) {
                        if (actionMode == 1) {
                            setWallpaper();
                        } else if (actionMode == 2) {
                            setLockWallpaper();
                        }
                    }

                    break;
                case 3:
                    DialogUtils.dismiss(settingDialog);
                    ToastUtil.showToast(context, "壁纸设置成功");
                    break;
                case 4:

                    DialogUtils.dismiss(settingDialog);
                    ToastUtil.showToast(context, "锁屏壁纸设置成功");
                    break;
                // Message 6: the home wallpaper could not be set.
                case 6:
                    DialogUtils.dismiss(settingDialog);
                    ToastUtil.showToast(context, "壁纸设置失败");
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    @BindView(R.id.inpute_activity_back_img)
    ImageView inpute_activity_back_img;

    /**
     * Handles the buttons of a choice dialog with the same steps as startWallpaperSet and
     * startLockSet; cancel only closes loadingDialog. Any other id is ignored.
     */
    public void setOnItemClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_loading_btn_wallpaper:// 设置桌面壁纸
                actionMode = 1;
                settingDialog = DialogUtils.showLoadingDialog(this, "设置壁纸......");
                downloadWallpaper();
                dismissDialog();
                break;
            case R.id.dialog_loading_btn_lock_screen_wallpaper:// 设置锁屏壁纸
                actionMode = 2;
                settingDialog = DialogUtils.showLoadingDialog(this, "设置锁屏......");
                downloadWallpaper();
                dismissDialog();
                break;
            case R.id.dialog_loading_btn_cancle:// 取消
                dismissDialog();

                break;
            default:
                break;
        }
    }

    @Override
    protected void initParams() {
        presenter = new DownloadPresenter();
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Runs on the handler's thread, not on a background one. On Android N and later it streams the
     * saved file for the selected item into the lock screen only, through FLAG_LOCK. The null crop
     * rectangle uses the whole image, and false turns off backup of the image. Any Throwable is
     * printed and dropped.
     */
    private void setLockWallpaper() {
        try {
            String fileUrl = downloadList.get(selectedIndex).getUrl();
            // 定义本地文件路径，文件名和文件扩展名需根据实际情况进行调整
            String filePath = CommonUtils.getStorageDir() + CommonUtils.getFileName(fileUrl);

            File file = new File(filePath);
            if (file.exists()) {
                PreferenceUtil.setLockScreenFilePath(filePath);
                handler.sendEmptyMessage(4);
                FileInputStream fis = new FileInputStream(file);
                WallpaperManager mWallpaperManager = WallpaperManager.getInstance(this);
                try {
                    // setStream with a target flag exists from Android N (API 24) on. On older
                    // versions the file is only opened and closed here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 只设置为锁屏
                        mWallpaperManager.setStream(fis, null, false, WallpaperManager.FLAG_LOCK);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the stream whether or not setStream succeeded.
                    fis.close();
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initViews() {
        // Must run first, because it fills the @BindView fields that the following lines read.
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        CommonUtils.setTransparentStatusBar(this, true);
        activityContext = this;
        // The back button sits under a transparent status bar. From Android M its top margin adds
        // the status-bar height to 12 dp so it stays below the bar; on older versions it is 12 dp
        // alone.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inpute_activity_back_img.getLayoutParams();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context) + CommonUtils.dpToPx(12);

        } else {
            layoutParams.topMargin = CommonUtils.dpToPx(12);

        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Expects the extras to carry a DetailsBean under "data". Without a bundle the
                // list stays empty and page stays 1.
                DetailsBean data = (DetailsBean) bundle.getSerializable("data");
                downloadList = data.getmDownloadList();
                contentId = bundle.getInt("contentid");
                position = bundle.getInt("position");
                // Counts pages already held, a part page included: 40 items give page 2 and 45
                // give page 3, so the next request asks for page 3 or 4. With fewer than 20 items
                // the scroll listener never loads more.
                page = (downloadList.size() + pageSize - 1) / pageSize;
                LogUtil.log("DetailsActivi-", downloadList.size() + "-contentid:" + contentId + "-pos:" + position);
            }
        }
        // Read once and sent with every page request.
        token = PreferenceUtil.getWallpaperLoginLd();
        // PagerSnapHelper settles each fling on a single item; with full-height items this gives
        // one wallpaper per screen.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        adapter = new DownloadAdapter(downloadList);
        layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.scrollToPosition(position);

        // Pull-to-refresh is turned off, so new items arrive only through the scroll listener.
        mSwipRefreshLayout.setEnabled(false);
        // Called after the adapter exists, because it sets the adapter's listener.
        setupListeners();
    }

    /**
     * Mode 2 makes message 5 call setLockWallpaper. The progress dialog is shown before the
     * download starts.
     */
    private void startLockSet() {
        actionMode = 2;
        settingDialog = DialogUtils.showLoadingDialog(this, "设置锁屏......");

        downloadWallpaper();
        dismissDialog();
    }

    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {

            loadingDialog.dismiss();
        }
    }

    /**
     * Mode 1 makes message 5 call setWallpaper. The dialog stays open until message 3, 4 or 6
     * closes it.
     */
    private void startWallpaperSet() {
        actionMode = 1;
        settingDialog = DialogUtils.showLoadingDialog(this, "设置壁纸......");

        downloadWallpaper();
        dismissDialog();

    }

    /**
     * Returns true while the snapped item is still offset from its rest position, so the paging
     * check waits for an idle event with the item settled. A null snap view or any exception gives
     * false.
     */
    private boolean needsSnap() {
        try {
            // 获取当前可见项目的视图
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView == null) {
                return false;
            }
            // 计算从当前视图到最近的停靠点的距离
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
            // 如果水平或垂直方向上有距离，则需要调整布局
            return distance[0] != 0 || distance[1] != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * The decode and the set run on a new thread, which keeps the file read and the
     * WallpaperManager call off the handler's thread. Results come back as message 3 or 6. Only
     * IOException is caught here.
     */
    private void setWallpaper() {
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.P)
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                WallpaperManager mWallpaperManager = WallpaperManager.getInstance(context);
                try {
                    String url = downloadList.get(selectedIndex).getUrl();
                    String name = CommonUtils.getFileName(url);
                    File file = new File(CommonUtils.getStorageDir() + name);
                    if (file.exists()) {
                        // 视频文件不设置为静态壁纸
                        if (name.endsWith(".mp4")) {
                            handler.sendEmptyMessage(6);
                            return;
                        } else {
                            String path = CommonUtils.getStorageDir() + name;

                            byte[] bytes = FileUtil.readFileBytes(path);
                            // The whole file is decoded into one Bitmap, and
                            // CommonUtils.toWallpaperBitmap turns it into the image passed to
                            // setBitmap.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                            mWallpaperManager.setBitmap(CommonUtils.toWallpaperBitmap(activityContext, bitmap));

                            handler.sendEmptyMessage(3);
                        }


                    } else {
                        // A missing file is reported as failure message 6 after a 2 ms delay.
                        handler.sendEmptyMessageDelayed(6, 2);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    private void downloadWallpaper() {
        // Passes the URL of the item at selectedIndex together with this activity's handler.
        WallpaperDownloader.downloadFile(downloadList.get(selectedIndex).getUrl(), context, handler);

    }

    @Override
    public void onSuccess(Object object) {
        // The request dialog is closed for every result type.
        DialogUtils.dismiss(requestDialog);
        // Matches the exact runtime class, so a subclass of either bean falls through both
        // branches.
        if (object.getClass().equals(WallpaperdetailBean.class)) {
            LogUtil.log("DetailsActiv-", "onsuccess0");
            ((WallpaperdetailBean) object).getCode();
        } else if (object.getClass().equals(MyDownloadBean.class)) {
            MyDownloadBean downloadBean = (MyDownloadBean) object;
            // Code 1 means the page arrived. Any other code undoes the page increment made in the
            // scroll listener.
            if (downloadBean.getCode() == 1) {
                List<MyDownloadBean.ResultBean.Downloadinfo> data = downloadBean.getResult().getDownloadinfo();
                downloadList.addAll(data);
                // Rebinds every item, so the new ones appear at the end of the pager.
                adapter.notifyDataSetChanged();
            } else {
                page -= 1;
            }
            // Cleared whatever the result code is, so a later scroll can request again, the same
            // page when this one failed.
            loading = false;

        }
    }

    private void setupListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state is checked, so each fling or drag is judged once it has
                // stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {

                        if (needsSnap()) {
                            return;
                        }
                        if (downloadList.size() < pageSize) {
                            return;
                        }
                        // 接近列表底部时加载下一页
                        if (recyclerView.computeVerticalScrollOffset()
                                >= (recyclerView.computeVerticalScrollRange()
                                - recyclerView.computeVerticalScrollExtent()
                        * 3)) {

                            if (!loading) {
                                // The page is raised before the request so that loadNextPage sends
                                // the new number. onSuccess or onError later clears loading.
                                page += 1;
                                loading = true;
                                loadNextPage();

                            }
                        }

                    } catch (Exception e) {
                        // An exception in the check is reported through MobclickAgent and printed
                        // instead of leaving the listener.
                        MobclickAgent.reportError(context, e);

                        e.printStackTrace();
                    }

                }
            }
        });

        // This callback keeps the no-op default of AdapterCallback.
        adapter.setListener(new AdapterCallback() {

        });
    }

    private void loadNextPage() {
        requestOffset = 0;
        // Passes this activity as the view that receives the result, along with the stored token
        // and the page size of 20.
        presenter.loadDownloadList(this, contentId, token, page, pageSize);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onError(Object errorMsg) {
        // The page was not loaded, so the next scroll asks for it again.
        page -= 1;
        loading = false;
        DialogUtils.dismiss(requestDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_download;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering DetailEvents to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Every event type is accepted and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyDetailEventCallBack(DetailEvent event) {
        switch (event.getType()) {
            case "onPlayingVideoStart":
                break;
            case "onPlayingVideoClick":
                break;
            default:
                break;
        }
    }

    /**
     * Closes the screen. The binding class routes taps here through its debouncing listener.
     */
    @OnClick(R.id.inpute_activity_back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inpute_activity_back_img:
                finish();
                break;
        }
    }

    /**
     * Holds the thumbnail and the two action buttons of one full-screen item; both view types use
     * it.
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;

        private final ImageView thumbnail;
        private final TextView wallpaperButton;
        private final TextView lockButton;


        private DownloadViewHolder(View rootView) {

            super(rootView);
            this.rootView = rootView;
            thumbnail = rootView.findViewById(R.id.wallpaper_thumbnail);
            wallpaperButton =
                    rootView.findViewById(R.id.item_btn_wallpaper);
            lockButton = rootView.findViewById(R.id.item_btn_lock_screen_wallpaper);
        }
    }

    /**
     * Its single method has an empty default, so an implementer need override nothing.
     */
    public interface AdapterCallback {
        default void callback() {
        }
    }

    /**
     * Shares its items list with the activity's downloadList.
     */
    class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final LayoutInflater inflater;
        List<MyDownloadBean.ResultBean.Downloadinfo> items = new ArrayList<>();
        View inflatedView;
        private AdapterCallback listener;

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Static items give 101. Non-static items and out-of-range positions give 100.
            if (items != null && items.size() > 0 && items.size() > position) {
                if (items.get(position).isIsstaticstate()) {
                    return 101;
                }
            }
            return 100;
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The view type is recomputed from the item rather than read from the holder.
            final int viewType = getItemViewType(position);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Every item fills the whole RecyclerView.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            switch (viewType) {
                case 100:
                case 101:
                    LogUtil.log("DetailsActiv-", "onBindViewHolder0");
                    DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
                    MyDownloadBean.ResultBean.Downloadinfo item = items.get(position);
                    // The listeners capture position at bind time, which the lint suppression
                    // above allows. A tap stores that position as selectedIndex before starting
                    // the set.
                    viewHolder.lockButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedIndex = position;
                            ready = 1;
                            startLockSet();
                        }
                    });
                    viewHolder.wallpaperButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedIndex = position;
                            ready = 1;
                            startWallpaperSet();
                        }
                    });
                    // Only static items load a thumbnail; both view types share one layout and
                    // holder, so a reused holder hides the thumbnail of a static item it showed.
                    if (item.isIsstaticstate()) {
                        viewHolder.thumbnail.setVisibility(View.VISIBLE);
                        ImageLoader.loadUrl(activityContext, viewHolder.thumbnail,
                                item.getUrl());
                    } else {
                        viewHolder.thumbnail.setVisibility(View.GONE);
                    }


                    break;

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                          int viewType) {

            // viewType is ignored, because one layout serves both types. inflatedView keeps only
            // the most recently inflated view.
            inflatedView = inflater.inflate(R.layout.lp_listitem_layout_download_details, parent, false);

            return new DownloadViewHolder(inflatedView);

        }


        public void setListener(AdapterCallback listener) {
            this.listener = listener;
        }

        /**
         * Keeps the given list itself, not a copy, so items added to downloadList show after a
         * notify call.
         */
        private DownloadAdapter(List<MyDownloadBean.ResultBean.Downloadinfo> items) {
            this.items = items;
            inflater =
                    LayoutInflater.from(context);

        }

    }
}
