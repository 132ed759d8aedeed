/* Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the request that opens a WeChat mini program. */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXLaunchMiniProgram {

    private WXLaunchMiniProgram() {
    }

    public static class Req extends BaseReq {
        /** The SDK's own spelling. */
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        /** The mini program's original id (gh_...). */
        public String userName;
        public String path;
        public int miniprogramType = MINIPTOGRAM_TYPE_RELEASE;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
    }
}
