/*
 * Hosts two HostPicAndVideoFragment pages in a ViewPager linked to a TabLayout whose titles come
 * from titles. initViews builds both fragments first, then the pager adapter hands them out by
 * index and sets each one's mode, and a page listener keeps currentFragment on the visible page.
 * Tab titles are rebuilt with a bold span when selected and a normal span when unselected. The
 * activity registers with EventBus in initViews and unregisters in onDestroy, and presenter
 * results close the loading dialog.
 */
package com.privatro.sff.audit.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.privatro.sff.R;
import com.privatro.sff.audit.base.BaseActivity;
import com.privatro.sff.audit.model.bean.TransmitListBean;
import com.privatro.sff.audit.model.bean.WallpaperdetailBean;
import com.privatro.sff.audit.util.LogUtil;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.view.custom.DialogUtils;
import com.privatro.sff.audit.view.fragment.HostPicAndVideoFragment;
import com.privatro.sff.mvp.ui.contract.CollectDownloadView;
import com.privatro.sff.mvp.event.CollectEvent;
import com.privatro.sff.mvp.presenter.DownloadPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HostPicAndVideoActivity extends BaseActivity<DownloadPresenter> implements CollectDownloadView {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.title_back_iv)
    ImageView title_back_iv;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    /**
     * One fragment per pager position; getCount returns 2, so indexes stay in range.
     */
    private final HostPicAndVideoFragment[] fragments = new HostPicAndVideoFragment[2];
    /**
     * Starts as fragments[0] and then follows the selected page through onPageSelected.
     */
    HostPicAndVideoFragment currentFragment;

    private Dialog loadingDialog;

    private final int initialIndex = 0;

    /**
     * Read by getPageTitle by position; its two entries match the page count.
     */
    String[] titles = {"图片", "视频"};

    private Context activityContext;
    private String loginId;

    /**
     * Handles no message itself; returning false leaves each to Handler's own empty handleMessage.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 注册接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent myEvent) {
        // Only "showLongClickCheck" is acted on; other types are ignored, and a null type would
        // throw NullPointerException at the switch.
        String type = myEvent.getType();
        switch (type) {
            case "showLongClickCheck":
                setLongClickCheck(true);
                break;
        }
    }

    private void setLongClickCheck(boolean b) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Five ids share this handler, but only the back icon leads to an action; clicks on the others
     * pass through the switch with no effect.
     */
    @OnClick({R.id.title_back_iv, R.id.tv_live_wallpaper_collecting, R.id.tv_videowall_wallpaper_collecting, R.id.tv_pic_bj_collecting, R.id.tv_video_bj_collecting})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                this.finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_host_pic_and_video;
    }

    @Override
    protected void initParams() {
        presenter = new DownloadPresenter();
    }

    @Override
    public void onError(Object tag) {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // Binding must come first, because title_tv is used a few lines below.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        activityContext = this;
        // Both fragments exist before the adapter is set, so getItem can return them by index.
        fragments[0] = new HostPicAndVideoFragment();
        fragments[1] = new HostPicAndVideoFragment();
        currentFragment = fragments[0];
        title_tv.setText("本地图片");

        loginId = PreferenceUtil.getWallpaperLoginLd();

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                                @Override
                                                public void onTabSelected(TabLayout.Tab tab) {
                                                    if (tab == null) {
                                                        return;
                                                    }
                                                    CharSequence text = tab.getText();
                                                    if (text == null) {
                                                        return;
                                                    }
                                                    // The trimmed title is rebuilt as a SpannableString
                                                    // with the bold span over its full length, e.g. a
                                                    // two-character title gets the span from 0 to 2.
                                                    String title = text.toString().trim();
                                                    SpannableString spannableString = new SpannableString(title);
                                                    StyleSpan style = new StyleSpan(Typeface.BOLD);
                                                    // Inclusive-exclusive means text later inserted at
                                                    // the start takes the style and text appended at the
                                                    // end does not.
                                                    spannableString.setSpan(style, 0, title.length(),
                                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                                    tab.setText(spannableString);
                                                }

                                                @Override
                                                public void onTabUnselected(TabLayout.Tab tab) {
                                                    if (tab == null) {
                                                        return;
                                                    }
                                                    CharSequence text = tab.getText();
                                                    if (text == null) {
                                                        return;
                                                    }
                                                    String title = text.toString().trim();
                                                    SpannableString spannableString = new SpannableString(title);
                                                    // A NORMAL span replaces the text, which had a BOLD
                                                    // span while selected, so the weight is plain again.
                                                    StyleSpan style = new StyleSpan(Typeface.NORMAL);
                                                    spannableString.setSpan(style, 0, title.length(),
                                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                                    tab.setText(spannableString);
                                                }

                                                @Override
                                                public void onTabReselected(TabLayout.Tab tab) {

                                                }
                                            }
        );

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Maps position 0 to mode 1 and position 1 to mode 0; any other position would
                // keep the default 1.
                int mode = 1;
                switch (position) {
                    case 0:
                        mode = 1;
                        break;
                    case 1:
                        mode = 0;
                        break;
                }
                // Returns the fragment built in initViews instead of a new one and sets its mode
                // just before handing it to the pager.
                HostPicAndVideoFragment fragment = fragments[position];
                fragment.setMode(mode);
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        mViewpager.setAdapter(pagerAdapter);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                               @Override
                                               public void onPageScrollStateChanged(int state) {
                                               }

                                               @Override
                                               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                               }

                                               @Override
                                               public void onPageSelected(int index) {
                                                   // Keeps currentFragment on the fragment for the
                                                   // newly selected index.
                                                   currentFragment = fragments[index];
                                               }
                                           }
        );
        // Called after setAdapter, so the tabs are created from getPageTitle and stay in step with
        // page swipes.
        mTabLayout.setupWithViewPager(mViewpager);
    }

    @Override
    public void onSuccess(Object tag) {
        DialogUtils.dismissDialog(loadingDialog);
        // Matches on the exact class; other result types only close the dialog.
        if (tag.getClass().equals(WallpaperdetailBean.class)) {
            LogUtil.log("DetailsActiv-", "onsuccess0");
            WallpaperdetailBean bean = (WallpaperdetailBean) tag;
            bean.getCode();
        } else if (tag.getClass().equals(TransmitListBean.class)) {
            TransmitListBean bean = (TransmitListBean) tag;
        }
    }
}
