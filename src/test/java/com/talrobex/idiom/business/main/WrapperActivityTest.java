/*
 * Opens WrapperActivity with or without an extra_page value and checks which fragment ends up in
 * R.id.container. It also checks how back presses on the make-money page are handled, and that
 * recreating the activity keeps one fragment. The open helper builds the intent and runs the
 * activity through setup, and shown reads the fragment currently attached to the container.
 */
package com.talrobex.idiom.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.idiom.app.R;
import com.talrobex.idiom.business.mine.MineFragment;
import com.talrobex.idiom.business.mm.MakeMoneyFragment;
import com.talrobex.idiom.library.idiom.IdiomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WrapperActivityTest {

    private static WrapperActivity open(Integer page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapperActivity.class);
        // A null page leaves the extra out, to check the default page.
        if (page != null) {
            intent.putExtra("extra_page", page);
        }
        return Robolectric.buildActivity(WrapperActivity.class, intent).setup().get();
    }

    private static Fragment shown(WrapperActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void eachPageShowsItsFragment() {
        assertTrue(shown(open(null)) instanceof IdiomFragment);
        assertTrue(shown(open(1)) instanceof IdiomFragment);
        assertTrue(shown(open(2)) instanceof MakeMoneyFragment);
        assertTrue(shown(open(3)) instanceof MineFragment);
        // An unknown page adds no fragment and leaves the container without child views.
        WrapperActivity unknown = open(7);
        assertNull(shown(unknown));
        assertEquals(0, unknown.getBinding().container.getChildCount());
    }

    @Test
    public void backOnMakeMoneyPageGoesThroughTheFragment() {
        WrapperActivity activity = open(2);
        // The first back is taken by the make-money fragment, which keeps the activity open; only
        // the second back finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedPageKeepsItsOneFragment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapperActivity.class).putExtra("extra_page", 3);
        ActivityController<WrapperActivity> controller = Robolectric.buildActivity(WrapperActivity.class, intent).setup();
        // After recreation the fragment manager restores the fragment, so a single child in the
        // container means the activity did not add a second one on recreation.
        controller.recreate();
        assertTrue(shown(controller.get()) instanceof MineFragment);
        assertEquals(1, controller.get().getBinding().container.getChildCount());
    }
}
