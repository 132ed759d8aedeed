/*
 * Pages the user's collected wallpapers into a three-column grid. onActivityCreated builds the
 * grid, adapter, spacing and scroll listener, then requests page 1. Reaching the end while idle
 * requests the next page, and the presenter answers through onCollectLoaded or hideLoading. The
 * fields page, isRefresh and hasMore decide whether a response replaces the list or is appended,
 * and whether paging continues. A delete posts the checked wallpaper ids; on success reloadData
 * starts again from page 1. Each response also sets static flags on WallpaperUtil.
 */
package com.privatro.sff.audit.view.fragment;

import android.app.Dialog;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privatro.sff.R;
import com.privatro.sff.audit.api.ApiClient;
import com.privatro.sff.audit.base.BaseFragment;
import com.privatro.sff.audit.model.bean.MyCollectBean;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.LogUtil;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.WallpaperUtil;
import com.privatro.sff.audit.util.viewutil.SpaceItemDecoration;
import com.privatro.sff.audit.view.custom.DialogUtils;
import com.privatro.sff.mvp.event.CollectEvent;
import com.privatro.sff.mvp.event.EventDispatcher;
import com.privatro.sff.mvp.presenter.CollectPresenter;
import com.privatro.sff.mvp.ui.adapter.CollectAdapter;
import com.privatro.sff.mvp.ui.adapter.OnItemLongClickListener;
import com.privatro.sff.mvp.ui.contract.CollectDownloadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectFragment extends BaseFragment<CollectPresenter> implements CollectDownloadView {
    /**
     * Replaced by each response's list in onCollectLoaded, so it holds only the latest page; the
     * scroll check compares its size with page.
     */
    private List<MyCollectBean.ResultBean.Collectioninfo> collectList = new ArrayList<>();
    /**
     * Accumulates every page shown: reset to the new page on a replace, extended on an append.
     */
    private final List<MyCollectBean.ResultBean.Collectioninfo> loadedItems = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_empty_ll)
    LinearLayout layout_empty_ll;
    @BindView(R.id.layout_empty_tx)
    TextView layout_empty_tx;
    public CollectAdapter adapter;
    /**
     * Starts at 1; incremented before a next-page request and decremented again in hideLoading
     * when that request fails.
     */
    private int page = 1;
    private final int pageSize = 20;
    private String userId;
    private int collectType = 1;
    Unbinder unbinder;
    private Dialog loadingDialog;
    /**
     * True for page-1 loads, whose response replaces the list; false for scroll loads, whose
     * response is appended.
     */
    private Boolean isRefresh = true;
    /**
     * Set false once a page comes back empty, which stops both scroll paging and "refresh" paging;
     * the reload after a delete sets it back to true.
     */
    private Boolean hasMore = true;

    /**
     * 删除完成刷新消除数据
     */
    private void reloadData(String message) {
        // All three are reset so the response replaces the grid and paging can start again; the
        // message argument is not used.
        isRefresh = true;
        hasMore = true;
        page = 1;
        presenter.loadCollect(getActivity(), collectType, userId, page, pageSize);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        getArguments();
        // Read once here; every later load and the delete request use this value or the same
        // preference.
        userId = PreferenceUtil.getWallpaperLoginLd();
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 2 spans the whole row
                return recyclerView.getAdapter().getItemViewType(position) == 2 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts with collectList, which is still empty at this point.
        adapter = new CollectAdapter(recyclerView, collectList, getActivity(), 0, collectType);
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // A long click only posts an event; this method does not enter select mode itself.
                CollectEvent.post("showLongClickCheck");
            }
        });
        recyclerView.setAdapter(adapter);
        HashMap<String, Integer> props = new HashMap<>();
        props.put("top_space", CommonUtils.dp(3));
        props.put("bottom_space", CommonUtils.dp(3));
        props.put("left_space", CommonUtils.dp(3));
        props.put("right_space", CommonUtils.dp(3));

        // Adds 3 dp on every side of each item across the 3 columns.
        recyclerView.addItemDecoration(new SpaceItemDecoration(3, props, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // The cast works because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager myLayoutManager = (LinearLayoutManager) view.getLayoutManager();
                if (view.getAdapter() == null) {
                    return;
                }
                int lastIndex = view.getAdapter().getItemCount() - 1;
                int last = myLayoutManager.findLastVisibleItemPosition();
                int count = view.getChildCount();
                // For example, page 1 returns 20 items, so 20 >= 1 and page 2 is requested; if
                // page 2 returns 5 items, 5 >= 2 and page 3 is requested; an empty page 3 sets
                // hasMore to false and paging stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && last == lastIndex
                        && count > 0
                        && hasMore && collectList.size() >= page) {
                    page++;
                    isRefresh = false;
                    presenter.loadCollect(getActivity(), collectType, userId, page, pageSize);
                }
            }
        });
        // The initial page-1 load, which runs in replace mode because isRefresh starts true.
        presenter.loadCollect(getActivity(), collectType, userId, page, pageSize);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Paired with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        presenter = new CollectPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycollecting;
    }

    /**
     * A "refresh" reloads page 1, which replaces the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventDispatcher messageEvent) {
        switch (messageEvent.getType()) {
            case "refresh":
                if (hasMore) {
                    page = 1;
                    isRefresh = true;
                    presenter.loadCollect(getActivity(), collectType, userId, page, pageSize);
                }
                break;
        }
    }

    /**
     * 删除数据
     */
    public void deleteSelected() {

        LogUtil.log("collectivity---", "siez:" + adapter.getCheckedItems().size());
        List<Integer> ids = new ArrayList<>();
        if (adapter != null && adapter.getCheckedItems() != null & adapter.getCheckedItems().size() > 0) {
            // Collects the wallpaper id of each checked item, not its position.
            for (int i = 0; i < adapter.getCheckedItems().size(); i++) {
                ids.add(adapter.getCheckedItems().get(i).getWallpaperid());
            }
            LogUtil.log("collectivity---", "siez111:" + ids.size());
            // Sends a request only when at least one id is selected and something has been loaded.
            if (ids.size() > 0 && loadedItems.size() > 0) {
                loadingDialog = DialogUtils.showLoading(context, "删除中...");
                Map<String, RequestBody> body = new HashMap<>();
                MediaType textType = MediaType.parse("text/plain");
                String ld = PreferenceUtil.getWallpaperLoginLd();
                // The fields go out as text/plain parts: the login id, operatetype "0", and the
                // ids joined by CommonUtils.joinIds.
                body.put("ld", RequestBody.create(textType, ld));
                body.put("operatetype", RequestBody.create(textType, "0"));
                body.put("wallpaperids", RequestBody.create(textType, CommonUtils.joinIds(ids)));
                // Success restarts from page 1 through reloadData; failure only dismisses the
                // dialog.
                ApiClient.post(body, "user/wallpapercollection", (String message) -> reloadData(message),
                        (String msg) -> DialogUtils.dismissLoading(loadingDialog));
            }
        }
        // Select mode ends at once, before the server answers, and the checked set is not cleared
        // here, unlike in cancelEdit.
        adapter.setSelectMode(false);

    }

    @Override
    public void hideLoading(Object data) {
        //取消加载
        DialogUtils.dismissLoading(loadingDialog);
        // A failed next page is asked for again on the next scroll.
        if (!isRefresh) page--;
    }

    /**
     * Clears the checks and redraws; does nothing before the adapter exists.
     */
    public void cancelEdit() {
        if (adapter != null) {
            adapter.setSelectMode(false);
            adapter.clearChecked();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter receives the type when it is created in onActivityCreated, so a later call
     * changes only later requests and flags.
     */
    public void setCollectType(int catalog) {
        collectType = catalog;
    }

    /**
     * Every path returns page != 1 || loadedItems is non-empty; for example, page 1 with nothing
     * loaded gives false.
     */
    public boolean hasContent() {
        if (collectType == 1)
            return page != 1 || loadedItems.size() != 0;
        else if (collectType == 1)
            return true;

        return page != 1 || loadedItems.size() != 0;
    }

    @Override
    public void onCollectLoaded(Object data) {
        DialogUtils.dismissLoading(loadingDialog);
        // The cast is unchecked, and a response with any code other than 1 changes nothing besides
        // dismissing the dialog.
        MyCollectBean collectBean = (MyCollectBean) data;
        if (collectBean.getCode() == 1) {
            // A page-1 response clears both lists before the new page is taken in.
            if (page == 1) {
                collectList.clear();
                loadedItems.clear();
            }
            collectList = collectBean.getResult().getCollectioninfo();
            // An empty first page empties the adapter, shows the empty layout with blank text, and
            // hides the grid.
            if (page == 1 && collectList.size() == 0) {
                if (adapter != null) {
                    adapter.setData(collectList);
                    loadedItems.clear();
                    loadedItems.addAll(collectList);
                }
                layout_empty_ll.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                layout_empty_tx.setText("");
            } else {
                layout_empty_ll.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // False only when the type is 1 and the first page is empty; true in
            // every other case.
            WallpaperUtil.hasStaticItems = collectType != 1 || collectList.size() != 0 || page != 1;
            // All three footer branches call refreshFooter(true). noMoreItems becomes true for an
            // empty later page or a short first page, and false for a non-empty later page. For
            // example, a first page of 12 items (fewer than 20) sets it true, and a later page of
            // 20 sets it false.
            if (page != 1 && collectList.size() == 0) {
                WallpaperUtil.noMoreItems = true;
                if (adapter != null) adapter.refreshFooter(true);
            }

            if (page == 1 && collectList.size() < pageSize) {
                WallpaperUtil.noMoreItems = true;
                if (adapter != null) adapter.refreshFooter(true);
            }
            if (page != 1 && collectList.size() != 0) {
                WallpaperUtil.noMoreItems = false;
                if (adapter != null) adapter.refreshFooter(true);
            }

            // False only when the type is not 1 and the first page is empty.
            WallpaperUtil.hasDynamicItems = !(collectType != 1 && collectList.size() == 0 && page == 1);
            // An empty page turns off scroll paging and "refresh" events until reloadData. Any
            // other page either replaces the list or appends to it, depending on isRefresh.
            if (collectList.size() == 0)
                hasMore = false;
            else if (isRefresh) {
                //初始化数据
                if (adapter == null) {
                    // In the replace branch the adapter either starts on this page or has its data
                    // reset to it, and loadedItems is set to match.
                    adapter = new CollectAdapter(recyclerView, collectList, getActivity(), 0, collectType);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(collectList);
                    loadedItems.clear();
                    loadedItems.addAll(collectList);
                }
            } else {
                //更新数据集
                if (adapter == null) return;
                // Appends the page to both the adapter and loadedItems.
                adapter.appendData(collectList);
                loadedItems.addAll(collectList);
            }
        }
    }

    public List<Integer> getSelectedIds() {
        // Returns the adapter's checked positions, not the wallpaper ids that deleteSelected
        // sends.
        return adapter.getCheckedPositions();
    }

    /**
     * Requires the adapter, which is created in onActivityCreated.
     */
    public void setAllChecked(boolean checked) {
        if (!checked) {
            adapter.clearChecked();
        } else {
            adapter.selectAll();
        }
    }

    /**
     * Switches selection display and redraws every item; does nothing before the adapter exists.
     */
    public void setEditMode(boolean selectMode) {
        if (adapter != null) {
            adapter.setSelectMode(selectMode);
            adapter.notifyDataSetChanged();
        }
    }
}
