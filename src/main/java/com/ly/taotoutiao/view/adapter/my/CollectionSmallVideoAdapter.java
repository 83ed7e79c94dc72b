/*
 * Shows a caller-supplied list of video entities as fixed-size grid cells, each with a cover, a
 * text line and a clear button. The constructor keeps the list by reference, so a caller that
 * changes the list must notify the adapter itself. Binding fills the text with either the title or
 * a formatted play count, chosen by the showTitle flag fixed at construction. It then loads the
 * cover with Glide and sends cell taps and clear-button taps to the two optional listeners, along
 * with the row's entity.
 */
package com.ly.taotoutiao.view.adapter.my;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.smallvideo.VideoEntity;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.CountFormatter;

import java.util.List;
import java.util.Locale;

public class CollectionSmallVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnClearListener clearListener;
    /**
     * Not copied: getItemCount reads the caller's list directly, so a null list throws there.
     */
    private List<VideoEntity> videos;
    /**
     * Also used by the holder constructor to measure the screen, and by Glide.
     */
    private Context context;
    private final boolean showTitle;

    public CollectionSmallVideoAdapter(Context context, List<VideoEntity> videoEntityList, boolean showTitle) {
        this.context = context;
        videos = videoEntityList;
        this.showTitle = showTitle;

    }

    public void setItemClickListener(OnItemClickListener listener) {

        this.itemClickListener = listener;
    }

    public void setClearListener(OnClearListener listener) {

        this.clearListener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        return new VideoItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_smallvideo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder creates only this holder type, so the check passes for every holder
        // it supplies.
        if (holder instanceof VideoItemViewHolder) {
            final VideoItemViewHolder videoHolder = (VideoItemViewHolder) holder;
            final VideoEntity video = videos.get(position);

            View itemView = holder.itemView;

            if (showTitle) {
                videoHolder.tvPlayCut.setText(video.title);
            } else {
                // Locale.US keeps the format call independent of the device locale. Only the count
                // text comes from CountFormatter.
                videoHolder.tvPlayCut.setText(String.format(Locale.US, "%s次观看", CountFormatter.format(video.play_count)));
            }

            // The cover only loads when the URL is non-empty. Otherwise the recycled ImageView
            // is cleared so it shows no earlier cover.
            if (!TextUtils.isEmpty(video.cover)) {
                StringBuffer picUrlBuf = new StringBuffer(video.cover);
                Glide.with(context).load(picUrlBuf.toString()).placeholder((Drawable)null)
                        .centerCrop().load(picUrlBuf.toString()).into(videoHolder.ivVideoCover);
            } else {
                Glide.with(context).load((String) null).into(videoHolder.ivVideoCover);
            }


            // Listeners are set again on every bind, so a recycled cell never reports the entity
            // of its previous row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, video);
                    }
                }
            });

            videoHolder.btnIvCollectionClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (clearListener != null) {
                        // The id passed on is the clear button's own view id, because v is the
                        // button that was clicked.
                        clearListener.onClear(v.getId(), video);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Delegating to the base class gives every row the same default type, which matches the
        // single holder class.
        return super.getItemViewType(position);
    }

    class VideoItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_video_cover)
        ImageView ivVideoCover;
        @BindView(R.id.btn_iv_collection_clear)
        ImageView btnIvCollectionClear;
        @BindView(R.id.tv_playCut)
        TextView tvPlayCut;
        int margin;

        VideoItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // three columns across the screen, cover aspect 119:159
            int screenWidth = ScreenUtils.getScreenWidth(context);
            margin = ScreenUtils.dp2px(context, 1.5f);
            // The cast holds because onCreateViewHolder inflates the cell against the RecyclerView
            // parent, which supplies RecyclerView layout params.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Two margins are taken off for the gaps between the three columns. Example: a 1080 px
            // screen with a 4 px margin gives (1080 - 8) / 3 = 357 px wide and 357 * 159 / 119 =
            // 477 px high. Integer division drops any remainder.
            params.width = (screenWidth - margin * 2) / 3;
            params.height = params.width * 159 / 119;
            itemView.setLayoutParams(params);

        }
    }

    public interface OnItemClickListener {

        void onItemClick(int pos, VideoEntity data);
    }

    public interface OnClearListener {

        void onClear(int id, VideoEntity data);
    }
}
