package com.meltara.sqmp.function.signal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meltara.sqmp.function.signal.data.SignalData;

/**
 * Reads the mobile signal once per call and reports it on the UI thread.
 */
public interface ISignal {

    void getSignal(@NonNull Context context, OnSignalListener listener);

    /** Stops a run in progress and reports it as cancelled. */
    void stopGetSignal();

    /** Stops everything and reports nothing more. */
    void release();

    interface OnSignalListener {

        /** The run has started. */
        void onGetSignal();

        void onGetSignalSuccess(SignalData data);

        void onGetSignalFail(int code, String message);

        void onGetSignalCancel();
    }
}
