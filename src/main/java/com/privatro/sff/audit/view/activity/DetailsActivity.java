/*
 * Shows the wallpapers handed over by the launching screen as a vertical pager with one
 * full-screen page per item, loads more pages from the presenter as the user nears the end, and
 * lets a logged-in user like, collect, download or set a wallpaper. A set or download tap goes
 * through onItemAction, which records the page index and the action. It then runs the
 * storage-permission flow, which uses request code 5000 both for the runtime request and for the
 * settings screen, before either the target popup or WallpaperDownloader runs. The download hands
 * the shared handler to WallpaperDownloader, and message 5 on that handler leads to
 * setWallpaperImage on a worker thread or to setLockScreenWallpaper, with toasts for the result.
 * The adapter holds the activity's own wallpapers list, so like, collect and paging results
 * written there appear on the next bind.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.privatro.sff.audit.model.bean.TransmitListBean;
import com.privatro.sff.audit.model.bean.WallpaperdetailBean;
import com.privatro.sff.audit.util.WallpaperDownloader;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.FileUtil;
import com.privatro.sff.audit.util.LogUtil;
import com.privatro.sff.audit.util.PermissionConstants;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.StatusBarUtil;
import com.privatro.sff.audit.util.WallpaperUtil;
import com.privatro.sff.audit.util.WrapContentLinearLayoutManager;
import com.privatro.sff.audit.view.custom.DialogUtils;
import com.privatro.sff.audit.view.custom.PermissionRationaleDialog;
import com.privatro.sff.audit.view.custom.ToastUtil;
import com.privatro.sff.mvp.event.DetailEvent;
import com.privatro.sff.mvp.event.EventDispatcher;
import com.privatro.sff.mvp.presenter.WallpaperSetPresenter;
import com.privatro.sff.mvp.ui.contract.CollectDownloadView;
import com.privatro.sff.ui.dialog.PopupDialog;
import com.privatro.sff.utils.ImageLoader;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives page results from WallpaperSetPresenter through onWallpaperPageLoaded and
 * onWallpaperPageError, and receives the storage permission outcome through the EasyPermissions
 * callbacks.
 */
