/*
 * Shows the preference screen from the preferences resource in a custom style and reacts to
 * changes while the fragment is resumed. Turning the bgm switch on starts MyService, and turning
 * it off stops it; a change to click reads the new value and does nothing else here.
 */
package recognizing.images.based.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import recognizing.images.based.view.removegame.MyService;

import searching.recognizing.images.based.R;

public class GameSetFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The style is applied to the activity theme before the preferences are inflated, so the
        // preference views are built with it.
        requireActivity().getTheme().applyStyle(R.style.MyFragmentTheme, true);
        setPreferencesFromResource(R.xml.preferences,rootKey);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered from onResume until onPause, so the callback only fires while a view exists.
        // onSharedPreferenceChanged relies on getView().
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Context context=getView().getContext();
        Intent intent=new Intent(context, MyService.class);
        if (key.equals("bgm"))
        {
            // The default true is used only when the key has no stored value.
            boolean bgm=sharedPreferences.getBoolean(key,true);
            if (bgm)
                context.startService(intent);
            else
                context.stopService(intent);
        }

        else if (key.equals("click"))
        {
            boolean click=sharedPreferences.getBoolean(key,true);
        }
    }

}
