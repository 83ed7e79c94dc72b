/*
 * Holds four TextViews of one list row plus a Context. Only the two-argument constructor binds the
 * views through ButterKnife and keeps the Context.
 */
package com.ly.taotoutiao.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;

class RandViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pm)
        TextView tvPm;
        @BindView(R.id.tv_yh)
        TextView tvYh;
        @BindView(R.id.tv_tds)
        TextView tvTds;
        @BindView(R.id.tv_xjsr)
        TextView tvXjsr;
        Context context;

        /**
         * Binds nothing: tvPm, tvYh, tvTds, tvXjsr and context all stay null for a holder built
         * this way.
         */
        public RandViewHolder(View itemView) {
            super(itemView);
        }


        public RandViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

    }
