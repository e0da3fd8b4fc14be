/*
 * Ties loading of the idiom center to the user's id. The view's lifecycle scopes a mapped,
 * deduplicated stream of ids. Each new non-empty id triggers one repository load, and a failed
 * load is shown as a toast.
 */
package com.talrobex.idiom.library.idiom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Transformations;

import com.talrobex.framework.base.BaseFragment;
import com.talrobex.idiom.business.user.User;
import com.talrobex.idiom.library.R;

import app.user.UserManager;
import idiom.center.IdiomCenterRepository;
import kotlin.Unit;
import toast.ToastUtils;

/**
 * Page 1: the idiom game. Loads the idiom center of the app's user whenever another user comes;
 * a user without an id (none yet) loads nothing.
 */
public final class IdiomFragment extends BaseFragment {

    public IdiomFragment() {
        super(R.layout.fragment_idiom);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // distinctUntilChanged drops repeats: a user update keeping id A loads nothing, while A
        // then B loads once. The chain is rebuilt for each new view and observed with the view's
        // owner. A recreated view therefore receives the current id again and loads again.
        Transformations.distinctUntilChanged(Transformations.map(UserManager.INSTANCE.getUserLiveData(), User::getId))
                .observe(getViewLifecycleOwner(), this::loadCenter);
    }

    private void loadCenter(String userId) {
        // TextUtils.isEmpty treats a null id and a zero-length id alike, and neither starts a
        // load.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The callback is a Kotlin function type, so it must return Unit.INSTANCE. The center of a
        // successful load is not used here.
        IdiomCenterRepository.INSTANCE.loadCenter((success, msg, center) -> {
            if (!success) {
                ToastUtils.show(msg);
            }
            return Unit.INSTANCE;
        });
    }
}
