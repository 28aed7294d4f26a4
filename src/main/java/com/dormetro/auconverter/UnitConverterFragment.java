/*
 * Runs a length converter screen inside a fragment. The user types a number and picks one of 17
 * source units from a spinner, and a list shows the value in the other 16 units, with a banner ad
 * and an interstitial ad around it. onActivityCreated() wires the views. Each text edit or spinner
 * change calls convert(), which fills sixteen shared String fields and rebuilds the list adapter;
 * when the text is empty, updateUnitLabels() redraws the labels with blank values instead. The
 * share button reads those same fields, plus the label array for the current spinner position, to
 * build plain text for an ACTION_SEND chooser. The clear button resets the screen and may show the
 * interstitial first.
 */
package com.dormetro.auconverter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * All conversion state lives in instance fields that the listeners share: the sixteen result
 * strings, the cached spinner index and the label arrays. Each method works from whatever the last
 * convert(), updateUnitLabels() or resetResultTable() call left in them.
 */
public class UnitConverterFragment extends Fragment{

    /**
     * The banner is found in the activity's view tree, loaded once in onActivityCreated(), and
     * driven by the lifecycle callbacks further down.
     */
    private AdView adView;
    private AdRequest adRequest;
    /**
     * The interstitial is created and first requested in onActivityCreated() and requested again
     * after each close. Only the clear button shows it, through showInterstitial().
     */
    private InterstitialAd interstitialAd;

    /**
     * Reloaded from R.array.month_array on every share click and indexed by Calendar.MONTH, which
     * counts from 0, so the array's first entry stands for January.
     */
    String[] monthNames;

    /**
     * The input field, spinner and buttons are all assigned in onActivityCreated(). convert() and
     * the other list builders dereference them, so they must not run before that method.
     */
    private EditText inputText;
    private Spinner unitSpinner;
    private Button clearButton, shareButton;
    /**
     * Each rebuild of the table replaces this list's adapter with a new SimpleAdapter rather than
     * updating rows in place.
     */
    private ListView resultList;
    /**
     * Paired by position for SimpleAdapter: the value under key i fills the view with id i. Each
     * list builder reassigns both arrays with the same contents.
     */
    String[] resultKeys;
    int[] resultViewIds;

    /**
     * Filled from Calendar only when share is clicked, and used only to build the subject
     * timestamp.
     */
    private int year,month,dayOfMonth,hourOfDay,minute;

    /**
     * The last number parsed by convert(). The clear button sets it to 0, and convert() overwrites
     * it before reading it.
     */
    double inputValue;

    /**
     * Read from resources and used as the spinner's prompt text.
     */
    public String lengthName;
    /**
     * The spinner's entries. A position in this array is the selectedUnit value that convert(),
     * updateUnitLabels() and the share handler branch on, so entries 0 to 16 must stay in the same
     * order as those branches. Index 4 is the default unit.
     */
    public String[] unitLabels = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    /**
     * Each unitsWithout array is unitLabels with one entry removed, 16 entries long, and labels
     * the result rows when the source unit is the removed entry. Row i pairs result field i with
     * entry i, so reordering an array breaks its alignment with the formulas in convert().
     */
    public String[] unitsWithoutMeter = {
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutKilometer = {
            "Meter (m)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutMile = {
            "Meter (m)",
            "Kilometer (km)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutGigameter = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutAstronomicalUnit = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutLightSecond = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutLightMinute = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutLightHour = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutLightDay = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutLightWeek = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutLightYearJulian = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutLightYearGregorian = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutLightYearTropical = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutLightYearTraditional = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Parsec (pc)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutParsec = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Megaparsec (Mpc)",
            "Gigaparsec (Gpc)"
    };
    public String[] unitsWithoutMegaparsec = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Gigaparsec (Gpc)"
    };
    /**
     * This is the last label array, used at spinner position 16. Every branch chain below lists
     * the arrays in this same order.
     */
    public String[] unitsWithoutGigaparsec = {
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Gigameter (Gm)",
            "Astronomical Unit (AU)",
            "Light-second",
            "Light-minute",
            "Light-hour",
            "Light-day",
            "Light-week",
            "Light-year (Julian)",
            "Light-year (Gregorian)",
            "Light-year (Tropical/Solar)",
            "Light-year (Traditional)",
            "Parsec (pc)",
            "Megaparsec (Mpc)"
    };
    /**
     * The sixteen result slots, kept as Strings in row order 0 to 15. Only in the meter branch do
     * the field names match the row labels. With Kilometer selected, for example, "kilometers"
     * holds metres, because row 0 of unitsWithoutKilometer is "Meter (m)". An empty string means
     * the row has no value yet.
     */
    public String kilometers, miles, gigameters, astronomicalUnits, lightSeconds, lightMinutes, lightHours, lightDays, lightWeeks, lightYearsJulian, lightYearsGregorian, lightYearsTropical, lightYearsTraditional, parsecs, megaparsecs, gigaparsecs;
    /**
     * Set only by the share handler, to the label array for the current spinner position, so
     * targetUnitNames[i] names the unit of result field i.
     */
    public String[] targetUnitNames;
    /**
     * The spinner position cached by convert(), updateUnitLabels() and the share handler. Values 0
     * to 16 pick a branch; any other value reaches the blank branch in convert().
     */
    int selectedUnit = 0;
    /**
     * Built on each share click. It holds either the full table text or just the store link.
     */
    public String shareText;

