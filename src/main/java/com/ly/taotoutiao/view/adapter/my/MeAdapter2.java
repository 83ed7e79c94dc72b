/*
 * Feeds a RecyclerView with at most five rows: an optional header, an optional second header, a
 * four-button row for entries 0 to 3, an optional footer, and a second four-button row for entries
 * 4 to 7, which sits last. The caller supplies the header, second header and footer views, while
 * the two button rows are inflated. getItemCount and getItemViewType both derive the row layout
 * from which views are set and from the list size, so no count is stored. Binding reads fixed list
 * indices, so the entries must arrive in that order, and each button's click hands its entry to
 * the registered listener.
 */
package com.ly.taotoutiao.view.adapter.my;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.MeItemEntity;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.widget.DrawableTextView;

import java.util.List;

public class MeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder; the values must
     * stay distinct for that switch to tell the rows apart.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_SECOND_HEADER = 2;
    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_CASH_ITEM = 4;
    private static final int TYPE_LIKE_ITEM = 5;

    /**
     * Null means the row is absent; a non-null view adds exactly one row and is shown as given.
     */
    private View headerView;

    private View secondHeaderView;

    private View footerView;

    /**
     * Held by reference from setItems rather than copied, so the caller's later edits appear on
     * the next bind.
     */
    private List<MeItemEntity> items;

    /**
     * Every icon lookup during binding resolves resource names against this context's package.
     */
    private Context context;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read when a button is clicked, so a listener set after binding still receives clicks; while
     * it is null, clicks are dropped.
     */
    public ItemClickListener listener;

    public MeAdapter2(Context context) {
        this.context = context;
    }

    public void setHeaderView(View view){
        this.headerView = view;
        // The header always occupies position 0 when present.
        notifyItemChanged(0);
    }

    public void setSecondHeaderView(View view){
        this.secondHeaderView = view;
        // Second header position: 1 when a header is set, 0 when it is not.
        notifyItemChanged(getHeaderCount() + getSecondHeaderCount() - 1);
    }

    public void setFooterView(View view){
        this.footerView = view;
        // With both headers and a footer set, this refreshes position 2.
        notifyItemChanged(getHeaderCount() + getSecondHeaderCount() + getFooterCount() - 1);
    }

    public void setItems(List<MeItemEntity> items){
        // A null list is ignored and leaves any earlier list in place; clearItems is the way to
        // remove the rows.
        if(items == null){
            return;
        }
        this.items = items;
        // Refreshes only the last row. For example, with both headers, a footer and eight entries,
        // that is position 4, the like row.
        notifyItemChanged(getItemCount() - 1);
    }

    public void clearItems(){
        items = null;
        // With items null, both button rows drop out of getItemCount, so everything is refreshed.
        notifyDataSetChanged();
    }

    /**
     * position indexes the entry list, not the adapter. Only entries 0, 1 and 6 are drawn with a
     * dot, so a flag on any other entry has no visible effect. An index outside the list throws
     * from List.get.
     */
    public void setRedPoint(int position, boolean isVisible){
        if(items != null){
            items.get(position).hasRedPoint = isVisible ? 1 : 0;
        }
        // Runs even with no list, in which case no flag is stored.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header, second header and footer wrap the single view instance given to their setter.
        // Both button rows inflate layout_me_item2 and differ only in which entries they bind.
        switch (viewType){
            case TYPE_HEADER:
                return new HeaderViewHolder(headerView);
            case TYPE_SECOND_HEADER:
                return new SecondHeaderViewHolder(secondHeaderView);
            case TYPE_FOOTER:
                return new FooterViewHolder(footerView);
            case TYPE_CASH_ITEM:
                View cashItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_me_item2, parent, false);
                return new CashItemViewHolder(cashItemView);
            case TYPE_LIKE_ITEM:
                View likeItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_me_item2, parent, false);
                return new LikeItemViewHolder(likeItemView);
        }
        // Reached only for a view type outside the five constants.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding and fall through every branch.
        if(holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder)holder;

            // The cast needs the footer view to already carry RecyclerView.LayoutParams. The
            // margins are 10dp on the left, right and bottom, and none on top.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) footerViewHolder.itemView.getLayoutParams();
            params.setMargins(ScreenUtils.dp2px(holder.itemView.getContext(), 10f), 0, ScreenUtils.dp2px(holder.itemView.getContext(), 10f),
                    ScreenUtils.dp2px(holder.itemView.getContext(), 10f));
            footerViewHolder.itemView.setLayoutParams(params);

        } else if(holder instanceof CashItemViewHolder){
            CashItemViewHolder cashItemViewHolder = (CashItemViewHolder) holder;
            // The cash row shows entries 0 to 3; getItemsCount counts this row only once the list
            // has at least four.
            MeItemEntity item_one = items.get(0);
            // Looks up itemIcon as a mipmap name in this app's package. An unknown name yields 0,
            // and getDrawable(0) then throws Resources.NotFoundException.
            int icon_one = context.getResources().getIdentifier(item_one.itemIcon, "mipmap", context.getPackageName());
            cashItemViewHolder.btnItemOne.setText(item_one.itemTitle);
            Drawable drawableTiezi_one = context.getResources().getDrawable(icon_one);
            // Slot 0 gets the icon at its own intrinsic size.
            cashItemViewHolder.btnItemOne.setDrawable(0,drawableTiezi_one,drawableTiezi_one.getIntrinsicWidth(),
                    drawableTiezi_one.getIntrinsicHeight());

            // Both branches are needed because holders are recycled: without the else, a dot and
            // 40px padding from an earlier bind would stay on the button.
            if(item_one.hasRedPoint == 1){
                cashItemViewHolder.btnItemOne.setDrawable(2,context.getResources().getDrawable(R.mipmap.img_my_news_tip),20,20);
                cashItemViewHolder.btnItemOne.setPadding(40, 0, 0, 0);
            } else {
                cashItemViewHolder.btnItemOne.setDrawable(2,null,0,0);
                cashItemViewHolder.btnItemOne.setPadding(0, 0, 0, 0);
            }
            // The handler captures this entry object, so a click reports the entry bound at that
            // moment.
            cashItemViewHolder.btnItemOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(item_one);
                    }
                }
            });

            // Entry 1 follows the same steps on the second button, including the red-point check.
            MeItemEntity item_two = items.get(1);
            int icon_two = context.getResources().getIdentifier(item_two.itemIcon, "mipmap", context.getPackageName());
            cashItemViewHolder.btnItemTwo.setText(item_two.itemTitle);
            Drawable drawableTiezi_two = context.getResources().getDrawable(icon_two);
            cashItemViewHolder.btnItemTwo.setDrawable(0,drawableTiezi_two,drawableTiezi_two.getIntrinsicWidth(),
                    drawableTiezi_two.getIntrinsicHeight());

            if(item_two.hasRedPoint == 1){
                cashItemViewHolder.btnItemTwo.setDrawable(2,context.getResources().getDrawable(R.mipmap.img_my_news_tip),20,20);
                cashItemViewHolder.btnItemTwo.setPadding(40, 0, 0, 0);
            } else {
                cashItemViewHolder.btnItemTwo.setDrawable(2,null,0,0);
                cashItemViewHolder.btnItemTwo.setPadding(0, 0, 0, 0);
            }
            cashItemViewHolder.btnItemTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(item_two);
                    }
                }
            });

            // The third and fourth buttons skip the red-point branch, so setRedPoint on entries 2
            // and 3 shows nothing.
            MeItemEntity item_three = items.get(2);
            int icon_three = context.getResources().getIdentifier(item_three.itemIcon, "mipmap", context.getPackageName());
            cashItemViewHolder.btnItemThree.setText(item_three.itemTitle);
            Drawable drawableTiezi_three = context.getResources().getDrawable(icon_three);
            cashItemViewHolder.btnItemThree.setDrawable(0,drawableTiezi_three,drawableTiezi_three.getIntrinsicWidth(),
                    drawableTiezi_three.getIntrinsicHeight());
            cashItemViewHolder.btnItemThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(item_three);
                    }
                }
            });

            MeItemEntity item_four = items.get(3);
            int icon_four = context.getResources().getIdentifier(item_four.itemIcon, "mipmap", context.getPackageName());
            cashItemViewHolder.btnItemFour.setText(item_four.itemTitle);
            Drawable drawableTiezi_four = context.getResources().getDrawable(icon_four);
            cashItemViewHolder.btnItemFour.setDrawable(0,drawableTiezi_four,drawableTiezi_four.getIntrinsicWidth(),
                    drawableTiezi_four.getIntrinsicHeight());
            cashItemViewHolder.btnItemFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(item_four);
                    }
                }
            });

        } else if(holder instanceof LikeItemViewHolder){
            // The like row shows entries 4 to 7 and is counted only once the list holds eight,
            // which keeps these indices in range.
            LikeItemViewHolder likeItemViewHolder = (LikeItemViewHolder) holder;
            MeItemEntity item_one = items.get(4);
            int icon_one = context.getResources().getIdentifier(item_one.itemIcon, "mipmap", context.getPackageName());
            likeItemViewHolder.btnItemOne.setText(item_one.itemTitle);
            Drawable drawableTiezi_one = context.getResources().getDrawable(icon_one);
            likeItemViewHolder.btnItemOne.setDrawable(0,drawableTiezi_one,drawableTiezi_one.getIntrinsicWidth(),
                    drawableTiezi_one.getIntrinsicHeight());
            likeItemViewHolder.btnItemOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(item_one);
                    }
                }
            });

            MeItemEntity item_two = items.get(5);
            int icon_two = context.getResources().getIdentifier(item_two.itemIcon, "mipmap", context.getPackageName());
            likeItemViewHolder.btnItemTwo.setText(item_two.itemTitle);
            Drawable drawableTiezi_two = context.getResources().getDrawable(icon_two);
            likeItemViewHolder.btnItemTwo.setDrawable(0,drawableTiezi_two,drawableTiezi_two.getIntrinsicWidth(),
                    drawableTiezi_two.getIntrinsicHeight());
            likeItemViewHolder.btnItemTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(item_two);
                    }
                }
            });

            MeItemEntity item_three = items.get(6);
            int icon_three = context.getResources().getIdentifier(item_three.itemIcon, "mipmap", context.getPackageName());
            likeItemViewHolder.btnItemThree.setText(item_three.itemTitle);
            Drawable drawableTiezi_three = context.getResources().getDrawable(icon_three);
            likeItemViewHolder.btnItemThree.setDrawable(0,drawableTiezi_three,drawableTiezi_three.getIntrinsicWidth(),
                    drawableTiezi_three.getIntrinsicHeight());
            // Entry 6 is the only one in this row drawn with a red point, and it gets the same
            // recycle-safe reset as the cash row.
            if(item_three.hasRedPoint == 1){
                likeItemViewHolder.btnItemThree.setDrawable(2,context.getResources().getDrawable(R.mipmap.img_my_news_tip),20,20);
                likeItemViewHolder.btnItemThree.setPadding(40, 0, 0, 0);
            } else {
                likeItemViewHolder.btnItemThree.setDrawable(2,null,0,0);
                likeItemViewHolder.btnItemThree.setPadding(0, 0, 0, 0);
            }
            likeItemViewHolder.btnItemThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(item_three);
                    }
                }
            });

            MeItemEntity item_four = items.get(7);
            int icon_four = context.getResources().getIdentifier(item_four.itemIcon, "mipmap", context.getPackageName());
            likeItemViewHolder.btnItemFour.setText(item_four.itemTitle);
            Drawable drawableTiezi_four = context.getResources().getDrawable(icon_four);
            likeItemViewHolder.btnItemFour.setDrawable(0,drawableTiezi_four,drawableTiezi_four.getIntrinsicWidth(),
                    drawableTiezi_four.getIntrinsicHeight());
            likeItemViewHolder.btnItemFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(item_four);
                    }
                }
            });
        }
    }

    /**
     * Every term is 0 or 1, so the adapter never exceeds five rows.
     */
    @Override
    public int getItemCount() {
        // Example: both headers, a list of at least 8 items, and a footer give 1 + 1 + 1 + 1 + 1
        // = 5 rows.
        return getHeaderCount() + getSecondHeaderCount() + getItemsCount() + getFooterCount() + hasExtraItem();
    }

    private int getHeaderCount(){
        return headerView == null ? 0 : 1;
    }

    private int getSecondHeaderCount(){
        return secondHeaderView == null ? 0 : 1;
    }

    /**
     * Yields 1 rather than the list size, because the whole list renders as fixed four-button
     * rows. The cash row needs entries 0 to 3.
     */
    private int getItemsCount(){
        return items != null && items.size() >= 4 ? 1 : 0;
    }

    private int getFooterCount(){
        return footerView == null ? 0 : 1;
    }

    /**
     * Adds the like row once the list has at least 8 entries, as it shows entries 4 to 7.
     */
    private int hasExtraItem(){
        return items != null && items.size() >= 8 ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each check compares position with the running row total up to that kind, minus one;
        // anything left over is the like row, which therefore comes after the footer. With every
        // part present and eight entries: header 0, second header 1, cash 2, footer 3, like 4.
        if(headerView != null && position == 0){
            return TYPE_HEADER;
        }

        // Without a header, the second header sits at position 0.
        if (secondHeaderView != null && getHeaderCount() + getSecondHeaderCount() - 1 == position){
            return TYPE_SECOND_HEADER;
        }

        if (getItemsCount() > 0 && getHeaderCount() + getSecondHeaderCount() + getItemsCount() - 1 == position){
            return TYPE_CASH_ITEM;
        }

        // Without a footer, the like row directly follows the cash row.
        if(footerView != null && getHeaderCount() + getSecondHeaderCount() + getItemsCount() + getFooterCount() - 1 == position){
            return TYPE_FOOTER;
        }

        return TYPE_LIKE_ITEM;
    }

    /**
     * Plain wrappers, because the caller's views need no binding.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class SecondHeaderViewHolder extends RecyclerView.ViewHolder{
        public SecondHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder{
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ButterKnife.bind fills these fields through the matching _ViewBinding class. The Unbinder it
     * returns is not kept, so unbind is not called from this adapter.
     */
    static class CashItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.btn_item_one)
        DrawableTextView btnItemOne;

        @BindView(R.id.btn_item_two)
        DrawableTextView btnItemTwo;

        @BindView(R.id.btn_item_three)
        DrawableTextView btnItemThree;

        @BindView(R.id.btn_item_four)
        DrawableTextView btnItemFour;
        public CashItemViewHolder(View itemView) {
            super(itemView);
            // Throws if the inflated layout lacks any of the four ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Uses the same four ids as the cash holder, since both rows inflate layout_me_item2.
     */
    static class LikeItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.btn_item_one)
        DrawableTextView btnItemOne;

        @BindView(R.id.btn_item_two)
        DrawableTextView btnItemTwo;

        @BindView(R.id.btn_item_three)
        DrawableTextView btnItemThree;

        @BindView(R.id.btn_item_four)
        DrawableTextView btnItemFour;

        public LikeItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the entry object itself rather than a position, so a handler tells the buttons
     * apart by the entry's fields.
     */
    public interface ItemClickListener{
        void onItemClick(MeItemEntity item);
    }
}
