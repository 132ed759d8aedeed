/*
 * Re-exports share.ShareInfo in this package as a nested subclass whose constructor only passes
 * the share schema on.
 */
package com.privatro.sff;

/**
 * 内容页分享
 */
public class ShareCallback {

    /**
     * 同 share.ShareInfo
     */
    public static class ShareInfo extends com.privatro.sff.share.ShareInfo {
        public ShareInfo(String shareSchema) {
            super(shareSchema);
        }
    }
}
