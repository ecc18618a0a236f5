/*
 * Runs PuzzleActivity under Robolectric: most tests build it with window focus so the board is
 * filled, then click dialog buttons and board views and read the timer and best-time labels. Test
 * time moves only through the main looper calls in advance, which also sleep briefly so work done
 * off the main thread can post back. The rank tests post users and records over HTTP to the server
 * started before each test. The "LogoPuzzle" shared preferences carry the best times, the user
 * name and the password between the activity and the assertions.
 */
package net.dalterel.pstemp.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dalterel.dalterel.sampleapp.R;
import stubserver.StandInServer;
import unnamed.MaioAds;
import unnamed.PuzzleBoard;

/** The logo puzzle, started as Android starts it, with the stand-in rank server running. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {
	/**
	 * Started in start and stopped in stop around every test, so each test talks to its own
	 * running server.
	 */
	private StandInServer server;
	/**
	 * Fetched from the current test's application; the keys read are BestTimeLocal,
	 * BestTimeGlobal, userName and password.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("LogoPuzzle", Context.MODE_PRIVATE);

	@Before
	public void start() throws Exception {
		server = StandInServer.start();
		MaioAds.reset();
	}

	@After
	public void stop() throws Exception {
		server.stop();
	}

	/**
	 * setup() alone leaves tableParent with no children, as the first test shows; the focus change
	 * is what fills the board and opens the intro dialog.
	 */
	private static PuzzleActivity focused() {
		return Robolectric.buildActivity(PuzzleActivity.class).setup().windowFocusChanged(true).get();
	}

	private static Dialog latest() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Clicks a button of the dialog shown last; android.R.id.button1 is the positive button and
	 * button2 the negative one.
	 */
	private static void press(int button) {
		latest().findViewById(button).performClick();
	}

	/**
	 * Looks the id up in a Dialog, then a View, and otherwise casts to Activity; any other type,
	 * or a view that is not a TextView, throws ClassCastException.
	 */
	private static String text(Object in, int id) {
		View view = in instanceof Dialog ? ((Dialog) in).findViewById(id)
				: in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	/** Lets the clock run, then the timer's ticks show it. */
	private static void advance(long millis) throws InterruptedException {
		// idleFor moves the paused looper clock forward and runs every task that falls due, so the
		// timer ticks that long.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
		// The sleep and the second idle let results posted from other threads reach the main
		// looper.
		Thread.sleep(50);
		shadowOf(getMainLooper()).idle();
	}

	private static void waitFor(Dialog dialog) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about 5 s, and returns quietly on timeout so the next
		// assertion fails; a null argument never changes, so it always waits the full time.
		for (int i = 0; i < 100 && (dialog == null || !dialog.isShowing()); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
	}

	/** The board's time as the screen shows it (a view's change may move the test clock on a little). */
	private static String time(PuzzleActivity puzzle, long least) {
		long millis = PuzzleActivity.getElapsedTime(puzzle);
		// Elapsed time must lie in [least, least + 500) ms; the margin allows for clock steps that
		// view changes cause.
		assertTrue(millis >= least && millis < least + 500);
		// Splits into minutes, seconds and hundredths, e.g. 3215 ms gives 0, 3, 21 and "00:03.21".
		return PuzzleActivity.formatElapsed(millis / 60000, millis / 1000 % 60, millis % 1000 / 10);
	}

	private static void solve(PuzzleActivity puzzle) {
		PuzzleBoard board = PuzzleActivity.getPuzzleBoard(puzzle);
		// Places piece i on cell i for every piece, so this relies on piece i belonging to cell i;
		// the last placement finishes the puzzle.
		for (int i = 0; i < board.pieceViews.length; i++) {
			board.pieceViews[i].performClick();
			board.cells[i].performClick();
		}
	}

	@Test
	public void startsAtZeroThenShowsBoardAndIntroAndRunsTheTimerAfterIt() throws Exception {
		// Without window focus the labels stay at zero and the board has no cells yet.
		PuzzleActivity puzzle = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
		assertEquals("00:00.00", text(puzzle, R.id.tvTimer));
		assertEquals("記録 00:00.00", text(puzzle, R.id.tvBestTime));
		assertEquals(0, ((ViewGroup) puzzle.findViewById(R.id.tableParent)).getChildCount());

		puzzle = focused();
		PuzzleBoard board = PuzzleActivity.getPuzzleBoard(puzzle);
		assertTrue(board.cells[0].isShown() && board.cells[0].getWidth() > 0);
		// A new board holds 18 pieces before any is placed.
		assertEquals(18, board.holdingViews.getChildCount());
		assertSame(PuzzleActivity.getIntroDialog(puzzle), latest());
		// The timer stays at zero while the intro dialog is open and only starts once it is
		// closed.
		advance(1000);
		assertEquals("00:00.00", text(puzzle, R.id.tvTimer));
		press(android.R.id.button1);
		advance(1500);
		// 1500 ms after closing the intro reads 00:01.5x.
		assertTrue(text(puzzle, R.id.tvTimer).startsWith("00:01.5"));
	}

	@Test
	public void solvingShowsTheTimeKeepsOnlyANewBestAndSharesIt() throws Exception {
		// A stored best of 60000 ms, one minute, which the 3.21 s solve below beats.
		prefs.edit().putLong("BestTimeLocal", 60000).apply();
		PuzzleActivity puzzle = focused();
		assertEquals("記録 01:00.00", text(puzzle, R.id.tvBestTime));
		press(android.R.id.button1);
		advance(3210);
		solve(puzzle);
		assertSame(PuzzleActivity.getSuccessDialog(puzzle), latest());
		String time = time(puzzle, 3210);
		assertEquals(time, text(latest(), R.id._time));
		long best = PuzzleActivity.getElapsedTime(puzzle);
		// The exact elapsed milliseconds are stored, not the shown hundredths.
		assertEquals(best, prefs.getLong("BestTimeLocal", 0));
		assertEquals("記録 " + time, text(puzzle, R.id.tvBestTime));
		// Solving stops the timer, so another second leaves the shown time unchanged.
		advance(1000);
		assertEquals(time, text(puzzle, R.id.tvTimer));

		// Two positive presses, starting from the success dialog, end in an ACTION_SEND intent
		// whose text buildShareText makes from the shown time.
		press(android.R.id.button1);
		press(android.R.id.button1);
		Intent share = shadowOf(puzzle).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(PuzzleActivity.buildShareText(puzzle, time), share.getStringExtra(Intent.EXTRA_TEXT));

		// Next: play again; with no video in stock the new game starts at once.
		assertSame(PuzzleActivity.getNextDialog(puzzle), latest());
		// Playing again records a showVideo call on MaioAds, and the new game then starts at once.
		press(android.R.id.button1);
		assertTrue(MaioAds.calls.contains("showVideo"));
		advance(5000);
		solve(puzzle);
		// The second round takes about 5 s, slower than 3.21 s, so the stored best and its label
		// stay as they were.
		assertEquals(time(puzzle, 5000), text(latest(), R.id._time));
		assertEquals(best, prefs.getLong("BestTimeLocal", 0));
		assertEquals("記録 " + time, text(puzzle, R.id.tvBestTime));
	}

	@Test
	public void restartStopAndQuitDialogsDoWhatTheySay() throws Exception {
		PuzzleActivity puzzle = focused();
		press(android.R.id.button1);
		PuzzleBoard board = PuzzleActivity.getPuzzleBoard(puzzle);
		// Places one piece, so holdingViews drops from 18 to 17.
		board.pieceViews[0].performClick();
		board.cells[0].performClick();
		advance(1000);

		puzzle.findViewById(R.id.btnRestart).performClick();
		assertSame(PuzzleActivity.getRestartDialog(puzzle), latest());
		// Opening the restart dialog pauses the timer.
		String stopped = text(puzzle, R.id.tvTimer);
		advance(1000);
		assertEquals(stopped, text(puzzle, R.id.tvTimer));
		// The negative button resumes the run: 1000 ms before plus 500 ms after reads 00:01.5, and
		// the placed piece stays.
		press(android.R.id.button2);
		advance(500);
		assertTrue(text(puzzle, R.id.tvTimer).startsWith("00:01.5"));
		assertEquals(17, board.holdingViews.getChildCount());
		puzzle.findViewById(R.id.btnRestart).performClick();
		// The positive button resets the board to 18 pieces and restarts the timer from zero, so
		// 200 ms later it reads 00:00.2.
		press(android.R.id.button1);
		assertEquals(18, board.holdingViews.getChildCount());
		advance(200);
		assertTrue(text(puzzle, R.id.tvTimer).startsWith("00:00.2"));

		puzzle.findViewById(R.id.btnStop).performClick();
		assertSame(PuzzleActivity.getRetryDialog(puzzle), latest());
		stopped = text(puzzle, R.id.tvTimer);
		advance(1000);
		assertEquals(stopped, text(puzzle, R.id.tvTimer));
		// Resuming from the stop dialog continues from about 0.2 s, so 100 ms more reads 00:00.3;
		// its positive button restarts from zero, giving 00:00.1.
		press(android.R.id.button2);
		advance(100);
		assertTrue(text(puzzle, R.id.tvTimer).startsWith("00:00.3"));
		puzzle.findViewById(R.id.btnStop).performClick();
		press(android.R.id.button1);
		advance(100);
		assertTrue(text(puzzle, R.id.tvTimer).startsWith("00:00.1"));

		// Back opens the quit dialog; the negative button keeps the activity running and the
		// positive one finishes it.
		puzzle.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertSame(PuzzleActivity.getQuitDialog(puzzle), latest());
		press(android.R.id.button2);
		assertFalse(puzzle.isFinishing());
		puzzle.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(android.R.id.button1);
		assertTrue(puzzle.isFinishing());
	}

	private static void post(String path, String form) throws Exception {
		// Every form starts with appname=sentouryokutest&pass=1&, so post("new-user", "name=ann")
		// sends appname=sentouryokutest&pass=1&name=ann; any reply other than 200 fails the test.
		HttpURLConnection connection = (HttpURLConnection) new URL("https://rank-server.example/logopuzzle/" + path).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(("appname=sentouryokutest&pass=1&" + form).getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, connection.getResponseCode());
	}

	@Test
	public void globalModeRegistersTheNamePostsTheRecordAndShowsTheRanks() throws Exception {
		// ann and bob each get 1000 ms, so carol's roughly 2 s run ranks third.
		for (String name : new String[]{"ann", "bob"}) {
			post("new-user", "name=" + name);
			post("up-record", "name=" + name + "&record=1000");
		}
		PuzzleActivity puzzle = focused();
		press(android.R.id.button1);
		// The header's right button and then the positive button switch to global mode, shown by
		// the "公式記録" label.
		puzzle.findViewById(R.id.btnHeaderRight).performClick();
		press(android.R.id.button1);
		assertEquals("公式記録 00:00.00", text(puzzle, R.id.tvBestTime));
		advance(2000);
		solve(puzzle);
		press(android.R.id.button1);
		assertSame(PuzzleActivity.getSaveDialog(puzzle), latest());
		// Each refused name leaves the save dialog as the latest dialog and puts its error text in
		// tvError: empty, one character, thirteen characters.
		String[][] refused = {{"", "フォームが空です"}, {"a", "お名前が短過ぎます"}, {"abcdefghijklm", "文字数超過です"}};
		for (String[] name : refused) {
			((TextView) latest().findViewById(R.id.etUserName)).setText(name[0]);
			press(android.R.id.button1);
			assertEquals(name[1], text(latest(), R.id.tvError));
		}
		((TextView) latest().findViewById(R.id.etUserName)).setText("carol");
		press(android.R.id.button1);
		// Sending runs off the main thread, so the test waits for the success dialog and then
		// polls up to about 5 s for BestTimeGlobal to be stored.
		waitFor(PuzzleActivity.getSuccessDialog(puzzle));
		for (int i = 0; i < 100 && prefs.getLong("BestTimeGlobal", 0) == 0; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		String time = time(puzzle, 2000);
		assertEquals("carol", prefs.getString("userName", ""));
		assertEquals(PuzzleActivity.getElapsedTime(puzzle), prefs.getLong("BestTimeGlobal", 0));
		assertEquals("公式記録 " + time, text(puzzle, R.id.tvBestTime));

		press(android.R.id.button1);
		waitFor(PuzzleActivity.getRankDialog(puzzle));
		Dialog rank = latest();
		assertSame(PuzzleActivity.getRankDialog(puzzle), rank);
		assertEquals("carolさん BEST " + time, text(rank, R.id.tvLabel));
		// Equal records share a place and the next place skips: two 1000 ms records are both
		// first, so carol is third.
		assertEquals("第3位", text(rank, R.id._time));
		List<String> rows = new ArrayList<String>();
		// The list is the grandparent of the first tvRankNo found, so each of its children is one
		// rank row.
		ViewGroup list = (ViewGroup) ((TextView) rank.findViewById(R.id.tvRankNo)).getParent().getParent();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(text(row, R.id.tvRankNo) + " " + text(row, R.id.tvRankedUser) + " " + text(row, R.id.tvRankedTime));
		}
		// containsAll checks the rows without fixing their order.
		assertTrue(rows.containsAll(List.of("1位 ann 00:01.00", "1位 bob 00:01.00", "3位 carol " + time)));
	}

	@Test
	public void offlineNothingIsSentAndTheSaveErrorShows() throws Exception {
		// A name and password are stored beforehand, then the network is removed before the solve.
		prefs.edit().putString("userName", "dave").putString("password", "1").apply();
		PuzzleActivity puzzle = focused();
		press(android.R.id.button1);
		puzzle.findViewById(R.id.btnHeaderRight).performClick();
		press(android.R.id.button1);
		ConnectivityManager connectivity = (ConnectivityManager) puzzle.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		solve(puzzle);
		// With no active network the solve shows the save error dialog instead of the success
		// dialog and stores no global best.
		assertFalse(PuzzleActivity.getSuccessDialog(puzzle).isShowing());
		assertSame(PuzzleActivity.getSaveErrorDialog(puzzle), latest());
		assertEquals(0, prefs.getLong("BestTimeGlobal", 0));
		// Asks the server for dave's records directly; an empty JSON array shows nothing was sent.
		HttpURLConnection dave = (HttpURLConnection) new URL("https://rank-server.example/logopuzzle/rank/myrank/sentouryokutest/dave").openConnection();
		assertEquals(0, new JSONArray(new String(dave.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).length());
	}

	@Test
	public void rulesOfTimeFormatBestTimeRankNumbersAndNames() throws Exception {
		assertEquals("01:23.45", PuzzleActivity.formatElapsed(1, 23, 45));
		// One minute, 23 seconds and 45 hundredths give 60000 + 23000 + 450 = 83450 ms.
		assertEquals(83450, PuzzleActivity.toMillis(1, 23, 45));
		PuzzleActivity puzzle = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
		// 83456 ms shows as 01:23.45; the last millisecond is dropped, not rounded.
		PuzzleActivity.updateBestTime(puzzle, 83456);
		assertEquals("記録 01:23.45", text(puzzle, R.id.tvBestTime));

		PuzzleActivity.setElapsedTime(puzzle, 5000);
		// With no stored best, any time is a new best.
		assertTrue(PuzzleActivity.isNewBestTime(puzzle));
		// Only a strictly smaller time is new: 5000 ms is not new against 4999 or 5000, but is
		// against 5001.
		long[][] bestAndNew = {{4999, 0}, {5000, 0}, {5001, 1}};
		for (long[] best : bestAndNew) {
			prefs.edit().putLong("BestTimeLocal", best[0]).commit();
			assertEquals(best[1] == 1, PuzzleActivity.isNewBestTime(puzzle));
		}

		// Ranks follow competition order: 900 is first, the two 1000s share second and 1200 is
		// fourth, giving 1位2位2位4位.
		JSONArray ranks = new JSONArray("[{\"name\":\"a\",\"record\":900},{\"name\":\"b\",\"record\":1000},"
				+ "{\"name\":\"c\",\"record\":1000},{\"name\":\"d\",\"record\":1200}]");
		ViewGroup list = (ViewGroup) ((ViewGroup) PuzzleActivity.buildRankView(puzzle, ranks).getChildAt(0)).getChildAt(0);
		String numbers = "";
		for (int i = 0; i < list.getChildCount(); i++) {
			numbers += text(list.getChildAt(i), R.id.tvRankNo);
		}
		assertEquals("1位2位2位4位", numbers);

		// Names of 2 to 12 characters are accepted, and the empty string means no error.
		assertEquals("フォームが空です", PuzzleActivity.validateUserName(""));
		assertEquals("お名前が短過ぎます", PuzzleActivity.validateUserName("a"));
		assertEquals("", PuzzleActivity.validateUserName("ab"));
		assertEquals("", PuzzleActivity.validateUserName("abcdefghijkl"));
		assertEquals("文字数超過です", PuzzleActivity.validateUserName("abcdefghijklm"));
	}
}
