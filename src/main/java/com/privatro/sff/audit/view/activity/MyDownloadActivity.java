/*
 * Shows a two-page tabbed list of downloaded items and an edit mode for deleting several of them
 * at once. initViews binds the views, registers with EventBus, creates two new MyDownloadFragment
 * pages and links the TabLayout to the ViewPager; onDestroy unregisters. currentFragment follows
 * the visible page and receives every checkbox, select-all and delete command, while allSelected
 * tracks the select-all label. Edit mode starts from the edit button or a "showLongClickCheck"
 * CollectEvent, and ends on cancel, a confirmed delete or a page change. DownloadPresenter is
 * created in initParams, and its results arrive in onSuccess and onError.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.privatro.sff.audit.view.custom.ToastUtil;
import com.privatro.sff.audit.view.fragment.MyDownloadFragment;
import com.privatro.sff.mvp.event.CollectEvent;
import com.privatro.sff.mvp.presenter.DownloadPresenter;
import com.privatro.sff.mvp.ui.contract.CollectDownloadView;
import com.privatro.sff.ui.dialog.ActionDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseActivity is typed on DownloadPresenter, built in initParams; results come back through the
 * CollectDownloadView callbacks.
 */
public class MyDownloadActivity extends BaseActivity<DownloadPresenter> implements CollectDownloadView {
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;
    @BindView(R.id.collect_edit)
    TextView collect_edit;
    @BindView(R.id.collect_edit_rl)
    RelativeLayout collect_edit_rl;
    @BindView(R.id.title_back_iv)
    ImageView title_back_iv;
    @BindView(R.id.collect_all_select)
    TextView collect_all_select;
    @BindView(R.id.collect_edit_detail_ll)
    LinearLayout collect_edit_detail_ll;
    @BindView(R.id.title_tv)
    TextView title_tv;

    private Context activityContext;
    private String userToken;
    private Dialog loadingDialog;
    /**
     * True while the select-all button reads "取消全选"; it is reset together with the label on page
     * change, cancel and the second select-all tap.
     */
    private boolean allSelected;
    /**
     * The target of checkbox, select-all and delete commands: page 0 after initViews, then
     * whichever page onPageSelected reports.
     */
    MyDownloadFragment currentFragment;

