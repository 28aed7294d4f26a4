package com.dormetro.auconverter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.dormetro.auconverter.pager.MainPagerAdapter;

/**
 * activity to hold the scrollable tabs for various categories
 * contains method to launch support features such as sharing, rating, other apps and more
 * 
 */

public class MainActivity extends AppCompatActivity implements ActionBar.TabListener
{
	// instance objects for the view pager, its adapter, the action bar
	// and tab names
	private ViewPager pager;
	private MainPagerAdapter pagerAdapter;	
	private ActionBar actionBar;
	private String[] tabNames;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The theme is applied before setContentView so that the inflated views pick it up.
		setTheme(R.style.AppTheme);
		setContentView(R.layout.activity_main);
		
		
		tabNames = getResources().getStringArray(R.array.acon_array);
		pager = findViewById(R.id.pager);
		actionBar = getSupportActionBar();
		
		// adding adapter to pager
		pagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		
		
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		// tabs are added to action bar, tab is set
		// click listener is set to respond to tab clicks
		// pager sets the current fragment on action bar
		// according to page scroll
		for(String tabName : tabNames)
		{
			// One tab is made per entry of acon_array. A tab's position is used directly as a page
			// index, so the array order must match the pager's page order.
			actionBar.addTab(actionBar.newTab().setText(tabName).setTabListener(this));		
		}
		
		// This listener and the tab listener mirror each other. A page swipe selects the matching
		// tab, and a tab click moves the pager.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() 
		{
			

			@Override
			public void onPageSelected(int position) 
			{
				actionBar.setSelectedNavigationItem(position);
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
				// unused
				
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
				// unused
				
			}
		});
		
		
		
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) 
	{
		// Tab position equals page index, as set up in onCreate.
		pager.setCurrentItem(tab.getPosition());		
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) 
	{
		// unused		
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) 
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
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.sharedetails_name));
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
				shareIntent.setDataAndType(Uri.parse(""), "text/plain");
				i = Intent.createChooser(shareIntent, getResources().getString(R.string.via_name));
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
