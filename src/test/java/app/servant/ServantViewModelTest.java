/*
 * Drives the servant page's view model through a full round for a fresh visitor, who opens the
 * wrapper activity on page 2. The test uses the ServantViewModel held by the fragment in the
 * page's container. Buying, merging and giving back are callback methods whose values answer waits
 * for, and a null value means a refusal. The home is a LiveData that home waits on until a new
 * object is set, so each later check of the home first calls loadHome.
 */
package app.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.idiom.app.R;
import com.talrobex.idiom.business.main.WrapperActivity;
import com.talrobex.idiom.business.servant.bean.BuyServentData;
import com.talrobex.idiom.business.servant.bean.CompositeServant;
import com.talrobex.idiom.business.servant.bean.ObtainEnergy;
import com.talrobex.idiom.business.servant.bean.ServantHomeData;

import java.util.Arrays;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user.TestUsers;

@RunWith(RobolectricTestRunner.class)
public class ServantViewModelTest {

    /** Makes a call with a callback and returns what the callback got. */
    private static <T> T answer(Consumer<Function1<T, Unit>> call) throws InterruptedException {
        // Slot 0 holds the value and slot 1 holds whether the callback ran, so a null answer can
        // be told apart from no answer; the lambda cannot assign locals, hence the array.
        Object[] answer = {null, false};
        call.accept(value -> {
            answer[0] = value;
            answer[1] = true;
            return Unit.INSTANCE;
        });
        // Polls for at most 500 rounds of 10 ms, about 5 seconds, idling the main looper each
        // round so that answers posted there are delivered.
        for (int i = 0; i < 500 && !(boolean) answer[1]; i++) {
            Thread.sleep(10);
            TestUsers.idle();
        }
        assertTrue((boolean) answer[1]);
        @SuppressWarnings("unchecked") T value = (T) answer[0];
        return value;
    }

    private static ServantHomeData home(ServantViewModel servants) throws InterruptedException {
        ServantHomeData before = servants.getHome().getValue();
        // Waits for the LiveData to hold another object than before, compared by identity; if none
        // is set it gives up after about 5 seconds and returns the old value.
        for (int i = 0; i < 500 && servants.getHome().getValue() == before; i++) {
            Thread.sleep(10);
            TestUsers.idle();
        }
        return servants.getHome().getValue();
    }

    @Test
    public void buyingMergingAndGivingBackShowInTheHome() throws Exception {
        TestUsers.become("s1", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapperActivity.class).putExtra("extra_page", 2);
        WrapperActivity activity = Robolectric.buildActivity(WrapperActivity.class, intent).setup().get();
        ServantViewModel servants = new ViewModelProvider(activity.getSupportFragmentManager()
                .findFragmentById(R.id.container)).get(ServantViewModel.class);
        // The page loaded the home as it opened.
        ServantHomeData home = home(servants);
        assertEquals(1000, home.getGold());
        assertEquals(12, home.getServants().size());
        int energy = home.getEnergy();

        BuyServentData bought = answer(callback -> servants.buy(1, callback));
        // A level-1 servant costs 100 here: 1000 gold becomes 900, and the second buy leaves the
        // 800 that the gold check below builds on.
        assertEquals(900, bought.getGold());
        bought = answer(callback -> servants.buy(1, callback));
        // The second servant goes into slot 1, so slots 0 and 1 hold the two level-1 servants
        // merged below.
        assertEquals(1, bought.getIndex());
        // Refused: a level not on sale, merging servants of two levels, giving back an empty slot.
        assertNull(answer(callback -> servants.buy(3, callback)));
        assertNull(answer(callback -> servants.composite(1, 0, 2, callback)));
        assertNull(answer(callback -> servants.recover(1, 5, callback)));

        // Merging slots 0 and 1 gives a level-2 servant, which is a new level for this player, so
        // new_level is set; the home then shows it in slot 1 and slot 0 empty.
        CompositeServant merged = answer(callback -> servants.composite(1, 0, 1, callback));
        assertEquals(2, merged.getLevel());
        assertTrue(merged.getNew_level());
        servants.loadHome(false);
        home = home(servants);
        assertEquals(Arrays.asList(0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0), home.getServants());
        // The merge can change gold too, so the expected gold is the 800 left after the two buys
        // plus the merge's reported change.
        assertEquals(800 + merged.getGold_change(), home.getGold());
        assertEquals(2, home.getMax_level());

        // Giving back the level-2 servant in slot 1 adds 2 energy, and with no servants left the
        // hourly energy is 0.
        ObtainEnergy given = answer(callback -> servants.recover(2, 1, callback));
        assertEquals(energy + 2, given.getEnergy());
        servants.loadHome(false);
        assertEquals(0, home(servants).getEnergy_per_hour());
    }
}
