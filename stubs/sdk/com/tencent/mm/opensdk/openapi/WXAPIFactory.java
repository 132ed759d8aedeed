/* Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): creates the IWXAPI. The local handle plays the WeChat sign-in service: for a SendAuth.Req it answers the way WeChat does, by starting <package>.wxapi.WXEntryActivity with the reply (errCode 0 and an auth code: the device's one WeChat account id, made once and kept, then a one-time part) in the extras, which handleIntent turns back into a SendAuth.Resp. Other requests (mini programs) are accepted and do nothing. */
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public final class WXAPIFactory {

    private static final String EXTRA_COMMAND = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_AUTH_STATE = "_wxapi_sendauth_resp_state";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWXAPI(context);
    }

    private static final class LocalWXAPI implements IWXAPI {
        private final Context context;

        LocalWXAPI(Context context) {
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }

        @Override
        public boolean registerApp(String appId) {
            return appId != null && !appId.isEmpty();
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null) {
                return false;
            }
            if (!(req instanceof SendAuth.Req)) {
                return true;
            }
            SendAuth.Req auth = (SendAuth.Req) req;
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_SENDAUTH);
            intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            intent.putExtra(EXTRA_TRANSACTION, auth.transaction);
            intent.putExtra(EXTRA_AUTH_CODE, "wxcode-" + account() + "." + UUID.randomUUID().toString().replace("-", ""));
            intent.putExtra(EXTRA_AUTH_STATE, auth.state);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        /** The WeChat account signed in on this device: made on first use and kept. */
        private String account() {
            SharedPreferences prefs = context.getSharedPreferences("wechat_account", Context.MODE_PRIVATE);
            String id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("id", id).apply();
            }
            return id;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null
                    || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_SENDAUTH) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            resp.code = intent.getStringExtra(EXTRA_AUTH_CODE);
            resp.state = intent.getStringExtra(EXTRA_AUTH_STATE);
            handler.onResp(resp);
            return true;
        }
    }
}

