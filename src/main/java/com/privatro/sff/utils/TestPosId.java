/*
 * An enum with one constant that holds an ad position id as a long in posId.
 */
package com.privatro.sff.utils;

/**
 * 快手内容页的广告位
 */
public enum TestPosId {
    POSID_CONTENT_PAGE(90009001L);

    public final long posId;

    TestPosId(long posId) {
        this.posId = posId;
    }
}