    private final int initialIndex = 0;
    String[] tabTitles = new String[]{"静态壁纸", "动态壁纸"};
    /**
     * Filled with two new pages in initViews. getItem hands these same objects to the pager and
     * sets their type.
     */
    private final MyDownloadFragment[] fragments = new MyDownloadFragment[2];

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });


    /**
     * Shows exactly one of the edit bar and the edit button row, then tells the current page
     * whether to show checkboxes. currentFragment must already be set, which initViews does.
     */
    private void setEditMode(boolean isEditMode) {
        if (isEditMode) {
            collect_edit_detail_ll.setVisibility(View.VISIBLE);
            collect_edit_rl.setVisibility(View.GONE);
        } else {
            collect_edit_detail_ll.setVisibility(View.GONE);
            collect_edit_rl.setVisibility(View.VISIBLE);
        }
        currentFragment.setShowCheckBox(isEditMode);
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout resource as MyCollectActivity, so the same view ids are bound here.
        return R.layout.activity_my_collect;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unregisters the subscriber added in initViews so EventBus no longer holds this activity.
     */
    @Override
    protected void onDestroy() {
        //关闭事件监听
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // Binding has to come first, because the @BindView fields used below are null until then.
        ButterKnife.bind(this);
        //注册事件监听
        EventBus.getDefault().register(this);
        activityContext = this;
        fragments[0] = new MyDownloadFragment();
        fragments[1] = new MyDownloadFragment();
        // Needed before any click, because the handlers call currentFragment without a null check
        // and onPageSelected is its only other assignment.
        currentFragment = fragments[initialIndex];
        title_tv.setText("我的下载");
        userToken = PreferenceUtil.getWallpaperLoginLd();

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without text is skipped. Otherwise its trimmed label gets a bold span over
                // all characters, 0 to text.length().
                if (tab == null || tab.getText() == null) return;
                String text = tab.getText().toString().trim();
                SpannableString spanString = new SpannableString(text);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(spanString);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == null || tab.getText() == null) return;
                String text = tab.getText().toString().trim();
                SpannableString spanString = new SpannableString(text);
                // toString drops the previous bold span, so this NORMAL span returns the label to
                // plain style.
                spanString.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(spanString);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gets type 1 and position 1 gets type 0.
                int type = position == 1 ? 0 : 1;

                MyDownloadFragment fragment = fragments[position];
                fragment.setType(type);
                return fragment;
            }

            @Override
            public int getCount() {
                // Must stay at 2, since tabTitles and fragments both hold exactly two entries.
                return 2;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // setupWithViewPager takes each tab's label from here.
                return tabTitles[position];
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The new page becomes currentFragment and is taken out of edit mode via
                // exitEditMode. The label, allSelected and edit button row are reset to match.
                collect_all_select.setText("全选");
                allSelected = false;
                currentFragment = fragments[position];
                currentFragment.exitEditMode();
                collect_edit_detail_ll.setVisibility(View.GONE);
                collect_edit_rl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after setAdapter, so the tabs come from getPageTitle and stay in step with the
        // pages on taps and swipes.
        mTabLayout.setupWithViewPager(mViewpager);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Runs on the main thread because it changes views. Only "showLongClickCheck" enters edit
     * mode; other types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onCollectEvent(CollectEvent event) {
        switch (event.getType()) {
            case "showLongClickCheck"://长按事件
                setEditMode(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.title_back_iv, R.id.collect_edit, R.id.collect_all_select, R.id.collect_cancel, R.id.collect_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.collect_edit:
                // Edit mode is entered only if the visible page has content; an empty page leaves
                // the button row as it is.
                if (currentFragment.hasContent()) setEditMode(true);
                break;
            // Cancel leaves edit mode, unchecks every item and puts the select-all button back to
            // "全选".
            case R.id.collect_cancel:
                setEditMode(false);
                allSelected = false;
                collect_all_select.setText("全选");
                currentFragment.setAllChecked(false);
                break;
            case R.id.collect_all_select:
                // Each tap flips between all checked and none checked. The label names the next
                // action, e.g. "取消全选" while everything is checked.
                if (!allSelected) {
                    collect_all_select.setText("取消全选");
                    currentFragment.setAllChecked(true);
                    allSelected = true;
                } else {
                    collect_all_select.setText("全选");
                    currentFragment.setAllChecked(false);
                    allSelected = false;
                }
                break;
            case R.id.collect_ok:
                if (currentFragment != null) {
                    // The confirmation dialog appears only if at least one id is selected.
                    // Otherwise a toast asks for a selection and nothing is removed.
                    if (currentFragment.getSelectedIds().size() > 0) {
                        ActionDialog actionDialog = new ActionDialog(this, new ActionDialog.Listener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                //确认删除，隐藏复选列表，显示编辑按钮
                                collect_edit_detail_ll.setVisibility(View.GONE);
                                collect_edit_rl.setVisibility(View.VISIBLE);
                                //删除选中项
                                if (currentFragment != null) currentFragment.deleteSelected();
                            }
                        }, R.style.dialog);
                        actionDialog.setTitleText("确定要删除当前选中项吗？");
                        actionDialog.setCancelText("取消");
                        actionDialog.setConfirmText("确认");
                        actionDialog.setCancelable(true);
                        actionDialog.show();
                        actionDialog.showLoading();
                    } else {
                        ToastUtil.show(context, "请选择要删除的图片");
                    }
                }
                break;
        }
    }

    @Override
    protected void initParams() {
        // Creates the presenter that BaseActivity is parameterised on.
        presenter = new DownloadPresenter();
    }

    @Override
    public void onSuccess(Object object) {
        // The loading dialog is dismissed before the result is matched by its exact class against
        // the two bean types.
        DialogUtils.dismiss(loadingDialog);
        if (object.getClass().equals(WallpaperdetailBean.class)) {
            LogUtil.log("DetailsActiv-", "onsuccess0");
            WallpaperdetailBean wallpaperdetailBean = (WallpaperdetailBean) object;
            wallpaperdetailBean.getCode();
        } else if (object.getClass().equals(TransmitListBean.class)) {
        }
    }

    @Override
    public void onError(Object object) {
        // On error, only the loading dialog is dismissed; edit state and pages are left unchanged.
        DialogUtils.dismiss(loadingDialog);
    }
}
