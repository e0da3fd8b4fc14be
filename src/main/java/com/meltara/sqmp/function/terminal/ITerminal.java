package com.meltara.sqmp.function.terminal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meltara.basis.function.strategy.data.StrategyData;
import com.meltara.sqmp.function.terminal.data.TerminalData;

/**
 * Reads the device's facts once per call and reports them on the UI thread.
 */
public interface ITerminal {

    void getTerminal(@NonNull Context context, OnTerminalListener listener);

    /**
     * As above; operator and region come from the strategy data where it has them.
     */
    void getTerminal(@NonNull Context context, StrategyData strategyData, OnTerminalListener listener);

    /** Stops a run in progress and reports it as cancelled. */
    void stopGetTerminal();

    /** Stops everything and reports nothing more. */
    void release();

    interface OnTerminalListener {

        /** The run has started. */
        void onGetTerminal();

        void onGetTerminalSuccess(TerminalData data);

        void onGetTerminalCancel();
    }
}
