/*
 * The fragment's state comes from the stored config JSON. initData parses it into appData, shows
 * the balances and rebuilds both tier grids, and each grid's tap callback records the chosen group
 * and tier. withdraw checks that choice against appData; if it passes, it copies the choice into
 * the pending fields and posts the request. onLoaded applies a successful reply to a fresh parse
 * of the config, saves it, and calls initData to redraw from it. initViews must run first, because
 * initData returns early until the views exist.
 */
package com.privatro.sff.view.task;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.privatro.sff.R;
import com.privatro.sff.adapter.WithdrawalAdapter;
import com.privatro.sff.adapter.WithdrawalAutoSelectAdapter;
import com.privatro.sff.listener.TabChangeListener;
import com.privatro.sff.model.base.BaseFragment;
import com.privatro.sff.model.base.DataView;
import com.privatro.sff.model.base.Lucky.ExtractBean;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.model.bean.WithdrawalInfo;
import com.privatro.sff.presenter.ApiClient;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.utils.AesUtil;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.MoneyUtils;
import com.privatro.sff.utils.RewardHelper;
import com.privatro.sff.utils.ToastHelper;
import com.privatro.sff.utils.dialogs.TypedDialog;
import com.privatro.sff.view.home.SettingsActivity;
import com.privatro.sff.view.home.WithdrawLogActivity;
import com.privatro.sff.viewhelper.PageNavigator;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提现页：红包和元宝余额、两组提现档位、提现条件检查和提现申请（/service/applywithdraw），
 * 以及登录、设置页和提现记录的入口。
 */
public class MineFragment extends BaseFragment implements DataView, View.OnClickListener {

    private TypedDialog.Builder dialogBuilder;
    private TabChangeListener pageListener;
    private ApiClient apiClient;
    /**
     * This is the config as parsed by the last initData. withdraw reads balances and tiers from
     * it, but onLoaded parses the config again instead of reusing it.
     */
    private AppDataBean appData;

    private TextView cashText;
    private TextView ingotText;
    private TextView ingotYuanText;
    private TextView tipText;
    private TextView loginText;
    private RecyclerView cashList;
    private RecyclerView ingotList;

    /**
     * 当前选中的档位：0 红包，1 元宝；最后点选的那一组为准
     */
    private int selectedType = 0;
    /**
     * This is reset to the first red-packet tier, or to null, on every initData. withdraw refuses
     * to go on while it is null.
     */
    private WithdrawalInfo.WithdrawalBean selectedTier;
    /**
     * 已提交、等待服务器答复的提现
     */
    private int pendingType;
    /**
     * The choice is frozen at submit time, so tapping another tier while the request is out does
     * not change what onLoaded deducts. onLoaded ignores every reply while this is null, and
     * clears it after a successful one.
     */
    private WithdrawalInfo.WithdrawalBean pendingTier;

