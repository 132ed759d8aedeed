/*
 * Hosts a tab strip over a ViewPager that has one TransmitTabFragment page per dynamic column
 * stored in preferences. onCreateView binds the views, shows a no-network layout instead of the
 * pager when offline, loads the columns and links the tabs to the pager, with the selected tab's
 * title drawn in bold. The no-network button checks the connection again and swaps the layouts.
 * onResume asks the presenter for the init configuration when a user id is stored and the
 * money-progress value is not "1".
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.privatro.sff.R;
import com.privatro.sff.audit.base.BaseFragment;
import com.privatro.sff.audit.base.BaseView;
import com.privatro.sff.audit.model.bean.InitializeBean;
import com.privatro.sff.audit.util.NetworkUtil;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.ToastUtil;
import com.privatro.sff.audit.util.WallpaperUtil;
import com.privatro.sff.mvp.presenter.TransmitPresenter;

import java.util.List;

public class TransmitDynamicFragment extends BaseFragment<TransmitPresenter> implements BaseView {

    @BindView(R.id.transmit_tab)
    TabLayout transmitTab;
    @BindView(R.id.transmit_viewpager)
    ViewPager transmitViewpager;

    /**
     * Set once in onCreateView; the pager adapter reads its page count, titles and column ids from
     * this list.
     */
    private List<InitializeBean.ResultBean.ColumninfoBean.DynamicColumnBean> columns;
    Unbinder unbinder;

    @BindView(R.id.nonetlaout_d)
    LinearLayout noNetLayout;
    @BindView(R.id.activity_short_video_no_net_bt_d)
    TextView activityShortVideoNoNetBt;


    @Override
    protected void initViews() {
        presenter = new TransmitPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transmit_dynamic;
    }

    private void loadColumns() {
        columns = PreferenceUtil.getDynamicColumns();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // When offline only the visibility changes; the columns and pager are still set up below.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            noNetLayout.setVisibility(View.VISIBLE);
            transmitViewpager.setVisibility(View.GONE);
        }

        // Must run before the adapter is attached, because getCount and getPageTitle read the
        // list.
        loadColumns();

        transmitTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getText() != null) {
                        // Each tab selection sets the shared static flag on WallpaperUtil before
                        // restyling the title.
                        WallpaperUtil.resetPending = true;
                        String name = tab.getText().toString().trim();
                        // The trimmed title is rebuilt as a span that is bold over its whole
                        // length; unselecting rebuilds it with a normal style.
                        SpannableString ss = new SpannableString(name);
                        ss.setSpan(
                                new StyleSpan(Typeface.BOLD), 0,
                                name.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tab.setText(ss);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getText() != null) {
                        String name = tab.getText().toString().trim();
                        SpannableString ss = new SpannableString(name);
                        ss.setSpan(
                                new StyleSpan(Typeface.NORMAL), 0,
                                name.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tab.setText(ss);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The child fragment manager makes the pages children of this fragment.
        ColumnPagerAdapter adapter = new ColumnPagerAdapter(getChildFragmentManager());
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

        transmitViewpager.setAdapter(adapter);
        // The tabs are filled from getPageTitle; the bold style applies once a tab is selected.
        transmitTab.setupWithViewPager(transmitViewpager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = PreferenceUtil.getWallpaperLoginLd();
        String moneyProgress = PreferenceUtil.getMoneyProgress();
        // The init configuration is requested on every resume, except when the stored id is empty
        // or the progress value is "1".
        if (!userId.equals("") && !moneyProgress.equals("1")) {
            presenter.loadInitConfig(getActivity(), userId);
        }
    }


    @OnClick(R.id.activity_short_video_no_net_bt_d)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.activity_short_video_no_net_bt_d:
                // The connection is checked again on each tap; if it is still down the layouts
                // stay swapped and a toast is shown.
                if (NetworkUtil.isNetworkConnected(getActivity())) {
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

    /**
     * FragmentStatePagerAdapter creates each page through getItem when it is needed and keeps only
     * the saved state of pages it removes.
     */
    class ColumnPagerAdapter extends FragmentStatePagerAdapter {
        public ColumnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives its index and its column's id as arguments.
            TransmitTabFragment tabFragment = new TransmitTabFragment();
            Bundle bundle = new Bundle();
            transmitTab.getSelectedTabPosition();
            bundle.putInt("position_id", position);
            bundle.putInt("contentid", columns.get(position).getId());
            tabFragment.setArguments(bundle);
            return tabFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are the column names.
            return columns.get(position).getName();
        }
    }
}
