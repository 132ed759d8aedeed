package com.privatro.sff.mvp.presenter;

/**
 * 同 UploadPresenter：搜索文章页用它上传链接。
 */
public class ArticlePresenter extends UploadPresenter {
}
