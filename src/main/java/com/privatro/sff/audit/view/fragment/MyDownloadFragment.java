/*
 * Shows the signed-in user's downloads in a three-column grid and loads them page by page through
 * DownloadPresenter, which reports back through onSuccess or onError. onActivityCreated builds the
 * grid and asks for page 1. A scroll that comes to rest on the last item asks for the next page. A
 * sticky "refresh" event or a finished delete reloads page 1. The fields page, isRefresh and
 * hasMore are shared by these paths: isRefresh tells onSuccess whether to replace the shown list
 * or append to it, and onError uses it to undo a page advance. cachedDownloads tracks what has
 * been handed to the adapter, and deleteSelected sends the selected ids to the server before
 * reloading.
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
import com.privatro.sff.audit.model.bean.MyDownloadBean;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.LogUtil;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.WallpaperUtil;
import com.privatro.sff.audit.util.viewutil.SpaceItemDecoration;
import com.privatro.sff.audit.view.custom.DialogUtils;
import com.privatro.sff.mvp.ui.adapter.DownloadAdapter;
import com.privatro.sff.mvp.ui.adapter.OnItemLongClickListener;
import com.privatro.sff.mvp.ui.contract.CollectDownloadView;
import com.privatro.sff.mvp.event.CollectEvent;
import com.privatro.sff.mvp.event.EventDispatcher;
import com.privatro.sff.mvp.presenter.DownloadPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDownloadFragment extends BaseFragment<DownloadPresenter> implements CollectDownloadView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public DownloadAdapter adapter;

    @BindView(R.id.layout_empty_ll)
    LinearLayout layout_empty_ll;

    @BindView(R.id.layout_empty_tx)
    TextView layout_empty_tx;


    /**
     * 1-based number of the page last requested; every reload sets it back to 1.
     */
    private int page = 1;
    /**
     * Items asked for per request; a first page shorter than this marks the end of the list.
     */
    private final int pageSize = 20;
    /**
     * Holds only the most recent page returned by the server, not the full list: onSuccess points
     * it at each response's list, and the scroll listener compares its size with page.
     */
    private List<MyDownloadBean.ResultBean.Downloadinfo> downloads = new ArrayList<>();
    /**
     * Gathers every item handed to the adapter: a page-1 load clears and refills it, and a later
     * page is appended to it. deleteSelected sends nothing while it is empty.
     */
    private final List<MyDownloadBean.ResultBean.Downloadinfo> cachedDownloads = new ArrayList<>();
    /**
     * Set false by the first empty page, which stops scroll and "refresh" event loads. The reload
     * after a delete sets it back to true.
     */
    private Boolean hasMore = true;
    private String userId;
    /**
     * Passed to the adapter and to every load request, with 1 as the default; setType must run
     * before onActivityCreated for the adapter to receive the new value.
     */
    private int type = 1;
    Unbinder unbinder;
    /**
     * True while the pending request reloads page 1, and false while it loads a next page from
     * scrolling.
     */
    private Boolean isRefresh = true;
    private Dialog loadingDialog;

    /**
     * Turns off selection mode, drops the selection and redraws every row; does nothing before the
     * adapter exists.
     */
    public void exitEditMode() {
        if (adapter != null) {
            adapter.setSelectMode(false);
            adapter.clearSelection();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * True once a page after the first was requested or any item is cached. For example, after
     * page 1 returned 5 items, page is 1 and the cache holds 5, so the result is true; after an
     * empty first page it is false.
     */
    public boolean hasContent() {
        if (type == 1) {
            return page != 1 || cachedDownloads.size() != 0;
        } else if (type == 1) {
            return true;
        } else {
            return page != 1 || cachedDownloads.size() != 0;
        }
    }

    @Override
    protected void initViews() {
        // The presenter must exist before onActivityCreated and the event handler call loadData on
        // it.
        presenter = new DownloadPresenter();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collectivity_layout;
    }

    private void refreshData(String message) {
        isRefresh = true;
        hasMore = true;
        page = 1;
        presenter.loadData(getActivity(), type, userId, page, pageSize);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unregistered in onDestroyView. Because the subscriber is sticky, the last posted
        // EventDispatcher is delivered as soon as this registers.
        EventBus.getDefault().register(this);
        getArguments();
        // Read once; every later load and the delete request's "ld" part use the stored login
        // value.
        userId = PreferenceUtil.getWallpaperLoginLd();

        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Asks the adapter for the view type of each position: type 2 gets all 3 columns,
                // every other type gets one.
                int viewType = recyclerView.getAdapter().getItemViewType(position);
                // view type 2 spans the whole row
                if (viewType == 2) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts out with the list as it is now, which is empty at this point.
        adapter = new DownloadAdapter(recyclerView, downloads, getActivity(),
                0, type);

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // A long press only records an event; selection mode is switched on from outside
                // through setShowCheckBox.
                CollectEvent.record("showLongClickCheck");
            }
        });

        recyclerView.setAdapter(adapter);

        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_space", CommonUtils.dpToPx(3));
        map.put("bottom_space", CommonUtils.dpToPx(3));
        map.put("left_space", CommonUtils.dpToPx(3));
        map.put("right_space", CommonUtils.dpToPx(3));

        // Puts 3dp of space on every side of each cell in the 3-column grid.
        recyclerView.addItemDecoration(new SpaceItemDecoration(3, map, false));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (recyclerView.getAdapter() == null) {
                    return;
                }
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                // A next page is requested only when scrolling stops with the adapter's last item
                // visible and at least one child laid out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && childCount > 0) {
                    // Since downloads holds only the last page, its size is compared with the page
                    // number: after page 2 returned 20 items, 20 >= 2, so page 3 is requested.
                    if (hasMore && downloads.size() >= page) {
                        // page is advanced before the request; onError steps it back if it fails.
                        page++;
                        isRefresh = false;
                        presenter.loadData(getActivity(), type, userId, page, pageSize);
                    }
                }
            }
        });
        // First load, with page at 1 and isRefresh true from their initial values.
        presenter.loadData(getActivity(), type, userId, page, pageSize);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated layout; the returned unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, then stops events from reaching a fragment that has no
        // views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. A "refresh" event reloads page 1, which replaces the shown data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventDispatcher dispatcher) {
        // Only the "refresh" type is handled; any other type is ignored.
        switch (dispatcher.getType()) {
            case "refresh":
                if (hasMore) {
                    page = 1;
                    isRefresh = true;
                    presenter.loadData(getActivity(), type, userId, page, pageSize);
                }
                break;
        }
    }

    /**
     * Collects the wallpaper ids of the selected items, posts them as plain-text form parts and
     * then leaves selection mode. The list reloads only when the server call succeeds.
     */
    public void deleteSelected() {
        LogUtil.log("collectivity---", "siez:" + adapter.getSelectedItems().size());
        List<Integer> ids = new ArrayList<>();
        if (adapter != null && (adapter.getSelectedItems() != null & adapter.getSelectedItems().size() > 0)) {
            for (int i = 0; i < adapter.getSelectedItems().size(); i++) {
                ids.add(adapter.getSelectedItems().get(i).getWallpaperid());
            }
            LogUtil.log("collectivity---", "siez111:" + ids.size());

            // No request goes out unless something is selected and at least one page is cached.
            // The loading dialog is dismissed in onSuccess or onError, or here if the request
            // fails.
            if (ids.size() > 0 && cachedDownloads.size() > 0) {
                // The dialog is kept in a field so that onSuccess, onError or the failure callback
                // below can close it.
                loadingDialog = DialogUtils.showLoading(context, "删除中...");
                Map<String, RequestBody> body = new HashMap<>();
                MediaType textType = MediaType.parse("text/plain");
                body.put("ld", RequestBody.create(textType, PreferenceUtil.getWallpaperLoginLd()));
                body.put("operatetype", RequestBody.create(textType, "0"));
                // All ids travel in one text part built by joinIds.
                body.put("wallpaperids", RequestBody.create(textType, CommonUtils.joinIds(ids)));
                // On success the first callback reloads page 1 through refreshData, which also
                // resets hasMore; on failure the second one only closes the dialog.
                ApiClient.post(body, "user/wallpaperdownload", message -> refreshData(message),
                        message -> DialogUtils.dismiss(loadingDialog));
            }
        }
        // Runs whether or not a request was sent.
        adapter.setSelectMode(false);
    }


    @Override
    public void onError(Object result) {
        // A failed next page is asked for again on the next scroll.
        if (!isRefresh) page--;
        // Also closes the delete dialog when the reload it triggered fails.
        DialogUtils.dismiss(loadingDialog);
    }

    @Override
    public void onSuccess(Object result) {
        // Closed on every response, including those whose code is not 1.
        DialogUtils.dismiss(loadingDialog);
        MyDownloadBean myDownloadBean = (MyDownloadBean) result;
        // Only code 1 is handled; any other code leaves the list, the flags and page as they were.
        if (myDownloadBean.getCode() == 1) {
            if (page == 1) {
                downloads.clear();
                cachedDownloads.clear();
            }
            // From here on, downloads refers to this page alone.
            downloads = myDownloadBean.getResult().getDownloadinfo();
            // An empty first page clears the adapter and the cache, hides the grid and shows the
            // empty layout with blank text.
            if (page == 1 && downloads.size() == 0) {
                if (adapter != null) {
                    adapter.replaceData(downloads);
                    cachedDownloads.clear();
                    cachedDownloads.addAll(downloads);
                }
                layout_empty_ll.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                layout_empty_tx.setText("");
            } else {
                layout_empty_ll.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // False only when a type-1 first page is empty; hasDynamicItems below does the same
            // for every other type.
            WallpaperUtil.hasStaticItems = !(type == 1 && downloads.size() == 0 && page == 1);

            // An empty later page marks the end of the list.
            if (page != 1 && downloads.size() == 0) {
                WallpaperUtil.noMoreItems = true;
                if (adapter != null) {
                    adapter.refreshFooter(true);
                }
            }

            // A short first page, for example 12 of 20, also marks the end.
            if (page == 1 && downloads.size() < pageSize) {
                WallpaperUtil.noMoreItems = true;
                if (adapter != null) {
                    adapter.refreshFooter(true);
                }
            }

            // A later page that has items clears the end flag. All three cases refresh the footer
            // in the same way.
            if (page != 1 && downloads.size() != 0) {
                WallpaperUtil.noMoreItems = false;
                if (adapter != null) {
                    adapter.refreshFooter(true);
                }
            }

            WallpaperUtil.hasDynamicItems = !(type != 1 && downloads.size() == 0 && page == 1);

            // An empty page adds nothing to the adapter; the empty first page was already applied
            // above.
            if (downloads.size() == 0) {
                hasMore = false;
            } else {
                // A reload replaces the shown data and resets the cache to this page. When no
                // adapter exists, one is built around the page list instead.
                if (isRefresh) {
                    if (adapter == null) {
                        adapter = new DownloadAdapter(recyclerView, downloads, getActivity(), 0, type);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.replaceData(downloads);
                        cachedDownloads.clear();
                        cachedDownloads.addAll(downloads);
                    }
                } else {
                    // A next page that arrives with no adapter is dropped and not cached.
                    if (adapter == null) {
                        return;
                    }
                    adapter.addData(downloads);
                    cachedDownloads.addAll(downloads);
                }
            }
        }
    }

    public List<Integer> getSelectedIds() {
        // Passes on the adapter's getCheckedPositions result; the adapter must already exist.
        return adapter.getCheckedPositions();
    }

    /**
     * Selects everything or nothing; the adapter must already exist.
     */
    public void setAllChecked(boolean checked) {
        if (!checked) {
            adapter.clearSelection();
        } else {
            adapter.selectAll();
        }
    }

    /**
     * Shows or hides the selection checkboxes and redraws every row; ignored before the adapter
     * exists.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        if (adapter != null) {
            adapter.setSelectMode(showCheckBox);
            adapter.notifyDataSetChanged();
        }
    }
}
