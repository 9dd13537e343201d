/*
 * Android settings screen whose preference items are inflated from the kaufiti_prefs XML resource
 * when it is created.
 */
package com.lantator.kaufiti;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class KaufitiPreferences extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.kaufiti_prefs);
    }

}
