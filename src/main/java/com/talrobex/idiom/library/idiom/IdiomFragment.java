package com.talrobex.idiom.library.idiom;

import com.talrobex.framework.base.BaseFragment;
import com.talrobex.idiom.library.R;

/**
 * Page 1: the idiom game.
 */
public final class IdiomFragment extends BaseFragment {

    public IdiomFragment() {
        super(R.layout.fragment_idiom);
    }
}
