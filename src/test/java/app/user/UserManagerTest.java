/*
 * Checks the user manager's lifecycle against the server in three cases. At start the device gets
 * a visitor. A logged-in user is kept encrypted in preferences until logout. A level can only go
 * up. Each test first settles the app's start through TestUsers, since user state lives on between
 * tests.
 */
package app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrobex.idiom.application.IdiomApplication;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;
import com.talrobex.idiom.business.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void startGivesTheDeviceVisitor() throws Exception {
        TestUsers.awaitStart();
        User visitor = UserManager.loadLocalUser();
        assertTrue(visitor.getId(), visitor.getId().startsWith("v"));
        assertEquals(visitor.getId(), UserManager.getUserId());
        assertTrue(visitor.isVisitor());
        assertFalse(IdiomApplication.isLoggedIn());
    }

    @Test
    public void loggedInUserIsKeptEncryptedAcrossARestartUntilLogout() throws Exception {
        TestUsers.become("u1", true);
        assertTrue(IdiomApplication.isLoggedIn());
        assertTrue(UserManager.INSTANCE.isUserFresh());
        String stored = SpUtils.getString("sp_local_user", "");
        // The stored form must not be empty and must not hold the id as plain JSON text.
        assertFalse(stored, stored.isEmpty() || stored.contains("\"u1\""));

        // A new process starts from what is stored.
        User restored = UserManager.loadLocalUser();
        assertEquals("u1", restored.getId());
        assertTrue(restored.isLogin());

        UserManager.logout();
        TestUsers.idle();
        assertFalse(IdiomApplication.isLoggedIn());
        assertEquals("", UserManager.getUserId());
        assertEquals(User.empty(), UserManager.loadLocalUser());
    }

    @Test
    public void levelOnlyRises() throws Exception {
        TestUsers.become("l1", false);
        // Every third reward video watched to the end raises the level on the server.
        for (int i = 0; i < 3; i++) {
            MakeMoneyCenter.INSTANCE.grantReward();
        }
        // The raise comes back from the server asynchronously, so the level is polled for up to
        // about 5 seconds with the main looper idled each round.
        for (int i = 0; i < 500 && UserManager.INSTANCE.getLevel() < 2; i++) {
            Thread.sleep(10);
            TestUsers.idle();
        }
        assertEquals(2, UserManager.INSTANCE.getLevel());

        // A lower level is ignored, while a higher one is taken and stored, as the reload from
        // storage shows.
        UserManager.INSTANCE.updateLevel(1);
        TestUsers.idle();
        assertEquals(2, UserManager.INSTANCE.getLevel());
        UserManager.INSTANCE.updateLevel(4);
        TestUsers.idle();
        assertEquals(4, UserManager.INSTANCE.getLevel());
        assertEquals(4, UserManager.loadLocalUser().getLevel());
    }
}