    public void setDialogBuilder(TypedDialog.Builder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    public void setPageListener(TabChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine2;
    }

    @Override
    public void initViews(View view) {
        apiClient = new ApiClient();
        // Registers this fragment as the DataView that the client reports to, so replies arrive in
        // onLoaded and onEmpty.
        apiClient.attachView(this);
        cashText = view.findViewById(R.id.tv_mine_cash);
        ingotText = view.findViewById(R.id.tv_mine_ingot);
        ingotYuanText = view.findViewById(R.id.tv_mine_ingot_yuan);
        tipText = view.findViewById(R.id.tv_mine_tip);
        cashList = view.findViewById(R.id.rv_cash_tiers);
        // Three tiers per row; the ingot grid below uses the same layout.
        cashList.setLayoutManager(new GridLayoutManager(context, 3));
        ingotList = view.findViewById(R.id.rv_ingot_tiers);
        ingotList.setLayoutManager(new GridLayoutManager(context, 3));
        view.findViewById(R.id.btn_mine_withdraw).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_settings).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_withdraw_log).setOnClickListener(this);
        loginText = view.findViewById(R.id.tv_mine_login);
        loginText.setOnClickListener(this);
    }

    /**
     * 重新读取本地数据并刷新余额与档位。切换到本页时宿主也会调用。
     */
    @Override
    public void initData() {
        // Guards against calls made before initViews has found the views.
        if (cashList == null) {
            return;
        }
        // The config is parsed again on each call, so the balances show whatever was saved last,
        // including onLoaded's write-back.
        appData = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        AppDataBean.UserInfoBean userInfo = appData.getUserInfo();
        cashText.setText(MoneyUtils.toYuanString(userInfo.getAmount()) + "元");
        ingotText.setText(ConfigPrefs.toBigDecimal(userInfo.getAmountYB()).toPlainString());
        ingotYuanText.setText("≈" + MoneyUtils.toYuanString(userInfo.getAmountYB()) + "元");
        tipText.setText("");
        // 未登录时显示登录入口
        loginText.setVisibility(AppUtils.getCurrentUser(context) == null ? View.VISIBLE : View.INVISIBLE);

        WithdrawalInfo info = appData.getWithdrawalInfo();
        List<WithdrawalInfo.WithdrawalBean> cashTiers = info.getRedPacket();
        WithdrawalAdapter cashAdapter = new WithdrawalAdapter(context, cashTiers);
        // Tapping a red-packet tier makes group 0 the active one. The adapter position is not
        // used.
        cashAdapter.setListener((tier, position) -> selectTier(0, tier));
        cashList.setAdapter(cashAdapter);
        // Each refresh drops any earlier choice and selects the first red-packet tier. That tier
        // is marked both on the bean and in the adapter, so the grid and selectedTier agree.
        selectedType = 0;
        selectedTier = null;
        if (cashTiers != null && cashTiers.size() > 0) {
            cashTiers.get(0).setChoice(true);
            cashAdapter.setLastPosition(0);
            selectedTier = cashTiers.get(0);
        }

        // The ingot grid is rebuilt only when the config has an ingot list. Otherwise its previous
        // adapter stays in place.
        if (info.getIngot() != null) {
            WithdrawalAutoSelectAdapter ingotAdapter = new WithdrawalAutoSelectAdapter(context, info.getIngot());
            ingotAdapter.setListener((tier, position) -> selectTier(1, tier));
            ingotList.setAdapter(ingotAdapter);
            // 自动选中余额够提的最高元宝档位
            ingotAdapter.selectAffordable();
        }
    }

    private void selectTier(int type, WithdrawalInfo.WithdrawalBean tier) {
        selectedType = type;
        selectedTier = tier;
        // Picking a tier clears any earlier failure message.
        tipText.setText("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_mine_settings) {
            // 通过 Activity 启动，宿主的 onActivityResult 才能按 2001 收到结果
            getActivity().startActivityForResult(new Intent(getActivity(), SettingsActivity.class), SettingsActivity.REQUEST_CODE);
        } else if (id == R.id.tv_mine_withdraw_log) {
            startActivity(new Intent(getActivity(), WithdrawLogActivity.class));
        } else if (id == R.id.tv_mine_login) {
            PageNavigator.openPage(context, PageNavigator.PAGE_LOGIN);
        } else if (id == R.id.btn_mine_withdraw) {
            withdraw();
        }
    }

    /**
     * 提现前检查：档位次数、余额和 ExtractBean 的评分（红包看金额、天数、等级，元宝看余额），
     * 不满足时显示原因，满足则提交申请。
     */
    private void withdraw() {
        // appData is still null if initData has never got past its guard.
        if (selectedTier == null || appData == null) {
            showTip("请选择提现金额");
            return;
        }
        BigDecimal amount = new BigDecimal(selectedTier.getAmount());
        // A remaining count of 0 means the tier is used up. onLoaded decrements only counts above
        // 0, so they stop at 0.
        if (selectedTier.getRemainingTimes() == 0) {
            showTip("该档位已提现，请选择其他金额");
            return;
        }
        AppDataBean.UserInfoBean userInfo = appData.getUserInfo();
        if (selectedType == 0) {
            // Extract level 1 means the balance is short, 2 means too few check-in days and 3
            // means the level is too low. Any other level lets the request through.
            ExtractBean extract = RewardHelper.createHbExtract(ConfigPrefs.toBigDecimal(userInfo.getAmount()), amount);
            if (extract.getExtract_level() == 1) {
                showTip("红包余额不足" + amount.toPlainString() + "元，提现进度" + extract.getExtract_rate() + "%");
                return;
            } else if (extract.getExtract_level() == 2) {
                showTip("打卡天数不足，坚持每日打卡即可提现");
                return;
            } else if (extract.getExtract_level() == 3) {
                showTip("等级不足，继续转圈升级即可提现");
                return;
            }
        } else {
            // Ingot tiers are checked on balance against amount alone, and they pass only when the
            // rate reaches 100. A rate of 99.5 still blocks.
            ExtractBean extract = new ExtractBean(ConfigPrefs.toBigDecimal(userInfo.getAmountYB()), amount, 0, 0, 0, 0, 1, "YB");
            if (extract.getExtract_rate().compareTo(new BigDecimal("100")) < 0) {
                showTip("元宝不足" + amount.toPlainString() + "元，提现进度" + extract.getExtract_rate() + "%");
                return;
            }
        }
        // This captures the choice that onLoaded will apply; see pendingTier.
        pendingType = selectedType;
        pendingTier = selectedTier;
        MediaType textType = MediaType.parse("text/plain");
        Map<String, RequestBody> params = new HashMap<>();
        JsonObject commonParam = new JsonObject();
        commonParam.add("commonInfo", AccountApi.buildCommonInfo(context));
        // The common device info is wrapped under "commonInfo", then AES-encrypted and sent as a
        // hex string.
        params.put("param", RequestBody.create(textType, AesUtil.encryptToHex(commonParam.toString(), "YOUR_AES_KEY")));
        params.put("appCode", RequestBody.create(textType, "YOUR_APP_CODE"));
        params.put("amount", RequestBody.create(textType, amount.toPlainString()));
        // The type is sent as "0" for red packet or "1" for ingot, the same codes that
        // selectedType uses.
        params.put("type", RequestBody.create(textType, "" + pendingType));
        // Every part is sent as a text/plain multipart field.
        apiClient.post("/service/applywithdraw", params);
    }

    /**
     * Each failure reason appears both in the tip line under the tiers and as a toast.
     */
    private void showTip(String tip) {
        tipText.setText(tip);
        ToastHelper.showToast(context, tip);
    }

    /**
     * 提现成功：扣除余额，有次数限制的档位（红包低于200元、元宝低于10元）次数减一，保存后刷新。
     */
    @Override
    public void onLoaded(String url, String result) {
        // Replies for other endpoints on this client are ignored, and so are replies when no
        // withdrawal is outstanding.
        if (!url.contains("/service/applywithdraw") || pendingTier == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") != 1) {
                showTip(jsonObject.optString("msg"));
                return;
            }
            // The reply is applied to a fresh parse rather than to appData, so the write-back
            // starts from the latest stored state.
            AppDataBean data = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
            AppDataBean.UserInfoBean userInfo = data.getUserInfo();
            BigDecimal amount = new BigDecimal(pendingTier.getAmount());
            // Balances are kept scaled by 10000, so a 0.3 tier becomes "-3000", and adding it
            // subtracts that much. toBigInteger drops any digits beyond four decimals.
            String units = "-" + amount.multiply(new BigDecimal(10000)).toBigInteger();
            boolean limited;
            List<WithdrawalInfo.WithdrawalBean> tiers;
            if (pendingType == 0) {
                userInfo.setAmount(MoneyUtils.add(units, userInfo.getAmount()));
                tiers = data.getWithdrawalInfo().getRedPacket();
                // Only red-packet tiers under 200 and ingot tiers under 10 have a limited count.
                // Larger tiers never lose a use.
                limited = amount.compareTo(new BigDecimal("200")) < 0;
            } else {
                userInfo.setAmountYB(MoneyUtils.add(units, userInfo.getAmountYB()));
                tiers = data.getWithdrawalInfo().getIngot();
                limited = amount.compareTo(new BigDecimal("10")) < 0;
            }
            // Tiers are matched by numeric value because pendingTier comes from an older parse and
            // is a different object. compareTo treats "0.30" and "0.3" as equal, and every
            // matching tier with uses left is decremented.
            for (WithdrawalInfo.WithdrawalBean tier : tiers) {
                if (limited && tier.getRemainingTimes() > 0 && new BigDecimal(tier.getAmount()).compareTo(amount) == 0) {
                    tier.setRemainingTimes(tier.getRemainingTimes() - 1);
                }
            }
            // Saves the updated config, which initData below reads back to redraw.
            ConfigPrefs.setHbdspData(new Gson().toJson(data));
            // Cleared so that a repeated reply cannot deduct the balance a second time.
            pendingTier = null;
            ToastHelper.showToast(context, jsonObject.optString("msg", "提现申请已提交"));
            initData();
        } catch (JSONException e) {
            // A malformed reply is only logged. The balance is untouched and pendingTier stays
            // set.
            e.printStackTrace();
        }
    }

    @Override
    public void onEmpty() {
        // Runs when the request yields nothing; the user sees the message in both the tip line and
        // a toast.
        showTip("网络异常，请稍后重试");
    }
}
