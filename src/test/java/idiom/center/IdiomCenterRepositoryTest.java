/*
 * Robolectric tests of IdiomCenterRepository against test users made by TestUsers. Each test loads
 * the center, claims gate rewards through callbacks and checks the coins, gate position,
 * refused-claim messages and login rule that follow. The helper answer turns any callback call
 * into a blocking one: it waits for the callback, idles TestUsers, then returns the two values.
 * Because the repository is one shared instance, its mutableCenter holder is cleared before each
 * test and reset or fed directly where a test needs a known start.
 */
package idiom.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.talrobex.idiom.business.mm.data.MakeMoneyData;
import com.talrobex.idiom.business.mm.model.MakeMoneyCenter;
import com.talrobex.idiom.library.idiom.bean.IdiomCenterBean;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user.TestUsers;

@RunWith(RobolectricTestRunner.class)
public class IdiomCenterRepositoryTest {

    private static final IdiomCenterRepository CENTER = IdiomCenterRepository.INSTANCE;

    @Before
    public void clearDroppedCenter() throws Exception {
        // Runs before each test on the shared holder, so what an earlier test left on
        // mutableCenter does not reach this one.
        TestUsers.clearDroppedPost(IdiomCenterRepository.mutableCenter);
    }

    /**
     * Calls with a callback of (success, amount or message) and returns what it got.
     */
    private static Object[] answer(Consumer<Function2<Boolean, Object, Unit>> call) throws InterruptedException {
        // Slot 0 holds the success flag, slot 1 the coins or message.
        Object[] answer = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        call.accept((success, payload) -> {
            answer[0] = success;
            answer[1] = payload;
            done.countDown();
            return Unit.INSTANCE;
        });
        // The callback may come on another thread; the latch makes the test wait up to 10 s and
        // fail if it never comes.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Idling after the callback lets work that follows it finish before the caller checks
        // state.
        TestUsers.idle();
        return answer;
    }

    private static IdiomCenterBean load() throws InterruptedException {
        // The three-value load callback is folded into two, dropping the message, so answer
        // returns the bean in slot 1.
        Object[] answer = answer(callback -> CENTER.loadCenter((success, msg, bean) -> callback.invoke(success, bean)));
        assertEquals(true, answer[0]);
        return (IdiomCenterBean) answer[1];
    }

    @Test
    public void gateRewardShowsInTheReloadedCenter() throws Exception {
        TestUsers.become("c1", false);
        IdiomCenterBean before = load();
        int gate = before.getGate().getPos();

        Object[] reward = answer(callback -> CENTER.rewardGate(false, true, gate, callback));
        assertEquals(true, reward[0]);
        int coins = (Integer) reward[1];
        assertTrue(coins > 0);
        // With its first flag false the claimed coins are added to the local balance at once, e.g.
        // a balance of 100 and 30 coins gives 130.
        assertEquals(before.getJinbi_balance() + coins, MakeMoneyCenter.INSTANCE.getCoins());

        IdiomCenterBean after = load();
        // The gate is recorded as finished after the callback, by this reload's end at the latest.
        assertTrue(CENTER.isLocalFinishedGate(gate));
        assertEquals(gate + 1, after.getGate().getPos());
        assertEquals(gate + 1, CENTER.getGatePos());
        assertEquals(before.getJinbi_balance() + coins, (int) after.getJinbi_balance());
        // Worked values of calcProgress: 12 gives (3, 40) and 10 gives (0, 100).
        assertEquals(new Pair<>(3, 40), IdiomCashCalculator.INSTANCE.calcProgress(12));
        assertEquals(new Pair<>(0, 100), IdiomCashCalculator.INSTANCE.calcProgress(10));
    }

