package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.torvonix.mtascriptingreference.PageViewActivity;

/**
 * The host's part of starting the app (Robolectric stands in for Android here), run by the
 * README's start command and not one of the tests. With the mirror stand-in serving, it starts the
 * launcher activity, lets the clock run, starts each activity that the app asks for with the app's
 * own intent, and prints what each screen shows, until the main screen is up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		MirrorServer mirror = MirrorServer.start(MirrorServer.MIRROR);
		try {
			Context app = RuntimeEnvironment.getApplication();
			Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
			String shown = print(screen, "");
			for (int i = 0; i < 600 && !(screen instanceof PageViewActivity); i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Thread.sleep(10);
				shown = print(screen, shown);
				Intent next = shadowOf(screen).getNextStartedActivity();
				if (next != null) {
					screen = launch(next);
					shown = print(screen, "");
				}
			}
		} finally {
			mirror.stop();
		}
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** Prints the screen's texts when they differ from those already shown. */
	private static String print(Activity screen, String shown) {
		List<String> texts = new ArrayList<String>();
		collect(screen.findViewById(android.R.id.content), texts);
		String now = screen.getClass().getSimpleName() + ": " + String.join(" | ", texts);
		if (!now.equals(shown)) {
			System.out.println(now);
		}
		return now;
	}

	private static void collect(View view, List<String> texts) {
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
