/*
 * Carries four lists in one Serializable object, each starting as an empty ArrayList. Setters
 * store the given reference without copying, so the caller and this holder share the list.
 * Serialization works only if every element is Serializable, as the three nested info types shown
 * are.
 */
package com.privatro.sff.audit.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailsBean implements Serializable {
    //可传递List集合
    List<TransmitListBean.ResultBean.Wallpaperinfo>mList = new ArrayList<>();
    List<MyCollectBean.ResultBean.Collectioninfo>mCollectList = new ArrayList<>();
    List<MyDownloadBean.ResultBean.Downloadinfo>mDownloadList = new ArrayList<>();
    List<VideoBean>hostVideoList = new ArrayList<>();

    /**
     * Setters accept null, after which the matching getter returns null rather than an empty list.
     */
    public List<VideoBean> gethostVideoList() {
        return hostVideoList;
    }

    public void sethostVideoList(List<VideoBean> hostVideoList) {
        this.hostVideoList = hostVideoList;
    }

    public List<MyCollectBean.ResultBean.Collectioninfo> getmCollectList() {
        return mCollectList;
    }

    public void setmCollectList(List<MyCollectBean.ResultBean.Collectioninfo> mCollectList) {
        this.mCollectList = mCollectList;
    }

    public List<MyDownloadBean.ResultBean.Downloadinfo> getmDownloadList() {
        return mDownloadList;
    }

    public void setmDownloadList(List<MyDownloadBean.ResultBean.Downloadinfo> mDownloadList) {
        this.mDownloadList = mDownloadList;
    }

    public List<TransmitListBean.ResultBean.Wallpaperinfo> getmList() {
        return mList;
    }

    public void setmList(List<TransmitListBean.ResultBean.Wallpaperinfo> mList) {
        this.mList = mList;
    }
}
