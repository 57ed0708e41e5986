/*
 * Tests ScreenActivity's blinking light and looping music, the music switch across skin changes,
 * and that every way out stops both. setUp resets statics and builds the activity resumed, so
 * music and blinking are already running. Timings are checked by moving the clock with
 * Host.idleFor and reading the window brightness and the lit layer's alpha.
 */
package com.torreza.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest {
    private ActivityController<ScreenActivity> controller;
    private ScreenActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        activity = controller.get();
    }

    private float brightness() {
        // Window brightness as a 0–1 fraction; 100f / 255f means level 100 of 255.
        return activity.getWindow().getAttributes().screenBrightness;
    }

    /**
     * Opens the picker, taps the item, then idles so the new skin's pictures and track take
     * effect.
     */
    private void pickSkin(int position) {
        Host.click(activity.findViewById(R.id.iv_skin));
        Host.clickItem(activity.mRecyclerView, position);
        Host.idle();
    }

    @Test
    public void blinksEvery800msAndLoopsFirstTrack() throws Exception {
        MediaPlayer player = Host.mediaPlayer();
        // Music starts on creation and loops.
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(Host.asset("music_01.mp3"), shadowOf(player).getDataSource());

        // Phases by elapsed time: full brightness at 100 ms, lit layer opaque at 700 ms, dimmed to
        // 100/255 at 900 ms, lit layer transparent at 1500 ms.
        Host.idleFor(100);
        assertEquals(1f, brightness(), 0.001f);
        Host.idleFor(600);
        assertEquals(1f, activity.ivLightTop.getAlpha(), 0f);
        Host.idleFor(200);
        assertEquals(100f / 255f, brightness(), 0.001f);
        Host.idleFor(600);
        assertEquals(0f, activity.ivLightTop.getAlpha(), 0f);
    }

    @Test
    public void musicSwitchPausesStoresAndResumesSelectedSkinsTrack() throws Exception {
        // Skin 1 switches both pictures and the track to its second set.
        pickSkin(1);
        assertEquals(R.drawable.phone02_off, shadowOf(activity.ivLightBottom.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.phone02_on, shadowOf(activity.ivLightTop.getDrawable()).getCreatedFromResId());
        assertEquals(Host.asset("music_02.mp3"), shadowOf(Host.mediaPlayer()).getDataSource());

        // Music off: playback pauses, the switch is selected and music_open is stored as false.
        Host.click(activity.ivMusic);
        assertFalse(Host.mediaPlayer().isPlaying());
        assertTrue(activity.ivMusic.isSelected());
        assertFalse(Host.app().getSharedPreferences("light_config", Context.MODE_PRIVATE).getBoolean("music_open", true));

        // Changing skin while music is off keeps it paused with the old track loaded.
        pickSkin(2);
        assertFalse(Host.mediaPlayer().isPlaying());
        assertEquals(Host.asset("music_02.mp3"), shadowOf(Host.mediaPlayer()).getDataSource());

        // Turning music back on loads the selected skin's track, not the one played last.
        Host.click(activity.ivMusic);
        assertTrue(Host.mediaPlayer().isPlaying());
        assertEquals(Host.asset("music_03.mp3"), shadowOf(Host.mediaPlayer()).getDataSource());
    }

    @Test
    public void lightStopsBlinkingAndMusicThenClosesWhenAdFlowReports() throws Exception {
        // Let blinking start before leaving.
        Host.idleFor(100);
        // The light tap goes through the ad flow, which here reports at once, so the activity is
        // already finishing.
        Host.click(activity.findViewById(R.id.iv_light));

        assertFalse(Host.mediaPlayer().isPlaying());
        assertTrue(activity.isFinishing());
        // 900 ms on, brightness is still 1, so blinking stopped instead of dimming on the next
        // phase.
        Host.idleFor(900);
        assertEquals(1f, brightness(), 0.001f);
    }

    @Test
    public void backStopsBlinkingAndMusic() throws Exception {
        Host.idleFor(100);
        // Back alone must stop music at once and blinking for good.
        activity.onBackPressed();

        assertFalse(Host.mediaPlayer().isPlaying());
        Host.idleFor(900);
        assertEquals(1f, brightness(), 0.001f);
    }

    @Test
    public void leavingByHomeThenDestroyStopsBlinkingAndMusic() throws Exception {
        Host.idleFor(100);
        // Leaving through the lifecycle, without back, stops both too.
        controller.pause().stop().destroy();

        assertFalse(Host.mediaPlayer().isPlaying());
        Host.idleFor(900);
        assertEquals(1f, brightness(), 0.001f);
    }
}
