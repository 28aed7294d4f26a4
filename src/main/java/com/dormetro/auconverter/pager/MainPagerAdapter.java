/*
 * Supplies a two-page view pager with its fragments, creating a new one whenever the framework
 * asks for a page.
 */
package com.dormetro.auconverter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dormetro.auconverter.LengthFragment;
import com.dormetro.auconverter.UnitConverterFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	// Returns the fragment shown on the given page
	@Override
	public Fragment getItem(int position) {

		switch (position) {
			case 0:
				return new LengthFragment();

			case 1:
				return new UnitConverterFragment();
		}

		// Any position other than 0 or 1 yields null.
		return null;
	}

	// Number of pages
	@Override
	public int getCount() {
		// Must match the number of cases in getItem.
		return 2;
	}
}
