/*
 * Resolves ACTION_APPLICATION_PREFERENCES for the package to check that KaufitiPreferences is the
 * settings activity the system would open. It chooses list entries through their dialogs and
 * checks the stored string values. Only after that does it create a GameDriver, so the game starts
 * with these values already stored. It then checks that the options scene and a new game follow
 * them.
 */
package com.lantator.kaufiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import java.util.Arrays;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen, opened as the system opens it; the game follows what is chosen there. */
@RunWith(RobolectricTestRunner.class)
public class KaufitiPreferencesTest {

    @Test
    public void chosenEntriesAreWhatTheGameReads() {
        final Intent intent = new Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage("com.lantator.kaufiti");
        final ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(KaufitiPreferences.class.getName(), found.activityInfo.name);
        final KaufitiPreferences settings = Robolectric.buildActivity(KaufitiPreferences.class, intent).setup().get();
        // The screen holds exactly three preferences.
        assertEquals(3, settings.getPreferenceScreen().getPreferenceCount());

        choose(settings, "key_deck_layout", "Diamond");
        choose(settings, "key_sounds", "Off");
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // The entry "Diamond" is stored as "3" and "Off" as "2"; key_tones is never chosen, so it
        // must be either unset or "1".
        assertEquals("3", prefs.getString("key_deck_layout", null));
        assertEquals("2", prefs.getString("key_sounds", null));
        assertEquals("1", prefs.getString("key_tones", "1"));

        final GameDriver game = new GameDriver().toMenu();
        // (240, 256) is the menu's Options item.
        game.tap(240, 256);
        final SceneOptions options = (SceneOptions) game.scene();
        final Sprite diamond = GameDriver.field(options, "mSprLayDiam");
        final Sprite tick = GameDriver.field(options, "mTICKLay");
        // The layout tick sits horizontally centred on the Diamond sprite.
        assertEquals(diamond.getX() + diamond.getWidth() / 2, tick.getX() + tick.getWidth() / 2, 0f);
        // With sounds set to Off, the sound tick is hidden.
        assertFalse(((Sprite) GameDriver.field(options, "mTICKSou")).isVisible());
        game.back();
        // The layout's toString is compared, so the game's enum constant must be named DIAMOND.
        assertEquals("DIAMOND", GameDriver.field(game.play(), "layoutDeckInUse").toString());
    }

    /** Taps the setting, then the entry in its list dialog. */
    private static void choose(KaufitiPreferences settings, String key, String entry) {
        final ListPreference preference = (ListPreference) settings.findPreference(key);
        // Opening the preference shows its list dialog, which getDialog then returns.
        preference.performClick(settings.getPreferenceScreen());
        final AlertDialog dialog = (AlertDialog) preference.getDialog();
        final ListView list = dialog.getListView();
        // The row is found by entry text, so a renamed entry makes indexOf return -1.
        final int index = Arrays.asList(preference.getEntries()).indexOf(entry);
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        // The preference closes its dialog through a post to the dialog's window, which Robolectric
        // does not run: close it as that post would.
        dialog.dismiss();
        // Runs the work posted to the main looper, so the chosen value is stored before the caller
        // reads the preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
