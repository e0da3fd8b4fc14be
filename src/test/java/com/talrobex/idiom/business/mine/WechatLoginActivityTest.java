/*
 * Logs a device visitor in through WechatLoginActivity by faking the WeChat OpenSDK's answer.
 * After the button's request is refused, the test builds a SendAuth response and delivers it to
 * WXEntryActivity the way the SDK does. It then waits for the login screen to finish, with the
 * visitor's own id now logged in.
 */
package com.talrobex.idiom.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.idiom.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.user.TestUsers;
import app.user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginActivityTest {

    /**
     * Answers the app's login request as WeChat does: the OpenSDK's message to WXEntryActivity.
     */
    private static void weChatGrantsLogin(String code) {
        // Builds the response as WeChat would and delivers it through the SDK's own channel class
        // rather than calling the entry activity directly.
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "app_idiom_game";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The wrapping context reports WeChat's package name, so MMessageActV2 sends the message
        // as coming from WeChat; Robolectric records the start instead of running it.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        // Adds the SDK's token extra to the recorded intent, then builds WXEntryActivity from it
        // so it handles the response.
        answer.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    @Test
    public void aLoginGrantedByWeChatLogsInTheDevicesUser() throws Exception {
        // Waits for the app's startup user, so the visitor id read next is the one later logged
        // in.
        TestUsers.awaitStart();
        String visitor = UserManager.getUserId();
        WechatLoginActivity activity = Robolectric.buildActivity(WechatLoginActivity.class,
                WechatLoginActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        assertEquals(activity.getString(com.idiom.app.R.string.wechat_login_title),
                ((TextView) activity.findViewById(com.idiom.app.R.id.title)).getText().toString());
        activity.findViewById(com.idiom.app.R.id.button).performClick();
        // WeChat is absent here: the real SDK refuses the request.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(item -> item.msg.startsWith("sendReq failed")));
        assertFalse(UserManager.isLoggedIn());

        weChatGrantsLogin("code7");
        // Polls up to about 5 s, running pending work each round, until the login screen finishes.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            TestUsers.idle();
        }
        assertTrue(activity.isFinishing());
        // The server binds the new WeChat account to the device's visitor, who keeps the progress.
        assertEquals(visitor, UserManager.getUserId());
        assertTrue(UserManager.isLoggedIn());
        assertEquals(activity.getString(com.idiom.app.R.string.wechat_login_success), ShadowToast.getTextOfLatestToast());
        // Page 0 (none) opens nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
