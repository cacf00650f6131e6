package cylelio.android.app;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import cylelio.internal.CommonInterface;

/**
 * Activity-specialized class to make it easy to implement a class which takes
 * advantage of the features in the CommonInterface.
 * 
 */
public class CI_Activity extends Activity implements CommonInterface
{
	private static final String embed = "CI Class Package "
			+ "Copyright (C) 1997 - 2009 by Sam Rivera. "
			+ "If you are reading this message, you have obtained this source "
			+ "code illegally! You have violated the license agreement binded to this "
			+ "software. Please remove these source codes from your possession "
			+ "immediately. Report to the authorities of where you obtained the source "
			+ "code.";

	/*	 
	 * Display the About dialog box.
	 */
	protected void displayAbout()
	{
		// Delegates to the shared helper, so every activity built on this class shows the same
		// About dialog.
		CommonAppFunctionality.displayAbout(this);
	}
	/**
	 * Get the value of a boolean field defined in the resources of the app.
	 * 
	 * @param resID
	 *            the R resource ID of the resource.
	 * 
	 * @return the value as a boolean
	 */
	public final boolean getBoolean(int resID)
	{
		return CommonAppFunctionality.getBoolean(this, resID);
	}

	/**
	 * Get the value of a integer field defined in the resources of the app.
	 * 
	 * @param resID
	 *            the R resource ID of the resource.
	 * 
	 * @return the value as an integer
	 */
	public final int getInteger(int resID)
	{
		return CommonAppFunctionality.getInteger(this, resID);
	}

	/*
	 * Generate the share credit text
	 * 
	 * @return the generated share credit text
	 */
	protected String getShareCredit()
	{
		return CommonAppFunctionality.getShareCredit(this);
	}
	/**
	 * Get an array strings from the R file.
	 * 
	 * @param resID
	 *            resource ID of the String array.
	 * 
	 * @return the string array.
	 */
	public final String[] getStringArray(int resID)
	{
		return CommonAppFunctionality.getStringArray(this, resID);
	}

	/*
	 * Generate the options menu. This is generic and the same in all Android
	 * applications, hence the generic implementation in CommonAppFunctionality.
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The superclass runs before the shared items are added. Returning true makes the menu
		// show.
		super.onCreateOptionsMenu(menu);
		CommonAppFunctionality.createOptionsMenu(this, menu);
		return true;
	}

	/**
	 * Handle the options menu selections.
	 * 
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Stays true for the three shared items, so they are reported as handled.
		boolean didSomething = true;
		// These IDs must match the ones createOptionsMenu adds. An item whose text resource is
		// empty is never added, so its case can then never be reached.
		// Handle menu item selection
		switch (item.getItemId())
		{
			case CommonAppFunctionality.MENU_ABOUT:
			{
				displayAbout();
				break;
			}
			case CommonAppFunctionality.MENU_SHARE:
			{
				share();
				break;
			}
			case CommonAppFunctionality.MENU_QUIT:
			{
				// Only this activity is finished, not the rest of the task.
				finish();
				break;
			}
			default:
			{
				// In case we missed handling any buttons
				didSomething = super.onOptionsItemSelected(item);
				break;
			}
		}
		return didSomething;
	}

	/*
	 * Share the app with somebody else.
	 */
	protected void share()
	{
		// The shared text comes from getShareText, not getShareCredit.
		CommonAppFunctionality.share(this);
	}
}
