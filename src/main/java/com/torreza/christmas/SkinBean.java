/*
 * Describes one skin: a bottom and a top drawable resource id, plus the name of the music file
 * that goes with them.
 */
package com.torreza.christmas;

import android.support.annotation.DrawableRes;

public class SkinBean {

    @DrawableRes
    private int drawableBottom;
    @DrawableRes
    private int drawableTop;

    private String musicName;

    /**
     * The off image becomes the bottom layer and the on image the top layer, which ScreenActivity
     * fades in and out.
     */
    public SkinBean(int drawableOff, int drawableOn, String musicName) {
        this.drawableBottom = drawableOff;
        this.drawableTop = drawableOn;
        this.musicName = musicName;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public int getDrawableBottom() {
        return drawableBottom;
    }

    public void setDrawableBottom(int drawableBottom) {
        this.drawableBottom = drawableBottom;
    }

    public int getDrawableTop() {
        return drawableTop;
    }

    public void setDrawableTop(int drawableTop) {
        this.drawableTop = drawableTop;
    }
}
