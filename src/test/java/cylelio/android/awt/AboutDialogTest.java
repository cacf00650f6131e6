/*
 * Drives the About dialog of a fully set-up SpaceGeneralActivity under Robolectric. Each test
 * opens the dialog through the options menu, walks its view tree to find the web view or buttons,
 * and checks what they show or which view intent a click starts. Whether some app answers a market
 * details link decides if the buttons open market links or web store pages. With activity checking
 * switched on, a click that nothing can handle produces a warning dialog instead of a started
 * activity.
 */
package cylelio.android.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import cylelio.android.app.CommonAppFunctionality;
import cylelio.application.SpaceGeneral.SpaceGeneralActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutDialogTest {

	private SpaceGeneralActivity activity;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so its options menu is
		// built before any test clicks it.
		activity = Robolectric.buildActivity(SpaceGeneralActivity.class).setup().get();
	}

	/**
	 * The dialog is taken from the shadow's record of the latest dialog, so this relies on the
	 * About click being the last thing that opened one.
	 */
	private Dialog openAbout() {
		shadowOf(activity).clickMenuItem(CommonAppFunctionality.MENU_ABOUT);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * This is a depth-first, pre-order walk: a matching view is added before its children, so
	 * buttons come back in layout order, which the index-based checks rely on. The same list is
	 * filled and then returned.
	 */
	private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				find(group.getChildAt(i), type, found);
			}
		}
		return found;
	}

	/**
	 * Each call opens a fresh About dialog, so calling it twice stacks two dialogs.
	 */
	private List<Button> buttons() {
		return find(openAbout().getWindow().getDecorView(), Button.class, new ArrayList<Button>());
	}

	/**
	 * This takes the next intent from the shadow's queue, so each button's intent is read right
	 * after its own click. A click that started nothing would leave a null intent and fail at the
	 * action check.
	 */
	private String urlOpenedBy(Button button) {
		button.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void aboutItemShowsTheAboutPage() {
		Dialog dialog = openAbout();
		assertEquals("Space General", shadowOf(dialog).getTitle().toString());
		// The first web view found is taken, and its page is read from the last loadData call
		// rather than rendered.
		WebView sheet = find(dialog.getWindow().getDecorView(), WebView.class, new ArrayList<WebView>()).get(0);
		String html = shadowOf(sheet).getLastLoadData().data;
		// The html is passed as the failure message, so a failed check prints the whole page.
		assertTrue(html, html.contains("bgcolor=\"666666\""));
		assertTrue(html, html.contains("<p>Version 1.0</p>"));
		assertTrue(html, html.contains("<p>Example Widgets Inc.<br>http://www.examplewidgets.example/</p>"));
		assertTrue(html, html.contains("Copyright &copy; 2011."));
	}

	@Test
	public void buttonsOpenTheSecondStoreWithoutAMarketApp() {
		List<Button> buttons = buttons();
		assertEquals(3, buttons.size());
		assertEquals("Upgrade to Premium", buttons.get(0).getText().toString());
		assertEquals("Our Apps", buttons.get(1).getText().toString());
		assertEquals("Visit Web Site", buttons.get(2).getText().toString());
		assertEquals("http://www.amazon.com/gp/mas/dl/android?tag=AFFILIATE_TAG&p=cylelio.application.SpaceGeneralPremium",
			urlOpenedBy(buttons.get(0)));
		assertEquals("http://www.amazon.com/gp/mas/dl/android?showAll=1&p=cylelio.software.CleanOut",
			urlOpenedBy(buttons.get(1)));
		assertEquals("http://www.examplewidgets.example/", urlOpenedBy(buttons.get(2)));
	}

	@Test
	public void buttonsOpenTheMarketWhenAMarketAppAnswers() {
		ResolveInfo market = new ResolveInfo();
		market.activityInfo = new ActivityInfo();
		market.activityInfo.packageName = "com.android.vending";
		market.activityInfo.name = "com.android.vending.AssetBrowserActivity";
		// Registering a resolver for this app's own details link is what makes the code treat a
		// market app as present. After that, Premium links to the premium package's details page
		// and Our Apps to a publisher search.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
			Uri.parse("market://details?id=cylelio.application.SpaceGeneral")), market);
		List<Button> buttons = buttons();
		assertEquals("market://details?id=cylelio.application.SpaceGeneralPremium", urlOpenedBy(buttons.get(0)));
		assertEquals("market://search?q=pub:publisher.example", urlOpenedBy(buttons.get(1)));
	}

	@Test
	public void aClickThatNoAppCanHandleShowsAWarning() {
		// With activity checking on, starting an intent that no activity resolves throws instead
		// of being recorded, which is the case the warning handles.
		shadowOf(activity.getApplication()).checkActivities(true);
		buttons().get(2).performClick();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(warning.isShowing());
		assertEquals("You do not have an app that could perform this choice.",
			shadowOf(warning).getMessage().toString());
		// The warning can't be dismissed by Back or by an outside touch; only its OK button closes
		// it.
		assertFalse(shadowOf(warning).isCancelable());
		assertEquals("OK", warning.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}
}
