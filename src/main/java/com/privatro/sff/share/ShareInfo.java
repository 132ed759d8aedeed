/*
 * Immutable holder for one share schema string, set once in the constructor.
 */
package com.privatro.sff.share;

/**
 * 内容页分享的数据
 */
public class ShareInfo {
    private final String shareSchema;

    public ShareInfo(String shareSchema) {
        this.shareSchema = shareSchema;
    }

    public String getShareSchema() {
        return shareSchema;
    }
}
