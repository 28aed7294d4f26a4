package com.dormetro.auconverter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.a.s;
import android.support.v4.view.ViewPager;
import android.support.v7.app.c;
import android.view.Menu;
import android.view.MenuItem;

import com.dormetro.auconverter.pager.MainPagerAdapter;

/**
 * activity to hold the scrollable tabs for various categories
 * contains method to launch support features such as sharing, rating, other apps and more
 * 
 */

public class MainActivity extends c implements android.support.v7.app.a.d
{
	// instance objects for the view pager, its adapter, the action bar
	// and tab names
	private ViewPager pager;
	private MainPagerAdapter pagerAdapter;	
	private android.support.v7.app.a actionBar;
	private String[] tabNames;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The theme is applied before setContentView so that the inflated views pick it up.
		setTheme(R.style.AppTheme);
		setContentView(R.layout.activity_main);
		
		
		tabNames = getResources().getStringArray(R.array.acon_array);
		pager = (ViewPager)findViewById(R.id.pager);
		actionBar = g();
		
		// adding adapter to pager
		pagerAdapter = new MainPagerAdapter(this.f());
		pager.setAdapter(pagerAdapter);
		
		
		// 2 is the tab navigation mode
		actionBar.b(2);
		
		// tabs are added to action bar, tab is set
		// click listener is set to respond to tab clicks
		// pager sets the current fragment on action bar
		// according to page scroll
		for(String tabName : tabNames)
		{
			// One tab is made per entry of acon_array. A tab's position is used directly as a page
			// index, so the array order must match the pager's page order.
			actionBar.a(actionBar.b().a(tabName).a(this));		
		}
		
		// This listener and the tab listener mirror each other. A page swipe selects the matching
		// tab, and a tab click moves the pager.
		pager.setOnPageChangeListener(new ViewPager.f() 
		{
			

			@Override
			public void a(int position) 
			{
				actionBar.a(position);
				
			}

			@Override
			public void a(int arg0, float arg1, int arg2)
			{
				// unused
				
			}

			@Override
			public void b(int arg0)
			{
				// unused
				
			}
		});
		
		
		
	}

	@Override
	public void a(android.support.v7.app.a.c tab, s ft) 
	{
		// Tab position equals page index, as set up in onCreate.
		pager.setCurrentItem(tab.a());		
	}

	@Override
	public void b(android.support.v7.app.a.c tab, s ft) 
	{
		// unused		
	}

	@Override
	public void c(android.support.v7.app.a.c tab, s ft) 
	{
		// unused
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Returning true makes the inflated menu show.
		getMenuInflater().inflate(R.menu.mainmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		Intent i;
		
		switch(item.getItemId())
		{
			
			case R.id.ratemenu:
				// open play store page for app
				i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=com.dormetro.auconverter"));
				startActivity(i);
				break;
				
			case R.id.sharemenu:
				// create and launch share activity/chooser
				Intent l = new Intent(Intent.ACTION_SEND);
				String message = getResources().getString(R.string.sharedetails_name);
				l.putExtra(Intent.EXTRA_TEXT, message);
				l.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
				l.setDataAndType(Uri.parse(""), "text/plain");
				i = Intent.createChooser(l, getResources().getString(R.string.via_name));
				startActivity(i);
				break;
				
			case R.id.sparklemenu:
				// search for other apps by publisher
				i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://search?q=pub:\"Example Publisher\""));
				startActivity(i);
				break;
				
			case R.id.aboutmenu:
				// open about page
				i = new Intent(this, AboutActivity.class);
				startActivity(i);
				break;
			
			default:
				break;
			
		
		}
	
		// Handled items also reach this line, so the superclass result is what is returned for
		// them too.
		return super.onOptionsItemSelected(item);
	}
	
	
}
