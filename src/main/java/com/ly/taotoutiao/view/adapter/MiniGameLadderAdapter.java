/*
 * Shows a list of mini games in a RecyclerView, each row with a Glide-loaded square icon, a name
 * and a slogan. setData replaces the whole list and redraws every row. A tap on a row passes that
 * row's game to the listener given to the constructor.
 */
package com.ly.taotoutiao.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.MiniGameEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of mini games played most; a tap on a row hands its game to the listener.
 */
public class MiniGameLadderAdapter extends RecyclerView.Adapter<MiniGameLadderAdapter.GameViewHolder> {

    public interface OnGameSelectedListener {
        void onGameSelected(MiniGameEntity entity);
    }

    private Context context;
    private OnGameSelectedListener listener;
    /**
     * Starts empty, so getItemCount returns 0 before setData is called.
     */
    private List<MiniGameEntity> games = new ArrayList<>();

    public MiniGameLadderAdapter(Context context, OnGameSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<MiniGameEntity> games) {
        // Null becomes an empty list, so the adapter shows no rows instead of failing. A non-null
        // list is kept as passed, not copied, so later changes made by the caller only show after
        // another notify.
        this.games = games == null ? new ArrayList<MiniGameEntity>() : games;
        notifyDataSetChanged();
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        return new GameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mini_game_ladder, parent, false));
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        final MiniGameEntity game = games.get(position);
        holder.tvName.setText(game.getGame_name());
        holder.tvSlogan.setText(game.slogan);
        Glide.with(context).load(game.game_icon_url_square).into(holder.ivIcon);
        // A new listener is set on every bind, so a recycled row reports the game it shows now,
        // not the one it held first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the tap is ignored.
                if (listener != null) listener.onGameSelected(game);
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Finds the three child views once per row view, so later binds of that row skip the search.
     */
    static class GameViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvSlogan;

        GameViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_game_name);
            tvSlogan = (TextView) itemView.findViewById(R.id.tv_slogan);
        }
    }
}
