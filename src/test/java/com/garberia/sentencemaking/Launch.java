/*
 * Drives the app from the command line. main hands its arguments to the one test through a system
 * property, since JUnitCore runs the class under its Robolectric runner and the test takes no
 * parameters. The test keeps a stack of activity controllers mirroring the back stack. A step that
 * starts an activity stops the top and pushes the new one, while "back" destroys the top and
 * resumes the one beneath. After every step the top screen's app views are printed.
 */
package com.garberia.sentencemaking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app here, where Robolectric is the host: launches the manifest's launcher activity,
 * then takes each argument as a step (a view id name taps that view, a number taps that row of
 * the list, "back" closes the top screen) and prints the top screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	public static void main(String[] args) {
		// run splits this again on whitespace, so an argument containing spaces becomes several
		// steps.
		System.setProperty("launch.args", String.join(" ", args));
		Result result = JUnitCore.runClasses(Launch.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		// The exit code is 0 only when the test passed; failure traces are printed first.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * The head of the deque is the visible screen; push, peek and pop all act on it.
	 */
	private final ArrayDeque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

	@Test
	public void run() throws Exception {
		Intent main = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		open(main);
		print("start");
		// With no arguments the property is "", and split gives one empty step, which the check
		// below skips.
		for (String step : System.getProperty("launch.args", "").trim().split("\\s+")) {
			if (step.isEmpty())
				continue;
			Activity top = screens.peek().get();
			if (step.equals("back")) {
				top.onBackPressed();
				// The activity reacts to back first, then its controller is taken through the rest
				// of its lifecycle whatever it did.
				screens.pop().pause().stop().destroy();
				if (screens.isEmpty()) {
					System.out.println("== " + step + ": the app is closed");
					return;
				}
				// Restart, start and resume is the order Android uses when a stopped activity
				// comes back to the front.
				screens.peek().restart().start().resume();
			} else if (step.matches("\\d+")) {
				ListView list = top.findViewById(android.R.id.list);
				int row = Integer.parseInt(step);
				// A fresh row view and the adapter's own id are passed. A row at or past the
				// adapter's count is not checked here.
				list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
			} else {
				// The step is looked up as an id resource name; getIdentifier gives 0 for an
				// unknown name.
				tap(top.findViewById(top.getResources().getIdentifier(step, "id", top.getPackageName())));
			}
			// Work posted by the tap must run before the started intent is read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(top).getNextStartedActivity();
			if (next != null) {
				// The screen that started the next one is only stopped, not popped, so "back" can
				// return to it.
				screens.peek().pause().stop();
				open(next);
			}
			print(step);
		}
	}

	private void open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		screens.push(Robolectric.buildActivity(type, intent).setup());
	}

	private static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The touch lifts 50 ms after it lands at the view's centre, which makes it a short tap,
		// not a long press.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private void print(String step) {
		Activity top = screens.peek().get();
		System.out.println("== " + step + ": " + top.getClass().getSimpleName() + " \"" + top.getTitle() + "\"");
		print(top.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Only views whose id has top byte 0x7f, the app's own resource package, are printed;
		// framework and unnamed views are skipped.
		if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
			StringBuilder line = new StringBuilder("  " + view.getResources().getResourceEntryName(view.getId()));
			if (view instanceof TextView)
				line.append(" text=\"").append(((TextView) view).getText()).append('"');
			line.append(" enabled=").append(view.isEnabled());
			Drawable background = view.getBackground();
			// Backgrounds not built from a resource, such as plain colours, give no positive id
			// and print no background.
			int resId = background == null ? 0 : shadowOf(background).getCreatedFromResId();
			if (resId > 0)
				line.append(" background=").append(view.getResources().getResourceEntryName(resId));
			if (view instanceof WebView)
				line.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
			System.out.println(line);
		}
		// The walk is depth-first, so each view prints before its children, in layout order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
