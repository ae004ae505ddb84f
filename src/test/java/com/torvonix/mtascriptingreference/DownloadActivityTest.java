/*
 * Runs DownloadActivity against a local HTTP server that serves the JSON files of one folder. Each
 * case then checks the progress text, which screen was started, and what reached the database.
 * Responses arrive on the main looper, so the tests must pump it (idleUntil) while real HTTP runs
 * on other threads. The failure cases copy the mirror files into a temporary folder and alter one
 * file, which shows how a 404 is retried and how a parse error ends the chain of steps.
 */
package com.torvonix.mtascriptingreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.MirrorServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Started by each test that needs it and stopped afterwards, so the fixed port is free again
	 * for the next test.
	 */
	private MirrorServer mirror;
	private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

	@After
	public void stopMirror() {
		if (mirror != null) {
			mirror.stop();
		}
	}

	/** A copy of the mirror's files, to be served from folder's root. */
	private Path mirrorCopy() throws IOException {
		// The copy sits under the temporary folder as "mtaapp", so serving the folder's root
		// answers the same request paths as the full mirror. Files.list is not recursive, so only
		// the top-level files are copied.
		Path copy = folder.newFolder("mtaapp").toPath();
		try (var files = Files.list(MirrorServer.MIRROR.resolve("mtaapp"))) {
			// The cast turns the Stream's iterator method into an Iterable, which lets a for-each
			// loop walk it. The try closes the stream.
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, copy.resolve(file.getFileName()));
			}
		}
		return copy;
	}

	/**
	 * Runs the main looper, where loopj delivers the responses, until done or about ten seconds.
	 * Collects garbage on the way, since loopj holds the response handlers only weakly.
	 */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds with a 10 ms sleep each, about ten seconds. The condition is tested
		// before each round, so a condition that already holds costs no waiting.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			System.gc();
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Rechecked after the loop, so running out of rounds fails here with "timed out" rather
		// than at a later assertion.
		assertTrue("timed out", done.getAsBoolean());
	}

	private static String percent(Activity activity) {
		return ((TextView) activity.findViewById(R.id.textView2)).getText().toString();
	}

	private static String opened(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static List<String> names(List<Item> items) {
		List<String> names = new ArrayList<String>();
		for (Item item : items) {
			names.add(item.getName());
		}
		return names;
	}

	@Test
	public void storesEveryMirrorFileAndOpensTheMainScreen() throws Exception {
		mirror = MirrorServer.start(MirrorServer.MIRROR);
		Activity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
		// The activity finishes itself after starting the main screen, so isFinishing marks the
		// end of the whole download.
		idleUntil(activity::isFinishing);

		assertEquals("100%", percent(activity));
		assertEquals(PageViewActivity.class.getName(), opened(activity));
		// The arguments are category, side and type, as in the Item constructor. For example, (0,
		// 1, "Function") gives the first category of side-1 functions.
		assertEquals("[playAudioClip, stopAudioClip]", names(db.getItems(0, 1, "Function")).toString());
		assertEquals("[onElementTapped]", names(db.getItems(1, 1, "Event")).toString());
		assertEquals("[hasAclRight]", names(db.getItems(1, 2, "Function")).toString());
		assertEquals("[onAccountLogin]", names(db.getItems(0, 2, "Event")).toString());
		assertEquals("[splitWords]", names(db.getItems(0, 3, "Function")).toString());
		assertEquals("blip makeBlip(float x, float y, float z)", db.getFunction("makeBlip", 1).getSyntax());
		assertEquals("true if the right is granted, false otherwise.", db.getFunction("hasAclRight", 2).getReturn());
		assertEquals("A table of the words.", db.getFunction("splitWords", 3).getReturn());
		assertEquals("string button, string state", db.getEvent("onElementTapped", 1).getParameters());
		assertEquals("The player who logged in.", db.getEvent("onAccountLogin", 2).getSource());
	}

	@Test
	public void storedItemsSkipTheDownload() {
		// One stored item is enough, and no server is started. The asserts follow setup() directly
		// with no looper idling, so the skip decision is made during setup.
		db.addItem(new Item(0, 1, "Function", "makeBlip"));
		Activity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();

		assertEquals("100%", percent(activity));
		assertEquals(PageViewActivity.class.getName(), opened(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aFailedStepIsRequestedAgainUntilItsFileIsServed() throws Exception {
		// Moving clientfunctions.json aside makes the server answer 404 for it until it is moved
		// back.
		Path missing = mirrorCopy().resolve("clientfunctions.json");
		Path aside = Files.move(missing, folder.getRoot().toPath().resolve("aside.json"));
		mirror = MirrorServer.start(folder.getRoot().toPath());
		Activity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();

		// Step 1 answers 404 for half a second; it keeps counting as step 1 of 11.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// "0%" means no step has counted as done, and the empty table shows nothing was stored
		// from the failed step.
		assertEquals("0%", percent(activity));
		assertFalse(activity.isFinishing());
		assertTrue(db.getAllItems().isEmpty());

		// The atomic move makes the file appear whole, so the server never reads a partly written
		// copy on a retry.
		Files.move(aside, missing, StandardCopyOption.ATOMIC_MOVE);
		// Waits on the onAccountLogin event of side 2, which the full mirror stores.
		idleUntil(() -> db.getEvent("onAccountLogin", 2) != null);
		assertEquals("100%", percent(activity));
		assertEquals(PageViewActivity.class.getName(), opened(activity));
		// The first call took the main-screen intent. A null here shows the retries did not start
		// a second screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("[playAudioClip, stopAudioClip]", names(db.getItems(0, 1, "Function")).toString());
	}

	@Test
	public void aListThatDoesNotParseStopsTheChain() throws Exception {
		// Key "2" is missing, so the names of key "1" are stored and then parsing stops.
		Files.writeString(mirrorCopy().resolve("clientevents.json"), "{\"1\": [\"onShapeEntered\"], \"3\": []}");
		mirror = MirrorServer.start(folder.getRoot().toPath());
		Activity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();

		// The key "1" names land in category 0 of side-1 events, so this waits until the broken
		// step has stored its part.
		idleUntil(() -> !db.getItems(0, 1, "Event").isEmpty());
		// One of 11 steps done: 1/11 is 9.09, shown as "9%". The client events step is not
		// counted.
		assertEquals("9%", percent(activity));
		// Later steps store server functions, and none of them ran.
		assertTrue(db.getItems(0, 2, "Function").isEmpty());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void detailsThatDoNotParseStopTheChain() throws Exception {
		// The second entry lacks Syntax and Returns.
		Files.writeString(mirrorCopy().resolve("serverfunctions_info.json"),
				"{\"logInAccount\": {\"Description\": \"d\", \"Syntax\": \"s\", \"Returns\": \"r\"},"
						+ " \"hasAclRight\": {\"Description\": \"d\"}}");
		mirror = MirrorServer.start(folder.getRoot().toPath());
		Activity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();

		idleUntil(() -> db.getFunction("logInAccount", 2) != null);
		// Six of 11 steps done: 6/11 is 54.5, shown as "54%". The first entry of the broken file
		// is stored before parsing fails.
		assertEquals("54%", percent(activity));
		assertNull(db.getFunction("hasAclRight", 2));
		// splitWords comes from a later step, so its absence shows the chain stopped at the broken
		// file.
		assertNull(db.getFunction("splitWords", 3));
	}
}
