/*
 * Feeds the skin list into a RecyclerView, one image per skin, using the skin's top drawable at a
 * third of the screen height. The adapter itself is the click listener of every image. Each bind
 * stores the position in the image's tag, and onClick reads it back to call the registered
 * OnItemClickListener.
 */
package com.torreza.christmas;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torreza.christmas.utils.DensityUtils;

import java.util.List;

public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.SkinViewHolder> implements View.OnClickListener {

    private int itemHeight;

    private List<SkinBean> skins;

    private Context context;

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener itemClickListener;

    public SkinAdapter(Context context, List<SkinBean> skins) {
        DisplayMetrics metrics = DensityUtils.getDisplayMetrics(context);
        // Computed once, from the heightPixels of the metrics DensityUtils returns; e.g. 1920 px
        // gives 640 px per item, and integer division drops any remainder.
        itemHeight = metrics.heightPixels / 3;
        this.context = context;
        this.skins = skins;
    }

    @Override
    public SkinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkinViewHolder(LayoutInflater.from(context).inflate(R.layout.item_skin, parent, false));
    }

    @Override
    public void onBindViewHolder(SkinViewHolder holder, int position) {
        // Changes the holder's existing LayoutParams in place, so every bound item, recycled or
        // new, gets the same height.
        holder.skinImage.getLayoutParams().height = itemHeight;
        holder.skinImage.setImageResource(skins.get(position).getDrawableTop());
        holder.skinImage.setTag(position);
        holder.skinImage.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return skins.size();
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before a listener is set are ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class SkinViewHolder extends RecyclerView.ViewHolder {

        ImageView skinImage;

        public SkinViewHolder(View itemView) {
            super(itemView);
            skinImage = (ImageView) itemView.findViewById(R.id.iv_skin);
        }
    }
}
