/*
 * Shows the user's withdrawal records. initData builds the views, starts with the empty view
 * showing and attaches an ApiClient to this activity; initListener then posts an encrypted
 * request, and the ApiClient answers through onLoaded, which either fills the list or keeps the
 * empty view. requestApplyRecords relies on initData having created presenter and appData first.
 */
package com.privatro.sff.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.privatro.sff.R;
import com.privatro.sff.adapter.WithDrawAdapter;
import com.privatro.sff.model.base.BaseActivity;
import com.privatro.sff.model.base.BaseView;
import com.privatro.sff.model.base.DataView;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.model.bean.WithDrawListBean;
import com.privatro.sff.presenter.ApiClient;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.utils.AesUtil;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.StatusBarUtil;
import com.privatro.sff.utils.dialogs.TypedDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithdrawLogActivity extends BaseActivity implements BaseView, DataView, View.OnClickListener {

    private ApiClient presenter;
    AppDataBean appData;
    private RecyclerView recyclerView;
    private WithDrawAdapter adapter;
    private List<WithDrawListBean.ResultBean.WithDrawBean> applyList = new ArrayList<>();
    private LinearLayout contentLayout, emptyView;

    private void requestApplyRecords() {
        appData.getUserInfo();
        String postdataAppcode = "meishua";
        //新增 加密
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("commonInfo", AccountApi.buildCommonInfo(WithdrawLogActivity.this));

        // Each part is a text/plain RequestBody, keyed by field name in the map handed to
        // ApiClient.post.
        MediaType mediaType = MediaType.parse("text/plain");
        Map<String, RequestBody> encryptBody = new HashMap<>();
        encryptBody.put("param", RequestBody.create(mediaType, AesUtil.encryptToHex(jsonObject.toString(), "RECORD_AES_KEY_PLACEHOLDER")));
        encryptBody.put("appCode", RequestBody.create(mediaType, postdataAppcode));
        presenter.post("/service/getapplyrecord", encryptBody);
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onLoaded(String tag, String s) {

        // Every response is parsed as a WithDrawListBean whatever its tag; a code other than 1
        // leaves the views as they are, which after initData means the empty view stays visible.
        WithDrawListBean withDrawListBean = new Gson().fromJson(s, WithDrawListBean.class);
        if (withDrawListBean.getCode() == 1) {
            // The parsed list replaces applyList outright rather than being merged into it.
            applyList = withDrawListBean.getResult().getApplyList();
            int sizex = applyList.size();
            // For example, zero records show the empty view, while three records show the list,
            // pass all three to the adapter and then call reverseData on it.
            if (sizex == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.setData(applyList);
                adapter.reverseData();
            }
        }
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void initListener() {
        requestApplyRecords();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_log;
    }

    @Override
    public TypedDialog.Builder createTask() {
        return null;
    }

    @Override
    public void initData() {
        presenter = new ApiClient();
        presenter.attachView(WithdrawLogActivity.this);
        appData = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        TextView toolbarTitle = findViewById(R.id.tv_title);
        toolbarTitle.setText("提现记录");

        contentLayout = findViewById(R.id.ll_back);
        // Top padding equal to the status bar height keeps the title bar clear of the status bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        contentLayout.setPadding(0, statusBarHeight, 0, 0);

        recyclerView = findViewById(R.id.rv_withdraw_log);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new WithDrawAdapter(activity);
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.ll_list_empty);

        // The list stays hidden behind the empty view until a successful response arrives.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
