/*
 * Checks MainActivity's tab navigation, ad banners and options menu on a fully set-up activity.
 * Menu actions are driven by inflating the activity's own menu into a throwaway PopupMenu's Menu,
 * selecting an item, and reading back the intent the activity started from Robolectric's shadow.
 * The controller is kept so one test can walk the rest of the lifecycle.
 */
package com.dormetro.auconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    /**
     * The PopupMenu only supplies an empty Menu; onCreateOptionsMenu must return true, and the
     * shadow gives null if the item started nothing.
     */
    private Intent clickMenu(int id) {
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.pager)).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        activity.onOptionsItemSelected(menu.findItem(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        ActionBar actionBar = activity.getSupportActionBar();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, actionBar.getNavigationMode());
        assertEquals(2, actionBar.getTabCount());
        assertEquals("One to One", actionBar.getTabAt(0).getText());
        assertEquals("One to All", actionBar.getTabAt(1).getText());
        // Both pages' views exist at once because the pager also builds the page beside the
        // current one.
        assertTrue(activity.findViewById(R.id.afromtext) != null && activity.findViewById(R.id.mfromtext) != null);

        // Selecting a tab moves the pager and moving the pager selects the tab, so the two stay in
        // step both ways.
        actionBar.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, actionBar.getSelectedNavigationIndex());
    }

    @Test
    public void bannersShowOnceLoadedAndFollowTheLifecycle() {
        // Setup has idled the main looper, so the stub banners' posted loads have reported and
        // both banners are visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViews).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewm).getVisibility());
        // Nothing is asserted here; the test passes if no lifecycle callback throws, including a
        // second pause and the destroy.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void rateOpensStorePage() {
        Intent intent = clickMenu(R.id.ratemenu);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.dormetro.auconverter", intent.getDataString());
    }

    @Test
    public void shareOffersTheApp() {
        Intent chooser = clickMenu(R.id.sharemenu);
        // The chooser carries the send intent as its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.via_name), chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.sharedetails_name), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void moreAppsSearchesThePublisher() {
        Intent intent = clickMenu(R.id.sparklemenu);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the prefix is checked, so the publisher name can change freely.
        assertTrue(intent.getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void aboutShowsTheAboutText() {
        Intent intent = clickMenu(R.id.aboutmenu);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // Building AboutActivity from the captured intent checks that it really starts; its
        // content's first child must be a TextView holding the about text.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        assertEquals(about.getString(R.string.about_text), ((TextView) content.getChildAt(0)).getText().toString());
    }
}
