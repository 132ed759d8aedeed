/*
 * Shows a tabbed pager whose pages and titles come from a column list stored in preferences, with
 * a fallback panel when no network is available. onCreateView binds the views through ButterKnife
 * and sets the panel's starting visibility. It then loads the columns, installs a tab listener
 * that bolds the selected title, and attaches an adapter that reads the column list for its count,
 * titles and page arguments. onResume may ask the presenter to load initial configuration based on
 * two stored values. The retry button rechecks connectivity, and onDestroyView releases the
 * binding.
 */
package com.privatro.sff.audit.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.privatro.sff.R;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.privatro.sff.audit.base.BaseFragment;
import com.privatro.sff.audit.base.BaseView;
import com.privatro.sff.audit.model.bean.InitializeBean;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.NetworkUtil;
import com.privatro.sff.audit.util.ToastUtil;
import com.privatro.sff.audit.util.WallpaperUtil;
import com.privatro.sff.mvp.presenter.TransmitPresenter;

import java.util.List;

/**
 * <p>描述：传送页面
 */

public class TransmitStaticFragment extends BaseFragment<TransmitPresenter> implements BaseView {
    @BindView(R.id.transmit_tab)
    TabLayout transmitTab;
    @BindView(R.id.transmit_viewpager)
    ViewPager transmitViewpager;
    @BindView(R.id.activity_short_video_no_net)
    LinearLayout noNetLayout;
    @BindView(R.id.activity_short_video_no_net_bt)
    TextView activityShortVideoNoNetBt;
    Unbinder unbinder;

    /**
     * The adapter takes its page count, titles and content ids from this list, so it has to be
     * non-null before the adapter is attached.
     */
    private List<InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean> columns;

    private void loadColumns() {
        // Read on each onCreateView call, so a rebuilt view uses whatever column list is stored at
        // that moment.
        columns = PreferenceUtil.getStaticColumns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transmit_static;
    }

    @Override
    protected void initViews() {
        // onResume uses this presenter without a null check, so it has to be set by the time the
        // fragment resumes.
        presenter = new TransmitPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to run before the annotated fields are touched below; until then they are
        // null.
        unbinder = ButterKnife.bind(this, view);
        // Sets only the starting visibility; later the retry button in onViewClicked is the only
        // thing that switches the panel.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            noNetLayout.setVisibility(View.VISIBLE);
            transmitViewpager.setVisibility(View.GONE);
        }

        // Has to come before setAdapter, which queries getCount and so reads columns.size().
        loadColumns();

        //添加监听tab切换事件
        transmitTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { // 选中事件
                // Wraps the trimmed title in a bold span from 0 to its length, so "ab " becomes
                // "ab" with a span from 0 to 2. Each selection also sets the shared
                // WallpaperUtil.resetPending flag.
                if (tab != null && tab.getText() != null) {
                    WallpaperUtil.resetPending = true;
                    String tabTitle = tab.getText().toString().trim();
                    SpannableString ss = new SpannableString(tabTitle);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, tabTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(ss);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { // 重新选中事件

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { // 未选中事件
                // Rewraps the trimmed title in a normal-weight span, clearing the bold set on
                // selection.
                if (tab != null && tab.getText() != null) {
                    String tabTitle = tab.getText().toString().trim();
                    SpannableString ss = new SpannableString(tabTitle);
                    ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, tabTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(ss);
                }
            }
        });
        //添加适配器
        StaticTabAdapter tabAdapter = new StaticTabAdapter(getChildFragmentManager());
        transmitViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        transmitViewpager.setAdapter(tabAdapter);
        // Recreates the tabs from getPageTitle, one per column, and ties tab selection to the
        // pager's current page.
        transmitTab.setupWithViewPager(transmitViewpager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the retry listener; a second call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        String wallpaperLoginLd = PreferenceUtil.getWallpaperLoginLd();
        String moneyProgress = PreferenceUtil.getMoneyProgress();
        // Loads configuration only for a non-empty stored login id whose money progress is not
        // "1". For example, progress "2" loads and progress "1" skips.
        if (!wallpaperLoginLd.equals("")) {
            if (!moneyProgress.equals("1")) {
                presenter.loadInitConfig(getActivity(), wallpaperLoginLd);
            }
        }
    }

    @OnClick(R.id.activity_short_video_no_net_bt)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_short_video_no_net_bt:
                // Re-tests connectivity on each click, showing the pager on success and keeping
                // the panel plus a toast on failure.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    noNetLayout.setVisibility(View.GONE);
                    transmitViewpager.setVisibility(View.VISIBLE);
                } else {
                    noNetLayout.setVisibility(View.VISIBLE);
                    transmitViewpager.setVisibility(View.GONE);
                    ToastUtil.showToast(getActivity(), "网络连接失败");
                }
                break;
        }
    }

    //tab适配器
    class StaticTabAdapter extends FragmentStatePagerAdapter {
        public StaticTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new page on each call; the state adapter may ask again for a position after
            // destroying its off-screen fragment.
            Fragment fragment = new TransmitTabFragment();
            Bundle bundle = new Bundle();
            transmitTab.getSelectedTabPosition();
            bundle.putInt("position_id",position);
            // The content id is the id of the column at the same index. With columns whose ids are
            // 7 and 9, position 1 receives contentid 9.
            bundle.putInt("contentid",columns.get(position).getId());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // An empty stored list gives a pager with no pages and no tabs.
            return columns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the column order, so tab i is labelled with the name of
            // columns.get(i).
            return columns.get(position).getName();
        }
    }
}
