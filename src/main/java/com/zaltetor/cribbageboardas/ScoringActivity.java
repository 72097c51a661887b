/*
 * Shows the scoring page from a bundled HTML asset in a WebView with JavaScript enabled, locked to
 * portrait. It loads one of two asset pages, depending on whether
 * CribbageBoardActivity.isKindleFire() returns nonzero.
 */
package com.zaltetor.cribbageboardas;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

public class ScoringActivity extends Activity
{
	// displays the scoring page
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    
		setContentView(R.layout.scoring);
		WebView wv = (WebView) findViewById(R.id.scoring);
		wv.getSettings().setJavaScriptEnabled(true);
		
		if ( CribbageBoardActivity.isKindleFire() != 0)
			wv.loadUrl("file:///android_asset/scoramzn.html");
		else
			wv.loadUrl("file:///android_asset/scorboth.html");
	}
}
