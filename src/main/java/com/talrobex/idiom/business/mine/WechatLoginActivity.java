package com.talrobex.idiom.business.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrobex.idiom.R;
import com.talrobex.idiom.business.main.IdiomBaseActivity;
import com.talrobex.idiom.business.main.WrapperActivity;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiConfig;
import app.user.UserManager;
import app.wechat.WeChatShare;
import request.BaseRequest;
import request.RequestExecutor;
import task.TaskRunner;
import toast.ToastUtils;

/**
 * The WeChat login screen. Its button asks WeChat for a login; the code WeChat answers with
 * (WeChatShare's login result, set by the app's WXEntryActivity) goes to the game server, and the
 * user the server answers becomes the app's logged-in user.
 */
public final class WechatLoginActivity extends IdiomBaseActivity {

    public static final Companion Companion = new Companion();

    private static final String EXTRA_PAGE = "extra_page";

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_login);
        findViewById(com.idiom.app.R.id.button).setOnClickListener(v -> WeChatShare.INSTANCE.login());
        WeChatShare.INSTANCE.getLoginResult().observe(this, code -> {
            // The result is cleared once taken, so each code is sent once.
            if (code != null && !code.isEmpty()) {
                WeChatShare.INSTANCE.clearLoginResult();
                login(code);
            }
        });
    }

    private void login(String code) {
        RequestExecutor.execute(ApiConfig.SERVER_URL, new BaseRequest() {
            @Override
            public String getKey() {
                return "wechatLogin";
            }

            @Override
            public JSONObject buildParams() throws JSONException {
                return new JSONObject().put("code", code);
            }

            @Override
            public boolean onResponse(boolean success, JSONObject result) {
                JSONObject user = result == null || result.optInt("errno", -1) != 0 ? null : result.optJSONObject("data");
                if (user == null || UserManager.INSTANCE.updateUser(user.toString(), false) == null) {
                    ToastUtils.show(result == null ? getString(com.idiom.app.R.string.net_error) : result.optString("msg"));
                    return false;
                }
                ToastUtils.show(com.idiom.app.R.string.wechat_login_success);
                TaskRunner.runOnUiThread(() -> {
                    int page = getIntent().getIntExtra(EXTRA_PAGE, 0);
                    if (page != 0) {
                        WrapperActivity.Companion.start(WechatLoginActivity.this, page);
                    }
                    finish();
                });
                return true;
            }
        });
    }

    public static final class Companion {

        /**
         * @param page the page of WrapperActivity to open once logged in; 0 opens none, so the
         *             screen that asked for the login shows again.
         */
        public final Intent createIntent(Context context, int page) {
            return new Intent(context, WechatLoginActivity.class).putExtra(EXTRA_PAGE, page);
        }
    }
}
