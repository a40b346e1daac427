/*
 * Robolectric tests that walk the screens the way the launcher and taps do. launch builds the
 * manifest's launcher activity. tap clicks a view and builds whichever activity that click
 * started. entry goes from the start screen through the list to one row's page. Each helper
 * returns an activity that is already set up, so tests can chain them. click idles the main looper
 * so that posted work runs before the assertions.
 */
package com.garberia.sentencemaking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.youmi.android.AdView;

/** Drives the app as a user does: First from the launcher, then the screens each tap starts. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static Activity launch() throws Exception {
		Intent main = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.garberia.sentencemaking");
		return open(main);
	}

	private static Activity open(Intent intent) throws Exception {
		// The intent must name an explicit component, whose class is loaded by reflection.
		// asSubclass rejects a class that is not an Activity, and setup drives it through create,
		// start and resume.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the view and opens the screen that the tap starts. */
	private static Activity tap(Activity from, int viewId) throws Exception {
		from.findViewById(viewId).performClick();
		// If the click started nothing, getNextStartedActivity gives null and open fails on it, so
		// only views that start a screen can be tapped here.
		return open(shadowOf(from).getNextStartedActivity());
	}

	private static Activity entry(int row) throws Exception {
		ListView list = tap(launch(), R.id.Ibtn).findViewById(android.R.id.list);
		// The row is passed as both position and id, with no row view.
		list.performItemClick(null, row, row);
		// The start is read from the list's context, which the cast assumes is the list screen
		// itself.
		return open(shadowOf((Activity) list.getContext()).getNextStartedActivity());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean enabled(Activity a, int id) {
		return a.findViewById(id).isEnabled();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling runs whatever the click posted to the main looper, so the screen has changed
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startScreenOpensListAndAbout() throws Exception {
		Activity first = launch();
		assertTrue(first instanceof First);
		assertTrue(tap(first, R.id.Ibtn) instanceof ShowList);
		assertTrue(tap(first, R.id.IbtnAbout) instanceof WebAbout);
	}

	@Test
	public void listShowsThirtyTitlesAndOpensTheTappedEntry() throws Exception {
		ShowList showList = (ShowList) tap(launch(), R.id.Ibtn);
		ListView list = showList.findViewById(android.R.id.list);
		assertEquals(30, list.getAdapter().getCount());
		for (int i = 0; i < 30; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// title1 + i assumes the thirty title ids are consecutive, from title1 to title30.
			assertEquals(showList.getString(R.string.title1 + i), ((TextView) row.findViewById(R.id.item_code)).getText().toString());
		}
		list.performItemClick(null, 7, 7);
		Intent intent = shadowOf(showList).getNextStartedActivity();
		assertEquals(ShowContent.class.getName(), intent.getComponent().getClassName());
		// The zero-based row position travels as the "id" extra, so row 7 sends 7.
		assertEquals(7, intent.getIntExtra("id", -1));
	}

	@Test
	public void pageShowsItsEntryAndStepsToNeighbours() throws Exception {
		Activity page = entry(5);
		// Row 5 is zero-based and its page shows the one-based resources title6 and str6.
		assertEquals(page.getString(R.string.title6), page.getTitle().toString());
		assertEquals(page.getString(R.string.str6), text(page, R.id.content));
		int picture = shadowOf(page.findViewById(R.id.Ibtn).getBackground()).getCreatedFromResId();
		// Only the name pattern p1 to p9 is checked, not which picture.
		assertTrue(page.getResources().getResourceEntryName(picture).matches("p[1-9]"));
		click(page, R.id.btn2);
		assertEquals(page.getString(R.string.title7), page.getTitle().toString());
		assertEquals(page.getString(R.string.str7), text(page, R.id.content));
		click(page, R.id.btn1);
		// From row 6 after the next step, two previous steps land on row 4, which shows title5 and
		// str5.
		click(page, R.id.btn1);
		assertEquals(page.getString(R.string.title5), page.getTitle().toString());
		assertEquals(page.getString(R.string.str5), text(page, R.id.content));
	}

	@Test
	public void aboutLoadsTheBundledPage() throws Exception {
		Activity about = tap(launch(), R.id.IbtnAbout);
		WebView web = about.findViewById(R.id.wbabout);
		assertEquals("file:///android_asset/info.htm", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// open throws if info.htm is not bundled, so closing it at once checks only that the asset
		// exists.
		about.getAssets().open("info.htm").close();
	}

	@Test
	public void previousAndNextAreDisabledAtTheEndsOnly() throws Exception {
		Activity first = entry(0);
		assertFalse(enabled(first, R.id.btn1));
		assertTrue(enabled(first, R.id.btn2));
		click(first, R.id.btn2);
		assertTrue(enabled(first, R.id.btn1));
		click(first, R.id.btn1);
		// Stepping forward and back to the first row must disable previous again, not just start
		// disabled.
		assertFalse(enabled(first, R.id.btn1));

		// Row 29 is the last of thirty, shown as title30.
		Activity last = entry(29);
		assertEquals(last.getString(R.string.title30), last.getTitle().toString());
		assertFalse(enabled(last, R.id.btn2));
		assertTrue(enabled(last, R.id.btn1));
		click(last, R.id.btn1);
		assertTrue(enabled(last, R.id.btn2));
		click(last, R.id.btn2);
		assertFalse(enabled(last, R.id.btn2));
	}

	@Test
	public void aboutButtonShowsPressedBackgroundAndStillOpensAbout() throws Exception {
		Activity first = launch();
		View about = first.findViewById(R.id.IbtnAbout);
		// obtain takes downTime, eventTime, action, x, y and metaState, so this presses at (1,1)
		// at time 0 and lifts 50 ms later.
		about.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(R.drawable.about_clicked, shadowOf(about.getBackground()).getCreatedFromResId());
		about.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(R.drawable.about, shadowOf(about.getBackground()).getCreatedFromResId());
		// The start is checked only after idling, since the click may run from work the touch-up
		// posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(WebAbout.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void adViewIsReplacedOnEachStep() throws Exception {
		Activity page = entry(10);
		LinearLayout layout = page.findViewById(R.id.layout);
		int children = layout.getChildCount();
		// The ad is expected as the layout's last child.
		View ad = layout.getChildAt(children - 1);
		assertTrue(ad instanceof AdView);
		click(page, R.id.btn2);
		assertEquals(children, layout.getChildCount());
		View next = layout.getChildAt(children - 1);
		assertTrue(next instanceof AdView);
		// The same child count with a different last AdView means a step removes the old ad and
		// adds a new one, rather than keeping it.
		assertNotSame(ad, next);
	}
}
