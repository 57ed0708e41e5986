/*
 * Runs a home-screen widget that toggles the flashlight through FlashLightManager. onUpdate gives
 * each widget instance a tap intent that broadcasts ACTION. onReceive handles that action by
 * flipping the flash and redrawing every instance with the image for the new state.
 */
package com.torreza.christmas;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.torreza.christmas.utils.FlashLightManager;

public class WidgetProvider extends AppWidgetProvider {
    public static final String ACTION = "com.torreza.christmas.click";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // All instances share one PendingIntent, since request code 0 and equal intents map to the
        // same one.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int i = 0; i < appWidgetIds.length; i++) {
            Intent intent = new Intent(ACTION);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    intent, 0);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget);
            remoteViews.setOnClickPendingIntent(R.id.imageView, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget broadcasts, so onUpdate still runs for update
        // requests.
        super.onReceive(context, intent);
        if (ACTION.equals(intent.getAction())) {
            FlashLightManager flashLightManager = FlashLightManager.getInstance();
            // init runs on every tap before the state is read. isTurnOnFlash is asked again after
            // toggling, so the image shows the resulting state.
            flashLightManager.init();
            if (flashLightManager.isTurnOnFlash()) {
                flashLightManager.turnOff();
            } else {
                flashLightManager.turnOn();
            }
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget);
            remoteViews.setImageViewResource(R.id.imageView, flashLightManager.isTurnOnFlash() ? R.drawable.widget_pre : R.drawable.widget_nor);
            // The update replaces the widget's views, so the tap's intent goes with it.
            remoteViews.setOnClickPendingIntent(R.id.imageView, PendingIntent.getBroadcast(context, 0, new Intent(ACTION), 0));
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Updates every instance of this provider at once, rather than particular widget ids.
            appWidgetManager.updateAppWidget(new ComponentName(context, WidgetProvider.class), remoteViews);
        }
    }
}
