/*
 * Lets a new user choose interest tags before entering the main screen. On start it seeds the
 * column list with two placeholder entries and fetches the init config. It stores the returned
 * upload URL, config, login flag and column lists in preferences, then shows the placeholders plus
 * the static columns in a four-column grid. The start and skip buttons send the selected ids from
 * GlobalState to the presenter, which reports back through onChooseSuccess. That callback saves
 * the returned login id on success and always moves on to MainActivity.
 */
package com.privatro.sff.audit.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privatro.sff.R;
import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.api.ApiUrls;
import com.privatro.sff.audit.api.HttpCallback;
import com.privatro.sff.audit.base.BaseActivity;
import com.privatro.sff.audit.model.bean.InitializeBean;
import com.privatro.sff.audit.model.bean.InterestChooseBean;
import com.privatro.sff.audit.util.ActivityNavigator;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.GlobalState;
import com.privatro.sff.audit.util.LogUtil;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.mvp.http.rx.RxHelper;
import com.privatro.sff.mvp.ui.adapter.TagGridAdapter;
import com.privatro.sff.mvp.ui.contract.SelectInterestView;
import com.privatro.sff.mvp.presenter.SelectInterestPresenter;
import com.privatro.sff.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectInterestActivity extends BaseActivity<SelectInterestPresenter> implements SelectInterestView, View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Context activityContext;
    private ArrayList<InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean> columnList;
    /**
     * Only used while building the list; after addPlaceholderColumns it refers to the second
     * placeholder.
     */
    private InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean placeholderColumn;
    private List<InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean> staticColumns;

    /**
     * Puts the flag under the key showSplashAd in the intent extras before starting this screen.
     */
    public static void startActivity(Context context, boolean showSplashAd) {
        Intent intent = new Intent(context, SelectInterestActivity.class);
        intent.putExtra("showSplashAd", showSplashAd);
        AppUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_interest;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        this.activityContext = this;
        // initColumns runs from initViews, so the config request goes out as soon as the views are
        // bound.
        initColumns();
    }

    @Override
    protected void initParams() {
        presenter = new SelectInterestPresenter();
    }

    @Override
    protected void initListeners() {
    }

    /**
     * 初始化频道栏目
     */
    private void initColumns() {
        addPlaceholderColumns();
    }

    /**
     * 添加两个占位栏目，然后请求初始化数据
     */
    private void addPlaceholderColumns() {
        this.columnList = new ArrayList<>();
        this.staticColumns = new ArrayList<>();
        // 添加一些默认分类
        this.placeholderColumn = new InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean();
        this.placeholderColumn.setName("标题0");
        // Both placeholders share id -1 and come first, so the server's columns always start at
        // index 2.
        this.placeholderColumn.setId(-1);
        this.columnList.add(this.placeholderColumn);
        this.placeholderColumn = new InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean();
        this.placeholderColumn.setName("标题1");
        this.placeholderColumn.setId(-1);
        this.columnList.add(this.placeholderColumn);
        requestInitData();
    }

    private void requestInitData() {
        // The second argument is the fixed string "0". onError does nothing, so a failed request
        // leaves the RecyclerView with no adapter or layout manager.
        RxHelper.subscribe(ApiProvider.getWallpaperApi().getInitConfig(PreferenceUtil.getWallpaperLoginLd(), "0"), new HttpCallback<InitializeBean>(this) {
            @Override
            public void onSuccess(InitializeBean t) {
                // Only code 1 builds the grid. For any other code, only the upload URL and config
                // are taken from getMsg(), and the RecyclerView stays empty.
                if (t.getCode() == 1) {
                    ApiUrls.uploadUrl = t.getResult().getUploadfile();
                    PreferenceUtil.saveMainConfig(t.getResult().toString());
                    PreferenceUtil.setUserLogin(t.getResult().getIslogin() == 1);
                    PreferenceUtil.saveStaticColumns(t.getResult().getColumninfo().getStatic_column());
                    PreferenceUtil.saveDynamicColumns(t.getResult().getColumninfo().getDynamic_column());
                    LogUtil.log("splash--", t.getResult().toString());
                    t.getResult().getVersion();
                    // The static columns are appended after the placeholders; for example, 2
                    // placeholders plus 10 static columns give 12 adapter items.
                    SelectInterestActivity.this.staticColumns = t.getResult().getColumninfo().getStatic_column();
                    SelectInterestActivity.this.columnList.addAll(SelectInterestActivity.this.staticColumns);
                    LogUtil.logInt("splash--", SelectInterestActivity.this.columnList.size());
                    final GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectInterestActivity.this.getApplicationContext(), 4);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Items whose view type is 99 take the whole row (4 spans); every
                            // other item takes one cell, so four fit per row. The adapter is set a
                            // few lines below in the same callback, before any layout pass calls
                            // this.
                            if (SelectInterestActivity.this.recyclerView.getAdapter().getItemViewType(position) == 99) {
                                return gridLayoutManager.getSpanCount();
                            }
                            return 1;
                        }
                    });
                    SelectInterestActivity.this.recyclerView.setLayoutManager(gridLayoutManager);
                    TagGridAdapter adapter = new TagGridAdapter(SelectInterestActivity.this.getApplicationContext(), SelectInterestActivity.this.columnList);
                    SelectInterestActivity.this.recyclerView.setAdapter(adapter);
                } else {
                    ApiUrls.uploadUrl = t.getMsg().getUploadfile();
                    PreferenceUtil.saveMainConfig(t.getMsg().toString());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @OnClick({R.id.button_start, R.id.tv_skip})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_start:
                // Start sends GlobalState.selectedIds joined by CommonUtils.joinIds.
                presenter.chooseInterest(context, PreferenceUtil.getWallpaperLoginLd(), CommonUtils.joinIds(GlobalState.selectedIds));
                break;
            case R.id.tv_skip:
                String ids = "";
                // With nothing selected, skip sends the fixed id "19" instead of an empty list.
                // The start button sends the joined selection as is, even when it is empty.
                if (GlobalState.selectedIds.size() > 0) {
                    ids = CommonUtils.joinIds(GlobalState.selectedIds);
                } else {
                    ids = "19";
                }
                presenter.chooseInterest(context, PreferenceUtil.getWallpaperLoginLd(), ids);
                break;
        }
    }

    @Override
    public void onChooseSuccess(Object object) {
        InterestChooseBean interestChooseBean = (InterestChooseBean) object;
        // The login id is replaced only on code 1; navigation to MainActivity happens for every
        // code.
        if (interestChooseBean.getCode() == 1) {
            PreferenceUtil.setWallpaperLoginLd(interestChooseBean.getResult().getUserinfo().getLd());
        }
        ActivityNavigator.getInstance().navigate(this, MainActivity.class, null);
        // Follows the navigate call so the fade applies to this transition, and finish then
        // removes this screen from the back stack.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onError(Object object) {
    }
}
