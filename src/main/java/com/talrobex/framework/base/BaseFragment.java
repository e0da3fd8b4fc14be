package com.talrobex.framework.base;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

/**
 * Base page fragment: shows the layout it is given.
 */
public abstract class BaseFragment extends Fragment {

    public BaseFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }
}
