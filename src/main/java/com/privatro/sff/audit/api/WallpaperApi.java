/*
 * Retrofit GET endpoints resolved against the base URL set in ApiProvider. Each returns an RxJava2
 * Observable whose body Gson parses into the named bean. Every call sends the ld value as a query
 * parameter.
 */
package com.privatro.sff.audit.api;

import com.privatro.sff.audit.model.bean.InitializeBean;
import com.privatro.sff.audit.model.bean.InterestChooseBean;
import com.privatro.sff.audit.model.bean.MyCollectBean;
import com.privatro.sff.audit.model.bean.MyDownloadBean;
import com.privatro.sff.audit.model.bean.StartUploadBean;
import com.privatro.sff.audit.model.bean.TransmitListBean;
import com.privatro.sff.audit.model.bean.UserInfo;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The list endpoints page with index and size, and the download and collection lists also send
 * isstatic. Retrofit encodes query values, so the weixinurl passed to uploadByUrl is sent encoded.
 * typeids travels as one string, so several ids must be joined by the caller.
 */
public interface WallpaperApi {
    /**
     * 获取用户信息
     */
    @GET("user/getuserinfo")
    Observable<UserInfo> getUserInfo(@Query("ld") String ld);

    /**
     * 获取壁纸列表
     */
    @GET("wallpaper/getwallpaperlist")
    Observable<TransmitListBean> getWallpaperList(@Query("typeid") int typeid, @Query("ld") String ld, @Query("index") int index, @Query("size") int size);

    /**
     * 我的下载
     */
    @GET("user/mydownload")
    Observable<MyDownloadBean> getMyDownloads(@Query("isstatic") int isstatic, @Query("ld") String ld, @Query("index") int index, @Query("size") int size);

    /**
     * 我的收藏
     */
    @GET("user/mycollection")
    Observable<MyCollectBean> getMyCollections(@Query("isstatic") int isstatic, @Query("ld") String ld, @Query("index") int index, @Query("size") int size);

    /**
     * 初始化配置
     */
    @GET("conf/initconfig")
    Observable<InitializeBean> getInitConfig(@Query("ld") String ld, @Query("v") String v);

    /**
     * 通过链接上传
     */
    @GET("content/uploadbyurl")
    Observable<StartUploadBean> uploadByUrl(@Query("ld") String ld, @Query("weixinurl") String weixinurl);

    /**
     * 选择喜欢的类型
     */
    @GET("wallpaper/chooselikewtype")
    Observable<InterestChooseBean> chooseLikeTypes(@Query("ld") String ld, @Query("typeids") String typeids);
}
