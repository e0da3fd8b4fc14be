/*
 * Checks that nothing is shared when WeChat is not on the device. The install and timeline checks
 * are false, and the SDK refuses both the login and the text share without starting an activity.
 * Clearing the login result leaves it empty.
 */
package app.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {

    @Test
    public void withoutWeChatNothingIsSentAndTheLoginResultClears() {
        WeChatShare share = WeChatShare.INSTANCE;
        assertFalse(share.isInstalled());
        assertFalse(share.isTimelineSupported());
        share.login();
        share.shareText("成语接龙");
        // The real SDK refuses both requests, WeChat being absent, and starts nothing.
        long refused = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(item -> item.msg.startsWith("sendReq failed")).count();
        assertEquals(2, refused);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        share.clearLoginResult();
        // The cleared value is read only after the main looper has run, since it may arrive by a
        // post.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", share.getLoginResult().getValue());
    }
}
