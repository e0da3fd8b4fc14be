/*
 * Shows the player's invite code, read from MakeMoneyCenter's make-money data of the last refresh
 * and put into the invite_code string.
 */
package com.talrobex.idiom.business.mm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talrobex.idiom.R;
import com.talrobex.idiom.business.main.IdiomBaseActivity;
import com.talrobex.idiom.business.mm.data.MakeMoneyData;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;

/**
 * The invite-a-friend screen: the player's invite code from the make-money data, which a friend
 * enters to join.
 */
public final class InviteFriendActivity extends IdiomBaseActivity {

    /**
     * Takes no extras, since the screen reads all it shows from MakeMoneyCenter.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InviteFriendActivity.class));
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        // data stays null until the first successful refresh. Then the code shows empty, because
        // this screen never asks for a refresh itself.
        MakeMoneyData data = MakeMoneyCenter.INSTANCE.getData();
        TextView code = findViewById(com.idiom.app.R.id.invite_code);
        code.setText(getString(com.idiom.app.R.string.invite_code, data == null ? "" : data.getInviteCode()));
    }
}
