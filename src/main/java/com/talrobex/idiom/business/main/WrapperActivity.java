package com.talrobex.idiom.business.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.idiom.app.R;
import com.talrobex.framework.base.BaseFragment;
import com.talrobex.idiom.business.mine.MineFragment;
import com.talrobex.idiom.business.mm.MakeMoneyFragment;
import com.talrobex.idiom.databinding.ActivityWrapperBinding;
import com.talrobex.idiom.library.idiom.IdiomChaPingHolder;
import com.talrobex.idiom.library.idiom.IdiomFragment;

import registry.ActivityRegistry;

import util.StatusBarUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

/**
 * Hosts one page fragment, chosen by the "extra_page" extra.
 */
public final class WrapperActivity extends IdiomBaseActivity {

    public static final Companion Companion = new Companion();

    /**
     * 活动视图。
     */
    public final Lazy<ActivityWrapperBinding> binding = LazyKt.lazy(new Function0<ActivityWrapperBinding>() {
        @Override
        public ActivityWrapperBinding invoke() {
            // Inflated on the first getBinding call. onSafeCreate makes that call before
            // anything else touches the views.
            return ActivityWrapperBinding.inflate(getLayoutInflater());
        }
    });

    @Override
    public void onSafeCreate(final Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        StatusBarUtils.setStatusBarColor(this, R.color.color_status);
        // 根据页面类型创建 Fragment
        final BaseFragment fragment;
        // A missing extra means page 1. Page 1 is IdiomFragment, 2 is MakeMoneyFragment and 3 is
        // MineFragment. Any other value leaves the container empty. A recreated activity keeps the
        // fragment restored from its saved state.
        final int page = getIntent().getIntExtra("extra_page", 1);
        switch (page) {
            case 2:
                fragment = new MakeMoneyFragment();
                break;
            case 3:
                fragment = new MineFragment();
                break;
            case 1:
                fragment = new IdiomFragment();
                break;
            default:
                fragment = null;
        }
        if (null != fragment && null == savedInstanceState) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container,
                            fragment
                    )
                    .commit();
        }
        // Registered as a lifecycle observer, so it receives this activity's lifecycle events.
        getLifecycle().addObserver(new IdiomChaPingHolder("home_pop_chaping", this));
        ActivityRegistry.getInstance().register(this);
    }

    @Override
    public void onBackPressed() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        MakeMoneyFragment makeMoneyFragment = null;
        if (fragment instanceof MakeMoneyFragment) {
            makeMoneyFragment = (MakeMoneyFragment) fragment;
        }
        // Back goes to MakeMoneyFragment only when it is the container's fragment and reports that
        // it can handle back. In every other case the default back handling runs.
        if (null == makeMoneyFragment || !makeMoneyFragment.canHandleBack()) {
            super.onBackPressed();
        } else {
            makeMoneyFragment.handleBack();
        }
    }

    @Override
    public boolean suppressClickSound() {
        // Page 1 is silent. This includes a missing extra, because the default here is also 1.
        return 1 == getIntent()
                .getIntExtra("extra_page", 1);
    }

    public final ActivityWrapperBinding getBinding() {
        return binding.getValue();
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * 创建 Intent。
         *
         * @param context 上下文。
         * @param page    要启动的页面类型。
         * @return Intent。
         */
        public final Intent createIntent(final Context context, final int page) {
            // page should be one of the values handled in onSafeCreate. Any other value opens
            // an empty page.
            final Intent intent = new Intent(context, WrapperActivity.class);
            intent.putExtra("extra_page", page);
            return intent;
        }

        /**
         * 启动页面。
         *
         * @param context 上下文。
         * @param page    要启动的页面类型。
         */
        public final void start(final Context context, final int page) {
            context.startActivity(createIntent(context, page));
        }
    }
}
