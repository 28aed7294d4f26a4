package com.dormetro.auconverter;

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
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class LengthFragment extends Fragment
{
	// instance objects for the units and also for tracking
	// their index values
	public String unitLabel;
	/**
	 * Each spinner position indexes this array, and convertValue's switches use the same indices
	 * (case N is units[N]). Reordering or adding a unit means updating both switches.
	 */
	public String[] units ={"Meter (m)","Kilometer (km)","Mile (mi)","Gigameter (Gm)","Astronomical Unit (AU)","Light-second","Light-minute","Light-hour"
						   ,"Light-day","Light-week","Light-year (Julian)","Light-year (Gregorian)","Light-year (Tropical/Solar)"
			               ,"Light-year (Traditional)","Parsec (pc)","Megaparsec (Mpc)","Gigaparsec (Gpc)"};		                                   
	int fromIndex = 0;
	int toIndex = 0;
	double value;
	// instance objects for every view and ad 
	private EditText fromText;
	private EditText toText;
	private Spinner fromSpinner;
	private Spinner toSpinner; 
	private Button clearButton;
	private AdView adView;
	private AdRequest adRequest;
	private InterstitialAd interstitialAd;
	
	// converts and shows the converted value on toText, also called on spinner selection
	private void convertValue()
	{
		// Every conversion goes through kilometers. The first switch multiplies the input into km,
		// and the second divides km into the target unit. An unmatched index leaves the value
		// unchanged, so it acts as kilometers. For example, 2 AU becomes 2*149597870.7 =
		// 299195741.4 km, and then /1 gives the same number for Kilometer.
		value = Double.parseDouble(fromText.getText().toString());
		fromIndex = fromSpinner.getSelectedItemPosition();
		toIndex = toSpinner.getSelectedItemPosition();		
		
		// first converts the value to kilometers
		switch (fromIndex)
		{
			// if 0, convert from meters
			case 0:
				value = value*0.001D;
				break;
				
				// already in kilometers
			case 1:
				value = value*1D;
				break;
				
				// mile has a standard international 1609.344 meter length
			case 2:
				value = value*1.609344D;
				break;
				
				// 10^9 meters
			case 3:
				value = value*1D*1000000D;
				break;
			
			// if 4, convert from astronomical units
			case 4:
				value = value*149597870.7D;
				break;
				
			// converting from light seconds to kilometers is easy
			case 5:
				value = value*1D*299792.458D;
				break;
				
			case 6:
				// 299792.458 km per light-second times 60 seconds.
				value = value*1D*17987547.48D;
				break;
				
			// one light hour is 3600 light seconds
			case 7:
				// 299792.458 * 3600 = 1079252848.8 km.
				value = value*1D*1079252848.8D; 
				break;
				
			case 8:
				// 299792.458 * 86400 seconds in a day = 25902068371.2 km.
				value = value*1D*25902068371.2D;
				break;
				
			case 9:
				// 299792.458 * 604800 seconds in seven days = 181314478598.4 km.
				value = value*1D*181314478598.4D;
				break;
				
			// formula used is kilometers = years*60*60*24*365.25*299792.458
			case 10:
				value = value*1D*9460730472580.8D;
				break;
				
			// formula used is kilometers = years*60*60*24*365.2425*299792.458
			case 11:
				value = value*1D*9460536207068.016D;
				break;
				
				
			// formula used is kilometers = years*60*60*24*365.242199*299792.458
			case 12:
				value = value*1D*9460528404846.98D;
				break;
				
			// formula used is kilometers = years*60*60*24*365*299792.458
			case 13:
				// 945425495548.8 * 10 = 9454254955488 km, which is 299792.458 * 31536000 seconds.
				value = value*945425495548.8D*10D;
				break;
				
			// one parsec is about 3.0857×10^13 kilometers
			case 14:
				// 308567758.1 * 100000 gives about 3.0857×10^13 km.
				value = value*308567758.1D*100000D;
				break;
				
			case 15:
				// A megaparsec is 10^6 parsecs: 308567758.1 * 10^11 gives about 3.0857×10^19 km.
				value = value*308567758.1D*100000000D*1000D;
				break;
			
			case 16:
				// A gigaparsec is 10^9 parsecs: 308567758.1 * 10^14 gives about 3.0857×10^22 km.
				value = value*308567758.1D*100000000D*1000000D;
				break;
				
				
			default:
				break;
		}
		
		// then converts to a requested value
		switch (toIndex)
		{
			// if 0, convert to meters
			case 0:
				// Each case divides by the same factor its first-switch case multiplies by, so
				// picking the same unit on both sides returns the input, up to rounding.
				value = value/0.001D;
				break;
				
				// already in kilometers
			case 1:
				value = value/1D;
				break;
				
				// mile has a standard international 1609.344 meter length
			case 2:
				// For example, 1609.344 m * 0.001 = 1.609344 km, and 1.609344 / 1.609344 = 1 mile.
				value = value/1.609344D;
				break;
				
				// 10^9 meters
			case 3:
				value = value/1D/1000000D;
				break;
			
			// if 4, convert to astronomical units
			case 4:
				value = value/149597870.7D;
				break;
				
			// converting to light seconds from kilometers is easy
			case 5:
				value = value/1D/299792.458D;
				break;
				
			case 6:
				value = value/1D/17987547.48D;
				break;
				
			// one light hour is 3600 light seconds
			case 7:
				value = value/1D/1079252848.8D; 
				break;
				
			case 8:
				value = value/1D/25902068371.2D;
				break;
				
			case 9:
				value = value/1D/181314478598.4D;
				break;
				
			// formula used is kilometers = years*60*60*24*365.25*299792.458
			case 10:
				value = value/1D/9460730472580.8D;
				break;
				
			// formula used is kilometers = years*60*60*24*365.2425*299792.458
			case 11:
				value = value/1D/9460536207068.016D;
				break;
				
				
			// formula used is kilometers = years*60*60*24*365.242199*299792.458
			case 12:
				value = value/1/9460528404846.98D;
				break;
				
			// formula used is kilometers = years*60*60*24*365*299792.458
			case 13:
				value = value/945425495548.8D/10D;
				break;
				
			// one parsec is about 3.0857×10^13 kilometers
			case 14:
				value = value/308567758.1D/100000D;
				break;
				
			case 15:
				value = value/308567758.1D/100000000D/1000D;
				break;
			
			case 16:
				value = value/308567758.1D/100000000D/1000000D;
				break;
					
			default:
				break;
		}
		
		// show the output
		toText.setText(String.valueOf(value));
	}
	
	// method to show interstitial ad
	private void showInterstitial()
	{
		// The ad is shown only once it has finished loading; otherwise the clear proceeds with no
		// ad.
		if(interstitialAd.isLoaded())
			interstitialAd.show();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		return inflater.inflate(R.layout.single, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		
		// instantiates ad, loads request, sets listener to reload interstitial ad when closed
		adView = getActivity().findViewById(R.id.adViews);
		// Banner visibility follows the load result: it is shown on success and removed from the
		// layout on failure.
		adView.setAdListener(new AdListener()
		{
			// sets view to visible
			@Override
			public void onAdLoaded() 
			{
				
				adView.setVisibility(View.VISIBLE);
			}


			/*
			 * if the ad fails to load, view is made invisible
			 */
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
				adView.setVisibility(View.GONE);
				
			}

		});
		
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new AdListener() 
		{
			@Override
			public void onAdClosed() 
			{
				// An interstitial is shown once, so a fresh one is requested on close for the next
				// clear.
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
										
		});
		
		
		//instantiates objects and variables
		unitLabel = getResources().getString(R.string.length_name);			
		fromText = getActivity().findViewById(R.id.afromtext);
		toText = getActivity().findViewById(R.id.atotext);
		fromSpinner = getActivity().findViewById(R.id.afromspinner);
		toSpinner = getActivity().findViewById(R.id.atospinner);
		clearButton = getActivity().findViewById(R.id.aclearbutton);
		
		// sets adapter/prompt for spinners
		ArrayAdapter<String> fromAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, units);
		fromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fromSpinner.setAdapter(fromAdapter);
		fromSpinner.setPrompt(unitLabel);
		// The default pair is AU (index 4) to Kilometer (index 1). The clear button restores these
		// same indices, so change both places together.
		fromSpinner.setSelection(4);
		
		ArrayAdapter<String> toAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, units); 				 
		toAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		toSpinner.setAdapter(toAdapter);
		toSpinner.setPrompt(unitLabel);
		toSpinner.setSelection(1);
		
		// adds interactivity to widgets
		
		// clear button restores everything "default" and initial states
		clearButton.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v)
			{
				// The interstitial is shown only when a result is present, not when clearing an
				// already empty form.
				if(toText.getText().toString().trim().length() > 0)
					showInterstitial();
			
				value = 0D;
				fromText.setText("");
				toText.setText("");
				fromText.requestFocus();
				fromSpinner.setSelection(4);
				toSpinner.setSelection(1);	
			}
		});
		
		// if value is inputted into text box, shows converted value
		fromText.addTextChangedListener(new TextWatcher() 
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				// A lone "." is rewritten to "0." because parseDouble does not accept ".". The
				// setText call re-enters this listener, so the nested call converts "0." and this
				// call then converts it again. The cursor is moved to the end so typing continues
				// after the dot.
				if (fromText.length() > 0 && fromText.getText().toString().contentEquals("."))
				{
					fromText.setText("0.");
					fromText.setSelection(fromText.getText().length());
				}
					
				else if (fromText.length() <= 0)
				{
					// Empty input clears the output and skips parsing, since parseDouble fails on
					// "".
					toText.setText("");
					return;
				}
				
				convertValue();			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) 
			{
				// do nuffin!
				
			}
			
			@Override
			public void afterTextChanged(Editable s) 
			{
				// do nuffin!
				
			}
		});
		
		// if spinner arrays is selected, it will calculate converted value
		fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
			{
				
				// Selection changes, including those made by the clear button, recompute only when
				// there is input; otherwise the output is emptied.
				if(fromText.length() > 0)
				convertValue();
				
				else
					toText.setText("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) 
			{
				// unused
				
			}			
		});
		
		toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
			{
				
				if(fromText.length() > 0)
				convertValue();
				
				else
					toText.setText("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) 
			{
				// unused
				
			}			
		});
		
	}

	
	@Override
	public void onResume()
	{
		super.onResume();
		// adView is assigned only in onActivityCreated(Bundle), so it can still be null here.
		if(adView != null)
			adView.resume();
	}

	@Override
	public void onPause()
	{
		if(adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() 
	{
		if(adView != null)
			adView.destroy();
		super.onDestroy();
	}
	
	
}
