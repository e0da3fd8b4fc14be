/*
 * Fills a logged-in player's saved idioms and withdrawal history on the server, then opens the
 * mine page and pages through both lists with the fragment's ViewModels. The talk helper sends raw
 * requests through RequestExecutor and requires errno 0. The loaded helper waits out the LOADING
 * state before checking the list size and load state. Eleven items in each list give a first page
 * of ten and a second page holding the last one.
 */
package com.talrobex.idiom.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.idiom.app.R;
import com.talrobex.idiom.business.main.WrapperActivity;
import com.talrobex.idiom.business.mine.viewmodel.BaseLoadMoreViewModel;
import com.talrobex.idiom.business.mine.viewmodel.BaseLoadMoreViewModel.LoadState;
import com.talrobex.idiom.business.mine.viewmodel.MyIdiomViewModel;
import com.talrobex.idiom.business.mine.viewmodel.WithdrawHistoryViewModel;
import com.talrobex.idiom.library.idiom.bean.GateIdiomBean;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiConfig;
import app.user.TestUsers;
import app.user.UserManager;
import idiom.center.IdiomCenterRepository;
import request.BaseRequest;
import request.RequestExecutor;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Sends what the withdraw screen would (it is not in the app). */
    private static void talk(String key, JSONObject params) throws Exception {
        // Adds the current user id to the caller's params, then expects the answer to nest its
        // result under the same key with errno 0.
        params.put("user_id", UserManager.getUserId());
        JSONObject answer = RequestExecutor.execute(key, ApiConfig.SERVER_URL, new BaseRequest() {
            @Override
            public JSONObject buildParams() {
                return params;
            }
        });
        assertEquals(0, answer.getJSONObject(key).getInt("errno"));
    }

    /** Waits for the page loading, then checks the items loaded and where loading stands. */
    private static <T> List<T> loaded(BaseLoadMoreViewModel<T> model, int size, LoadState state) throws InterruptedException {
        // Polls up to about 5 s while the state is LOADING, running pending work through
        // TestUsers.idle each round.
        for (int i = 0; i < 500 && model.getLoadState().getValue() == LoadState.LOADING; i++) {
            Thread.sleep(10);
            TestUsers.idle();
        }
        assertEquals(state, model.getLoadState().getValue());
        assertEquals(size, model.getList().getValue().size());
        return model.getList().getValue();
    }

    @Test
    public void savedIdiomsAndWithdrawalsLoadPageByPageToTheirEnd() throws Exception {
        TestUsers.become("m1", true);
        // The latch counts down once per saveIdiom callback whatever its success value, so the
        // wait only proves that all eleven answered.
        CountDownLatch saved = new CountDownLatch(11);
        for (int i = 1; i <= 11; i++) {
            GateIdiomBean idiom = new GateIdiomBean();
            idiom.setIdiom_id(100 + i);
            IdiomCenterRepository.INSTANCE.saveIdiom(idiom, success -> {
                saved.countDown();
                return Unit.INSTANCE;
            });
        }
        assertTrue(saved.await(10, TimeUnit.SECONDS));
        talk("newUserHongbao", new JSONObject());
        for (int i = 0; i < 11; i++) {
            talk("tixian", new JSONObject().put("money", "0.01"));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapperActivity.class).putExtra("extra_page", 3);
        // Scoped to the fragment in the container, the provider returns the ViewModels held in
        // that fragment's store.
        ViewModelProvider page = new ViewModelProvider(Robolectric.buildActivity(WrapperActivity.class, intent).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.container));
        MyIdiomViewModel idioms = page.get(MyIdiomViewModel.class);
        WithdrawHistoryViewModel withdrawals = page.get(WithdrawHistoryViewModel.class);

        // Newest first: the page opened with the first page of each.
        assertEquals(11, loaded(idioms, 10, LoadState.MORE).get(0).getId());
        assertEquals("0.01", loaded(withdrawals, 10, LoadState.MORE).get(9).getMoney());
        // loadMore fetches the second page, which adds the last item and moves the state to END.
        idioms.loadMore();
        assertEquals(1, loaded(idioms, 11, LoadState.END).get(10).getId());
        withdrawals.loadMore();
        loaded(withdrawals, 11, LoadState.END);
        // At the end no more pages load.
        idioms.loadMore();
        loaded(idioms, 11, LoadState.END);
    }
}
