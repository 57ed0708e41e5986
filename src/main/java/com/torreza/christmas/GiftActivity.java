/*
 * Full-screen screen that shows a grid of gift items held by GiftAd. Clicking an item calls its
 * click method and redraws the grid. The static giftActivity field points at this screen only
 * while it is resumed, so GiftAd.updateIcons refreshes it only when it is visible.
 */
package com.torreza.christmas;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.mobshift.android.core.MobShiftClass;

public class GiftActivity extends Activity {
    private GiftAd.GridViewAdapter adapter = null;
    private GridView gridView = null;
    public static GiftActivity giftActivity = null;
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);    

        setContentView(R.layout.gridview);
        
        gridView = (GridView) findViewById(R.id.gridview);
        // GridViewAdapter is a non-static inner class of GiftAd, so creating it needs a GiftAd
        // instance; its rows come from GiftAd's static list.
        adapter = (new GiftAd()).new GridViewAdapter(this);
        gridView.setAdapter(adapter);        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // getItem returns null when GiftAd has no list, hence the check. The redraw lets
                // the new flag follow isClick after the click.
                MobShiftClass.GiftItem gi = (MobShiftClass.GiftItem) adapter.getItem(position);
                if (gi != null) gi.click(GiftActivity.this);
                adapter.notifyDataSetChanged();
            }
            
        });
        ((TextView) findViewById(R.id.gridtitle)).setText(GiftAd.getTitle()); 
        findViewById(R.id.btn_back).setOnClickListener(
                new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        finish();
                    }

                });
        String tips = GiftAd.getTips();
        // Empty tips remove the tips view from the layout (GONE) instead of leaving a blank line.
        if (tips.equals("")) {
            findViewById(R.id.gift_tips).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.gift_tips)).setText(tips);
            findViewById(R.id.gift_tips).setVisibility(View.VISIBLE);
        }
        updateLayout();
    }
    
    public void onPause() {
      super.onPause();
      giftActivity = null;
    }
    
    public void onResume() {   
        super.onResume();
        giftActivity = this;
    }
    
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);      
        updateLayout();
    }
    
    private void updateLayout() {
        
    }
    
    /**
     * Redraws the cells from GiftAd's current list; it does nothing until onCreate has built the
     * adapter.
     */
    public void updateIcons() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
