/*
 * Exercises the signal and terminal providers on Robolectric's shadow telephony, connectivity and
 * location services. Each provider reports through a listener, and the listeners write into the
 * shared result field. The await method polls that field while idling the main looper. A signal
 * run must have registered its telephony listener before a strength is reported to it. The tests
 * also start a provider again before its last report and check that the new run still reports and
 * that the threads named after the provider end.
 */
package com.meltara.sqmp.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.meltara.basis.function.strategy.data.StrategyData;
import com.meltara.sqmp.function.signal.ISignal;
import com.meltara.sqmp.function.signal.SignalProvider;
import com.meltara.sqmp.function.signal.data.SignalData;
import com.meltara.sqmp.function.terminal.ITerminal;
import com.meltara.sqmp.function.terminal.TerminalProvider;
import com.meltara.sqmp.function.terminal.data.TerminalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

/** SignalProvider and TerminalProvider, with MeltaRa started by the app. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow both feeds cell data to the provider and exposes the listener the provider
     * registers.
     */
    private final ShadowTelephonyManager telephony =
            shadowOf(app.getSystemService(TelephonyManager.class));
    /**
     * Holds the last report of any listener: a SignalData or TerminalData, an Integer failure
     * code, or "cancel". It is set back to null before a value is awaited again.
     */
    private Object result;

    /** Runs the main looper until the provider has reported. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 seconds, with the main looper idled each round so
        // that reports posted there are delivered.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no report", value.get() != null);
        return value.get();
    }

    private final ISignal.OnSignalListener signalListener = new ISignal.OnSignalListener() {
        @Override public void onGetSignal() { }
        @Override public void onGetSignalSuccess(SignalData data) { result = data; }
        @Override public void onGetSignalFail(int code, String message) { result = code; }
        @Override public void onGetSignalCancel() { result = "cancel"; }
    };

    /** Reports an LTE signal to the registered listener. */
    private void reportStrength() {
        // These values belong to the listener's report; the fallback test expects its rsrp of -95
        // and cqi of 9 when no cell info is set.
        CellSignalStrengthLte lte = CellSignalStrengthLteBuilder.newBuilder()
                .setRsrp(-95).setRsrq(-11).setRssnr(12).setCqi(9).build();
        telephony.setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Collections.singletonList(lte)).build());
    }

    /** Starts a signal run and, once the listener is registered, reports an LTE signal. */
    private SignalData signal() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        new SignalProvider().getSignal(app, signalListener);
        // Registration is awaited first so that the strength set next reaches the provider's
        // listener.
        await(telephony::getListener);
        reportStrength();
        return (SignalData) await(() -> result);
    }

    /** The threads of this name started since before have ended. */
    private static void assertThreadsEnded(Set<Thread> before, String name) throws InterruptedException {
        // Only threads absent from the snapshot count, so threads left by earlier tests are
        // ignored; each one gets up to 2 seconds to end.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().equals(name)) {
                thread.join(2000);
                assertFalse(name, thread.isAlive());
            }
        }
    }

    @Test
    public void signalReadsTheRegisteredCell() throws InterruptedException {
        // With phone-state permission, the registered cell's own values are read rather than the
        // listener's.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        telephony.setNetworkOperator("46011");
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        telephony.setAllCellInfo(Collections.singletonList(CellInfoLteBuilder.newBuilder()
                .setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder()
                        .setTac(4321).setPci(77).setCi(0x1234502).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder()
                        .setRsrp(-101).setRsrq(-9).setRssnr(5).setCqi(4).build())
                .build()));
        SignalData data = signal();
        // The mnc 11 is taken from the operator string. The nodeBid 0x12345 is the cell id
        // 0x1234502 without its low byte, that is, divided by 256.
        assertEquals(11, data.getMnc());
        assertEquals(4, data.getGeneration());
        assertEquals(4321, data.getTac());
        assertEquals(77, data.getPci());
        assertEquals(0x12345, data.getNodeBid());
        // The -101 and the 4 come from the cell, not from the -95 and 9 that the listener reports.
        assertEquals(-101, data.getRsrp());
        assertEquals(4, data.getCqi());
        // No cell location is set, so the cid stays at -999, the value of a field left unfilled.
        assertEquals(-999, data.getCid());
        assertFalse(data.isG5());
    }

    @Test
    public void signalFallsBackToTheListenersValues() throws InterruptedException {
        // Without cell info, the values come from the cell location and the listener's strength;
        // fields that neither gives stay at -999.
        GsmCellLocation location = new GsmCellLocation();
        location.setLacAndCid(4321, 0x1234502);
        telephony.setCellLocation(location);
        SignalData data = signal();
        assertEquals(0x1234502, data.getCid());
        assertEquals(4321, data.getLac());
        // The tac repeats the lac of 4321, and the nodeBid again is the cid 0x1234502 without its
        // low byte.
        assertEquals(4321, data.getTac());
        assertEquals(0x12345, data.getNodeBid());
        assertEquals(-95, data.getRsrp());
        assertEquals(9, data.getCqi());
        assertEquals(-999, data.getPci());
        assertEquals(-999, data.getDbm());
        assertEquals(-999, data.getMnc());
    }

    @Test
    public void signalStartedAgainBeforeTheLastReportKeepsItsThread() throws InterruptedException {
        // A snapshot of the live threads, so that only the threads started in this test are
        // checked at the end.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SignalProvider provider = new SignalProvider();
        provider.getSignal(app, signalListener);
        Object first = await(telephony::getListener);
        reportStrength();
        // Started again right after a strength is set, before the first run's result is awaited;
        // the new run's registration shows as a listener other than the first.
        provider.getSignal(app, signalListener);
        await(() -> telephony.getListener() == first ? null : telephony.getListener());
        // Cleared so that the await needs a report made after this point.
        result = null;
        reportStrength();
        assertTrue(await(() -> result) instanceof SignalData);
        assertThreadsEnded(before, "SignalProvider");
    }

    @Test
    public void signalFailsWithoutLocationPermission() throws InterruptedException {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        new SignalProvider().getSignal(app, signalListener);
        // The failure code arrives without any listener registration or strength report.
        assertEquals(20202, await(() -> result));
    }

    private TerminalData terminal(TerminalProvider provider, int netType) throws InterruptedException {
        // A negative netType sets no active network at all.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(netType < 0
                ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, netType, 0,
                        true, NetworkInfo.State.CONNECTED));
        // Cleared because result is shared across calls and await returns on any value that is not
        // null.
        result = null;
        // The strategy data supplies the operator, here M, along with the province, city and
        // district.
        provider.getTerminal(app, new StrategyData("M", "Guangdong", "Shenzhen", "Nanshan"),
                new ITerminal.OnTerminalListener() {
                    @Override public void onGetTerminal() { }
                    @Override public void onGetTerminalSuccess(TerminalData data) { result = data; }
                    @Override public void onGetTerminalCancel() { }
                });
        return (TerminalData) await(() -> result);
    }

    @Test
    public void terminalDescribesTheDevice() throws InterruptedException {
        // A GPS fix on the device: the app on top finds it (the manifest's lt.type "auto").
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(113.93);
        fix.setLatitude(22.54);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Wi-Fi is expected as net type 1.
        TerminalData data = terminal(new TerminalProvider(), ConnectivityManager.TYPE_WIFI);
        assertEquals(113.93, data.getLongitude(), 0);
        assertEquals(22.54, data.getLatitude(), 0);
        assertEquals(Build.BRAND, data.getPhoneBrand());
        assertEquals(Build.MODEL, data.getPhoneModel());
        assertEquals("Android", data.getSystemType());
        assertEquals(Build.VERSION.RELEASE, data.getSystemVersion());
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, data.getPixelsWidth());
        // The city and the operator are taken from the strategy data, not from the device.
        assertEquals("Shenzhen", data.getCity());
        assertEquals("M", data.getOperator());
        assertEquals(1, data.getNetType());
    }

    @Test
    public void terminalMapsTheNetworkType() throws InterruptedException {
        TerminalProvider provider = new TerminalProvider();
        telephony.setSimOperator("46001");
        TerminalData mobile = terminal(provider, ConnectivityManager.TYPE_MOBILE);
        // Mobile maps to 3 and ethernet to 2. With mobile, the operator comes from the SIM as U,
        // while offline it falls back to the strategy data's M.
        assertEquals(3, mobile.getNetType());
        assertEquals("U", mobile.getOperator());
        assertEquals(2, terminal(provider, ConnectivityManager.TYPE_ETHERNET).getNetType());
        TerminalData offline = terminal(provider, -1);
        assertEquals(0, offline.getNetType());
        assertEquals("M", offline.getOperator());
    }

    /** A terminal provider that tells whether its run is in progress; a run's work waits while held. */
    private static final class Probe extends TerminalProvider {
        /**
         * A count of 0 lets runs go through at once. Each start captures the current latch, so
         * replacing hold affects only runs started after that.
         */
        CountDownLatch hold = new CountDownLatch(0);

        boolean busy() {
            return running;
        }

        @Override
        protected void startBackgroundThread() {
            super.startBackgroundThread();
            CountDownLatch latch = hold;
            // The wait is queued on the run's handler as soon as its thread starts, so the run's
            // work posted there waits behind it.
            mBackgroundHandler.post(() -> {
                try {
                    latch.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
    }

    private static ITerminal.OnTerminalListener recording(List<Object> events) {
        return new ITerminal.OnTerminalListener() {
            @Override public void onGetTerminal() { }
            @Override public void onGetTerminalSuccess(TerminalData data) { events.add(data); }
            @Override public void onGetTerminalCancel() { events.add("cancel"); }
        };
    }

    @Test
    public void terminalStartedAgainBeforeTheLastReportLeavesTheNewRunAlone() throws InterruptedException {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        Probe provider = new Probe();
        // Stopped and started again at once: the cancel is the stopped run's, the new run reports.
        List<Object> stopped = new ArrayList<>();
        List<Object> next = new ArrayList<>();
        // The first run is held so that the stop lands while its work is still pending.
        provider.hold = new CountDownLatch(1);
        provider.getTerminal(app, recording(stopped));
        provider.stopGetTerminal();
        provider.hold.countDown();
        provider.getTerminal(app, recording(next));
        assertTrue(await(() -> next.isEmpty() ? null : next.get(0)) instanceof TerminalData);
        // The stopped run gives exactly one cancel and no data.
        assertEquals(Collections.singletonList("cancel"), stopped);
        // Started again once a run is done, before its report has run: the new run reports.
        provider.getTerminal(app, recording(new ArrayList<>()));
        // Waits up to about 5 seconds for the run to finish without idling the main looper, so its
        // report is still queued when the next run starts.
        for (int i = 0; i < 500 && provider.busy(); i++) {
            Thread.sleep(10);
        }
        List<Object> later = new ArrayList<>();
        provider.getTerminal(app, recording(later));
        await(() -> later.isEmpty() ? null : later);
        assertThreadsEnded(before, "TerminalProvider");
    }
}
