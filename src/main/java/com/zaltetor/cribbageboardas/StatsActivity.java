/*
 * Shows a stats page from a bundled HTML asset in a JavaScript-enabled WebView, locked to
 * portrait. It loads one of two pages, depending on whether CribbageBoardActivity.isKindleFire()
 * returns nonzero. The name, win and high-hand fields, the buttons and editsPending are declared
 * here, but onCreate assigns none of them.
 */
package com.zaltetor.cribbageboardas;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

public class StatsActivity extends Activity
{
	// displays the stats page in a web view
	EditText namePL0TextField;
	EditText namePL1TextField;
	EditText winPL0TextField;
	EditText winPL1TextField;
	EditText hhPL0TextField;
	EditText hhPL1TextField;
	Button clearButton;
	Button editButton;
	Button swapButton;
	Boolean editsPending;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    
		// Reuses the scoring layout, so the WebView is found by the scoring id.
		setContentView(R.layout.scoring);				
		WebView wv = (WebView) findViewById(R.id.scoring);
		wv.getSettings().setJavaScriptEnabled(true);
		
		if ( CribbageBoardActivity.isKindleFire() != 0 )
			wv.loadUrl("file:///android_asset/statsamzn.html");
		else
			wv.loadUrl("file:///android_asset/statsboth.html");
		   		
	}
}
