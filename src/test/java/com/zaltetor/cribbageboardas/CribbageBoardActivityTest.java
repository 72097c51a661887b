/*
 * Robolectric tests that drive the board through its buttons, menu and lifecycle and read the
 * results off the hole views, score fields, toasts and started intents. Each test builds a fresh
 * activity with start(), which replaces the static players, and then reaches them through
 * player(). Saved scores are seeded by writing the default preferences before start(), because
 * onCreate restores each player from them.
 */
package com.zaltetor.cribbageboardas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CribbageBoardActivityTest
{
	ActivityController<CribbageBoardActivity> board;

	/**
	 * Runs the activity through create, start and resume, and keeps the controller so tests can
	 * pause and destroy it later.
	 */
	CribbageBoardActivity start()
	{
		board = Robolectric.buildActivity(CribbageBoardActivity.class).setup();
		return board.get();
	}

	/**
	 * Reads the static array, so it is only meaningful after start() and always returns the most
	 * recently built players.
	 */
	Player player(int idx)
	{
		return CribbageBoardActivity.pl[idx];
	}

	static String text(int id)
	{
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * total is the committed score and pending is what has been pegged since the last commit.
	 */
	static void assertScores(Player p, String total, String pending)
	{
		assertEquals(total, p.totalScore.getText().toString());
		assertEquals(pending, p.score.getText().toString());
	}

	@Test
	public void startShowsBothBoards()
	{
		start();
		for (int i=0; i<2; i++)
		{
			Player p = player(i);
			// Hole 0 and hole 121 hold the two starting pegs.
			assertTrue(p.Hole[0].isChecked() && p.Hole[121].isChecked() && !p.Hole[1].isChecked());
			assertTrue(p.Hole[60].isShown() && p.totalScore.isShown() && p.five.isShown() && p.undo.isShown());
			assertSame(p.Hole[1], p.Hole[61]);
			assertScores(p, "0", "0");
		}
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void largeScreenGetsLargeButtonsAndKindleHdSmallerText()
	{
		start();
		assertEquals(100, player(0).one.getMinHeight());
		assertEquals(40f, player(0).one.getTextSize(), 0.1f);
		ShadowBuild.setManufacturer("Amazon");
		ShadowBuild.setModel("KFJWI");
		start();
		assertEquals(30f, player(1).undo.getTextSize(), 0.1f);
	}

	@Test
	public void pegMovesTheFrontPegAndCountsPending()
	{
		start();
		Player p = player(0);
		p.one.performClick();
		p.two.performClick();
		p.five.performClick();
		// 1 + 2 + 5 = 8 pending; the front peg jumps from 121 to hole 8 while the rear peg stays
		// at 0.
		assertScores(p, "0", "8");
		assertTrue(p.Hole[8].isChecked() && p.Hole[0].isChecked());
		assertFalse(p.Hole[7].isChecked() || p.Hole[121].isChecked());
	}

	@Test
	public void handStopsAt29()
	{
		start();
		Player p = player(0);
		for (int i=0; i<6; i++)
			p.five.performClick();
		assertScores(p, "0", "29");
		assertEquals(text(R.string.Hand29), ShadowToast.getTextOfLatestToast());
		p.one.performClick();
		assertScores(p, "0", "29");
		assertEquals(text(R.string.Over29), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reaching121WinsAndSkunksAnOpponentBelow91()
	{
		assertEquals(text(R.string.Skunk), finishAgainst(90));
		player(0).one.performClick();
		assertEquals(text(R.string.WinnerAlready), ShadowToast.getTextOfLatestToast());
		assertEquals(text(R.string.Winner), finishAgainst(91));
	}

	/**
	 * Seeds player 0 at 119 and the opponent at the given total before start(); the five then pegs
	 * only 2, to hole 121. An opponent at 90 gets the skunk message and one at 91 the plain win.
	 */
	String finishAgainst(int opponent)
	{
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
			.putInt("TotalScore0", 119).putInt("TotalScore1", opponent).commit();
		start();
		player(0).five.performClick();
		assertScores(player(0), "119", "2");
		assertTrue(player(0).Hole[121].isChecked());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void longPressPegsAndCommits()
	{
		start();
		player(1).five.performLongClick();
		assertScores(player(1), "5", "0");
	}

	@Test
	public void doneCommitsAndTheRearPegFollows()
	{
		start();
		Player p = player(0);
		p.five.performClick();
		p.done.performClick();
		assertScores(p, "5", "0");
		p.two.performClick();
		assertTrue(p.Hole[5].isChecked() && p.Hole[7].isChecked());
		assertFalse(p.Hole[0].isChecked());
	}

	@Test
	public void undoTakesBackPendingThenDoneThenSaysNoUndo()
	{
		start();
		Player p = player(0);
		p.five.performLongClick();
		p.two.performClick();
		p.undo.performClick();
		assertScores(p, "5", "0");
		assertTrue(p.Hole[0].isChecked() && !p.Hole[7].isChecked());
		p.undo.performClick();
		assertScores(p, "0", "0");
		assertTrue(p.Hole[121].isChecked() && !p.Hole[5].isChecked());
		p.undo.performClick();
		assertEquals(text(R.string.NoUndo), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void undoRingKeepsFourDones()
	{
		start();
		Player p = player(0);
		for (int i=0; i<6; i++)
			p.one.performLongClick();
		for (int i=0; i<4; i++)
			p.undo.performClick();
		assertScores(p, "2", "0");
		p.undo.performClick();
		assertScores(p, "2", "0");
		assertEquals(text(R.string.NoUndo), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameSurvivesARestart()
	{
		start();
		player(0).five.performLongClick();
		player(0).two.performClick();
		player(1).one.performClick();
		// Destroying the activity goes through onPause, which saves both players for the next
		// start().
		board.pause().stop().destroy();
		start();
		Player p = player(0);
		assertScores(p, "5", "2");
		assertTrue(p.Hole[5].isChecked() && p.Hole[7].isChecked() && !p.Hole[0].isChecked());
		assertScores(player(1), "0", "1");
		assertTrue(player(1).Hole[0].isChecked() && player(1).Hole[1].isChecked() && !player(1).Hole[121].isChecked());
		// Undo history survives the restart too: one undo clears the pending 2, the next takes
		// back the committed 5.
		p.undo.performClick();
		p.undo.performClick();
		assertScores(p, "0", "0");
	}

	@Test
	public void newGameClearsBothBoards()
	{
		CribbageBoardActivity activity = start();
		player(0).five.performLongClick();
		player(1).two.performClick();
		shadowOf(activity).clickMenuItem(R.id.itemNewGame);
		// Restarting shows that the cleared state was saved, not just shown.
		board.pause().stop().destroy();
		start();
		for (int i=0; i<2; i++)
		{
			assertScores(player(i), "0", "0");
			assertTrue(player(i).Hole[0].isChecked() && player(i).Hole[121].isChecked() && !player(i).Hole[5].isChecked());
		}
	}

	@Test
	public void soundSettingReachesTheButtons()
	{
		CribbageBoardActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.itemPrefs);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class, intent).setup().get();
		CheckBoxPreference sound = (CheckBoxPreference) prefs.findPreference("sound");
		// Going off and then on proves both directions, since sound starts out on by default;
		// pausing and resuming makes onResume read the new value.
		for (boolean on : new boolean[] {false, true})
		{
			board.pause();
			sound.setChecked(on);
			board.resume();
			assertEquals(on, CribbageBoardActivity.sound);
			assertEquals(on, player(0).one.isSoundEffectsEnabled());
			assertEquals(on, player(1).undo.isSoundEffectsEnabled());
		}
	}

	/**
	 * Opens the screen through the menu, checks the intent's target class, builds that screen, and
	 * opens the asset its WebView last loaded to prove the file exists.
	 */
	String page(int item, Class<? extends Activity> screen) throws Exception
	{
		CribbageBoardActivity activity = start();
		shadowOf(activity).clickMenuItem(item);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
		String url = shadowOf((WebView) shown.findViewById(R.id.scoring)).getLastLoadedUrl();
		shown.getAssets().open(url.replace("file:///android_asset/", "")).close();
		return url;
	}

	/**
	 * The "both" page is expected on ordinary devices and the "amzn" page on an Amazon KFTT.
	 */
	void assertPages(int item, Class<? extends Activity> screen, String page) throws Exception
	{
		assertEquals("file:///android_asset/" + page + "both.html", page(item, screen));
		ShadowBuild.setManufacturer("Amazon");
		ShadowBuild.setModel("KFTT");
		assertEquals("file:///android_asset/" + page + "amzn.html", page(item, screen));
	}

	@Test
	public void scoringShowsItsPage() throws Exception
	{
		assertPages(R.id.itemScoring, ScoringActivity.class, "scor");
	}

	@Test
	public void statsShowsItsPage() throws Exception
	{
		assertPages(R.id.itemStats, StatsActivity.class, "stats");
	}

	@Test
	public void helpShowsItsPageAndClosesWithOk() throws Exception
	{
		shadowOf(start()).clickMenuItem(R.id.itemHelp);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String url = shadowOf((WebView) dialog.findViewById(R.id.help)).getLastLoadedUrl();
		assertEquals("file:///android_asset/help.html", url);
		dialog.getContext().getAssets().open("help.html").close();
		assertEquals(text(R.string.titleHelp), shadowOf(dialog).getTitle().toString());
		Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(text(R.string.titleOK), ok.getText().toString());
		ok.performClick();
		// The dismissal is posted to the main looper, so it must run before the dialog reports it
		// is closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
