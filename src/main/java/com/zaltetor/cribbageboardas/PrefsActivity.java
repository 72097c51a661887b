/*
 * Shows the preference screen built from the prefs XML resource, locked to portrait orientation.
 */
package com.zaltetor.cribbageboardas;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class PrefsActivity extends PreferenceActivity
{
  @Override
  protected void onCreate(Bundle icicle)
  {
    super.onCreate(icicle);
    setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    addPreferencesFromResource(R.xml.prefs);
  }
}
