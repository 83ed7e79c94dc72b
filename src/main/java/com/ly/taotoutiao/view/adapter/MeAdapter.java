/*
 * Feeds a RecyclerView with up to three optional fixed views, followed by a list of MeItemEntity
 * rows. The header, sub-header and footer each take one position when set, in that order, and data
 * rows come after them. getItemViewType picks the type from the position, and onCreateViewHolder
 * wraps a fixed view or inflates a row layout. onBindViewHolder fills a row from the entry at the
 * position minus the fixed-view count. The setters swap views or data and notify the adapter, and
 * row taps go to the registered OnItemClickListener with the bound entry.
 */
package com.ly.taotoutiao.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.MeItemEntity;

import java.util.List;

public class MeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_SUB_HEADER = 2;
    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_ITEM = 4;

    private View headerView;
    private View subHeaderView;
    private View footerView;
    private List<MeItemEntity> items;
    private Context context;
    private boolean showRedPoint = false;

    public MeAdapter(Context context) {
        this.context = context;
    }

    public OnItemClickListener clickListener;
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // The header always takes position 0 when it is present.
        notifyItemChanged(0);
    }

    public void setSubHeaderView(View subHeaderView) {
        this.subHeaderView = subHeaderView;
        // The sub-header sits directly after the header: position 1 when a header is set, 0 when
        // none is.
        notifyItemChanged(headerCount() + subHeaderCount() - 1);
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The footer follows the sub-header. For example, with both header and sub-header set, it
        // is position 2.
        notifyItemChanged(headerCount() + subHeaderCount() + footerCount() - 1);
    }

    public void setItems(List<MeItemEntity> items) {
        if(items != null) {
            // A list the same size as the current one is neither stored nor notified, and a null
            // argument is ignored. clearItems is the way to empty the list.
            if (this.items != null && this.items.size() == items.size()) {
                return;
            }
            this.items = items;

            notifyDataSetChanged();
        }
    }

    // Drops the third entry when it is of item type 3.
    public void removeItemOfType3() {
        if (items == null) {
            return;
        }
        // Expects at least three entries; index 2 counts within the data list, not among adapter
        // positions.
        if (items.get(2).itemType == 3) {
            items.remove(2);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        items = null;

        notifyDataSetChanged();
    }

    // The fourth entry carries the red-point badge.
    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;

        if (items != null) {
            // Needs at least four entries. onBindViewHolder reads the flag written here to show or
            // hide the badge, and the full refresh below redraws it.
            items.get(3).hasRedPoint = showRedPoint ? 1 : 0;
        }
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(headerView);
            case TYPE_FOOTER:
                return new FooterViewHolder(footerView);
            case TYPE_SUB_HEADER:
                return new SubHeaderViewHolder(subHeaderView);
            case TYPE_ITEM:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_me_item, parent, false));
        }

        // Not reached for the four types that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder vh = (FooterViewHolder) holder;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
            // Adds a 40-pixel bottom margin under the footer; the header and sub-header holders
            // are bound with no changes.
            lp.setMargins(0, 0, 0, 40);
            vh.itemView.setLayoutParams(lp);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            // Example: with header, sub-header and footer all set, the offset is 3, so position 3
            // maps to entry 0.
            final MeItemEntity item = items.get(position - (headerCount() + subHeaderCount() + footerCount()));
            vh.imgnewsTip.setVisibility(item.hasRedPoint == 1 ? View.VISIBLE : View.GONE);
            vh.tvItemTitle.setText(item.itemTitle);
            vh.tvNextTip.setText(item.itemTip);

            // The entry's itemIcon names a mipmap resource in this package; getIdentifier returns
            // 0 when no resource has that name.
            int resId = context.getResources().getIdentifier(item.itemIcon, "mipmap", context.getPackageName());
            vh.ivItemIcon.setImageDrawable(context.getResources().getDrawable(resId));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The listener is read at click time, so one set after binding still
                        // receives taps; item is the entry captured at bind time.
                        clickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: header and footer set with five entries gives 1 + 0 + 1 + 5 = 7 positions.
        return headerCount() + subHeaderCount() + footerCount() + dataCount();
    }


    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    private int subHeaderCount() {
        return subHeaderView == null ? 0 : 1;
    }

    private int footerCount() {
        return footerView == null ? 0 : 1;
    }

    private int dataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        } else if (subHeaderView != null && headerCount() + subHeaderCount() - 1 == position) {
            return TYPE_SUB_HEADER;
        } else if (footerView != null && headerCount() + subHeaderCount() + footerCount() - 1 == position) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class SubHeaderViewHolder extends RecyclerView.ViewHolder {

        public SubHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_icon)
        ImageView ivItemIcon;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_next_tip)
        TextView tvNextTip;
        @BindView(R.id.img_news_tip)
        ImageView imgnewsTip;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MeItemEntity item);
    }
}
