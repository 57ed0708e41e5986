/*
 * Runs the main screen: a light image pair over a horizontal skin picker, a sound toggle, and
 * buttons that mostly run an AdManager.showAd call before acting. Tapping the light plays a click
 * sound and sends flashIntent; the LightReceiver registered in init has this activity as its
 * StateListener, and updateState runs toggleFlashAnimation to fade the top image and set screen
 * brightness from flashManager's state. The fields selectedSkin, frameVisible and soundOn hold UI
 * state shared by the click handlers. The back key first shows a rate dialog, then an optional
 * native exit ad dialog, before leaving. The receiver is registered in init and unregistered in
 * onDestroy.
 */
package com.torreza.christmas;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torreza.christmas.utils.BrightnessUtils;
import com.torreza.christmas.utils.FlashLightManager;
import com.torreza.christmas.utils.Player;
import com.torreza.christmas.utils.PreferenceManager;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.mobshift.android.core.MobShift;
import com.mobshift.android.core.MobShiftClass;
import com.mobshift.android.core.MobShiftListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements LightReceiver.StateListener {

    /**
     * Singleton whose isTurnOnFlash state decides, at startup, on skin change and in
     * toggleFlashAnimation, whether the top image is shown.
     */
    private FlashLightManager flashManager;
    private LightReceiver lightReceiver;
    /**
     * Carries the same action the receiver's filter is registered for in init, so sending it
     * reaches lightReceiver.
     */
    private Intent flashIntent;

    private Player player;

    private ArrayList<SkinBean> skinList;

    /**
     * Index into skinList; it starts at 0, so tapping the first skin before any other counts as no
     * change and swaps no images.
     */
    private int selectedSkin;
    /**
     * Mirrors mFrameLayout's visibility; the skin item click and the skin/frame click handler must
     * update both together or the next toggle inverts.
     */
    private boolean frameVisible;
    /**
     * Loaded from preferences in init; ivSound's selected state is always its inverse, so selected
     * means muted.
     */
    private boolean soundOn;

    /**
     * Filled by MainActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.iv_light_bottom) ImageView ivLightBottom;
    @BindView(R.id.iv_light_top) ImageView ivLightTop;
    @BindView(R.id.iv_sound) ImageView ivSound;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.frameLayout) FrameLayout mFrameLayout;
    @BindView(R.id.lottery_layout) FrameLayout mLotteryLayout;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        setWindowStatusBarColor(R.color.colorTranslucentBlackDark);

        // The "exit_banner" tag prepared here must match the tag showExitDialog looks up, or the
        // exit dialog is skipped.
        AdManager.init(this, "ca-app-pub-0000000000000000/0000000000", "YOUR_FACEBOOK_PLACEMENT_ID", 30);
        AdManager.prepareAdmobNativeAd(this, "exit_banner", "ca-app-pub-0000000000000000/0000000001");
        //初始化广告组件
        GiftAd.init(this);

        flashManager = FlashLightManager.getInstance();
        flashManager.init();
        lightReceiver = new LightReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torreza.christmas.click");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(lightReceiver, filter);
        lightReceiver.setMessage(this);
        flashIntent = new Intent("com.torreza.christmas.click");
        // Hides the lit top image when the flash is off, so the screen matches the flash state on
        // entry.
        if (!flashManager.isTurnOnFlash()) {
            ivLightTop.setAlpha(0f);
        }
        soundOn = PreferenceManager.isSoundOpen();
        ivSound.setSelected(!soundOn);
        player = Player.getInstance();

        // Three skins, each pairing a bottom and a top drawable; list order is the position the
        // click listener receives.
        skinList = new ArrayList<>();
        skinList.add(new SkinBean(R.drawable.jesus01_off, R.drawable.jesus01_on, ""));
        skinList.add(new SkinBean(R.drawable.jesus02_off, R.drawable.jesus02_on, ""));
        skinList.add(new SkinBean(R.drawable.jesus03_off, R.drawable.jesus03_on, ""));
        SkinAdapter adapter = new SkinAdapter(this, skinList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // Every item tap hides the picker, even when re-tapping the current skin; only a new
        // position swaps images, e.g. selectedSkin 0 and a tap on position 2 loads the third
        // bean's two drawables.
        adapter.setOnItemClickListener((view, position) -> {
            frameVisible = false;
            mFrameLayout.setVisibility(View.GONE);
            if (selectedSkin != position) {
                selectedSkin = position;
                // setImageResource keeps the current alpha, so this hides the new top image again
                // while the flash is off.
                if (!flashManager.isTurnOnFlash()) {
                    ivLightTop.setAlpha(0f);
                }
                SkinBean skinBean = skinList.get(position);
                ivLightBottom.setImageResource(skinBean.getDrawableBottom());
                ivLightTop.setImageResource(skinBean.getDrawableTop());
            }
        });
        FrameLayout parent = (FrameLayout) findViewById(R.id.layout);
        parent.addView(GiftAd.getGiftView());
        // Forwards gift list, unread count and icon-load callbacks to GiftAd, whose view was just
        // added to the layout container.
        MobShift.loadGiftAd(this, new MobShiftListener.GiftAdListener() {
            @Override
            public void onListChange(String title, String notifyTitle, List<MobShiftClass.GiftItem> items) {
                GiftAd.setData(notifyTitle, title, items);
            }

            @Override
            public void onNewNumChange(int newNum) {
                GiftAd.setNum(newNum);
            }

            @Override
            public void onAppIconLoaded() {
                GiftAd.updateIcons();
            }
        });
    }

    @Override
    protected void initFullScreen() {

    }

    /**
     * Single handler for six views, dispatched by id.
     */
    @OnClick({R.id.iv_light, R.id.iv_sound, R.id.iv_skin, R.id.frameLayout, R.id.iv_ad, R.id.iv_screen_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_light:
                // The click sound plays only when sound is on; the broadcast triggers the flash
                // toggle through the receiver, and the ad call has no listener, so nothing waits
                // on it.
                if (soundOn) {
                    player.playMusic("tip_01.mp3", false);
                }
                sendBroadcast(flashIntent);
                AdManager.showAd(MainActivity.this, false, null);
                break;
            case R.id.iv_screen_light:
                AdManager.showAd(this, false, new AdManager.AdShowListener() {
                    @Override
                    public void showFinish(int code) {
                        // Runs for any result code, so ScreenActivity opens whether or not an ad
                        // was shown.
                        startActivity(new Intent(MainActivity.this, ScreenActivity.class));
                    }
                });
                break;
            case R.id.iv_sound:
                soundOn = !soundOn;
                ivSound.setSelected(!soundOn);
                PreferenceManager.setSoundOpen(soundOn);
                // Turning sound off pauses playback; turning it back on resumes nothing until the
                // next light tap plays the click.
                if (!soundOn) {
                    player.pause();
                }
                break;
            // Both ids toggle the picker after the ad finishes, so tapping the shown frame itself
            // also hides it.
            case R.id.iv_skin:
            case R.id.frameLayout:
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
            case R.id.iv_ad:
                if(mLotteryLayout != null){
                    mLotteryLayout.setVisibility(View.VISIBLE);
                    // Shows the lottery overlay for 3000 ms, then hides it and requests an ad.
                    mLotteryLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Re-checked because unbind can null the field during the delay.
                            if(mLotteryLayout != null){
                                mLotteryLayout.setVisibility(View.GONE);
                                AdManager.showAd(MainActivity.this, false, true, new AdManager.AdShowListener() {
                                    @Override
                                    public void showFinish(int code) {
                                        if (code == AdManager.CODE_AD_NOT_SHOWED) {
                                            // Posted with runOnUiThread so the toast is shown on
                                            // the main thread whichever thread calls showFinish.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(MainActivity.this, "No Resource, try later.", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    }, 3000);
                }
                break;
        }
    }

    /**
     * When isTurnOnFlash reports true, fades the top image out over 500 ms and sets brightness to
     * 100; otherwise fades it in over 200 ms at brightness 255.
     */
    private void toggleFlashAnimation() {
        ValueAnimator animator;
        if (flashManager.isTurnOnFlash()) {
            BrightnessUtils.setBrightness(this, 100f);
            animator = ObjectAnimator.ofFloat(ivLightTop, "alpha", 1f, 0f);
            animator.setDuration(500);
        } else {
            animator = ObjectAnimator.ofFloat(ivLightTop, "alpha", 0f, 1f);
            BrightnessUtils.setBrightness(this, 255f);
            animator.setDuration(200);
        }
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent sees each visible session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void updateState() {
        toggleFlashAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in init.
        unregisterReceiver(lightReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed by returning true; leaving then happens only through onBackPressed from
        // the dialog close callback or from showExitDialog, while onDialogClick does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RateDialog.showQuitRate(this, new RateDialog.RateDialogListener() {
                @Override
                public void onDialogClick() {

                }

                @Override
                public void onDialogHide() {
                    showExitDialog();
                }

                @Override
                public void onDialogClose() {
                    onBackPressed();
                }
            });
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);

        }
        return result;
    }

    /**
     * Without a ready "exit_banner" ad it leaves at once; otherwise the screen is left only
     * through the dialog's exit button.
     */
    private void showExitDialog() {

        if(AdManager.hasAdmobNativeAdWithTag("exit_banner")){
            View view = View.inflate(this, R.layout.native_exit_dialog, null);
            ImageView coverView = (ImageView) view.findViewById(R.id.native_ad_cover);
            TextView ctaView = (TextView) view.findViewById(R.id.native_ad_action);
            ImageView iconView = (ImageView) view.findViewById(R.id.native_ad_icon);
            TextView headlineView = (TextView) view.findViewById(R.id.native_ad_title);
            TextView bodyView = (TextView) view.findViewById(R.id.native_ad_subtitle);

            NativeAd ad = AdManager.getAdmobNativeAdWithTag("exit_banner");
            // The inflated ad_unit is moved inside the platform ad view and that view put back in
            // its old parent, so the registered asset views sit inside the ad view.
            if(ad instanceof NativeAppInstallAd){
                NativeAppInstallAd installAd = (NativeAppInstallAd) ad;
                NativeAppInstallAdView adView = new NativeAppInstallAdView(this);
                View adUnit = view.findViewById(R.id.ad_unit);
                LinearLayout unitParent = (LinearLayout) adUnit.getParent();
                unitParent.removeAllViews();
                adView.addView(adUnit);

                // Only the first image is used; with none, the cover view is neither filled nor
                // registered.
                if(installAd.getImages() != null && installAd.getImages().size() > 0){
                    coverView.setImageDrawable(installAd.getImages().get(0).getDrawable());
                    adView.setImageView(coverView);
                }

                headlineView.setText(installAd.getHeadline());
                adView.setHeadlineView(headlineView);

                bodyView.setText(installAd.getBody());
                adView.setBodyView(bodyView);

                if(installAd.getIcon() != null){
                    iconView.setImageDrawable(installAd.getIcon().getDrawable());
                    adView.setIconView(iconView);
                }

                ctaView.setText(installAd.getCallToAction());
                adView.setCallToActionView(ctaView);
                adView.setNativeAd(installAd);
                unitParent.addView(adView);
            } else if(ad instanceof NativeContentAd){
                NativeContentAd contentad = (NativeContentAd) ad;
                NativeContentAdView adView = new NativeContentAdView(this);
                View adUnit = view.findViewById(R.id.ad_unit);
                LinearLayout unitParent = (LinearLayout) adUnit.getParent();
                unitParent.removeAllViews();
                adView.addView(adUnit);

                if(contentad.getImages() != null && contentad.getImages().size() > 0){
                    coverView.setImageDrawable(contentad.getImages().get(0).getDrawable());
                    adView.setImageView(coverView);
                }

                headlineView.setText(contentad.getHeadline());
                adView.setHeadlineView(headlineView);

                bodyView.setText(contentad.getAdvertiser());
                adView.setAdvertiserView(bodyView);

                if(contentad.getLogo() != null){
                    iconView.setImageDrawable(contentad.getLogo().getDrawable());
                    adView.setLogoView(iconView);
                }

                ctaView.setText(contentad.getCallToAction());
                adView.setCallToActionView(ctaView);
                adView.setNativeAd(contentad);
                unitParent.addView(adView);
            }

            Dialog alertDialog = new Dialog(this, R.style.dialog);
            // Dismisses before onBackPressed so the dialog does not outlive the screen.
            view.findViewById(R.id.exit_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    onBackPressed();
                }
            });
            alertDialog.setContentView(view);
            Window dialogWindow = alertDialog.getWindow();
            WindowManager m = this.getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Dialog width is the screen width minus 40 dp, e.g. 1080 px at density 3 gives 1080 -
            // 120 = 960 px.
            p.width = d.getWidth() - dip2px(MainActivity.this, 40);
            alertDialog.getWindow().setAttributes(p);
            alertDialog.show();
        } else {
            onBackPressed();
        }
    }

    /**
     * Adds 0.5 before the int cast to round, e.g. 13 dp at density 1.5 is 19.5 + 0.5 = 20 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
