/*
 * Runs a full-screen light show. A top light image fades in and out every 800 ms over a bottom
 * image, while screen brightness switches between 255 and 100. Each skin in the horizontal picker
 * pairs two images with a music file, and Player plays that file while music is on; that choice is
 * stored through PreferenceManager. Tapping the skin button or the frame shows an ad and then
 * toggles the picker; tapping the light stops blinking and music and finishes the screen after an
 * ad. The blinker reposts itself through the Handler, so every exit path has to remove it.
 */
package com.torreza.christmas;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torreza.christmas.utils.BrightnessUtils;
import com.torreza.christmas.utils.Player;
import com.torreza.christmas.utils.PreferenceManager;

import java.util.ArrayList;

public class ScreenActivity extends BaseActivity {

    @BindView(R.id.iv_light_bottom)
    ImageView ivLightBottom;
    @BindView(R.id.iv_light_top)
    ImageView ivLightTop;

    @BindView(R.id.iv_music)
    ImageView ivMusic;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;

    /**
     * Obtained from Player.getInstance; each exit path pauses it when it is playing.
     */
    private Player player;

    /**
     * Mirrors the stored preference; ivMusic is shown selected when music is off.
     */
    private boolean musicOn;

    private ArrayList<SkinBean> skins;

    /**
     * Tracks whether the skin picker frame is shown; picking a skin sets it back to false.
     */
    private boolean frameVisible;

    /**
     * Flipped at the start of each blink, so the first run turns the light on.
     */
    private boolean lightOn;

    /**
     * Index into skins; it starts at 0, which matches the music_01 track started in init.
     */
    private int selectedSkin;

    /**
     * Delay in ms between blinks; each fade lasts 500 ms, so the light rests about 300 ms fully on
     * or fully off.
     */
    private long blinkInterval = 800;

    private Handler handler = new Handler();

    /**
     * Reposts itself on every run. It stops only through removeCallbacks, which happens on the
     * light click, on back press and when the screen is destroyed.
     */
    Runnable lightBlinker = new Runnable() {
        @Override
        public void run() {
            lightOn = !lightOn;
            ValueAnimator animation;
            if (lightOn) {
                animation = ObjectAnimator.ofFloat(ivLightTop, "alpha", 0, 1);
                BrightnessUtils.setBrightness(ScreenActivity.this, 255);
            } else {
                animation = ObjectAnimator.ofFloat(ivLightTop, "alpha", 1, 0);
                BrightnessUtils.setBrightness(ScreenActivity.this, 100);
            }
            animation.setDuration(500);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.start();
            handler.postDelayed(this, blinkInterval);
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_screen;
    }

    @Override
    protected void init() {
        // Starts hidden, so the first blink, which sets lightOn to true, fades the light in from 0
        // to 1.
        ivLightTop.setAlpha(0f);
        musicOn = PreferenceManager.isMusicOpen();
        ivMusic.setSelected(!musicOn);

        player = Player.getInstance();

        if (musicOn) {
            // Always the first skin's track, consistent with selectedSkin starting at 0.
            player.playMusic("music_01.mp3", true);
        }

        skins = new ArrayList<>();
        skins.add(new SkinBean(R.drawable.phone01_off, R.drawable.phone01_on, "music_01.mp3"));
        skins.add(new SkinBean(R.drawable.phone02_off, R.drawable.phone02_on, "music_02.mp3"));
        skins.add(new SkinBean(R.drawable.phone03_off, R.drawable.phone03_on, "music_03.mp3"));
        // The fourth skin reuses the third track, so switching between these two asks Player for
        // the same file again.
        skins.add(new SkinBean(R.drawable.phone04_off, R.drawable.phone04_on, "music_03.mp3"));

        SkinAdapter adapter = new SkinAdapter(this, skins);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            mFrameLayout.setVisibility(View.GONE);
            frameVisible = false;
            // Tapping the current skin only closes the picker. A new skin swaps both images and
            // switches the track only when music is already playing. When music is paused, the
            // track comes from selectedSkin the next time music is turned on.
            if (selectedSkin != position) {
                selectedSkin = position;
                SkinBean bean = skins.get(position);
                ivLightBottom.setImageResource(bean.getDrawableBottom());
                ivLightTop.setImageResource(bean.getDrawableTop());
                if (player.isPlaying()) {
                    player.playMusic(bean.getMusicName(), true);
                }
            }

        });
        // First blink comes after 100 ms, then one every blinkInterval.
        handler.postDelayed(lightBlinker, 100);
    }

    @Override
    protected void initFullScreen() {
        // requestWindowFeature takes effect only before content is set, so this hook has to run
        // before the layout is applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @OnClick({R.id.iv_light, R.id.iv_music, R.id.iv_skin, R.id.frameLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frameLayout:
            case R.id.iv_skin:
                // The ad's result code is ignored; the frame toggles whenever showFinish is
                // called.
                AdManager.showAd(this, false, new AdManager.AdShowListener() {
                    @Override
                    public void showFinish(int code) {
                        if (frameVisible) {
                            mFrameLayout.setVisibility(View.GONE);
                        } else {
                            mFrameLayout.setVisibility(View.VISIBLE);
                        }
                        frameVisible = !frameVisible;
                    }
                });
                break;

            case R.id.iv_light:
                // Blinking and music stop at once, before the ad; the screen closes only when the
                // ad reports it has finished.
                handler.removeCallbacks(lightBlinker);
                if (player.isPlaying()) {
                    player.pause();
                }
                AdManager.showAd(this, false, new AdManager.AdShowListener() {
                    @Override
                    public void showFinish(int code) {
                        finish();
                    }
                });
                break;
            case R.id.iv_music:
                // Decides by the Player's actual state, not by musicOn, then flips musicOn and
                // stores it.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.playMusic(skins.get(selectedSkin).getMusicName(), true);
                }
                musicOn = !musicOn;
                ivMusic.setSelected(!musicOn);
                PreferenceManager.setMusicOpen(musicOn);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Without this removal the handler would keep reposting the blinker until destroy.
        super.onBackPressed();
        handler.removeCallbacks(lightBlinker);
        if(player.isPlaying()){
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits that never pass through onBackPressed, such as the system destroying the
        // screen.
        handler.removeCallbacks(lightBlinker);
        if (player.isPlaying()) {
            player.pause();
        }
    }
}
