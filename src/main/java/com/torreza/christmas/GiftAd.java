/*
 * Holds the gift list, title and tips in static fields, along with a floating entry view and a
 * count badge that opens GiftActivity. init must run first to inflate the view. setData then
 * stores the data and shows the view only when the list is non-empty, and setNum updates the
 * badge. GridViewAdapter renders the same static list for GiftActivity, and updateIcons asks the
 * resumed GiftActivity to redraw.
 */
package com.torreza.christmas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobshift.android.core.MobShiftClass;

import java.util.List;

public class GiftAd {
    
    private static View rootView = null;
    private static FrameLayout newNumLayout = null;
    private static TextView newNumText = null;
    private static String tips = "";
    private static String title = ""; 
    private static List<MobShiftClass.GiftItem> gifts = null; 

    /**
     * GONE removes the entry view from the layout; both visibility helpers do nothing before init.
     */
    private static void setRootVisible(boolean visible) {
        if (rootView != null) {
            if (visible) {
                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * INVISIBLE, unlike GONE, keeps the badge's space in the layout.
     */
    private static void setNumLayoutVisible(boolean visible) {
        if (newNumLayout != null) {
            if (visible) {
                newNumLayout.setVisibility(View.VISIBLE);
            } else {
                newNumLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
    
    /**
     * The view starts hidden, with the badge at 0 and invisible. When the list is non-empty, a
     * click calls showGift on the first item and opens GiftActivity through the context given
     * here.
     */
    public static void init(final Context context) {
        rootView =  LayoutInflater.from(context).inflate(R.layout.giftview, null);
        newNumLayout = (FrameLayout) rootView.findViewById(R.id.newnumlayout);
        newNumText = (TextView) rootView.findViewById(R.id.newnum);
        newNumText.setText("0");
        newNumLayout.setVisibility(View.INVISIBLE);
        rootView.setVisibility(View.GONE);
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (gifts != null) {
                    if (gifts.size() > 0) {
                        MobShiftClass.GiftItem gi = gifts.get(0);
                        gi.showGift(context);
                        Intent intent = new Intent();
                        intent.setClass(context, GiftActivity.class);
                        context.startActivity(intent);
                    }
                }
            }            
        });
    }
    
    public static View getGiftView() {
        return rootView;
    }

    public static String getTitle() {
        return title;
    }
    
    public static String getTips() {
        return tips;
    }
    
    public class GridViewAdapter extends BaseAdapter {
        
        private Context context = null;
        
        public GridViewAdapter(Context c) {
            context = c;
        }

        @Override
        public int getCount() {
            // With no list the grid has no rows.
            if (gifts == null) return 0;
            return gifts.size();
        }

        @Override
        public Object getItem(int idx) {
            if (gifts == null) return null;
            return gifts.get(idx);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int id, View convertView, ViewGroup parent) {
            if (gifts == null) return null;
            MobShiftClass.GiftItem gi = gifts.get(id);
            // A new row view is inflated on each call; the icon replaces the default background
            // only when a bitmap is available.
            View view = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);            
            ImageView icon = (ImageView) view.findViewById(R.id.appicon);
            ImageView newflag = (ImageView) view.findViewById(R.id.newflag);
            TextView appname = (TextView) view.findViewById(R.id.appname);            
            
            Bitmap b = gi.getIconBitmap();
            if (b != null) {
                icon.setBackgroundDrawable(null);
                icon.setImageBitmap(b);
            }
            // The new flag stays visible until the item reports that it was clicked.
            if (gi.isClick()) {
                newflag.setVisibility(View.INVISIBLE);
            } else {
                newflag.setVisibility(View.VISIBLE);
            }
            appname.setText(gi.getName());
            return view;
        }
        
    }

    public static void updateIcons() {
        if (GiftActivity.giftActivity != null) GiftActivity.giftActivity.updateIcons();
    }
    
    /**
     * Replaces all three values. newGifts must be non-null because its size decides whether the
     * entry view shows. An open GiftActivity is not refreshed here; updateIcons does that.
     */
    public static void setData(String newTips, String newTitle, List<MobShiftClass.GiftItem> newGifts) {
        tips = newTips;
        title = newTitle;
        gifts = newGifts;
        if (gifts.size() > 0) {
            setRootVisible(true);
        } else {
            setRootVisible(false);
        }
    }
  
    /**
     * The number is always written, but the badge shows only for positive counts; zero or negative
     * hides it.
     */
    public static void setNum(int num) {
        if (newNumText != null) newNumText.setText(""+ num);
        if (num > 0) {
            setNumLayoutVisible(true);
        } else { 
            setNumLayoutVisible(false);
        }
    }
}
