package cylelio.android.awt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cylelio.application.SpaceGeneral.R;
import cylelio.internal.CommonInterface;
import cylelio.util.About;
import cylelio.util.EnhancedStringTokenizer;

import java.util.List;

/**
 * A dialog window which basically gives information about the application.
 * 
 */
public class AboutDialog extends About implements CommonInterface
{
	/**
	 * Closes the "no app" warning built in startActivity; that warning is not cancelable, so this
	 * OK button is its only way out.
	 */
	private class DialogButtonHandler implements DialogInterface.OnClickListener
	{

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.content.DialogInterface.OnClickListener#onClick(android.
		 * content.DialogInterface, int)
		 */
		@Override
		public void onClick(DialogInterface dialog, int id)
		{
			dialog.dismiss();
		}
	}

	private static final String embed =
		"CI Class Package "
			+ "Copyright (C) 1997 - 2009 by Sam Rivera. "
			+ "If you are reading this message, you have obtained this source "
			+ "code illegally! You have violated the license agreement binded to this "
			+ "software. Please remove these source codes from your possession "
			+ "immediately. Report to the authorities of where you obtained the source "
			+ "code.";

	/**
	 * The int colour is applied to the WebView itself, while the two hex strings go into the HTML
	 * body's bgcolor and text attributes.
	 */
	private static final int backgroundColor = Color.DKGRAY;
	private static final String bgColor = "666666";
	private static final String textColor = "EBEFEB";
	private static final String OK_BUTTON_TEXT = "OK";
	private static final String PACKAGE_NAME_PLACEHOLDER =
		"__PackageName__";
	/**
	 * Entry 0 is empty and the store IDs 1 and 2 pick the other two entries; getAppStoreID never
	 * returns 0, so neither URL builder uses entry 0.
	 */
	private static final String[] APP_DETAIL_URL_PREFIXES = new String[] {
		"",
		"market://details?id=__PackageName__",
		"http://www.amazon.com/gp/mas/dl/android?tag=AFFILIATE_TAG&p=__PackageName__" };
	private static final String[] OTHER_APPS_URLS =
		new String[] { "",
			"market://search?q=pub:publisher.example",
			"http://www.amazon.com/gp/mas/dl/android?showAll=1&p=cylelio.software.CleanOut" };
	private static final String OTHER_APPS_BUTTON_TEXT =
		"Our Apps";

	private static final String UPGRADE_BUTTON_TEXT =
		"Upgrade to Premium";
	private static final String VISIT_WEB_SITE_BUTTON_TEXT =
		"Visit Web Site";

	private static final String NO_ACTIVITY_TO_START_INTENT_MESSAGE = "You do not have an app that could perform this choice.";
	private Activity activity = null;

	public AboutDialog(Activity activity)
	{
		super();
		this.activity = activity;
		setCopyrightSymbol("&copy;");
		// Set up fields that we can from the activity.
		try
		{
			String pkgName = activity.getPackageName();
			PackageInfo pi =
				activity.getPackageManager().getPackageInfo(pkgName,
					0);
			// If the package lookup throws, this constructor leaves the version unset and
			// display() shows whatever About returns.
			setVersion(pi.versionName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cylelio.util.About#display()
	 */
	@Override
	public void display()
	{
		// Create about dialog and display it.
		String aboutContent =
			"<body bgcolor=\"" + bgColor + "\" text=\""
				+ textColor + "\">" + "<p>Version " + getVersion()
				+ "</p>" + "<p>" + getCompany() + "<br>" + getURL()
				+ "</p>" + "<p>" + "Copyright " + getCopyrightSymbol()
				+ " " + getCopyrightYear() + "." + "<br>"
				+ "All Rights Reserved." + "</p>" + "</body>";

		LinearLayout verticalLayout =
			new LinearLayout(activity);

		WebView sheet = new WebView(activity);
		Dialog dialog = new Dialog(activity);
		// The page is built from plain string concatenation, so company, URL or version text
		// holding HTML markup is rendered as markup.
		sheet.loadData(aboutContent, "text/html", "utf-8");
		sheet.setBackgroundColor(backgroundColor);

		verticalLayout.setOrientation(LinearLayout.VERTICAL);
		verticalLayout.addView(sheet);

		String upgradeToPackageName =
			activity.getString(R.string.premium_app_package);

		// The upgrade button appears only when premium_app_package is non-empty; getUpgradeURL
		// reads the same resource, so the two stay consistent.
		if (!upgradeToPackageName.equals(""))
		{
			Button upgradeButton = new Button(activity);

			upgradeButton.setText(UPGRADE_BUTTON_TEXT);
			upgradeButton
				.setOnClickListener(new UpgradeListener());

			verticalLayout.addView(upgradeButton);
		}
		Button moreAppsButton = new Button(activity);

		moreAppsButton.setText(OTHER_APPS_BUTTON_TEXT);
		moreAppsButton.setOnClickListener(new OtherAppsListener());

		verticalLayout.addView(moreAppsButton);

		Button visitWebSite = new Button(activity);
		visitWebSite.setText(VISIT_WEB_SITE_BUTTON_TEXT);
		visitWebSite
			.setOnClickListener(new VisitWebSiteListener());

		verticalLayout.addView(visitWebSite);

		ScrollView scrollView = new ScrollView(activity);

		scrollView.addView(verticalLayout);

		// Display About Dialog
		dialog.setTitle(name);
		// The ScrollView wraps everything, so the buttons stay reachable when the page is taller
		// than the screen.
		dialog.setContentView(scrollView);
		dialog.show();
	}

	public Activity getActivity()
	{
		return activity;
	}

	public String getAllAppsURL()
	{
		String baseURL = "";
		String pkgName = activity.getPackageName();
		int index = getAppStoreID();

		baseURL = OTHER_APPS_URLS[index];

		// The replacement changes nothing when the chosen entry contains no placeholder.
		baseURL =
			baseURL.replace(PACKAGE_NAME_PLACEHOLDER, pkgName);
		return baseURL;
	}

	private int getAppStoreID()
	{
		// Resolves to 1 or 2. For example, a resource value of 1 with no market handler falls back
		// to 2, and a value of 0 or 3 becomes 1 or 2 depending on hasAndroidMarket.
		int id = activity.getResources().getInteger(
			R.integer.app_store_id
		);
		switch(id)
		{
			case 1:
			{
				if(!hasAndroidMarket())
				{
					id=2;
				}
				break;
			}
			case 2:
			{
				//do nothing.
				break;
			}
			default:
			{
				if(hasAndroidMarket())
				{
					id=1;
				}
				else
				{
					id=2;
				}
				break;
			}
		}
		return id;
	}

	public String getUpgradeURL()
	{
		String baseURL = "";
		String pkgName =
			activity.getString(R.string.premium_app_package);
		// Determine package name to use.
		int index = getAppStoreID();
		// A comma list names one package per store, in store-ID order; for example, "a.free,a.amz"
		// with store ID 2 gives packages[2] = "a.amz".
		if (pkgName.contains(","))
		{
			// Uh oh, we have multiple choices.

			EnhancedStringTokenizer pkgSet =
				new EnhancedStringTokenizer(pkgName, ",");
			int numPkg = pkgSet.countTokens();
			// One extra slot keeps the array indices aligned with the 1-based store IDs.
			String[] packages = new String[numPkg + 1];
			// 0th element is left out
			packages[0] = "";

			// convert to array.
			for (int i = 1; i <= numPkg; ++i)
			{
				packages[i] = pkgSet.nextToken();
			}
			// choose best, with default to android market

			if (index <= numPkg)
			{
				// When the list is shorter than the store ID, the first package is used instead.
				pkgName = packages[index];
			}
			else
			{
				// Default if use a new app store but we haven't
				// told the app about it:
				pkgName = packages[1];
			}

		}

		// Without a comma, the whole resource string is used as the package for whichever store
		// was chosen.
		baseURL = APP_DETAIL_URL_PREFIXES[index];

		baseURL =
			baseURL.replace(PACKAGE_NAME_PLACEHOLDER, pkgName);

		return baseURL;
	}

	private boolean hasAndroidMarket()
	{
		boolean hasMarket = false;
		String pkgName = activity.getPackageName();

		String marketURL =
			APP_DETAIL_URL_PREFIXES[1].replace(PACKAGE_NAME_PLACEHOLDER,
				pkgName);

		Intent marketAppIntent =
			new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL));

		List<ResolveInfo> activities =
			activity.getPackageManager().queryIntentActivities(
				marketAppIntent, 0);

		if (!activities.isEmpty())
		{

			// Verify we have the right android market.
			Object[] matched = activities.toArray();

			ResolveInfo res;

			// Stops at the first match, so at most one hit is needed to return true.
			for (int i = 0; !hasMarket && i < matched.length; ++i)
			{
				res = (ResolveInfo) matched[i];
				// Matches on the text of the ResolveInfo's toString, not on a specific package
				// field.
				if (res.toString().contains("android"))
				{
					hasMarket = true;
				}
			}

		}
		return hasMarket;
	}

	/*
	 * Set the copyright year from a string resource.
	 */
	public void setCopyrightYear(int resID)
	{
		setCopyrightYear(activity.getString(resID));
	}

	/*
	 * Set the name from a string resource.
	 */
	public void setName(int resID)
	{
		setName(activity.getString(resID));
	}

	/*
	 * Set the version from a string resource.
	 */
	public void setVersion(int resID)
	{
		setVersion(activity.getString(resID));
	}
	private void startActivity(Intent intent)
	{
		try
		{
			activity.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			// setCancelable(false) means back does not close the warning, so it stays up until OK
			// is pressed.
			AlertDialog.Builder warning =
				new AlertDialog.Builder(activity)
					.setMessage(
						NO_ACTIVITY_TO_START_INTENT_MESSAGE)
					.setCancelable(false);
			warning.setPositiveButton(OK_BUTTON_TEXT,
				new DialogButtonHandler()).show();
		}
	}

	private class OtherAppsListener implements
			android.view.View.OnClickListener
	{

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.view.View.OnClickListener#onClick(android.view.View
		 * )
		 */
		@Override
		public void onClick(View v)
		{
			String url = getAllAppsURL();

			Intent intent =
				new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			// Resolves to AboutDialog's own startActivity, so a missing handler shows the warning
			// instead of throwing ActivityNotFoundException; the URL is rebuilt on each click, so
			// the market check runs again every time.
			startActivity(intent);
		}
	}

	private class UpgradeListener implements
			android.view.View.OnClickListener
	{

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.view.View.OnClickListener#onClick(android.view.View
		 * )
		 */
		@Override
		public void onClick(View v)
		{
			String url = getUpgradeURL();

			Intent intent =
				new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			startActivity(intent);
		}
	}

	private class VisitWebSiteListener implements
			android.view.View.OnClickListener
	{

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.view.View.OnClickListener#onClick(android.view.View
		 * )
		 */
		@Override
		public void onClick(View v)
		{
			// getURL comes from About; if it is empty, Uri.parse still builds a Uri and
			// startActivity's warning handles the case where nothing can open it.
			String url = getURL();

			Intent intent =
				new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			startActivity(intent);
		}
	}
}