    /**
     * Only inflates R.layout.multiple. Views, adapters and listeners are all set up in
     * onActivityCreated().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.multiple, container, false);
    }

    /**
     * Sets up ads, views and listeners. Each findViewById result is used directly, so
     * every id looked up here has to be present.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looked up through the activity rather than getView(), so findViewById returns the first
        // view with that id anywhere in the activity's view tree, which includes this fragment's
        // inflated layout.
        adView = getActivity().findViewById(R.id.adViewm);
        // The banner is made visible from onAdLoaded() and set to GONE when loading fails, so a
        // failed ad takes no layout space.
        adView.setAdListener(new AdListener() {
            @Override public void onAdLoaded() { adView.setVisibility(View.VISIBLE); }
            @Override public void onAdFailedToLoad(int error) { adView.setVisibility(View.GONE); }
        });
        // This request object is built once and passed only to the banner's loadAd().
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // One interstitial is loaded here. The listener below loads a fresh one each time
        // onAdClosed() runs.
        interstitialAd = new InterstitialAd(getActivity());
        // The ad unit id has to be set before the loadAd() call on the next line, because
        // InterstitialAd needs it to make a request.
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Request new interstitial ad
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // This string becomes the spinner's prompt a few lines below.
        lengthName = getResources().getString(R.string.length_name);

        inputText = getActivity().findViewById(R.id.mfromtext);
        unitSpinner = getActivity().findViewById(R.id.mfromspinner);
        clearButton = getActivity().findViewById(R.id.mclearbutton);
        shareButton = getActivity().findViewById(R.id.msharebutton);

        resultList = getActivity().findViewById(R.id.mresult);

        // The adapter is backed by unitLabels, so a spinner position is directly an index into
        // that array.
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, unitLabels);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(unitAdapter);
        unitSpinner.setPrompt(lengthName);
        // Position 4 is "Astronomical Unit (AU)". It matches the labels that resetResultTable()
        // draws, so the first list agrees with the selected unit.
        unitSpinner.setSelection(4);

        // Must come after resultList is assigned, because it sets that list's adapter. The first
        // table shows sixteen empty values labelled for AU as the source.
        resetResultTable();

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is replaced by "0.". That setText re-enters this callback with "0.",
                // and the nested call runs convert(). Once it returns, this call also reaches
                // convert(). Double.parseDouble("0.") gives 0.0, so every row then shows "0.0".
                if (inputText.length() > 0 && inputText.getText().toString().contentEquals(".")) {
                    inputText.setText("0.");
                    // Moves the cursor after "0." so the next typed digit follows the decimal
                    // point.
                    inputText.setSelection(inputText.getText().length()); // put cursor position at end
                } else if (inputText.length() <= 0) {
                    updateUnitLabels();
                    return;
                }
                // Any other non-empty text is parsed and converted on every keystroke, so the
                // table always reflects the current input.
                convert();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Follows the same split as the text watcher. With text present, the values are
                // recomputed for the new source unit; without text, only the row labels change.
                // setSelection() calls that change the position also reach this listener.
                if(inputText.length() > 0) convert(); else updateUnitLabels();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is offered only when there was something to clear. trim() means
                // text made only of spaces does not count. The check has to run before setText("")
                // empties the field.
                if(inputText.getText().toString().trim().length() > 0) {
                    showInterstitial();
                }
                // setText("") runs the watcher's empty path, which calls updateUnitLabels() for
                // the current spinner position. The next two steps then set position 4 and call
                // resetResultTable(), so the list shows AU-relative labels whatever spinner
                // callback follows.
                inputValue = 0;
                inputText.setText("");
                inputText.requestFocus();
                unitSpinner.setSelection(4);
                resetResultTable();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With input present, the whole table is shared. Otherwise only the store link
                // goes into the message.
                if(inputText.length() > 0) {

                    // The position is read again here so that targetUnitNames labels the fields in
                    // the same order the list rows use.
                    selectedUnit = unitSpinner.getSelectedItemPosition();

                    if (selectedUnit == 0) {
                        targetUnitNames = unitsWithoutMeter;
                    } else if (selectedUnit == 1) {
                        targetUnitNames = unitsWithoutKilometer;
                    } else if (selectedUnit == 2) {
                        targetUnitNames = unitsWithoutMile;
                    } else if (selectedUnit == 3) {
                        targetUnitNames = unitsWithoutGigameter;
                    } else if (selectedUnit == 4) {
                        targetUnitNames = unitsWithoutAstronomicalUnit;
                    } else if (selectedUnit == 5) {
                        targetUnitNames = unitsWithoutLightSecond;
                    } else if (selectedUnit == 6) {
                        targetUnitNames = unitsWithoutLightMinute;
                    } else if (selectedUnit == 7) {
                        targetUnitNames = unitsWithoutLightHour;
                    } else if (selectedUnit == 8) {
                        targetUnitNames = unitsWithoutLightDay;
                    } else if (selectedUnit == 9) {
                        targetUnitNames = unitsWithoutLightWeek;
                    } else if (selectedUnit == 10) {
                        targetUnitNames = unitsWithoutLightYearJulian;
                    } else if (selectedUnit == 11) {
                        targetUnitNames = unitsWithoutLightYearGregorian;
                    } else if (selectedUnit == 12) {
                        targetUnitNames = unitsWithoutLightYearTropical;
                    } else if (selectedUnit == 13) {
                        targetUnitNames = unitsWithoutLightYearTraditional;
                    } else if (selectedUnit == 14) {
                        targetUnitNames = unitsWithoutParsec;
                    } else if (selectedUnit == 15) {
                        targetUnitNames = unitsWithoutMegaparsec;
                    } else if (selectedUnit == 16) {
                        targetUnitNames = unitsWithoutGigaparsec;
                    }

                    // Builds the from_name heading, then the raw input text and the spinner label,
                    // then the to_name heading, then sixteen lines of "value label", then a blank
                    // line and the store link. The values are the ones convert() last wrote. Every
                    // text or spinner change calls convert(), so they match the input on screen.
                    shareText = getResources().getString(R.string.from_name) + ":\n" + inputText.getText().toString() + " " + unitSpinner.getSelectedItem().toString() + "\n\n" +
                            getResources().getString(R.string.to_name) + ":\n" + kilometers + " " + targetUnitNames[0] + "\n" + miles + " " + targetUnitNames[1] + "\n" + gigameters + " " + targetUnitNames[2] + "\n" + astronomicalUnits + " " + targetUnitNames[3] + "\n" +
                            lightSeconds + " " + targetUnitNames[4] + "\n" + lightMinutes + " " + targetUnitNames[5] + "\n" + lightHours + " " + targetUnitNames[6] + "\n" + lightDays + " " + targetUnitNames[7] + "\n" + lightWeeks + " " + targetUnitNames[8] + "\n" + lightYearsJulian + " " + targetUnitNames[9] + "\n" + lightYearsGregorian + " " + targetUnitNames[10] + "\n" + lightYearsTropical + " " + targetUnitNames[11] + "\n" + lightYearsTraditional + " " + targetUnitNames[12] + "\n" + parsecs + " " + targetUnitNames[13] + "\n" + megaparsecs + " " + targetUnitNames[14] + "\n" + gigaparsecs + " " + targetUnitNames[15] + "\n\n" +
                            "https://play.google.com/store/apps/details?id=com.dormetro.auconverter";

                } else {
                    // With empty input, the message body is only the store link.
                    shareText = "https://play.google.com/store/apps/details?id=com.dormetro.auconverter";
                }

                // The month names are read on every click, just before formatTimestamp() indexes
                // them.
                monthNames = getResources().getStringArray(R.array.month_array);

                // Calendar.getInstance() returns the current time in the device's default time
                // zone, and the five fields below are taken from it.
                Calendar cal = Calendar.getInstance();
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH); // beware: Java API treats months as 0,1 to 11
                dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                minute = cal.get(Calendar.MINUTE);

                // The result goes only into the subject line of the message.
                String timestamp = formatTimestamp(year,month,dayOfMonth,hourOfDay,minute);

                // The subject is the app name plus the timestamp, and the body is shareText.
                // createChooser lets the user pick the receiving app under the rvia_name title.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " - " + timestamp);
                shareIntent.putExtra(Intent.EXTRA_TEXT,shareText);
                shareIntent.setDataAndType(Uri.parse(""), "text/plain");
                startActivity(Intent.createChooser(shareIntent,getResources().getString(R.string.rvia_name)));
            }
        });

    }

    /**
     * adView is only assigned in onActivityCreated(), so this callback and the two below guard
     * against it still being null. onResume() calls super first. onPause() and onDestroy() call
     * the banner first and then super.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(adView != null) adView.resume();
    }

    @Override
    public void onPause() {
        if(adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(adView != null) adView.destroy();
        super.onDestroy();
    }

    /**
     * Parses the input and chooses a formula branch from the spinner position. It writes the
     * sixteen result fields, then rebuilds the list so that row i shows field i next to entry i of
     * the label array for the selected unit. The kilometre branch divides the input by one
     * constant per target unit. Each later branch multiplies by its own unit's constant and
     * divides by the target's, so those constants act as lengths in kilometres. The meter branch
     * adds a final division by 1000.
     */
    private void convert() {

        // Callers reach this only with non-empty text. The parsed value is cached in inputValue
        // for the formulas below.
        inputValue = Double.parseDouble(inputText.getText().toString());

        // Read fresh on each call, so a spinner change followed by an edit always uses the new
        // unit.
        selectedUnit = unitSpinner.getSelectedItemPosition();

        // Example with input 1000: kilometers becomes "1.0" and miles is 1000/1609.344, about
        // 0.6214. Gigameters is 1000/1e9, printed as "1.0E-6", because String.valueOf(double)
        // switches to E notation below 10^-3.
        if(selectedUnit == 0) { // meter
            kilometers = String.valueOf(inputValue/1000);
            miles = String.valueOf(inputValue/1609.344);
            gigameters = String.valueOf(inputValue/1000000000);
            astronomicalUnits = String.valueOf((inputValue/149597870.700)/1000);
            lightSeconds = String.valueOf((inputValue/299792.458)/1000);
            lightMinutes = String.valueOf((inputValue/17987547.480)/1000);
            lightHours = String.valueOf((inputValue/1079252848.800)/1000);
            lightDays = String.valueOf((inputValue/25902068371.200)/1000);
            lightWeeks = String.valueOf((inputValue/181314478598.400)/1000);
            lightYearsJulian = String.valueOf((inputValue/9460730472580.800)/1000);
            lightYearsGregorian = String.valueOf((inputValue/9460536207068.016)/1000);
            lightYearsTropical = String.valueOf((inputValue/9460528404846.980)/1000);
            // Dividing by 945425495548.80 and then by 10.0 equals dividing by 9454254955488.0, up
            // to rounding. Every branch builds this row's constant from the same pair.
            lightYearsTraditional = String.valueOf(((inputValue/945425495548.80)/10.0)/1000);
            // The parsec constant is 308567758.1 times 100000.0. The megaparsec and gigaparsec
            // lines scale it by a further 1000000 and 1000000000 before the final division by
            // 1000.
            parsecs = String.valueOf((inputValue/308567758.1)/100000.0/1000);
            megaparsecs = String.valueOf((inputValue/308567758.1)/100000000.0/1000.0/1000);
            gigaparsecs = String.valueOf((inputValue/308567758.1)/100000000.0/1000000.0/1000.0);
        } else if (selectedUnit == 1) { // kilometer
            kilometers = String.valueOf(inputValue/0.001);
            miles = String.valueOf(inputValue/1.609344);
            gigameters = String.valueOf(inputValue/1000000);
            astronomicalUnits = String.valueOf(inputValue/149597870.700);
            lightSeconds = String.valueOf(inputValue/299792.458);
            lightMinutes = String.valueOf(inputValue/17987547.480);
            lightHours = String.valueOf(inputValue/1079252848.800);
            lightDays = String.valueOf(inputValue/25902068371.200);
            lightWeeks = String.valueOf(inputValue/181314478598.400);
            lightYearsJulian = String.valueOf(inputValue/9460730472580.800);
            lightYearsGregorian = String.valueOf(inputValue/9460536207068.016);
            lightYearsTropical = String.valueOf(inputValue/9460528404846.980);
            lightYearsTraditional = String.valueOf(inputValue/945425495548.80/10.0);
            parsecs = String.valueOf(inputValue/308567758.1/100000.);
            megaparsecs = String.valueOf(inputValue/308567758.1/100000000./1000.);
            gigaparsecs = String.valueOf(inputValue/308567758.1/100000000./1000000.);
        } else if (selectedUnit == 2) { // mile
            kilometers = String.valueOf(inputValue*1609.344);
            miles = String.valueOf(inputValue*1.609344);
            gigameters = String.valueOf(inputValue*0.000001609344);
            astronomicalUnits = String.valueOf((inputValue/149597870.700)*1.609344);
            lightSeconds = String.valueOf((inputValue/299792.458)*1.609344);
            lightMinutes = String.valueOf((inputValue/17987547.480)*1.609344);
            lightHours = String.valueOf((inputValue/1079252848.800)*1.609344);
            lightDays = String.valueOf((inputValue/25902068371.200)*1.609344);
            lightWeeks = String.valueOf((inputValue/181314478598.400)*1.609344);
            lightYearsJulian = String.valueOf((inputValue/9460730472580.800)*1.609344);
            lightYearsGregorian = String.valueOf((inputValue/9460536207068.016)*1.609344);
            lightYearsTropical = String.valueOf((inputValue/9460528404846.980)*1.609344);
            lightYearsTraditional = String.valueOf(((inputValue/945425495548.80)/10.0)*1.609344);
            parsecs = String.valueOf((inputValue/308567758.1/100000.)*1.609344);
            megaparsecs = String.valueOf((inputValue/308567758.1/100000000./1000.)*1.609344);
            gigaparsecs = String.valueOf((inputValue/308567758.1/100000000./1000000.)*1.609344);
        } else if (selectedUnit == 3) { // gigameter
            kilometers = String.valueOf((inputValue/0.001)*1000000);
            miles = String.valueOf((inputValue*1000000));
            gigameters = String.valueOf((inputValue/1.609344)*1000000);
            astronomicalUnits = String.valueOf((inputValue/149597870.700)*1000000);
            lightSeconds = String.valueOf((inputValue/299792.458)*1000000);
            lightMinutes = String.valueOf((inputValue/17987547.480)*1000000);
            lightHours = String.valueOf((inputValue/1079252848.800)*1000000);
            lightDays = String.valueOf((inputValue/25902068371.200)*1000000);
            lightWeeks = String.valueOf((inputValue/181314478598.400)*1000000);
            lightYearsJulian = String.valueOf((inputValue/9460730472580.800)*1000000);
            lightYearsGregorian = String.valueOf((inputValue/9460536207068.016)*1000000);
            lightYearsTropical = String.valueOf((inputValue/9460528404846.980)*1000000);
            lightYearsTraditional = String.valueOf(((inputValue/945425495548.80)/10.0)*1000000);
            parsecs = String.valueOf(((inputValue/308567758.1/100000.)*1000000));
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000.)*1000000));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000000.)*1000000));
        } else if (selectedUnit == 4) { // astronomical unit
            kilometers = String.valueOf((inputValue/0.001)*149597870.700);
            miles = String.valueOf((inputValue*149597870.700));
            gigameters = String.valueOf((inputValue/1.609344)*149597870.700);
            astronomicalUnits = String.valueOf((inputValue/1000000)*149597870.700);
            lightSeconds = String.valueOf((inputValue/299792.458)*149597870.700);
            lightMinutes = String.valueOf((inputValue/17987547.480)*149597870.700);
            lightHours = String.valueOf((inputValue/1079252848.800)*149597870.700);
            lightDays = String.valueOf((inputValue/25902068371.200)*149597870.700);
            lightWeeks = String.valueOf((inputValue/181314478598.400)*149597870.700);
            lightYearsJulian = String.valueOf((inputValue/9460730472580.800)*149597870.700);
            lightYearsGregorian = String.valueOf((inputValue/9460536207068.016)*149597870.700);
            lightYearsTropical = String.valueOf((inputValue/9460528404846.980)*149597870.700);
            lightYearsTraditional = String.valueOf(((inputValue/945425495548.80)/10.0)*149597870.700);
            parsecs = String.valueOf(((inputValue/308567758.1/100000.)*149597870.700));
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000.)*149597870.700));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000000.)*149597870.700));
        } else if (selectedUnit == 5) { // light-second
            kilometers = String.valueOf((inputValue/0.001)*299792.458);
            miles = String.valueOf((inputValue*299792.458));
            gigameters = String.valueOf((inputValue/1.609344)*299792.458);
            astronomicalUnits = String.valueOf((inputValue/1000000)*299792.458);
            lightSeconds = String.valueOf((inputValue/149597870.700)*299792.458);
            lightMinutes = String.valueOf((inputValue/17987547.480)*299792.458);
            lightHours = String.valueOf((inputValue/1079252848.800)*299792.458);
            lightDays = String.valueOf((inputValue/25902068371.200)*299792.458);
            lightWeeks = String.valueOf((inputValue/181314478598.400)*299792.458);
            lightYearsJulian = String.valueOf((inputValue/9460730472580.800)*299792.458);
            lightYearsGregorian = String.valueOf((inputValue/9460536207068.016)*299792.458);
            lightYearsTropical = String.valueOf((inputValue/9460528404846.980)*299792.458);
            lightYearsTraditional = String.valueOf(((inputValue/945425495548.80)/10.0)*299792.458);
            parsecs = String.valueOf(((inputValue/308567758.1/100000.)*299792.458));
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000.)*299792.458));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000000.)*299792.458));
        } else if (selectedUnit == 6) { // light-minute
            kilometers = String.valueOf((inputValue/0.001)*17987547.480);
            miles = String.valueOf((inputValue*17987547.480));
            gigameters = String.valueOf((inputValue/1.609344)*17987547.480);
            astronomicalUnits = String.valueOf((inputValue/1000000)*17987547.480);
            lightSeconds = String.valueOf((inputValue/149597870.700)*17987547.480);
            lightMinutes = String.valueOf((inputValue/299792.458)*17987547.480);
            lightHours = String.valueOf((inputValue/1079252848.800)*17987547.480);
            lightDays = String.valueOf((inputValue/25902068371.200)*17987547.480);
            lightWeeks = String.valueOf((inputValue/181314478598.400)*17987547.480);
            lightYearsJulian = String.valueOf((inputValue/9460730472580.800)*17987547.480);
            lightYearsGregorian = String.valueOf((inputValue/9460536207068.016)*17987547.480);
            lightYearsTropical = String.valueOf((inputValue/9460528404846.980)*17987547.480);
            lightYearsTraditional = String.valueOf(((inputValue/945425495548.80)/10.0)*17987547.480);
            parsecs = String.valueOf(((inputValue/308567758.1/100000.)*17987547.480));
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000.)*17987547.480));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000000.)*17987547.480));
        } else if (selectedUnit == 7) { // light-hour
            kilometers = String.valueOf((inputValue/0.001)*1079252848.800);
            miles = String.valueOf((inputValue*1079252848.800));
            gigameters = String.valueOf((inputValue/1.609344)*1079252848.800);
            astronomicalUnits = String.valueOf((inputValue/1000000)*1079252848.800);
            lightSeconds = String.valueOf((inputValue/149597870.700)*1079252848.800);
            lightMinutes = String.valueOf((inputValue/299792.458)*1079252848.800);
            lightHours = String.valueOf((inputValue/17987547.480)*1079252848.800);
            lightDays = String.valueOf((inputValue/25902068371.200)*1079252848.800);
            lightWeeks = String.valueOf((inputValue/181314478598.400)*1079252848.800);
            lightYearsJulian = String.valueOf((inputValue/9460730472580.800)*1079252848.800);
            lightYearsGregorian = String.valueOf((inputValue/9460536207068.016)*1079252848.800);
            lightYearsTropical = String.valueOf((inputValue/9460528404846.980)*1079252848.800);
            lightYearsTraditional = String.valueOf(((inputValue/945425495548.80)/10.0)*1079252848.800);
            parsecs = String.valueOf(((inputValue/308567758.1/100000.)*1079252848.800));
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000.)*1079252848.800));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000000.)*1079252848.800));
        } else if (selectedUnit == 8) { // light-day
            kilometers = String.valueOf((inputValue/0.001)*25902068371.200);
            miles = String.valueOf((inputValue*25902068371.200));
            gigameters = String.valueOf((inputValue/1.609344)*25902068371.200);
            astronomicalUnits = String.valueOf((inputValue/1000000)*25902068371.200);
            lightSeconds = String.valueOf((inputValue/149597870.700)*25902068371.200);
            lightMinutes = String.valueOf((inputValue/299792.458)*25902068371.200);
            lightHours = String.valueOf((inputValue/17987547.480)*25902068371.200);
            lightDays = String.valueOf((inputValue/1079252848.800)*25902068371.200);
            lightWeeks = String.valueOf((inputValue/181314478598.400)*25902068371.200);
            lightYearsJulian = String.valueOf((inputValue/9460730472580.800)*25902068371.200);
            lightYearsGregorian = String.valueOf((inputValue/9460536207068.016)*25902068371.200);
            lightYearsTropical = String.valueOf((inputValue/9460528404846.980)*25902068371.200);
            lightYearsTraditional = String.valueOf(((inputValue/945425495548.80)/10.0)*25902068371.200);
            parsecs = String.valueOf(((inputValue/308567758.1/100000.)*25902068371.200));
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000.)*25902068371.200));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000000.)*25902068371.200));
        } else if (selectedUnit == 9) { // light-week
            kilometers = String.valueOf((inputValue/0.001)*181314478598.400);
            miles = String.valueOf((inputValue*181314478598.400));
            gigameters = String.valueOf((inputValue/1.609344)*181314478598.400);
            astronomicalUnits = String.valueOf((inputValue/1000000)*181314478598.400);
            lightSeconds = String.valueOf((inputValue/149597870.700)*181314478598.400);
            lightMinutes = String.valueOf((inputValue/299792.458)*181314478598.400);
            lightHours = String.valueOf((inputValue/17987547.480)*181314478598.400);
            lightDays = String.valueOf((inputValue/1079252848.800)*181314478598.400);
            lightWeeks = String.valueOf((inputValue/25902068371.200)*181314478598.400);
            lightYearsJulian = String.valueOf((inputValue/9460730472580.800)*181314478598.400);
            lightYearsGregorian = String.valueOf((inputValue/9460536207068.016)*181314478598.400);
            lightYearsTropical = String.valueOf((inputValue/9460528404846.980)*181314478598.400);
            lightYearsTraditional = String.valueOf(((inputValue/945425495548.80)/10.0)*181314478598.400);
            parsecs = String.valueOf(((inputValue/308567758.1/100000.)*181314478598.400));
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000.)*181314478598.400));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000000.)*181314478598.400));
        } else if (selectedUnit == 10) { // light-year (Julian)
            kilometers = String.valueOf((inputValue/0.001)*9460730472580.800);
            miles = String.valueOf((inputValue*9460730472580.800));
            gigameters = String.valueOf((inputValue/1.609344)*9460730472580.800);
            astronomicalUnits = String.valueOf((inputValue/1000000)*9460730472580.800);
            lightSeconds = String.valueOf((inputValue/149597870.700)*9460730472580.800);
            lightMinutes = String.valueOf((inputValue/299792.458)*9460730472580.800);
            lightHours = String.valueOf((inputValue/17987547.480)*9460730472580.800);
            lightDays = String.valueOf((inputValue/1079252848.800)*9460730472580.800);
            lightWeeks = String.valueOf((inputValue/25902068371.200)*9460730472580.800);
            lightYearsJulian = String.valueOf((inputValue/181314478598.400)*9460730472580.800);
            lightYearsGregorian = String.valueOf((inputValue/9460536207068.016)*9460730472580.800);
            lightYearsTropical = String.valueOf((inputValue/9460528404846.980)*9460730472580.800);
            lightYearsTraditional = String.valueOf(((inputValue/945425495548.80)/10.0)*9460730472580.800);
            parsecs = String.valueOf(((inputValue/308567758.1/100000.)*9460730472580.800));
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000.)*9460730472580.800));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000000.)*9460730472580.800));
        } else if (selectedUnit == 11) { // light-year (Gregorian)
            kilometers = String.valueOf((inputValue/0.001)*9460536207068.016);
            miles = String.valueOf((inputValue*9460536207068.016));
            gigameters = String.valueOf((inputValue/1.609344)*9460536207068.016);
            astronomicalUnits = String.valueOf((inputValue/1000000)*9460536207068.016);
            lightSeconds = String.valueOf((inputValue/149597870.700)*9460536207068.016);
            lightMinutes = String.valueOf((inputValue/299792.458)*9460536207068.016);
            lightHours = String.valueOf((inputValue/17987547.480)*9460536207068.016);
            lightDays = String.valueOf((inputValue/1079252848.800)*9460536207068.016);
            lightWeeks = String.valueOf((inputValue/25902068371.200)*9460536207068.016);
            lightYearsJulian = String.valueOf((inputValue/181314478598.400)*9460536207068.016);
            lightYearsGregorian = String.valueOf((inputValue/9460730472580.800)*9460536207068.016);
            lightYearsTropical = String.valueOf((inputValue/9460528404846.980)*9460536207068.016);
            lightYearsTraditional = String.valueOf(((inputValue/945425495548.80)/10.0)*9460536207068.016);
            parsecs = String.valueOf(((inputValue/308567758.1/100000.)*9460536207068.016));
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000.)*9460536207068.016));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000000.)*9460536207068.016));
        } else if (selectedUnit == 12) { // light-year (Tropical/Solar)
            kilometers = String.valueOf((inputValue/0.001)*9460528404846.980);
            miles = String.valueOf((inputValue*9460528404846.980));
            gigameters = String.valueOf((inputValue/1.609344)*9460528404846.980);
            astronomicalUnits = String.valueOf((inputValue/1000000)*9460528404846.980);
            lightSeconds = String.valueOf((inputValue/149597870.700)*9460528404846.980);
            lightMinutes = String.valueOf((inputValue/299792.458)*9460528404846.980);
            lightHours = String.valueOf((inputValue/17987547.480)*9460528404846.980);
            lightDays = String.valueOf((inputValue/1079252848.800)*9460528404846.980);
            lightWeeks = String.valueOf((inputValue/25902068371.200)*9460528404846.980);
            lightYearsJulian = String.valueOf((inputValue/181314478598.400)*9460528404846.980);
            lightYearsGregorian = String.valueOf((inputValue/9460730472580.800)*9460528404846.980);
            lightYearsTropical = String.valueOf((inputValue/9460536207068.016)*9460528404846.980);
            lightYearsTraditional = String.valueOf(((inputValue/945425495548.80)/10.0)*9460528404846.980);
            parsecs = String.valueOf(((inputValue/308567758.1/100000.)*9460528404846.980));
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000.)*9460528404846.980));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000000.)*9460528404846.980));
        } else if (selectedUnit == 13) { // light-year (Traditional)
            kilometers = String.valueOf((inputValue/0.001)*945425495548.80*10.0);
            miles = String.valueOf((inputValue*945425495548.80*10.0));
            gigameters = String.valueOf((inputValue/1.609344)*945425495548.80*10.0);
            astronomicalUnits = String.valueOf((inputValue/1000000)*945425495548.80*10.0);
            lightSeconds = String.valueOf((inputValue/149597870.700)*945425495548.80*10.0);
            lightMinutes = String.valueOf((inputValue/299792.458)*945425495548.80*10.0);
            lightHours = String.valueOf((inputValue/17987547.480)*945425495548.80*10.0);
            lightDays = String.valueOf((inputValue/1079252848.800)*945425495548.80*10.0);
            lightWeeks = String.valueOf((inputValue/25902068371.200)*945425495548.80*10.0);
            lightYearsJulian = String.valueOf((inputValue/181314478598.400)*945425495548.80*10.0);
            lightYearsGregorian = String.valueOf((inputValue/9460730472580.800)*945425495548.80*10.0);
            lightYearsTropical = String.valueOf((inputValue/9460536207068.016)*945425495548.80*10.0);
            lightYearsTraditional = String.valueOf((inputValue/9460528404846.980)*945425495548.80*10.0);
            parsecs = String.valueOf(((inputValue/308567758.1/100000.)*945425495548.80*10.0));
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000.)*945425495548.80*10.0));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000000.)*945425495548.80*10.0));
        } else if (selectedUnit == 14) { // parsec
            kilometers = String.valueOf((inputValue/0.001)*308567758.1*100000.);
            miles = String.valueOf((inputValue*308567758.1*100000.));
            gigameters = String.valueOf((inputValue/1.609344)*308567758.1*100000.);
            astronomicalUnits = String.valueOf((inputValue/1000000)*308567758.1*100000.);
            lightSeconds = String.valueOf((inputValue/149597870.700)*308567758.1*100000.);
            lightMinutes = String.valueOf((inputValue/299792.458)*308567758.1*100000.);
            lightHours = String.valueOf((inputValue/17987547.480)*308567758.1*100000.);
            lightDays = String.valueOf((inputValue/1079252848.800)*308567758.1*100000.);
            lightWeeks = String.valueOf((inputValue/25902068371.200)*308567758.1*100000.);
            lightYearsJulian = String.valueOf((inputValue/181314478598.400)*308567758.1*100000.);
            lightYearsGregorian = String.valueOf((inputValue/9460730472580.800)*308567758.1*100000.);
            lightYearsTropical = String.valueOf((inputValue/9460536207068.016)*308567758.1*100000.);
            lightYearsTraditional = String.valueOf((inputValue/9460528404846.980)*308567758.1*100000.);
            parsecs = String.valueOf((inputValue/945425495548.80/10.)*308567758.1*100000.);
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000.)*308567758.1*100000.));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000000.)*308567758.1*100000.));
        } else if (selectedUnit == 15) { // megaparsec
            kilometers = String.valueOf((inputValue/0.001)*308567758.1*100000.*1000000.);
            miles = String.valueOf((inputValue*308567758.1*100000.*1000000.));
            gigameters = String.valueOf((inputValue/1.609344)*308567758.1*100000.*1000000.);
            astronomicalUnits = String.valueOf((inputValue/1000000)*308567758.1*100000.*1000000.);
            lightSeconds = String.valueOf((inputValue/149597870.700)*308567758.1*100000.*1000000.);
            lightMinutes = String.valueOf((inputValue/299792.458)*308567758.1*100000.*1000000.);
            lightHours = String.valueOf((inputValue/17987547.480)*308567758.1*100000.*1000000.);
            lightDays = String.valueOf((inputValue/1079252848.800)*308567758.1*100000.*1000000.);
            lightWeeks = String.valueOf((inputValue/25902068371.200)*308567758.1*100000.*1000000.);
            lightYearsJulian = String.valueOf((inputValue/181314478598.400)*308567758.1*100000.*1000000.);
            lightYearsGregorian = String.valueOf((inputValue/9460730472580.800)*308567758.1*100000.*1000000.);
            lightYearsTropical = String.valueOf((inputValue/9460536207068.016)*308567758.1*100000.*1000000.);
            lightYearsTraditional = String.valueOf((inputValue/9460528404846.980)*308567758.1*100000.*1000000.);
            parsecs = String.valueOf((inputValue/945425495548.80/10.)*308567758.1*100000.*1000000.);
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000.)*308567758.1*100000.*1000000.));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000000.)*308567758.1*100000.*1000000.));
        } else if (selectedUnit == 16) { // gigaparsec
            kilometers = String.valueOf((inputValue/0.001)*308567758.1*100000.*1000000000.);
            miles = String.valueOf((inputValue*308567758.1*100000.*1000000000.));
            gigameters = String.valueOf((inputValue/1.609344)*308567758.1*100000.*1000000000.);
            astronomicalUnits = String.valueOf((inputValue/1000000)*308567758.1*100000.*1000000000.);
            lightSeconds = String.valueOf((inputValue/149597870.700)*308567758.1*100000.*1000000000.);
            lightMinutes = String.valueOf((inputValue/299792.458)*308567758.1*100000.*1000000000.);
            lightHours = String.valueOf((inputValue/17987547.480)*308567758.1*100000.*1000000000.);
            lightDays = String.valueOf((inputValue/1079252848.800)*308567758.1*100000.*1000000000.);
            lightWeeks = String.valueOf((inputValue/25902068371.200)*308567758.1*100000.*1000000000.);
            lightYearsJulian = String.valueOf((inputValue/181314478598.400)*308567758.1*100000.*1000000000.);
            lightYearsGregorian = String.valueOf((inputValue/9460730472580.800)*308567758.1*100000.*1000000000.);
            lightYearsTropical = String.valueOf((inputValue/9460536207068.016)*308567758.1*100000.*1000000000.);
            lightYearsTraditional = String.valueOf((inputValue/9460528404846.980)*308567758.1*100000.*1000000000.);
            parsecs = String.valueOf((inputValue/945425495548.80/10.)*308567758.1*100000.*1000000000.);
            megaparsecs = String.valueOf(((inputValue/308567758.1/100000.)*308567758.1*100000.*1000000000.));
            gigaparsecs = String.valueOf(((inputValue/308567758.1/100000000./1000.)*308567758.1*100000.*1000000000.));
        } else {
            kilometers = ""; miles = ""; gigameters = ""; astronomicalUnits = ""; lightSeconds = ""; lightMinutes = ""; lightHours = ""; lightDays = ""; lightWeeks = ""; lightYearsJulian = ""; lightYearsGregorian = ""; lightYearsTropical = ""; lightYearsTraditional = ""; parsecs = ""; megaparsecs = ""; gigaparsecs = "";
        }

        // "row_value" fills R.id.multiple_title and "col_1" fills R.id.multiple_data in each row
        // of R.layout.multiple_row.
        resultKeys = new String[]{"row_value", "col_1"};
        resultViewIds = new int[] { R.id.multiple_title, R.id.multiple_data };
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        // 16 is both the number of result fields and the length of each label array, so index i is
        // valid in both.
        for (int i = 0; i < 16; i++)
        {
            HashMap<String, String> hmStrings = new HashMap<String, String>();

            // Copies result field i into row i, in the same order the share text uses.
            if(i == 0) {
                hmStrings.put("row_value", kilometers);
            } else if(i == 1) {
                hmStrings.put("row_value", miles);
            } else if(i == 2) {
                hmStrings.put("row_value", gigameters);
            } else if(i == 3) {
                hmStrings.put("row_value", astronomicalUnits);
            } else if(i == 4) {
                hmStrings.put("row_value", lightSeconds);
            } else if(i == 5) {
                hmStrings.put("row_value", lightMinutes);
            } else if(i == 6) {
                hmStrings.put("row_value", lightHours);
            } else if(i == 7) {
                hmStrings.put("row_value", lightDays);
            } else if(i == 8) {
                hmStrings.put("row_value", lightWeeks);
            } else if(i == 9) {
                hmStrings.put("row_value", lightYearsJulian);
            } else if(i == 10) {
                hmStrings.put("row_value", lightYearsGregorian);
            } else if(i == 11) {
                hmStrings.put("row_value", lightYearsTropical);
            } else if(i == 12) {
                hmStrings.put("row_value", lightYearsTraditional);
            } else if(i == 13) {
                hmStrings.put("row_value", parsecs);
            } else if(i == 14) {
                hmStrings.put("row_value", megaparsecs);
            } else if(i == 15) {
                hmStrings.put("row_value", gigaparsecs);
            }

            // Picks the row label from the array for the selected unit, using the same 0 to 16
            // order as unitLabels. With any other position the row gets no "col_1" entry.
            if(selectedUnit == 0) {
                hmStrings.put("col_1", unitsWithoutMeter[i]);
            } else if(selectedUnit == 1) {
                hmStrings.put("col_1", unitsWithoutKilometer[i]);
            } else if(selectedUnit == 2) {
                hmStrings.put("col_1", unitsWithoutMile[i]);
            } else if(selectedUnit == 3) {
                hmStrings.put("col_1", unitsWithoutGigameter[i]);
            } else if(selectedUnit == 4) {
                hmStrings.put("col_1", unitsWithoutAstronomicalUnit[i]);
            } else if(selectedUnit == 5) {
                hmStrings.put("col_1", unitsWithoutLightSecond[i]);
            } else if(selectedUnit == 6) {
                hmStrings.put("col_1", unitsWithoutLightMinute[i]);
            } else if(selectedUnit == 7) {
                hmStrings.put("col_1", unitsWithoutLightHour[i]);
            } else if(selectedUnit == 8) {
                hmStrings.put("col_1", unitsWithoutLightDay[i]);
            } else if(selectedUnit == 9) {
                hmStrings.put("col_1", unitsWithoutLightWeek[i]);
            } else if(selectedUnit == 10) {
                hmStrings.put("col_1", unitsWithoutLightYearJulian[i]);
            } else if(selectedUnit == 11) {
                hmStrings.put("col_1", unitsWithoutLightYearGregorian[i]);
            } else if(selectedUnit == 12) {
                hmStrings.put("col_1", unitsWithoutLightYearTropical[i]);
            } else if(selectedUnit == 13) {
                hmStrings.put("col_1", unitsWithoutLightYearTraditional[i]);
            } else if(selectedUnit == 14) {
                hmStrings.put("col_1", unitsWithoutParsec[i]);
            } else if(selectedUnit == 15) {
                hmStrings.put("col_1", unitsWithoutMegaparsec[i]);
            } else if(selectedUnit == 16) {
                hmStrings.put("col_1", unitsWithoutGigaparsec[i]);
            }

            aList.add(hmStrings);
        }

        // A new adapter is built on every call and replaces the previous one wholesale.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), aList, R.layout.multiple_row, resultKeys, resultViewIds);
        resultList.setAdapter(adapter);

    }

    /**
     * Blanks every result field and draws 16 empty rows labelled from
     * unitsWithoutAstronomicalUnit, whatever the spinner shows. Both callers set the spinner to
     * position 4 just before calling it, so the labels match.
     */
    private void resetResultTable() {

        kilometers = ""; miles = ""; gigameters = ""; astronomicalUnits = ""; lightSeconds = ""; lightMinutes = ""; lightHours = ""; lightDays = ""; lightWeeks = ""; lightYearsJulian = ""; lightYearsGregorian = ""; lightYearsTropical = ""; lightYearsTraditional = ""; parsecs = ""; megaparsecs = ""; gigaparsecs = "";

        resultKeys = new String[]{"row_value", "col_1"};
        resultViewIds = new int[] { R.id.multiple_title, R.id.multiple_data };
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < 16; i++)
        {
            HashMap<String, String> hmStrings = new HashMap<String, String>();
            hmStrings.put("row_value", "");
            // The labels are fixed to the AU-relative array, because position 4 is the unit both
            // callers select.
            hmStrings.put("col_1", unitsWithoutAstronomicalUnit[i]);
            aList.add(hmStrings);
        }

        SimpleAdapter adapter = new SimpleAdapter(getActivity(), aList, R.layout.multiple_row, resultKeys, resultViewIds);
        resultList.setAdapter(adapter);

    }

    /**
     * Depends on monthNames having been loaded, which the share handler does just before calling
     * it. mMonth is the 0-based Calendar.MONTH value.
     */
    private String formatTimestamp(int mYear, int mMonth, int mDay, int mHour, int mMinute) {
        // Only the day is padded to two digits, so day 5 prints as "05". The year, hour and minute
        // are appended as plain ints.
        return monthNames[mMonth] + " " + padLeft(""+mDay,"0",2) + ", " + mYear + " "+mHour+":"+mMinute;
    }

    /**
     * Prepends padStr until the string reaches padLen characters. For example, padLeft("7","0",2)
     * gives "07", and "12" is returned unchanged.
     */
    private static String padLeft(String str, String padStr, int padLen) {
        for (int i = str.length(); i < padLen; i++) str = padStr + str;
        return str;
    }

    /**
     * The counterpart of convert() for empty input. It blanks the fields and relabels the rows for
     * the current spinner position without parsing any text, so it is safe to call when the field
     * holds "".
     */
    private void updateUnitLabels() {

        kilometers = ""; miles = ""; gigameters = ""; astronomicalUnits = ""; lightSeconds = ""; lightMinutes = ""; lightHours = ""; lightDays = ""; lightWeeks = ""; lightYearsJulian = ""; lightYearsGregorian = ""; lightYearsTropical = ""; lightYearsTraditional = ""; parsecs = ""; megaparsecs = ""; gigaparsecs = "";

        // Cached here as well, so the share handler and later calls see the same position the
        // labels were built for.
        selectedUnit = unitSpinner.getSelectedItemPosition();

        resultKeys = new String[]{"row_value", "col_1"};
        resultViewIds = new int[] { R.id.multiple_title, R.id.multiple_data };
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < 16; i++)
        {
            HashMap<String, String> hmStrings = new HashMap<String, String>();
            // Every row value is empty, because there is no input to convert.
            hmStrings.put("row_value", "");

            // The same branch chain as in convert(), so the empty table carries exactly the labels
            // a later conversion would use.
            if(selectedUnit == 0) {
                hmStrings.put("col_1", unitsWithoutMeter[i]);
            } else if(selectedUnit == 1) {
                hmStrings.put("col_1", unitsWithoutKilometer[i]);
            } else if(selectedUnit == 2) {
                hmStrings.put("col_1", unitsWithoutMile[i]);
            } else if(selectedUnit == 3) {
                hmStrings.put("col_1", unitsWithoutGigameter[i]);
            } else if(selectedUnit == 4) {
                hmStrings.put("col_1", unitsWithoutAstronomicalUnit[i]);
            } else if(selectedUnit == 5) {
                hmStrings.put("col_1", unitsWithoutLightSecond[i]);
            } else if(selectedUnit == 6) {
                hmStrings.put("col_1", unitsWithoutLightMinute[i]);
            } else if(selectedUnit == 7) {
                hmStrings.put("col_1", unitsWithoutLightHour[i]);
            } else if(selectedUnit == 8) {
                hmStrings.put("col_1", unitsWithoutLightDay[i]);
            } else if(selectedUnit == 9) {
                hmStrings.put("col_1", unitsWithoutLightWeek[i]);
            } else if(selectedUnit == 10) {
                hmStrings.put("col_1", unitsWithoutLightYearJulian[i]);
            } else if(selectedUnit == 11) {
                hmStrings.put("col_1", unitsWithoutLightYearGregorian[i]);
            } else if(selectedUnit == 12) {
                hmStrings.put("col_1", unitsWithoutLightYearTropical[i]);
            } else if(selectedUnit == 13) {
                hmStrings.put("col_1", unitsWithoutLightYearTraditional[i]);
            } else if(selectedUnit == 14) {
                hmStrings.put("col_1", unitsWithoutParsec[i]);
            } else if(selectedUnit == 15) {
                hmStrings.put("col_1", unitsWithoutMegaparsec[i]);
            } else if(selectedUnit == 16) {
                hmStrings.put("col_1", unitsWithoutGigaparsec[i]);
            }

            aList.add(hmStrings);
        }

        // Like the other builders, this replaces the whole adapter on every call.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), aList, R.layout.multiple_row, resultKeys, resultViewIds);
        resultList.setAdapter(adapter);

    }

    /**
     * Shows the interstitial only when interstitialAd.isLoaded() returns true. Otherwise nothing
     * happens.
     */
    private void showInterstitial() {
        // isLoaded() is false while the first request or a post-close reload is still pending. In
        // that case the clear button just clears, with no ad.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

}
