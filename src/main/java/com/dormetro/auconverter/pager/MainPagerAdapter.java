package com.dormetro.auconverter.pager;

import android.support.v4.a.h;
import android.support.v4.a.m;
import android.support.v4.a.q;

import com.dormetro.auconverter.LengthFragment;
import com.dormetro.auconverter.UnitConverterFragment;

public class MainPagerAdapter extends q {

	public MainPagerAdapter(m fm) {
		super(fm);
	}

	// Returns the fragment shown on the given page
	@Override
	public h a(int position) {

		// Each call creates a new fragment instance.
		switch (position) {
			case 0:
				return new LengthFragment();

			case 1:
				return new UnitConverterFragment();
		}

		return null;
	}

	// Number of pages
	@Override
	public int b() {
		// Must match the switch cases above, since any position past them returns null.
		return 2;
	}
}
