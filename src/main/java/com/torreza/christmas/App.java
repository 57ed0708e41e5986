/*
 * Stores the Application in a static field on creation for getContext, which returns null before
 * onCreate.
 */
package com.torreza.christmas;

import android.app.Application;
import android.content.Context;

public class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public void onCreate() {
        super.onCreate();
        App.context = this;
    }
}
