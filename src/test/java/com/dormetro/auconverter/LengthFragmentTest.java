/*
 * Drives the one-to-one length converter page of a freshly set-up MainActivity through its text
 * field, unit spinners and clear button. Typing converts at once, while spinner changes only take
 * effect after select idles the main looper, so each helper leaves the page in a known state
 * before a test asserts. The interstitial's load state, read by reflection, shows whether clear
 * displayed the ad.
 */
package com.dormetro.auconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LengthFragmentTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own activity and
     * views.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final EditText from = activity.findViewById(R.id.afromtext);
    private final EditText to = activity.findViewById(R.id.atotext);
    private final Spinner fromSpinner = activity.findViewById(R.id.afromspinner);
    private final Spinner toSpinner = activity.findViewById(R.id.atospinner);

    /**
     * Spinner callbacks and the stub ads' loads are posted to the main looper and run only when it
     * is idled, here through one second of simulated time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void select(int fromUnit, int toUnit) {
        fromSpinner.setSelection(fromUnit);
        toSpinner.setSelection(toUnit);
        idle();
    }

    private InterstitialAd interstitial() {
        return ReflectionHelpers.getField(activity.getSupportFragmentManager().getFragments().get(0), "interstitialAd");
    }

    /**
     * The text is set before the units, so the returned text comes from the reconversion that the
     * unit change starts.
     */
    private String convert(String input, int fromUnit, int toUnit) {
        from.setText(input);
        select(fromUnit, toUnit);
        return to.getText().toString();
    }

    @Test
    public void typingConvertsAstronomicalUnitsToKilometers() {
        // The default units turn 2 into 2 × 149597870.7 = 299195741.4, which Double.toString
        // prints in E form.
        from.setText("2");
        assertEquals("2.991957414E8", to.getText().toString());
    }

    @Test
    public void clearEmptiesBothFieldsAndRestoresTheDefaultUnits() {
        assertEquals("1.0", convert("1609.344", 0, 2));

        activity.findViewById(R.id.aclearbutton).performClick();
        idle();
        assertEquals("", from.getText().toString());
        assertEquals("", to.getText().toString());
        assertEquals(4, fromSpinner.getSelectedItemPosition());
        assertEquals(1, toSpinner.getSelectedItemPosition());
    }

    @Test
    public void conversionGoesThroughKilometersBothWays() {
        assertEquals(1.0, Double.parseDouble(convert("1609.344", 0, 2)), 1e-12);
        assertEquals(365.25, Double.parseDouble(convert("1", 10, 8)), 1e-9);
        assertEquals(1000.0, Double.parseDouble(convert("1", 16, 15)), 1e-9);
        // Near 3e13 one double step is about 0.004, so the detour through kilometers needs a
        // tolerance of 0.1.
        assertEquals(3.085677581E13, Double.parseDouble(convert("1", 14, 1)), 1e-1);
        assertEquals(63241.077, Double.parseDouble(convert("1", 10, 4)), 1e-3);
        assertEquals(60.0, Double.parseDouble(convert("1", 6, 5)), 1e-9);
    }

    @Test
    public void loneDotBecomesZeroDotAndEmptyInputEmptiesTheOutput() {
        from.setText(".");
        assertEquals("0.", from.getText().toString());
        assertEquals("0.0", to.getText().toString());
        // The rewritten text keeps the cursor at its end, so typing goes on after the dot.
        assertEquals(from.length(), from.getSelectionStart());

        from.setText("");
        assertEquals("", to.getText().toString());
    }

    @Test
    public void spinnerChangesReconvertOnlyWithInput() {
        select(0, 1);
        assertEquals("", to.getText().toString());

        from.setText("5");
        assertEquals("0.005", to.getText().toString());
        select(1, 0);
        assertEquals("5000.0", to.getText().toString());
    }

    @Test
    public void clearShowsTheInterstitialOnlyAfterAResult() {
        activity.findViewById(R.id.aclearbutton).performClick();
        // With no result yet, clear does not show the ad, and the load posted during setup has
        // already run.
        assertTrue(interstitial().isLoaded());

        from.setText("2");
        activity.findViewById(R.id.aclearbutton).performClick();
        // After a result, clear shows the ad, which the stub uses up; only idling runs the reload
        // posted when it closed.
        assertFalse(interstitial().isLoaded());
        idle();
        assertTrue(interstitial().isLoaded());
    }
}
