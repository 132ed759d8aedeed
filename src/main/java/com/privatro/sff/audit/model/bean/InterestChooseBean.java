package com.privatro.sff.audit.model.bean;

/**
 * wallpaper/chooselikewtype 的结果，与 UserInfo 同一结构（result.userinfo.ld）。
 */
public class InterestChooseBean extends UserInfo {
}
