/*
 * Checks the menu behaviour SpaceGeneralActivity inherits: three options items with icons, Share
 * wrapping a plain-text send intent in a chooser, and Quit finishing the activity. It also checks
 * that the resource helpers read the app's own values.
 */
package cylelio.application.SpaceGeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import cylelio.android.app.CommonAppFunctionality;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpaceGeneralActivityTest {

	private SpaceGeneralActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(SpaceGeneralActivity.class).setup().get();
	}

	@Test
	public void optionsMenuHoldsShareAboutQuitWithIcons() {
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertEquals(3, menu.size());
		String[] titles = { "Share", "About", "Quit" };
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], menu.getItem(i).getTitle().toString());
			// Item ids run consecutively from a single base, in the same order as the titles.
			assertEquals(97 + i, menu.getItem(i).getItemId());
			assertNotNull(titles[i], menu.getItem(i).getIcon());
		}
	}

	@Test
	public void shareStartsAChooserOverPlainText() {
		shadowOf(activity).clickMenuItem(CommonAppFunctionality.MENU_SHARE);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the real send intent as its EXTRA_INTENT, so the send details are
		// checked on that inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Space General", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the app name and version are checked in the body, so the rest of the share text can
		// change without breaking this.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Space General 1.0 app"));
	}

	@Test
	public void quitFinishesTheActivity() {
		shadowOf(activity).clickMenuItem(CommonAppFunctionality.MENU_QUIT);
		// isFinishing turns true as soon as finish is called, before the activity is destroyed.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resourceHelpersReadTheAppsResources() {
		// The integer comes from the app's resources via the activity helper, not from a constant
		// in code.
		assertEquals(1, activity.getInteger(R.integer.app_store_id));
		assertEquals("Shared via Space General 1.0 on Android.", CommonAppFunctionality.getShareCredit(activity));
	}
}
