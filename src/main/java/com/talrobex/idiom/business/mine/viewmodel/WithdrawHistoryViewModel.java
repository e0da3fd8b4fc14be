/*
 * Supplies BaseLoadMoreViewModel with the key "tixianLiushui" and the WithdrawHistoryData class,
 * leaving all loading to the base; the Companion holds no state.
 */
package com.talrobex.idiom.business.mine.viewmodel;

import com.talrobex.idiom.business.mine.data.WithdrawHistoryData;

public final class WithdrawHistoryViewModel extends BaseLoadMoreViewModel<WithdrawHistoryData> {
    public static final Companion Companion = new Companion();

    public WithdrawHistoryViewModel() {
        super("tixianLiushui", WithdrawHistoryData.class);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
