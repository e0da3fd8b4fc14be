package com.talrobex.idiom.business.mm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.talrobex.framework.base.BaseFragment;
import com.talrobex.idiom.R;
import com.talrobex.idiom.business.main.exit.ExitTaskDialog;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;

import app.reward.task.TaskHandler;
import app.servant.ServantViewModel;

/**
 * Page 2: make-money tasks. The first back press stays on the page and shows the make-money exit
 * dialog; the next one leaves.
 */
public final class MakeMoneyFragment extends BaseFragment {

    private boolean backHandled;
    private ServantViewModel servantViewModel;
    private TaskHandler taskHandler;

    public MakeMoneyFragment() {
        super(R.layout.fragment_make_money);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opening the page reopens the servants' home, which pays what they earned meanwhile.
        servantViewModel = new ViewModelProvider(this).get(ServantViewModel.class);
        servantViewModel.loadHome(true);
        // The page's tasks are handled by its TaskHandler, with the tasks of the make-money data.
        taskHandler = new TaskHandler(requireActivity());
        MakeMoneyCenter.INSTANCE.refreshBalance(false);
    }

    public TaskHandler getTaskHandler() {
        return taskHandler;
    }

    public boolean canHandleBack() {
        return !backHandled;
    }

    public void handleBack() {
        backHandled = true;
        new ExitTaskDialog(requireContext()).show();
    }
}
