/*
 * Checks that the fragment's visible flag follows what the user can see: true once added, false
 * when hidden, true when shown again, and false after the host activity pauses. Each transaction
 * uses commitNow, so the fragment's state has already changed when the next assertion reads the
 * flag.
 */
package com.milerix.effectretro.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentManager;

import com.milerix.effectretro.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFramgmentTest {

    @Test
    public void visibleWhileShownToTheUser() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        BaseFramgment fragment = new BaseFramgment();
        fragments.beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.visible);

        fragments.beginTransaction().hide(fragment).commitNow();
        assertFalse(fragment.visible);
        fragments.beginTransaction().show(fragment).commitNow();
        assertTrue(fragment.visible);

        controller.pause();
        assertFalse(fragment.visible);
    }
}
