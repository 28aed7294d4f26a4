/*
 * Shows the about screen: once the base activity is created it applies the app theme, then
 * inflates the about layout as its content.
 */
package com.dormetro.auconverter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * activity to show what the app converts, opened from the about menu item
 */

public class AboutActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setTheme(R.style.AppTheme);
		setContentView(R.layout.about);
	}
}
