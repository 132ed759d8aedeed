/*
 * Shows one content category's wallpapers as a three-column grid that loads 18 items per page
 * through TransmitPresenter, which reports back through onDataLoaded or onRequestError.
 * onActivityCreated must run first. It reads the category from the arguments, wires the swipe
 * refresh, the grid and the end-of-list scroll listener, then requests page 1. pageNum, isRefresh
 * and hasMore are shared by the refresh listener, the scroll listener, the EventBus handler and
 * both callbacks: each request sets them before the call, and the callbacks read them to decide
 * whether to replace or append. loadedWallpapers mirrors the shown items so that like and collect
 * events can edit them by index.
 */
package com.privatro.sff.audit.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privatro.sff.R;
import com.privatro.sff.audit.base.BaseFragment;
import com.privatro.sff.audit.model.bean.TransmitListBean;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.WallpaperUtil;
import com.privatro.sff.audit.util.viewutil.SpaceItemDecoration;
import com.privatro.sff.mvp.event.EventDispatcher;
import com.privatro.sff.mvp.presenter.TransmitPresenter;
import com.privatro.sff.mvp.ui.adapter.WallpaperAdapter;
import com.privatro.sff.mvp.ui.contract.TransmitView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransmitTabFragment extends BaseFragment<TransmitPresenter> implements TransmitView {

    /**
     * Category id from the "contentid" argument; it is sent with every request and given to each
     * adapter.
     */
    private int contentId;
    private String userId;
    private int positionId;

    @BindView(R.id.layout_empty_ll)
    LinearLayout layout_empty_ll;

    @BindView(R.id.layout_empty_tx)
    TextView layout_empty_tx;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private WallpaperAdapter adapter;

    /**
     * Starts as the empty list handed to the first adapter; onDataLoaded then reassigns it to each
     * response page, so it holds only the latest page, not the whole grid.
     */
    private List<TransmitListBean.ResultBean.Wallpaperinfo> wallpapers = new ArrayList<>();
    /**
     * Every item currently shown, in load order: cleared and refilled on a page-1 result, extended
     * on each appended page; event positions index into it.
     */
    private final List<TransmitListBean.ResultBean.Wallpaperinfo> loadedWallpapers = new ArrayList<>();

    private int pageNum = 1;
    /**
     * 18 items fill six rows of the three-column grid.
     */
    private final int pageSize = 18;

    /**
     * Becomes false after the first empty page, which stops scroll paging; a refresh (pull or
     * "refresh" event) sets it back to true.
     */
    private Boolean hasMore = true; // 是否还有更多数据
    /**
     * True makes onDataLoaded replace the list and stop the spinner; false makes it append, and
     * lets onRequestError step pageNum back.
     */
    private Boolean isRefresh = true; // 是否为刷新

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        presenter = new TransmitPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered here and unregistered in onDestroyView; because the handler is sticky, the
        // last sticky EventDispatcher posted is delivered on registration.
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when a key is absent, so a missing "contentid" makes every
        // request use category 0.
        contentId = arguments.getInt("contentid");
        positionId = arguments.getInt("position_id");
        // The user id is read once here, so a later login change is picked up only when the view
        // is created again.
        userId = PreferenceUtil.getWallpaperLoginLd();

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(() -> {
            // 启用刷新
            WallpaperUtil.resetPending = true;
            // Same reset as the "refresh" event: page 1, replace mode, paging re-enabled.
            pageNum = 1;
            isRefresh = true;
            hasMore = true;
            presenter.loadWallpapers(getActivity(), contentId, userId, pageNum, pageSize);
        });

        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 2 take all three columns as a full-width row; every other
                // item takes one cell.
                if (recyclerView.getAdapter().getItemViewType(position) == 2) { // type 为 2 的条目占满一行
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        adapter = new WallpaperAdapter(wallpapers, getActivity(), 0, contentId);
        recyclerView.setAdapter(adapter);

        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_space", CommonUtils.dp(3));
        map.put("bottom_space", CommonUtils.dp(3));
        map.put("left_space", CommonUtils.dp(3));
        map.put("right_space", CommonUtils.dp(3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(3, map, false));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // GridLayoutManager extends LinearLayoutManager, so this cast holds for the
                // manager set above.
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

                if (recyclerView.getAdapter() == null) {
                    return;
                }
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int visibleCount = recyclerView.getChildCount();

                // Requests the next page only once scrolling stops with the last adapter position
                // on screen; e.g. with 18 items, position 17 visible at idle moves pageNum from 1
                // to 2. visibleCount > 0 rules out the empty grid, where last visible (-1) would
                // equal totalItemCount - 1 (-1).
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && visibleCount > 0) {
                    if (hasMore) { // 只有还有数据时才请求
                        // pageNum moves forward before the request; onRequestError moves it back
                        // when the request fails.
                        pageNum++;
                        isRefresh = false;
                        presenter.loadWallpapers(getActivity(), contentId, userId, pageNum, pageSize);
                    }
                }
            }
        });
        // Initial request: page 1 in replace mode, with the flags still at their field defaults.
        presenter.loadWallpapers(getActivity(), contentId, userId, pageNum, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering here stops events from reaching a fragment whose bound views are now null.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventDispatcher eventDispatcher) {
        // 点赞、收藏事件只带下标，只改用户正在看的这一页（详情页从这一页打开）
        if (!"refresh".equals(eventDispatcher.getType()) && (!getUserVisibleHint() || getParentFragment().isHidden())) return;
        // The like and collect cases below only change bean fields in loadedWallpapers; no adapter
        // notify call is made here.
        switch (eventDispatcher.getType()) {
            case "homeListUpdateLike":
                // 更新点赞
                if (loadedWallpapers.size() > eventDispatcher.getPosition()) {
                    int likeCount = loadedWallpapers.get(eventDispatcher.getPosition()).getGoodcount();
                    loadedWallpapers.get(eventDispatcher.getPosition()).setIsclickgood(1);
                    loadedWallpapers.get(eventDispatcher.getPosition()).setGoodcount(likeCount + 1);
                }
                break;
            case "homeListUpdateCollect":
                // 收藏
                if (loadedWallpapers.size() > eventDispatcher.getPosition()) {
                    loadedWallpapers.get(eventDispatcher.getPosition()).setIscollection(1);
                }
                break;
            case "homeListUpdateCollectCancle":
                // 收藏取消
                if (loadedWallpapers.size() > eventDispatcher.getPosition()) {
                    loadedWallpapers.get(eventDispatcher.getPosition()).setIscollection(0);
                }
                break;
            case "refresh":
                // 刷新
                WallpaperUtil.resetPending = true;
                // Shows the spinner for a refresh that did not come from a pull; the replace paths
                // of onDataLoaded and onRequestError hide it again.
                refreshLayout.setRefreshing(true);
                hasMore = true; // 刷新后重新允许分页
                pageNum = 1;
                isRefresh = true;
                presenter.loadWallpapers(getActivity(), contentId, userId, pageNum, pageSize);
                break;
        }
    }

    @Override
    public void onRequestError(Object model) {
        // Stops the spinner; a failed next page is asked for again on the next scroll.
        refreshLayout.setRefreshing(false);
        if (!isRefresh) pageNum--;
    }

    @Override
    public void onDataLoaded(Object data) {
        TransmitListBean transmitListBean = (TransmitListBean) data;
        // Any code other than 1 only stops the spinner; the list and the paging state stay as they
        // were.
        if (transmitListBean.getCode() == 1) {
            wallpapers = transmitListBean.getResult().getWallpaperinfo();

            // Trace: 18 items shown, a scroll asks for page 2, the server returns 0. This block
            // runs, hasMore turns false below, and the empty view stays hidden because
            // loadedWallpapers still holds 18.
            if (pageNum != 1 && wallpapers.size() == 0) {
                WallpaperUtil.noMoreWallpapers = true;
                if (adapter != null)
                adapter.setNoMoreData(false);
            }

            if (wallpapers.size() == 0) {
                hasMore = false; // 如果返回的数是空，就不再请求数据
            } else {
                WallpaperUtil.noMoreWallpapers = false;

                if (isRefresh) {
                    if (adapter == null) {
                        adapter = new WallpaperAdapter(wallpapers, getActivity(), 0, contentId);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setData(wallpapers);
                        loadedWallpapers.clear();
                        loadedWallpapers.addAll(wallpapers);
                    }

                    refreshLayout.setRefreshing(false);
                } else {
                    if (adapter == null) {
                        return;
                    }

                    // The next page is passed to appendData and added to the end of
                    // loadedWallpapers, so event positions keep counting across all loaded pages.
                    adapter.appendData(wallpapers);
                    loadedWallpapers.addAll(wallpapers);
                }
            }

            // 第一页没有数据时，也要重新刷新数据
            if (pageNum == 1 && wallpapers.size() == 0) {
                // An empty page 1 clears the grid by giving the adapter the empty list and
                // emptying loadedWallpapers.
                if (adapter == null) {
                    adapter = new WallpaperAdapter(wallpapers, getActivity(), 0, contentId);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(wallpapers);
                    loadedWallpapers.clear();
                    loadedWallpapers.addAll(wallpapers);
                }

                refreshLayout.setRefreshing(false);

                WallpaperUtil.noMoreWallpapers = true;
                if (adapter != null)
                    adapter.setNoMoreData(true);
            }

            // The empty-state view shows only on page 1 with nothing loaded; any other result
            // hides it.
            if (pageNum == 1 && loadedWallpapers.size() == 0) {
                refreshLayout.setRefreshing(false);
                layout_empty_ll.setVisibility(View.VISIBLE);
                layout_empty_tx.setText("还没有壁纸哦~");
            } else {
                layout_empty_ll.setVisibility(View.GONE);
            }
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transmit_tab;
    }
}
