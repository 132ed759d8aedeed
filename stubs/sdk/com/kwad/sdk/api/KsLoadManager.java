/* Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): loads content pages (each a local plain video feed page, KsContentFragment). */
package com.kwad.sdk.api;

public class KsLoadManager {

    KsLoadManager() {
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentFragment();
    }

    /** A page that opens at the shared item the schema names. */
    public KsContentPage loadContentPageBySchema(KsScene scene, String schema) {
        KsContentFragment page = new KsContentFragment();
        page.refreshBySchema(schema);
        return page;
    }
}
