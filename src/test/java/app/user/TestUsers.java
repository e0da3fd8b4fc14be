package app.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Field;

import prefs.SpUtils;

/**
 * Users for tests against the stand-in server.
 */
public final class TestUsers {

    private TestUsers() {
    }

    /**
     * Waits until the app's start has taken this device's visitor from the server, so that no
     * answer of it comes later.
     */
    public static void awaitStart() throws Exception {
        awaitStoredUser();
        if (clearDroppedPost(UserManager.INSTANCE.getUserLiveData())) {
            UserManager.loadLocalUser();
            idle();
        }
        // An earlier test's user lives on in memory and lends its kind to the refreshed visitor.
        if (UserManager.isLoggedIn()) {
            UserManager.logout();
            idle();
            UserManager.refresh();
            awaitStoredUser();
            idle();
        }
    }

    private static void awaitStoredUser() throws InterruptedException {
        for (int i = 0; i < 500 && SpUtils.getString("sp_local_user", "").isEmpty(); i++) {
            Thread.sleep(10);
        }
    }

    /**
     * Makes the app's user a new player of the server: a visitor, or logged in.
     */
    public static void become(String id, boolean login) throws Exception {
        awaitStart();
        UserManager.INSTANCE.updateUser("{\"id\":\"" + id + "\",\"create_time\":" + System.currentTimeMillis()
                + ",\"level\":1}", !login);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric drops the main looper's posts when a test ends, but the app's LiveData objects
     * live on: one whose post was dropped would take no posted value again. Its dropped value is
     * cleared here; returns whether there was one.
     */
    public static boolean clearDroppedPost(LiveData<?> liveData) throws Exception {
        idle();
        Field pending = LiveData.class.getDeclaredField("mPendingData");
        Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        pending.setAccessible(true);
        notSet.setAccessible(true);
        if (pending.get(liveData) == notSet.get(null)) {
            return false;
        }
        pending.set(liveData, notSet.get(null));
        return true;
    }
}
