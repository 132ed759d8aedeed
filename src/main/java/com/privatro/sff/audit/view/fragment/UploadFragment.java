/*
 * Lets the user paste an article link, send it for upload through UploadPresenter and see a result
 * dialog. onCreateView binds the views and fills three HTML-formatted notices. A tap on the start
 * button opens a loading dialog and calls presenter.upload, and either onUploadResult or
 * onRequestError closes that dialog. onUploadResult turns the server code into a status for
 * showTipDialog. The search button opens SearchArticleActivity, and the input is emptied each time
 * the fragment resumes.
 */
package com.privatro.sff.audit.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privatro.sff.R;
import com.privatro.sff.audit.base.BaseFragment;
import com.privatro.sff.audit.model.bean.StartUploadBean;
import com.privatro.sff.audit.util.ActivityNavigator;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.view.activity.SearchArticleActivity;
import com.privatro.sff.audit.view.custom.DialogUtils;
import com.privatro.sff.mvp.presenter.UploadPresenter;
import com.privatro.sff.mvp.ui.contract.UploadView;
import com.privatro.sff.ui.dialog.PopupDialog;

public class UploadFragment extends BaseFragment<UploadPresenter> implements UploadView {

    @BindView(R.id.upload_start)
    TextView uploadStart;

    @BindView(R.id.upload_search)
    TextView uploadSearch;

    @BindView(R.id.upload_notice_one)
    TextView uploadNoticeOne;

    @BindView(R.id.upload_notice_two)
    TextView uploadNoticeTwo;

    @BindView(R.id.upload_notice_three)
    TextView uploadNoticeThree;

    @BindView(R.id.upload_edit_text_clear)
    ImageView uploadEditTextClear;

    @BindView(R.id.upload_edittext)
    EditText uploadEdittext;

    /*---用于成功/失败的提示弹框----*/
    private PopupDialog noticeDialog;
    /**
     * Holds the loading dialog from the upload tap until onUploadResult or onRequestError
     * dismisses it; each tap replaces the reference.
     */
    private Dialog loadingDialog;

    Unbinder unbinder;

    /**
     * The builder type is always 28, the upload-result dialog. The caller's value is passed as the
     * status. Each call builds a new dialog and replaces the stored reference.
     */
    private void showTipDialog(int status, String message) {
        PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
        builder.setType(28);
        builder.setStatus(status);
        builder.setMessage(message);
        noticeDialog = builder.create();
        noticeDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);

        // Html.fromHtml renders the font tags, so the marked words appear in red (#FE1111).
        uploadNoticeOne.setText(Html.fromHtml("1、每天最多上传<font color='#FE1111'>3</font>篇文章，文章里面包含视频与音频都不支持上传"));
        uploadNoticeTwo.setText(Html.fromHtml("2、不支持标记为<font color='#FE1111'>原创</font>的文章上传，不支持<font color='#FE1111'>预览</font>状态的文章"));
        uploadNoticeThree.setText(Html.fromHtml("3、严禁上传违反国家法律法规的文章，<font color='#FE1111'>违反者直接封禁账号并移交有关部门</font>"));
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from SearchArticleActivity, so any text in the
        // field is cleared.
        uploadEdittext.setText("");
    }

    @Override
    protected void initViews() {
        presenter = new UploadPresenter();
    }

    @OnClick({R.id.upload_edit_text_clear, R.id.upload_start, R.id.upload_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload_edit_text_clear:
                uploadEdittext.setText("");
                break;
            case R.id.upload_start:
                String url = uploadEdittext.getText().toString();
                // Only an exactly empty string is rejected, with status 2 and no request;
                // whitespace-only input is still sent.
                if (!url.equals("")) {
                    loadingDialog = DialogUtils.showLoading(getActivity(), "上传中...");
                    // The user id is read from preferences at tap time.
                    presenter.upload(getActivity(), PreferenceUtil.getWallpaperLoginLd(), url);
                } else {
                    showTipDialog(2, "");
                }

                break;
            case R.id.upload_search:
                ActivityNavigator.getInstance().navigate(getActivity(), SearchArticleActivity.class, null);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload;
    }

    @Override
    public void onRequestError(Object model) {
        // A failed request only closes the loading dialog; no tip dialog is shown.
        DialogUtils.dismissLoading(loadingDialog);
    }

    @Override
    public void onUploadResult(Object data) {
        DialogUtils.dismissLoading(loadingDialog);
        StartUploadBean startUploadBean = (StartUploadBean) data;
        // Codes map to statuses out of order: 1→1, 2→2, 3→4, 4→5, 5→3, 6→6; e.g. code 3 shows
        // status 4. Any other code shows nothing once the loading dialog closes. Code 2 gives the
        // same status as empty input.
        if (startUploadBean.getCode() == 1) {
            showTipDialog(1, "");
        } else if (startUploadBean.getCode() == 2) {
            showTipDialog(2, "");
        } else if (startUploadBean.getCode() == 3) {
            showTipDialog(4, "");
        } else if (startUploadBean.getCode() == 4) {
            showTipDialog(5, "");
        } else if (startUploadBean.getCode() == 5) {
            showTipDialog(3, "");
        } else if (startUploadBean.getCode() == 6) {
            showTipDialog(6, "");
        }
    }
}
