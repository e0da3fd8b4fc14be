/*
 * Supplies BaseLoadMoreViewModel with the key "myIdiomList" and the MyIdiomData class, leaving all
 * loading to the base; the Companion holds no state.
 */
package com.talrobex.idiom.business.mine.viewmodel;

import com.talrobex.idiom.business.mine.data.MyIdiomData;

public final class MyIdiomViewModel extends BaseLoadMoreViewModel<MyIdiomData> {
    public static final Companion Companion = new Companion();

    public MyIdiomViewModel() {
        super("myIdiomList", MyIdiomData.class);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
