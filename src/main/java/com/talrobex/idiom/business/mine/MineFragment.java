package com.talrobex.idiom.business.mine;

import com.talrobex.framework.base.BaseFragment;
import com.talrobex.idiom.R;

/**
 * Page 3: the player's own page.
 */
public final class MineFragment extends BaseFragment {

    public MineFragment() {
        super(R.layout.fragment_mine);
    }
}
