/*
 * Shows a two-page tabbed list of collected items and an edit mode for deleting several of them at
 * once. initViews binds the views, registers with EventBus, builds or restores both
 * MyCollectFragment pages and links the TabLayout to the ViewPager; onDestroy unregisters.
 * currentFragment follows the visible page and receives every edit, select-all and delete command,
 * while allSelected tracks the select-all label. Edit mode starts from the edit button or a
 * "showLongClickCheck" CollectEvent, and ends on cancel, a confirmed delete or a page change.
 * CollectPresenter is created in initParams, and its results arrive in onSuccess and onError.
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
import com.privatro.sff.audit.view.fragment.MyCollectFragment;
import com.privatro.sff.mvp.event.CollectEvent;
import com.privatro.sff.mvp.presenter.CollectPresenter;
import com.privatro.sff.mvp.ui.contract.CollectDownloadView;
import com.privatro.sff.ui.dialog.ActionDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseActivity is typed on CollectPresenter, which initParams creates; the CollectDownloadView
 * callbacks onSuccess and onError take its results.
 */
public class MyCollectActivity extends BaseActivity<CollectPresenter> implements CollectDownloadView {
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
     * True while the select-all button reads "取消全选". onPageSelected, cancel and the select-all
     * toggle reset the flag together with the label, so the next tap always matches the text
     * shown.
     */
    private boolean allSelected;
    /**
     * The page that receives edit, select-all and delete commands. It starts as
     * fragments[initialIndex] and is replaced only in onPageSelected.
     */
    MyCollectFragment currentFragment;

    private final int initialIndex = 0;
    String[] tabTitles = new String[]{"静态壁纸", "动态壁纸"};
    /**
     * One page per tab, indexed by ViewPager position. getItem and onPageSelected both read from
     * it.
     */
    private final MyCollectFragment[] fragments = new MyCollectFragment[2];

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });


    /**
     * Shows exactly one of the edit bar (collect_edit_detail_ll) and the edit button row
     * (collect_edit_rl), then tells the current page whether to show checkboxes. currentFragment
     * must already be set; initViews sets it before any click or event can reach here.
     */
    private void setEditMode(boolean isEditMode) {
        if (isEditMode) {
            collect_edit_detail_ll.setVisibility(View.VISIBLE);
            collect_edit_rl.setVisibility(View.GONE);
        } else {
            collect_edit_detail_ll.setVisibility(View.GONE);
            collect_edit_rl.setVisibility(View.VISIBLE);
        }
        currentFragment.setEditMode(isEditMode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unregisters the subscriber added in initViews, so EventBus stops holding this activity once
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {
        //关闭事件监听
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // Must run before anything else here, because every @BindView field used below stays null
        // until binding.
        ButterKnife.bind(this);
        //注册事件监听
        EventBus.getDefault().register(this);
        activityContext = this;
        // Both pages are created up front, so fragments[position] is never null when getItem or
        // onPageSelected index into it. A recreated activity takes the pages that the fragment
        // manager restored, since the pager then shows those without calling getItem.
        for (int i = 0; i < fragments.length; i++) {
            // The tag matches the one FragmentPagerAdapter gives the page at position i, e.g.
            // "android:switcher:" + R.id.mViewpager + ":1" for the second page.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewpager + ":" + i);
            fragments[i] = restored != null ? (MyCollectFragment) restored : new MyCollectFragment();
            // Position 0 gets collect type 1 and position 1 gets type 0, the same mapping getItem
            // uses. A restored page therefore carries the right type even when getItem is never
            // called for it.
            fragments[i].setCollectType(i == 1 ? 0 : 1);
        }
        // currentFragment is otherwise assigned only in onPageSelected, and the click handlers
        // call it without a null check, so it must point at the first page from the start.
        currentFragment = fragments[initialIndex];
        title_tv.setText("我的收藏");
        userToken = PreferenceUtil.getWallpaperLoginLd();

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without text are left alone. Otherwise the trimmed label is rebuilt as a
                // new SpannableString, bold over its full length from 0 to text.length().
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
                // toString drops the bold span that onTabSelected set, so the fresh NORMAL span
                // leaves the label in plain style.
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
                // Same position-to-type mapping as initViews: position 0 maps to 1, position 1
                // maps to 0.
                int type = position == 1 ? 0 : 1;

                // Returns the instance created in initViews rather than a new one, so the fragments
                // array reaches the same objects.
                MyCollectFragment fragment = fragments[position];
                fragment.setCollectType(type);
                return fragment;
            }

            @Override
            public int getCount() {
                // Fixed at 2 to match tabTitles and fragments; a higher count would index past
                // both arrays.
                return 2;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // setupWithViewPager reads each tab's label from here, so these are the texts that
                // onTabSelected and onTabUnselected restyle.
                return tabTitles[position];
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change always exits edit mode. The select-all state is reset, the newly
                // shown page is told to cancelEdit, and the button row replaces the edit bar.
                collect_all_select.setText("全选");
                allSelected = false;
                currentFragment = fragments[position];
                currentFragment.cancelEdit();
                collect_edit_detail_ll.setVisibility(View.GONE);
                collect_edit_rl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setAdapter, so the tabs are built from getPageTitle. From then on, tab taps
        // and swipes keep the tab and the page in step.
        mTabLayout.setupWithViewPager(mViewpager);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Delivered on the main thread because it changes view visibility. Only the
     * "showLongClickCheck" type is handled; any other type is ignored.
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
                // Edit mode starts only when the current page reports content, so an empty page
                // keeps the edit button row.
                if (currentFragment.hasContent()) setEditMode(true);
                break;
            // Besides leaving edit mode, cancel clears every checkbox and resets the select-all
            // label and flag.
            case R.id.collect_cancel:
                setEditMode(false);
                allSelected = false;
                collect_all_select.setText("全选");
                currentFragment.setAllChecked(false);
                break;
            case R.id.collect_all_select:
                // Alternates between checking and clearing every item. After one tap the label
                // reads "取消全选" and allSelected is true; a second tap restores "全选" and false.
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
                    // The delete confirmation opens only when at least one id is selected. With
                    // zero selected, a toast asks for a selection and nothing is deleted.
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
                                //删除选中收藏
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
        presenter = new CollectPresenter();
    }

    @Override
    public void onSuccess(Object object) {
        // Both outcomes dismiss the loading dialog first. The result is then matched by exact
        // class with equals, so a subclass of WallpaperdetailBean would not take this branch.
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
        // Errors only dismiss the loading dialog; nothing else on screen changes.
        DialogUtils.dismiss(loadingDialog);
    }
}