    @Test
    public void refusedRewardsReachTheCallbackMessage() throws Exception {
        TestUsers.become("c2", false);
        int gate = load().getGate().getPos();

        // A gate one past the current one is refused with "gate N not reached", N being that gate,
        // e.g. current 4 gives "gate 5 not reached".
        Object[] early = answer(callback -> CENTER.rewardGate(false, false, gate + 1, callback));
        assertEquals(false, early[0]);
        assertEquals("gate " + (gate + 1) + " not reached", early[1]);
        Object[] cash = answer(callback -> CENTER.rewardGate(false, false, gate, callback));
        // With its second flag false the payload is the string "0.11", not a coin count.
        assertEquals("0.11", cash[1]);
        // The gate was claimed just above, so the cpm claim is refused; its two callbacks are
        // joined into answer's one.
        Object[] again = answer(callback -> CENTER.rewardGateCpm(false, gate, 100,
                (coins, redEnvelopes) -> callback.invoke(true, coins),
                msg -> callback.invoke(false, msg)));
        assertEquals(false, again[0]);
        assertEquals("gate " + gate + " reward already claimed", again[1]);
    }

    @Test
    public void balanceRefreshBringsTheCoinsLeftToday() throws Exception {
        TestUsers.become("c3", false);
        int gate = load().getGate().getPos();
        // The caller shows this reward's coins itself, so the local balance waits for a refresh.
        int coins = (Integer) answer(callback -> CENTER.rewardGate(true, true, gate, callback))[1];
        assertEquals(0, MakeMoneyCenter.INSTANCE.getCoins());

        MakeMoneyData old = MakeMoneyCenter.INSTANCE.getData();
        MakeMoneyCenter.INSTANCE.refreshBalance(true);
        // Polls up to 500 times 10 ms, about 5 s, for getData to return a new object.
        for (int i = 0; i < 500 && MakeMoneyCenter.INSTANCE.getData() == old; i++) {
            Thread.sleep(10);
        }
        assertNotSame(old, MakeMoneyCenter.INSTANCE.getData());
        assertEquals(coins, MakeMoneyCenter.INSTANCE.getCoins());
        // getCoins(true) is 5000 less the coins claimed and getMoney(true) that over 10000, e.g.
        // 300 coins give 4700 and 0.47.
        assertEquals(5000 - coins, MakeMoneyCenter.INSTANCE.getCoins(true));
        assertEquals((5000 - coins) / 10000d, MakeMoneyCenter.INSTANCE.getMoney(true), 1e-9);
    }

    @Test
    public void loginIsNeededFromTheMustLoginGate() throws Exception {
        TestUsers.become("c4", false);
        // With no center loaded yet, a user who has not logged in must log in.
        IdiomCenterRepository.mutableCenter.setValue(null);
        assertTrue(CENTER.mustLoginNow());

        IdiomCenterBean center = load();
        // Claims each gate and reloads until the must-login gate is reached; before then no login
        // is needed.
        while (center.getGate().getPos() < center.getMust_login_gate()) {
            assertFalse(CENTER.mustLoginNow());
            int gate = center.getGate().getPos();
            answer(callback -> CENTER.rewardGate(false, true, gate, callback));
            center = load();
        }
        assertTrue(CENTER.mustLoginNow());

        // The same user, now logged in, no longer needs to log in at that gate.
        TestUsers.become("c4", true);
        assertFalse(CENTER.mustLoginNow());
    }

    @Test
    public void aCenterAnsweredWithoutAGateIsStillTaken() throws Exception {
        TestUsers.become("c5", false);
        JSONObject response = new JSONObject("{\"errno\": 0, \"msg\": \"\", \"data\": {\"gate\": null, \"energy\": 3}}");
        // The request is built and fed a response directly, with no network call.
        Object[] answer = answer(callback -> new IdiomCenterRepository.CenterRequest("c5", false,
                (success, msg, bean) -> callback.invoke(success, bean)).onResponse(true, response));
        assertEquals(true, answer[0]);
        assertEquals(3, IdiomCenterRepository.mutableCenter.getValue().getEnergy());
        // A center whose gate is null is still stored, and the gate position reads as 0.
        assertEquals(0, CENTER.getGatePos());
    }
}
