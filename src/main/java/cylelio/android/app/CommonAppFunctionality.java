package cylelio.android.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.MenuItem;

import cylelio.android.awt.AboutDialog;
import cylelio.application.SpaceGeneral.R;
import cylelio.internal.CommonInterface;

/**
 * A class providing common functionality.
 * 
 */
public class CommonAppFunctionality implements CommonInterface
{
	private static final String embed =
		"CI Class Package "
			+ "Copyright (C) 1997 - 2009 by Sam Rivera. "
			+ "If you are reading this message, you have obtained this source "
			+ "code illegally! You have violated the license agreement binded to this "
			+ "software. Please remove these source codes from your possession "
			+ "immediately. Report to the authorities of where you obtained the source "
			+ "code.";

	/**
	 * Menu ID value for the About option.
	 */
	public static final int MENU_ABOUT = 98;
	/**
	 * Menu ID value for the Quit option.
	 */
	public static final int MENU_QUIT = 99;
	/**
	 * Menu ID value for the Share option.
	 */
	public static final int MENU_SHARE = 97;

	/*
	 * Create the application options menu and place it on the activity.
	 * 
	 * This is generic and the same in all Android applications, hence the
	 * redundancy in having a generic implementation in all.
	 */
	public static void createOptionsMenu(Activity activity, Menu menu)
	{
		// Set up options menu items
		String menuShareText =
			activity.getString(R.string.menu_share_text);
		String menuAboutText =
			activity.getString(R.string.menu_about_text);
		String menuQuitText =
			activity.getString(R.string.menu_quit_text);

		// An empty text resource leaves that item out, so an app can drop Share, About or Quit
		// through resources alone. All three items use order 0, so they appear in the order they
		// are added: Share, About, Quit.
		if (!menuShareText.equals(""))
		{
			// The IDs 97 to 99 are matched in CI_Activity.onOptionsItemSelected before any
			// subclass handling. Other menu items should use different IDs.
			MenuItem mi =
				menu.add(0,
					MENU_SHARE, 0, menuShareText);
			mi.setIcon(R.drawable.share_menu_icon);
		}
		if (!menuAboutText.equals(""))
		{
			MenuItem mi =
				menu.add(0,
					MENU_ABOUT, 0, menuAboutText);
			mi.setIcon(R.drawable.about_menu_icon);
		}
		if (!menuQuitText.equals(""))
		{
			MenuItem mi =
				menu.add(0, MENU_QUIT, 0, menuQuitText);
			mi.setIcon(R.drawable.quit_menu_icon);
		}
	}

	/*
	 * Display the About dialog box.
	 */
	public static void displayAbout(Activity activity)
	{
		AboutDialog about = new AboutDialog(activity);
		about.setName(R.string.app_name);
		about.setCopyrightYear(R.string.copyright_year);
		about.display();
	}
	/**
	 * Get the value of a boolean field defined in the resources of the app.
	 * 
	 * @param resID
	 *            the R resource ID of the resource.
	 * 
	 * @return the value as a boolean
	 */
	public static boolean getBoolean(Activity activity, int resID)
	{
		// Throws Resources.NotFoundException when resID names no boolean resource.
		return activity.getResources().getBoolean(resID);
	}

	/**
	 * Get the value of a integer field defined in the resources of the app.
	 * 
	 * @param resID
	 *            the R resource ID of the resource.
	 * 
	 * @return the value as an integer
	 */
	public static int getInteger(Activity activity, int resID)
	{
		return activity.getResources().getInteger(resID);
	}

	/**
	 * Generate the share credit text
	 * 
	 * @return the generated share credit text
	 */
	public static String getShareCredit(Activity activity)
	{
		// Example: app name "X" and version "1.2" give "Shared via X 1.2 on Android.".
		String credit = "Shared via ";

		credit += activity.getString(R.string.app_name);

		// If this app's own package lookup fails, the exception is ignored and the version is left
		// out: "Shared via X on Android.".
		try
		{
			String pkgName = activity.getPackageName();
			PackageInfo pi =
				activity.getPackageManager().getPackageInfo(pkgName,
					0);
			credit += " " + pi.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			;
		}
		credit += " on Android.";

		return credit;
	}

	/*
	 * Generate the share text
	 * 
	 * @return the generated share text
	 */
	public static String getShareText(Activity activity)
	{

		String text = "I'm using the  ";

		text += activity.getString(R.string.app_name);

		try
		{
			String pkgName = activity.getPackageName();
			PackageInfo pi =
				activity.getPackageManager().getPackageInfo(pkgName,
					0);
			text += " " + pi.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			;
		}
		text += " app on Android. It is a wonderful app. I think you should try it, too.";

		return text;
	}

	/**
	 * Get an array strings from the R file.
	 * 
	 * @param resID
	 *            resource ID of the String array.
	 * 
	 * @return the string array.
	 */
	public static String[] getStringArray(Activity activity, int resID)
	{
		return activity.getResources().getStringArray(resID);
	}

	/*
	 * Share the app with somebody else.
	 */
	public static void share(Activity activity)
	{
		String title = activity.getString(R.string.app_name);

		String shareText = getShareText(activity);

		// Plain-text ACTION_SEND. The app name is the subject and the share text is the body.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		String shareAppText =
			activity.getString(R.string.menu_share_text);
		// A chooser titled with the Share menu text is started, so the user always picks the
		// receiving app.
		activity.startActivity(Intent.createChooser(sendIntent,
			shareAppText));
	}
}
