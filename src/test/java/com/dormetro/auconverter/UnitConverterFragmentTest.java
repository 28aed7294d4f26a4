/*
 * Drives the one-to-all length converter page: one input and source unit, and a list of 16 rows
 * giving the value in every other unit. Rows are read through the adapter's getView, so labels and
 * values are checked as shown, and selecting a unit idles the main looper so the reconversion
 * runs. Share tests read the send intent from the chooser that the share button starts, and
 * private members are reached by reflection.
 */
package com.dormetro.auconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterFragmentTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.dormetro.auconverter";
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * The cast holds only while the one-to-all fragment stays second in the fragment manager's
     * list.
     */
    private final UnitConverterFragment fragment = (UnitConverterFragment) activity.getSupportFragmentManager().getFragments().get(1);
    private final EditText input = activity.findViewById(R.id.mfromtext);
    private final Spinner unit = activity.findViewById(R.id.mfromspinner);
    private final ListView result = activity.findViewById(R.id.mresult);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void select(int position) {
        unit.setSelection(position);
        idle();
    }

    /** Row i as shown: the value, a space and the unit label. */
    private String row(int i) {
        ListAdapter adapter = result.getAdapter();
        // There are always 16 rows, one per unit except the selected source.
        assertEquals(16, adapter.getCount());
        View view = adapter.getView(i, null, result);
        return ((TextView) view.findViewById(R.id.multiple_title)).getText() + " "
                + ((TextView) view.findViewById(R.id.multiple_data)).getText();
    }

    private Intent share() {
        activity.findViewById(R.id.msharebutton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // This chooser title is rvia_name, not the via_name used by the menu's share.
        assertEquals(activity.getString(R.string.rvia_name), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }

    @Test
    public void typingListsTheOtherSixteenUnits() {
        // With no input the value is blank, leaving a leading space before the label.
        assertEquals(" Meter (m)", row(0));
        input.setText("1");
        assertEquals("1.495978707E11 Meter (m)", row(0));
        assertEquals("1.495978707E8 Kilometer (km)", row(1));
        assertEquals("149.5978707 Gigameter (Gm)", row(3));
        assertTrue(row(15).endsWith(" Gigaparsec (Gpc)"));
    }

    @Test
    public void eachSourceUnitPairsSlotsWithItsOwnLabels() {
        input.setText("1");
        select(1);
        // Rows follow spinner order with the source left out: for source 1, worth 1000 m, row 2 is
        // Gigameter and shows 1000 / 1e9 = 1.0E-6.
        assertEquals("1000.0 Meter (m)", row(0));
        assertEquals("1.0E-6 Gigameter (Gm)", row(2));
        select(2);
        assertEquals("1609.344 Meter (m)", row(0));
        assertEquals("1.609344 Kilometer (km)", row(1));
        // For source 14, 1 of it is 3.26… light-years and 1e-6 of unit 15 in row 14; for source
        // 16, row 14 falls back to unit 14, at 1e9.
        select(14);
        assertTrue(row(13).startsWith("3.26") && row(13).endsWith(" Light-year (Traditional)"));
        assertEquals(1e-6, Double.parseDouble(row(14).split(" ")[0]), 1e-18);
        assertTrue(row(14).endsWith(" Megaparsec (Mpc)"));
        select(16);
        assertEquals(1e9, Double.parseDouble(row(14).split(" ")[0]), 1e-3);
        assertTrue(row(14).endsWith(" Parsec (pc)"));
        assertEquals(1000.0, Double.parseDouble(row(15).split(" ")[0]), 1e-9);
        assertTrue(row(15).endsWith(" Megaparsec (Mpc)"));
    }

    @Test
    public void unitChangeWithNoInputRelabelsBlankRows() {
        // With no input a unit change only relabels: source 0 drops Meter, so row 0 becomes
        // Kilometer.
        select(0);
        assertEquals(" Kilometer (km)", row(0));
        assertEquals(" Gigaparsec (Gpc)", row(15));
    }

    @Test
    public void loneDotBecomesZeroDotAndEmptyInputBlanksTheRows() {
        select(1);
        input.setText(".");
        assertEquals("0.", input.getText().toString());
        assertEquals("0.0 Meter (m)", row(0));

        input.setText("");
        assertEquals(" Meter (m)", row(0));
        assertEquals(" Mile (mi)", row(1));
    }

    @Test
    public void clearGoesBackToBlankAstronomicalUnitRowsWithTheInterstitial() {
        // The fragment's private interstitial is read once by reflection and watched through the
        // test.
        InterstitialAd interstitial = ReflectionHelpers.getField(fragment, "interstitialAd");
        // With no input, clear leaves the ad unshown and still loaded.
        activity.findViewById(R.id.mclearbutton).performClick();
        assertTrue(interstitial.isLoaded());

        input.setText("3");
        select(0);
        activity.findViewById(R.id.mclearbutton).performClick();
        // After input and a unit change, clear shows the ad, which the stub uses up; idling runs
        // the reload posted when it closed.
        assertFalse(interstitial.isLoaded());
        idle();
        assertTrue(interstitial.isLoaded());
        assertEquals("", input.getText().toString());
        // Clear restores source 4, with every row blanked and labelled from
        // unitsWithoutAstronomicalUnit.
        assertEquals(4, unit.getSelectedItemPosition());
        for (int i = 0; i < 16; i++)
            assertEquals(" " + fragment.unitsWithoutAstronomicalUnit[i], row(i));
    }

    @Test
    public void shareSendsTheInputAndAllResults() {
        input.setText("1");
        // The date is read before sharing, so the month and year match those the subject was built
        // with.
        Calendar now = Calendar.getInstance();
        Intent send = share();
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("From:\n1 Astronomical Unit (AU)\n\nTo:\n1.495978707E11 Meter (m)\n1.495978707E8 Kilometer (km)\n"));
        assertTrue(text.endsWith(" Gigaparsec (Gpc)\n\n" + STORE));
        // Splitting with -1 keeps empty parts: From:, the input, a blank, To:, 16 rows, a blank
        // and the store address make 22.
        assertEquals(4 + 16 + 2, text.split("\n", -1).length);
        String month = activity.getResources().getStringArray(R.array.month_array)[now.get(Calendar.MONTH)];
        // The day is two digits, while hour and minute are not padded.
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).matches(
                "Length Converter - " + month + " \\d\\d, " + now.get(Calendar.YEAR) + " \\d{1,2}:\\d{1,2}"));
    }

    @Test
    public void shareWithNoInputSendsTheStoreAddressAlone() {
        assertEquals(STORE, share().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void subjectDatePadsTheDayOnly() {
        // formatTimestamp reads monthNames, so the test fills it from the resource array first.
        fragment.monthNames = activity.getResources().getStringArray(R.array.month_array);
        // Months count from 0: month 0, day 5 at 9:07 gives January 05 and 9:7.
        assertEquals("January 05, 2026 9:7", timestamp(2026, 0, 5, 9, 7));
        assertEquals("December 12, 2025 23:45", timestamp(2025, 11, 12, 23, 45));
    }

    private String timestamp(int year, int month, int day, int hour, int minute) {
        // formatTimestamp is private; the int.class parameter types must match its declared
        // primitives for the reflective lookup to find it.
        return ReflectionHelpers.callInstanceMethod(fragment, "formatTimestamp",
                ClassParameter.from(int.class, year), ClassParameter.from(int.class, month),
                ClassParameter.from(int.class, day), ClassParameter.from(int.class, hour),
                ClassParameter.from(int.class, minute));
    }
}
