/* Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): a placement (position id) content is loaded for. The local pages are the same for every placement. */
package com.kwad.sdk.api;

public class KsScene {

    private KsScene() {
    }

    public static class Builder {

        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
