package com.talrobex.idiom.library.idiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adconfig.AdConfigManagerTest;
import app.adplace.AdPlaceChecker;
import app.user.TestUsers;
import standin.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class IdiomChaPingHolderTest {

    @Test
    public void aPreloadedInterstitialShowsOverTheActivityOnTopWithinItsLimits() throws Exception {
        AdConfigManagerTest.fetchConfigs();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        IdiomChaPingHolder.preload("home_pop_chaping");
        TestUsers.idle();
        assertEquals(0, content.getChildCount());

        IdiomChaPingHolder.INSTANCE.showChaPing("home_pop_chaping");
        assertTrue(content.getChildAt(0) instanceof AdView);
        // Shows of the placement are 30 s apart.
        assertFalse(AdPlaceChecker.isAllowed("home_pop_chaping"));
    }
}
