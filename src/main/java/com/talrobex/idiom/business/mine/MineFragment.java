package com.talrobex.idiom.business.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.talrobex.framework.base.BaseFragment;
import com.talrobex.idiom.R;
import com.talrobex.idiom.business.mine.viewmodel.MyIdiomViewModel;
import com.talrobex.idiom.business.mine.viewmodel.WithdrawHistoryViewModel;

/**
 * Page 3: the player's own page, with the idioms the player saved and the withdraw history.
 */
public final class MineFragment extends BaseFragment {

    private MyIdiomViewModel myIdiomViewModel;
    private WithdrawHistoryViewModel withdrawHistoryViewModel;

    public MineFragment() {
        super(R.layout.fragment_mine);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each list loads its first page when its model is first made.
        ViewModelProvider provider = new ViewModelProvider(this);
        myIdiomViewModel = provider.get(MyIdiomViewModel.class);
        withdrawHistoryViewModel = provider.get(WithdrawHistoryViewModel.class);
    }
}
