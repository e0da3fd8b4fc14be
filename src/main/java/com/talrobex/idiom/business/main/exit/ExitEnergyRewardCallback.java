/*
 * Kotlin two-argument lambda that receives the outcome of the cpm report. It always closes the
 * loading dialog, then shows the message as a toast on failure or adds the returned energy on
 * success.
 */
package com.talrobex.idiom.business.main.exit;

import idiom.center.IdiomCenterRepository;

import toast.ToastUtils;

import app.gate.LoadingDialog;

import kotlin.Unit;

import org.json.JSONObject;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * 领取体力回调。
 */
final class ExitEnergyRewardCallback extends Lambda implements Function2 {

    /**
     * 进度加载框。
     */
    private final LoadingDialog loadingDialog;

    ExitEnergyRewardCallback(final LoadingDialog loadingDialog) {
        super(2);
        this.loadingDialog = loadingDialog;
    }

    public void handleResult(final boolean success, final Object any) {
        loadingDialog.dismiss();
        if (!success) {
            ToastUtils.show((String) any);
            return;
        }
        // optInt yields 0 when "energy" is missing, so nothing is posted in that case.
        final int addEnergy = ((JSONObject) any).optInt("energy");
        if (addEnergy > 0) {
            IdiomCenterRepository.INSTANCE.postEnergy(addEnergy);
        }
    }

    @Override
    public Object invoke(final Object success, final Object any) {
        // The first argument must be a non-null Boolean, because unboxing null throws.
        handleResult((Boolean) success, any);
        return Unit.INSTANCE;
    }
}
