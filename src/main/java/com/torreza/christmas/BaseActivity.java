/*
 * Base for the app's screens: a subclass supplies a layout id and two hooks, and onCreate calls
 * them in a fixed order around view binding, so init always runs with views already bound. It also
 * offers a status-bar tinting helper that acts only on API 21 and up.
 */
package com.torreza.christmas;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views with ButterKnife and hands over to init; unbinds in onDestroy.
 */
public abstract class BaseActivity extends Activity {

    /**
     * Set in onCreate and released in onDestroy, so onDestroy relies on onCreate having reached
     * the binding step.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutResource();

    protected abstract void init();

    /**
     * Runs before the content is set, so window features can still be requested.
     */
    protected abstract void initFullScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFullScreen();
        setContentView(getLayoutResource());
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * colorRes is a color resource id, not a color value; below Lollipop the method does nothing.
     */
    protected void setWindowStatusBarColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(colorRes));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
