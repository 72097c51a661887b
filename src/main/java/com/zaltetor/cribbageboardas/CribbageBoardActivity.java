/*
 * Builds a two-player cribbage pegging board and keeps it in step with the app's default
 * preferences. onCreate makes one Player per side, lays its peg holes, score fields and buttons
 * into the table, then restores that player's saved state. onResume pushes the sound preference to
 * both players, and onPause saves both players, so a game outlives the activity. The options menu
 * starts a new game or opens the preferences, scoring, stats and help screens.
 */
package com.zaltetor.cribbageboardas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.Toast;

public class CribbageBoardActivity extends Activity
{
	/**
	 * Static so msgToast and other code can reach both players without an instance; every onCreate
	 * replaces them with new Player objects.
	 */
	static Player[] pl = new Player[2];
	static boolean sound = true;
	static SharedPreferences prefs;
	static SharedPreferences.Editor editor;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// PrefsActivity writes the sound setting to the same default preferences.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		TableLayout table = (TableLayout) findViewById(R.id.CribbageTable);
		for (int p=0; p<2; p++)
		{
			pl[p] = new Player(this, p, dm.heightPixels, dm.widthPixels, isKindleFire());
			// start pegs and scores, then holes 1..60 in rows of 20, then the buttons sharing the width
			LinearLayout row = addRow(table, 0, pl[p].Hole[0], pl[p].Hole[121], pl[p].totalScore, pl[p].score);
			for (int i=1; i < 61; i++ )
			{
				// Starts a new row at i = 1, 21 and 41, which gives three rows of 20 holes.
				if ( i % 20 == 1 )
					row = addRow(table, 0);
				row.addView(pl[p].Hole[i]);
			}
			// Weight 1 makes the buttons share the row's width, while the hole rows use weight 0
			// and stay packed at their natural size.
			addRow(table, 1, pl[p].one, pl[p].two, pl[p].five);
			addRow(table, 1, pl[p].done, pl[p].undo);
			pl[p].getPlayerState();
		}
	}

	/**
	 * Wraps every view at its content size with the given weight, adds the row to the table and
	 * returns it so callers can keep appending to it.
	 */
	LinearLayout addRow(TableLayout table, float weight, View... views)
	{
		LinearLayout row = new LinearLayout(this);
		for (View v : views)
			row.addView(v, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
		table.addView(row);
		return row;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Read on every resume, not only in onCreate, so a change made in PrefsActivity takes
		// effect as soon as the board comes back.
		sound = prefs.getBoolean("sound", true);
		for (Player p : pl)
			p.setSound(sound);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Saving here is what lets a game survive the activity being destroyed and rebuilt.
		for (Player p : pl)
			p.putPlayerState();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.itemNewGame:
			for (Player p : pl)
			{
				p.reset();
				// Saved straight away so the cleared board is what gets restored, even before the
				// next onPause.
				p.putPlayerState();
			}
			return true;
		case R.id.itemPrefs:
			startActivity(new Intent(this, PrefsActivity.class));
			return true;
		case R.id.itemScoring:
			startActivity(new Intent(this, ScoringActivity.class));
			return true;
		case R.id.itemStats:
			startActivity(new Intent(this, StatsActivity.class));
			return true;
		case R.id.itemHelp:
			WebView help = (WebView) getLayoutInflater().inflate(R.layout.help, null);
			help.loadUrl("file:///android_asset/help.html");
			new AlertDialog.Builder(this).setTitle(R.string.titleHelp).setView(help)
				.setPositiveButton(R.string.titleOK, null).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	static void msgToast(int msg)
	{
		// Player.fcb is the board that the players were made for.
		Toast.makeText(Player.fcb, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 0 on every device but Amazon's Kindle Fire tablets, 3 on the 8.9-inch Kindle Fire HD, whose
	 * large screen gets smaller button text, 1 on the others.
	 */
	static int isKindleFire()
	{
		if ( !Build.MANUFACTURER.equals("Amazon") )
			return 0;
		// These two models also start with "KF", so they must be tested before the prefix check
		// below.
		if ( Build.MODEL.equals("KFJWI") || Build.MODEL.equals("KFJWA") )
			return 3;
		if ( Build.MODEL.equals("Kindle Fire") || Build.MODEL.startsWith("KF") )
			return 1;
		return 0;
	}
}
