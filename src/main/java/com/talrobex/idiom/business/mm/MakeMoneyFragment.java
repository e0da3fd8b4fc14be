package com.talrobex.idiom.business.mm;

import com.talrobex.framework.base.BaseFragment;
import com.talrobex.idiom.R;
import com.talrobex.idiom.business.main.exit.ExitTaskDialog;

/**
 * Page 2: make-money tasks. The first back press stays on the page and shows the make-money exit
 * dialog; the next one leaves.
 */
public final class MakeMoneyFragment extends BaseFragment {

    private boolean backHandled;

    public MakeMoneyFragment() {
        super(R.layout.fragment_make_money);
    }

    public boolean canHandleBack() {
        return !backHandled;
    }

    public void handleBack() {
        backHandled = true;
        new ExitTaskDialog(requireContext()).show();
    }
}