public class DetailsActivity extends BaseActivity<WallpaperSetPresenter> implements CollectDownloadView, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swip_refresh_layout)
    SwipeRefreshLayout mSwipRefreshLayout;
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;
    private WallpaperAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Number of the last page requested. The scroll listener adds one before each request, and a
     * failed request subtracts it again, so the next attempt asks for the same page.
     */
    private int page = 0;
    /**
     * The same size drives both the starting page calculation and every request. It matches the
     * home grid's page size, so the first extra page follows the items handed over.
     */
    private final int pageSize = 18;
    private final int startIndex = 0;
    private Context activityContext;
    private WallpaperdetailBean.ResultBean.WallpaperinfoBean wallpaperInfo;
    private PagerSnapHelper snapHelper;
    private String userId;
    private Dialog loadingDialog;
    private Dialog progressDialog;
    private PopupDialog actionDialog;  // 弹窗
    private PermissionRationaleDialog permissionDialog;
    /**
     * Sent with every page request to the presenter. It stays 0 when the intent carries no extras.
     */
    private int contentId=0;
    /**
     * Index of the wallpaper to show first. The value comes from the intent and is only used while
     * setting up the views.
     */
    private int position = 0 ;
    private List<TransmitListBean.ResultBean.Wallpaperinfo> wallpapers = new ArrayList<>();

    @BindView(R.id.inpute_activity_back_img)
    ImageView inpute_activity_back_img;

    /**
     * Set by onItemAction to 1 for set or 2 for download, and 0 until the first tap. The handler,
     * onActivityResult and onPermissionsGranted read it only after asynchronous steps, so it
     * always reflects the most recent tap.
     */
    private int actionType = 0;
    /**
     * Chosen in setOnItemClick: 1 is desktop and 2 is lock screen. Its starting value of 1 means
     * desktop if message 5 arrives in the set flow before any choice is made.
     */
    private int setType = 1;
    private final int defaultSetType = 1;
    private final String keyword = "";


    /**
     * This handler is built on the thread that creates the activity, so its callbacks run there.
     * The wallpaper thread posts message 3 (done) or 6 (file missing) here instead of touching the
     * dialog itself. Message 5 is routed by actionType (1 set, 2 plain download) and then by
     * setType (1 desktop, 2 lock screen).
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3://设置完成
                    DialogUtils.dismiss(progressDialog);
                    ToastUtil.show(context, "壁纸设置成功");
                    break;
                // Posted by setLockScreenWallpaper as soon as it finds the downloaded file. The
                // toast therefore appears before the lock-screen stream is actually applied.
                case 4://锁屏完成
                    DialogUtils.dismiss(progressDialog);
                    ToastUtil.show(context, "锁屏壁纸设置成功");
                    break;
                case 6://文件不存在
                    DialogUtils.dismiss(progressDialog);
                    ToastUtil.show(context, "壁纸设置失败");
                    break;
                case 5://下载完成
                    if (actionType == 1) {//设置壁纸
                        if (setType == 1) {
                            setWallpaperImage();
                        } else if (setType == 2) {
                            setLockScreenWallpaper();
                        }
                    } else if (actionType == 2) {//直接下载
                        ToastUtil.show(context, "下载完成");
                        DialogUtils.dismiss(progressDialog);
                    }
                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which does nothing for
            // a plain Handler, so each message is handled only here.
            return false;
        }
    });


    /**
     * The type argument uses the same codes as actionType: 1 asks to set the wallpaper and 2 asks
     * to download it.
     */
    public interface OnItemActionListener {
        void onAction(RecyclerView.ViewHolder viewHolder, int position, View view, int type);
    }

    /**
     * Evaluated once when the class is loaded, from the external storage root plus a fixed folder
     * name and a trailing separator.
     */
    public static final String SAVE_DIR = Environment.getExternalStorageDirectory() + File.separator + "haowangzhi" + File.separator;
    public static String savePath = "";

    // Holder for one full-screen wallpaper page
    private class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final LinearLayout overlayLayout;
        private final LinearLayout infoLayout;
        private final ImageView staticImage;
        private final TextView downloadButton;
        private final TextView setButton;
        private final ImageView authorAvatar;
        private final TextView authorName;
        private final TextView wallpaperName;
        private final ImageView likeIcon;
        private final ImageView collectIcon;
        private final TextView likeCount;

        /**
         * Looks up every child view once, so onBindViewHolder only fills in data and installs
         * listeners.
         */
        private WallpaperViewHolder(View view) {
            super(view);
            rootView = view;
            overlayLayout = view.findViewById(R.id.overlay_layout);
            infoLayout = view.findViewById(R.id.author_layout);
            staticImage = view.findViewById(R.id.static_image);
            downloadButton = view.findViewById(R.id.detail_download_tv);
            setButton = view.findViewById(R.id.set_wallpaper_tv);
            authorAvatar = view.findViewById(R.id.author_img);
            authorName = view.findViewById(R.id.author_name);
            wallpaperName = view.findViewById(R.id.author_desc);
            likeIcon = view.findViewById(R.id.like_iv);
            collectIcon = view.findViewById(R.id.detail_collect_iv);
            likeCount = view.findViewById(R.id.like_tv);
        }
    }

    /**
     * Binds one full-height page per wallpaper. Set and download taps go out through
     * actionListener, while like and collect taps call the activity's request methods directly.
     */
    class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<TransmitListBean.ResultBean.Wallpaperinfo> items = new ArrayList<>();
        private final LayoutInflater inflater = LayoutInflater.from(context);
        private OnItemActionListener actionListener;
        /**
         * Holds the view inflated most recently, not the view of a particular holder. The set and
         * download handlers pass it on as the view argument.
         */
        View inflatedView;

        private WallpaperAdapter(List<TransmitListBean.ResultBean.Wallpaperinfo> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position returns 101, so onBindViewHolder always takes its wallpaper branch.
            return 101;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            inflatedView = inflater.inflate(R.layout.item_detail_pager, viewGroup, false);
            return new WallpaperViewHolder(inflatedView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            int viewType = getItemViewType(position);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Forcing each item to the list's full height is what makes PagerSnapHelper settle on
            // exactly one wallpaper per screen.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            if (viewType == 100 || viewType == 101) {
                LogUtil.log("DetailsActiv-","onBindViewHolder0");
                final WallpaperViewHolder viewHolder = ((WallpaperViewHolder) holder);
                final TransmitListBean.ResultBean.Wallpaperinfo wallpaperinfo = items.get(position);
                // Runs on every bind, so scrolling back to a page records behaviour type 0 for
                // that wallpaper again.
                WallpaperUtil.recordBehavior(0, wallpaperinfo.getWallpaperid());

                // A tap anywhere on the page shows or hides the overlay and the author block
                // together, so the two stay in step.
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewHolder.overlayLayout.getVisibility() == View.VISIBLE) {
                            viewHolder.overlayLayout.setVisibility(View.GONE);
                            viewHolder.infoLayout.setVisibility(View.GONE);
                        } else {
                            viewHolder.overlayLayout.setVisibility(View.VISIBLE);
                            viewHolder.infoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                viewHolder.authorName.setText(wallpaperinfo.getAuthorname());
                viewHolder.wallpaperName.setText(wallpaperinfo.getWallpapername());
                viewHolder.likeCount.setText(wallpaperinfo.getGoodcount() + "");
                viewHolder.setButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PreferenceUtil.isUserLogin()) {
                            gotoLogin();
                        } else {
                            if (actionListener != null) {
                                // The position was captured when this holder was bound, and it
                                // becomes currentIndex in onItemAction.
                                actionListener.onAction(viewHolder, position, inflatedView, 1);
                            }
                        }
                    }
                });
                viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PreferenceUtil.isUserLogin()) {
                            gotoLogin();
                        } else {
                            // The download is reported to the server as soon as a logged-in user
                            // taps, before the permission check and before any file is fetched.
                            reportDownload(wallpaperinfo.getWallpaperid(), 1, position);
                            if (actionListener != null) {
                                actionListener.onAction(viewHolder, position, inflatedView, 2);
                            }
                        }
                    }
                });
                ImageLoader.loadUrlCircleCrop(activityContext, viewHolder.authorAvatar, wallpaperinfo.getAuthorimgurl());
                // Static wallpapers load their url into staticImage. For other wallpapers the view
                // stays hidden, and only the first shown page is prefetched, in initViews.
                if (wallpaperinfo.isIsstaticstate()) {
                    viewHolder.staticImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadUrlCached(activityContext, viewHolder.staticImage, wallpaperinfo.getUrl());
                } else {
                    viewHolder.staticImage.setVisibility(View.GONE);
                }
                // A wallpaper already liked gets the red icon and no listener, so it cannot be
                // liked twice from this page.
                if (wallpaperinfo.getIsclickgood() == 1) {
                    viewHolder.likeIcon.setOnClickListener(null);
                    viewHolder.likeIcon.setImageResource(R.mipmap.home_bottom_like_red);
                } else {
                    viewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!PreferenceUtil.isUserLogin()) {
                                gotoLogin();
                            } else {
                                // The new count is worked out here, not taken from the server.
                                // With goodcount 41 the request carries 42, the text shows 42 when
                                // the animation ends, and onLikeSuccess stores 42 in the model.
                                final int goodcount = wallpaperinfo.getGoodcount();
                                requestLike(wallpaperinfo.getWallpaperid(), position, goodcount + 1);
                                // Removing the listener right away stops a second tap from sending
                                // another like while the first request is still pending.
                                viewHolder.likeIcon.setOnClickListener(null);
                                final Animation animation = AnimationUtils.loadAnimation(context, R.anim.like_animation);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        viewHolder.likeIcon.setImageResource(R.mipmap.home_bottom_like_red);
                                        viewHolder.likeCount.setText((goodcount + 1) + "");
                                        animation.cancel();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                viewHolder.likeIcon.startAnimation(animation);
                            }
                        }
                    });
                    viewHolder.likeIcon.setImageResource(R.mipmap.home_bottom_like_white);
                }

                // collectState is one field for the whole activity, overwritten on every bind, so
                // the tap handlers read this page's own flag instead. Both branches install the
                // same handler and differ only in the starting icon.
                collectState = wallpaperinfo.getIscollection();
                if (collectState == 1) {
                    viewHolder.collectIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!PreferenceUtil.isUserLogin()) {
                                gotoLogin();
                            } else {
                                // Add or remove is decided from this wallpaper's own flag at tap
                                // time, not from the icon. A flag of 0 sends operation 1 and turns
                                // the icon yellow when the animation ends. A flag of 1 sends
                                // operation 0 and turns the icon white at once.
                                if (wallpaperinfo.getIscollection() == 0) {
                                    requestCollect(wallpaperinfo.getWallpaperid(), 1, position);
                                    final Animation animation = AnimationUtils.loadAnimation(context, R.anim.like_animation);
                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            viewHolder.collectIcon.setImageResource(R.mipmap.home_bottom_collect_yellow);
                                            wallpaperinfo.setIscollection(1);
                                            collectState = 1;
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });

                                    viewHolder.collectIcon.startAnimation(animation);
                                } else {
                                    requestCollect(wallpaperinfo.getWallpaperid(), 0, position);
                                    viewHolder.collectIcon.setImageResource(R.mipmap.home_bottom_collect_white);
                                    wallpaperinfo.setIscollection(0);
                                    collectState = 0;
                                }
                            }
                        }
                    });
                    // The yellow icon marks a wallpaper that is already collected. The handler
                    // above lets the user remove it from the collection.
                    viewHolder.collectIcon.setImageResource(R.mipmap.home_bottom_collect_yellow);
                } else {
                    viewHolder.collectIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!PreferenceUtil.isUserLogin()) {
                                gotoLogin();
                            } else {
                                if (wallpaperinfo.getIscollection() == 0) {
                                    requestCollect(wallpaperinfo.getWallpaperid(), 1, position);
                                    final Animation animation = AnimationUtils.loadAnimation(context, R.anim.like_animation);
                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            viewHolder.collectIcon.setImageResource(R.mipmap.home_bottom_collect_yellow);
                                            wallpaperinfo.setIscollection(1);
                                            collectState = 1;
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });

                                    viewHolder.collectIcon.startAnimation(animation);
                                } else {
                                    requestCollect(wallpaperinfo.getWallpaperid(), 0, position);
                                    viewHolder.collectIcon.setImageResource(R.mipmap.home_bottom_collect_white);
                                    wallpaperinfo.setIscollection(0);
                                    collectState = 0;
                                }
                            }
                        }
                    });
                    // The white icon marks a wallpaper that is not collected yet.
                    viewHolder.collectIcon.setImageResource(R.mipmap.home_bottom_collect_white);
                }


            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setActionListener(OnItemActionListener listener) {
            this.actionListener = listener;
        }

    }


    /**
     * Bound by ButterKnife. The back arrow closes the screen, and a tap on the guide hides it
     * early and cancels its pending auto-hide.
     */
    @OnClick({R.id.inpute_activity_back_img, R.id.rl_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inpute_activity_back_img:
                finish();
                break;
            case R.id.rl_guide:
                hideGuide();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initViews() {
        // Binding has to come first, because every bound view used below would still be null
        // without it.
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy, so events stop once the screen is
        // gone.
        EventBus.getDefault().register(this);
        CommonUtils.setTransparentStatusBar(this, true);

        activityContext = this;

        // On M and later the status bar is transparent, so the back arrow's top margin adds the
        // status bar height to keep it below the system icons.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inpute_activity_back_img.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context) + CommonUtils.dpToPx(12);
        } else {
            layoutParams.topMargin = CommonUtils.dpToPx(12);
        }
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                DetailsBean detailsBean = (DetailsBean) bundle.getSerializable("data");
                // The adapter is built further down from this list. Without extras, wallpapers
                // stays the empty list, page stays 0, and paging starts from page 1.
                wallpapers = detailsBean.getmList();
                contentId = bundle.getInt("contentid");
                position = bundle.getInt("position");
                // This resumes paging after the items handed over by the launching screen, counting
                // a part page as loaded: with 45 items page becomes 3, and because the scroll
                // listener increments before loading, the first extra request asks for page 4.
                page = (wallpapers.size() + pageSize - 1) / pageSize;
                LogUtil.log("DetailsActivi-",wallpapers.size()+"-contentid:"+contentId+"-pos:"+position);
            }
        }
        // Read once here and sent with every page request. The like, collect and download requests
        // read the login id again each time instead.
        userId = PreferenceUtil.getWallpaperLoginLd();

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        // The adapter keeps this same list object rather than a copy, so wallpapers must be
        // replaced from the intent before this line. Later appends in onWallpaperPageLoaded then show up after
        // notifyDataSetChanged without handing the adapter a new list.
        adapter = new WallpaperAdapter(wallpapers);
        layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Jumps straight to the item the user tapped on the launching screen, without animating
        // through the items before it.
        mRecyclerView.scrollToPosition(position);
        // Non-static wallpapers at the starting position are prefetched at once. The bounds check
        // skips this when the position is past the end of the list.
        if(wallpapers != null && (wallpapers.size() > position)&& wallpapers.get(position) != null){
            TransmitListBean.ResultBean.Wallpaperinfo wallpaperinfo = wallpapers.get(position);
            if (!wallpaperinfo.isIsstaticstate()) {
                WallpaperDownloader.prefetch("", "", wallpaperinfo.getUrl(), "");
            }
        }
        // Swipe-to-refresh is turned off, so the layout only hosts the list here.
        mSwipRefreshLayout.setEnabled(false);
        setupListeners();
        // The guide is shown only on the first visit: the flag is stored immediately, and a
        // delayed runnable hides the guide after 3000 ms unless the user taps it first.
        if (!PreferenceUtil.isDetailActivity()) {
            rlGuide.setVisibility(View.VISIBLE);
            PreferenceUtil.setDetailActivity(true);
            rlGuide.postDelayed(hideGuideRunnable, 3000);
        }
    }

    @Override
    protected void initParams() {
        // The presenter created here is the one loadMore calls on.
        presenter = new WallpaperSetPresenter();
    }

    @Override
    protected void initListeners() {

    }


    /**
     * Returns true while the snapped page is still moving toward its resting place, meaning either
     * component of the remaining distance is non-zero. The scroll listener uses this to skip the
     * paging check until the page has fully settled. Any exception counts as not snapping.
     */
    private boolean isSnapping() {
        try {
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView == null) {
                return false;
            }
            int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
            if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Set just before a page request and cleared when the result arrives, so only one request is
     * in flight at a time.
     */
    private boolean loading = false;

    @Override
    public void onWallpaperPageError(Object t) {
        // 这一页没拿到，下次滚动再要同一页
        page--;
        loading = false;
        DialogUtils.dismiss(loadingDialog);
    }


    /**
     * Index, in wallpapers, of the page whose set or download button was tapped last.
     * downloadFile, setWallpaperImage and setLockScreenWallpaper all read it after the
     * asynchronous steps.
     */
    private int currentIndex = 0;
    private final Runnable hideGuideRunnable = () -> hideGuide();

    /**
     * Removing the callback here means a tap before 3000 ms also cancels the pending auto-hide.
     */
    private void hideGuide() {
        rlGuide.setVisibility(View.GONE);
        rlGuide.removeCallbacks(hideGuideRunnable);
    }

    private void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // onActivityResult handles only code 5000, so coming back from login does not repeat the
        // action the user tapped. The user has to tap again.
        startActivityForResult(intent, 100);
    }

    private int refreshCount = 0;
    private int collectState = 0;

    private void loadMore() {
        refreshCount = 0;
        // The page passed here was already incremented by the scroll listener, so it is the page
        // that still needs loading.
        presenter.loadWallpapers(this,contentId, userId, page, pageSize);
    }

    private void showSetPopup() {
        PopupDialog.Builder builder = new PopupDialog.Builder(this);
        // Type 17 selects the dialog whose three buttons setOnItemClick handles. A new dialog is
        // built on every call, and actionDialog always holds the latest one.
        builder.setType(17);
        builder.setOnClickListener(this::setOnItemClick);
        actionDialog = builder.create();
        actionDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen opened with 5000 shows the target popup in the set
        // flow and starts a download in the download flow, whatever resultCode says.
        if (requestCode == 5000 && actionType == 1) {
            showSetPopup();
        } else if (requestCode == 5000) {
            progressDialog = DialogUtils.show(this, "下载中...");
            downloadFile();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The auto-hide runnable can be pending only while the guide is visible, because hideGuide
        // both hides the guide and removes the runnable.
        if (rlGuide.getVisibility() == View.VISIBLE) {
            rlGuide.removeCallbacks(hideGuideRunnable);
        }
    }


    /**
     * Delivered on the main thread. The two recognised event types currently cause no change.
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

    private void startDownload(String hint) {
        // Below M, storage permission is granted at install time, so the download starts straight
        // away. From M on, a missing permission is requested with code 5000, and the flow
        // continues in onPermissionsGranted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasStoragePermission(PermissionConstants.storagePermissions)) {
                progressDialog = DialogUtils.show(this, "下载中...");
                downloadFile();
            } else {
                requestStoragePermission(hint);
            }
        } else {
            progressDialog = DialogUtils.show(this, "下载中...");
            downloadFile();
        }
    }

    private void requestCollect(int wallpaperId, int operation, int wallpaperIndex) {
        // Operation 1 adds the wallpaper to the collection and 0 removes it. Only the success
        // callback is supplied, and it runs onCollectSuccess with the same operation and index.
        ApiClient.get("user/wallpapercollection" + "?ld=" + PreferenceUtil.getWallpaperLoginLd() + "&operatetype=" + operation + "&wallpaperids=" + wallpaperId,
                response -> {
                    onCollectSuccess(operation, wallpaperIndex, response);
                }, null);
    }

    /**
     * The response body is not read. Because the adapter shares this list, notifyItemChanged
     * rebinds the page from the updated flag. The posted event carries the item's position in this
     * list.
     */
    private void onCollectSuccess(int operation, int wallpaperIndex, String response) {
        if (operation == 1) {
            wallpapers.get(wallpaperIndex).setIscollection(1);
            EventDispatcher.post("homeListUpdateCollect", wallpaperIndex);
        } else {
            wallpapers.get(wallpaperIndex).setIscollection(0);
            EventDispatcher.post("homeListUpdateCollectCancle", wallpaperIndex);
        }
        // 收藏结果回来后按新的状态重画这一页的图标
        adapter.notifyItemChanged(wallpaperIndex);
    }


    /**
     * likeCount is the already incremented total. It is handed to onLikeSuccess unchanged when the
     * request succeeds.
     */
    private void requestLike(int wallpaperId, int wallpaperIndex, int likeCount) {

        ApiClient.get("user/clicklike" + "?ld=" + PreferenceUtil.getWallpaperLoginLd() + "&wallpaperid=" + wallpaperId,
                response -> {
                    onLikeSuccess(wallpaperIndex, likeCount, response);
                }, null);
    }

    /**
     * Writing the liked flag into the shared list means a later rebind of this page shows the red
     * icon with no listener.
     */
    private void onLikeSuccess(int wallpaperIndex, int likeCount, String response) {
        wallpapers.get(wallpaperIndex).setIsclickgood(1);
        wallpapers.get(wallpaperIndex).setGoodcount(likeCount);
        EventDispatcher.post("homeListUpdateLike", wallpaperIndex);
    }

    private void onItemAction(RecyclerView.ViewHolder holder, int position, View view, int type) {
        // Both values are stored before any permission or dialog step, because the later callbacks
        // read them instead of receiving them as arguments.
        currentIndex = position;
        actionType = type;
        if (type == 1) {//设置
            applyPermission("设置壁纸需要存储权限");
        } else if (type == 2) {//下载
            startDownload("下载壁纸需要存储权限");
        }
    }

    /**
     * Handles paging when scrolling stops, and routes the adapter's set and download taps to
     * onItemAction.
     */
    private void setupListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        if (isSnapping()) {
                            return;
                        }

                        // With pages of equal height H, the extent is H and the range is the item
                        // count times H. For 20 items the threshold is 20H − 3H = 17H, so a
                        // request is sent once the page at index 17 (of 0–19) settles, two pages
                        // before the last.
                        int verticalOffset = recyclerView.computeVerticalScrollOffset();
                        int offset = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent() * 3;
                        if (verticalOffset >= offset) {
                            // The loading flag keeps repeated idle events from sending overlapping
                            // requests. It is cleared in onWallpaperPageError and in the list branch of
                            // onWallpaperPageLoaded.
                            if (!loading) {
                                page++;
                                loading = true;
                                loadMore();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the offset calculation or the request is reported to
                        // the analytics library and printed, and the listener keeps working.
                        MobclickAgent.reportError(context, e);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        adapter.setActionListener((viewHolder, position, view, type) -> {
            onItemAction(viewHolder, position, view, type);
        });
    }

    /**
     * setType must be set before downloadFile, because the handler reads it only when the download
     * finishes. The buttons are those of PopupDialog type 17 (dialog_stroage): setting = desktop,
     * yes = lock screen, no = cancel.
     */
    public void setOnItemClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_stroage_setting_text:
                setType = 1;
                progressDialog = DialogUtils.show(this, "设置壁纸......");
                downloadFile();
                dismissPopup();
                break;
            case R.id.dialog_stroage_yes_text:
                setType = 2;
                progressDialog = DialogUtils.show(this, "设置锁屏......");
                downloadFile();
                dismissPopup();
                break;
            case R.id.dialog_stroage_no_text:
                dismissPopup();
                break;
            default:

        }
    }

    /**
     * Dismissing only when the dialog is showing makes this safe to call after the dialog has
     * already closed.
     */
    private void dismissPopup() {
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
    }

    private void requestStoragePermission(String hint) {
        // EasyPermissions shows the hint when a rationale is needed. Code 5000 is the value
        // onPermissionsGranted, onPermissionsDenied and onActivityResult check for.
        EasyPermissions.requestPermissions(this, hint, 5000, PermissionConstants.storagePermissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this as the receiver makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Both the set flow and the download flow request with code 5000. A grant in the set flow
     * shows the target popup; in the download flow it starts the download. All storage permissions
     * are checked again, because the callback can report a partial grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (hasStoragePermission(PermissionConstants.storagePermissions)) {
            if (requestCode == 5000 && actionType == 1) {
                showSetPopup();
            } else if (requestCode == 5000) {
                progressDialog = DialogUtils.show(this, "下载中...");
                downloadFile();
            }
        }
    }

    /**
     * When PreferenceUtil.isStoragePermissionGranted returns true, the rationale dialog offers the
     * settings screen. Otherwise, on M and later, shouldShowRequestPermissionRationale returning
     * false after a denial means the system will not prompt again, and that state is saved through
     * setStoragePermissionState(true).
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 5000) {
            if (PreferenceUtil.isStoragePermissionGranted(this)) {
                showPermissionRationale();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!shouldShowRequestPermissionRationale(PermissionConstants.storagePermissions[0])) {
                        PreferenceUtil.setStoragePermissionState(this, true);
                    }
                }
            }
        }
    }

    private void showPermissionRationale() {
        try {
            // The dialog is built on first use and then reused. Confirming opens the app settings
            // with code 5000, so the return arrives in onActivityResult.
            if (permissionDialog == null) {
                permissionDialog = new PermissionRationaleDialog(this, new PermissionRationaleDialog.RationaleListener() {
                    @Override
                    public void onConfirm() {
                        CommonUtils.openSettings(DetailsActivity.this, 5000);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                }, 3);
            }
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.show();
            // Cancelable is set to false after show, so back and outside taps do nothing and only
            // the dialog's own buttons close it.
            permissionDialog.setCancelable(false);
            permissionDialog.setMessage(CommonUtils.getAppName(this) + "需要SD卡存储权限为您提供缓存和下载服务，是否去设置？");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is dispatched on its exact runtime class. A detail result only stores
     * wallpaperInfo, while a list result appends to the shared list and clears loading. A list
     * result whose code is not 1 undoes the page increment, so the same page is requested next
     * time.
     */
    @Override
    public void onWallpaperPageLoaded(Object t) {
        DialogUtils.dismiss(loadingDialog);
        if (t.getClass().equals(WallpaperdetailBean.class)) {//获取壁纸详情
            LogUtil.log("DetailsActiv-", "onsuccess0");

            WallpaperdetailBean wallpaperDetail;
            wallpaperDetail = (WallpaperdetailBean) t;
            if (wallpaperDetail.getCode() == 1) {//成功
                wallpaperInfo = wallpaperDetail.getResult().getWallpaperinfo();
            }
        } else if (t.getClass().equals(TransmitListBean.class)) {//壁纸列表
            TransmitListBean transmitListBean = (TransmitListBean) t;
            if (transmitListBean.getCode() == 1) {
                TransmitListBean.ResultBean resultBean = transmitListBean.getResult();
                List<TransmitListBean.ResultBean.Wallpaperinfo> transmitItems = resultBean.getWallpaperinfo();
                // Appending to the list the adapter holds, then calling notifyDataSetChanged, is
                // enough for the new pages to appear.
                wallpapers.addAll(transmitItems);
                adapter.notifyDataSetChanged();
            } else {
                page--;
            }
            loading = false;
        }
    }

    private boolean hasStoragePermission(String[] perms) {
        // True only when every permission in the array is held.
        return EasyPermissions.hasPermissions(this, perms);
    }

    private void setWallpaperImage() {
        // The wallpaper counts as downloaded when it is set. Operation 1 matches the value sent by
        // the download button.
        reportDownload(wallpapers.get(currentIndex).getWallpaperid(), 1, 1);
        // Reading the file, decoding it and calling setBitmap can block, so this work runs off the
        // main thread. The result reaches the UI only through handler messages 3 and 6.
        new Thread(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                try {
                    // The file path is rebuilt from the url in the same way setLockScreenWallpaper
                    // builds it. Both read CommonUtils.getSaveDir plus the file name taken from
                    // the url.
                    String fileName = CommonUtils.getFileName(wallpapers.get(currentIndex).getUrl());
                    File file = new File(CommonUtils.getSaveDir() + fileName);
                    if (file.exists()) {
                        // Files ending in .mp4 are not decoded into a bitmap, so no wallpaper is
                        // set for them.
                        if (!fileName.endsWith(".mp4")) {
                            byte[] data = FileUtil.readFileBytes(CommonUtils.getSaveDir() + fileName);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            wallpaperManager.setBitmap(CommonUtils.scaleBitmap(activityContext, bitmap));
                            handler.sendEmptyMessage(3);
                        } else {
                            DialogUtils.dismiss(progressDialog);
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(6, 2);
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void applyPermission(String hint) {
        // Below M the set flow goes straight to the target popup. On M and later, a missing
        // permission leads to the request, and onPermissionsGranted then shows the popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("ApplyPermission","ApplyPermission1");
            if (!hasStoragePermission(PermissionConstants.storagePermissions)) {
                Log.d("ApplyPermission","ApplyPermission1_1");
                requestStoragePermission(hint);
            } else {
                Log.d("ApplyPermission","ApplyPermission1_2");
                showSetPopup();
            }
        } else {
            Log.d("ApplyPermission","ApplyPermission2");
            showSetPopup();
        }
    }

    private void downloadFile() {
        // The handler is passed along so that the download can report back. Message 5 then
        // continues the set flow or finishes the plain download.
        WallpaperDownloader.download(wallpapers.get(currentIndex).getUrl(), context, handler);
    }

    /**
     * Called from handleMessage, so this runs on the handler's thread. The path is saved to
     * preferences and message 4 is posted before the stream is applied. Below N only those two
     * steps take place.
     */
    private void setLockScreenWallpaper() {
        try {
            String url = wallpapers.get(currentIndex).getUrl();
            String savePath = CommonUtils.getSaveDir() + CommonUtils.getFileName(url);
            File file = new File(savePath);
            if (file.exists()) {
                PreferenceUtil.setLockScreenFilePath(savePath);
                handler.sendEmptyMessage(4);
                FileInputStream fis = new FileInputStream(file);

                WallpaperManager manager = WallpaperManager.getInstance(this);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // A null crop hint uses the whole image, false turns off backup, and
                        // FLAG_LOCK applies the image to the lock screen only. The finally block
                        // closes the stream whether or not this call throws.
                        manager.setStream(fis, null, false, WallpaperManager.FLAG_LOCK);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    fis.close();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the report and ignores the result: the success callback is empty and no error callback
     * is passed.
     */
    private void reportDownload(int id, int operation, int index) {
        ApiClient.get("user/wallpaperdownload" + "?ld=" + PreferenceUtil.getWallpaperLoginLd() + "&operatetype=" + operation + "&wallpaperids=" + id,
                response -> {
                }, null);
    }
}
