package com.idiom.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.wechat.WeChatShare;

/**
 * Where WeChat answers this app's requests (the OpenSDK starts the app package's
 * wxapi.WXEntryActivity): the code of a granted login of this app goes to WeChatShare's login
 * result.
 */
public final class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatShare.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The state is the one WeChatShare.login sends.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && "app_idiom_game".equals(((SendAuth.Resp) resp).state)) {
            WeChatShare.loginResult.postValue(((SendAuth.Resp) resp).code);
        }
    }
}
