/*
 * Wraps one WeChat OpenSDK API instance, created and registered once in the static initializer
 * from the application context, for sign-in requests, text sharing and install checks. login() and
 * shareText() only send requests; loginResult is shared LiveData that observers read through
 * getLoginResult() and that clearLoginResult() resets.
 */
package app.wechat;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import core.AppContext;

/**
 * 微信登录与分享
 * <pre>
 * WeChatShare.INSTANCE.login()                 // 发起微信授权登录
 * WeChatShare.INSTANCE.shareText("text")       // 文本分享
 * WeChatShare.INSTANCE.isInstalled()           // 微信是否安装
 * WeChatShare.INSTANCE.isTimelineSupported()   // 是否支持分享朋友圈
 * </pre>
 */
public final class WeChatShare {

    public static final WeChatShare INSTANCE = new WeChatShare();

    public static final IWXAPI api;
    public static final MutableLiveData<String> loginResult =
            new MutableLiveData<>();

    static {

        // 初始化微信 api
        api = WXAPIFactory.createWXAPI(AppContext.getContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public final void login() {
        // 向微信发送授权请求
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user-profile authorization, and state is a fixed value sent with the
        // request.
        req.scope = "snsapi_userinfo";
        req.state = "app_idiom_game";
        api.sendReq(req);
    }

    public final void shareText(@NonNull String text) {
        // 文本分享
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so two shares in the same
        // millisecond share one id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Targets a chat session rather than the timeline, so it does not depend on
        // isTimelineSupported().
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public final boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    // 微信版本需达到支持朋友圈分享的 API 版本
    public final boolean isTimelineSupported() {
        // Checks the install first, then requires the reported API level to reach the OpenSDK
        // timeline threshold.
        return isInstalled() && api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    public final void clearLoginResult() {
        // postValue works from any thread; observers get the value later on the main thread.
        loginResult.postValue("");
    }

    public final LiveData<String> getLoginResult() {
        return loginResult;
    }
}
