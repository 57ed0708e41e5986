/*
 * Stores two user toggles, sound and music, as booleans in the private preferences file
 * "light_config"; both read as true until first written.
 */
package com.torreza.christmas.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torreza.christmas.App;

public class PreferenceManager {
    private static SharedPreferences getPreferences() {
        // Looked up on every call rather than cached.
        return App.getContext().getSharedPreferences("light_config", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static void setSoundOpen(boolean isSoundOpen){
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("sound_open", isSoundOpen);
        // commit writes synchronously on the calling thread, so the value is stored before this
        // returns.
        editor.commit();
    }
    public static boolean isSoundOpen(){
        return getPreferences().getBoolean("sound_open", true);
    }

    public static void setMusicOpen(boolean isMusicOpen){
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("music_open", isMusicOpen);
        editor.commit();
    }

    public static boolean isMusicOpen(){
        return getPreferences().getBoolean("music_open", true);
    }
}
