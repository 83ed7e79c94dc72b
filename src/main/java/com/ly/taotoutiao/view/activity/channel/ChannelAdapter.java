/*
 * Shows a channel editor grid backed by two caller-owned lists. Position 0 is a header, positions
 * 1 to myChannels.size() are the user's channels, the next position is the divider header, and the
 * rest map to otherChannels. For example, with 3 my channels and 5 others the count is 10, the
 * divider sits at position 4 and the others at 5 to 9. While editing, tapping a my channel moves
 * it to the front of the other list, and tapping an other channel appends it to the user's list. A
 * long press, or a move more than 100 ms after touch-down, hands the item to the ItemTouchHelper,
 * whose reorders arrive in onItemMove. The lists are changed in place before notifyItemMoved, so
 * the getters return the edited state.
 */
package com.ly.taotoutiao.view.activity.channel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.view.activity.channel.helper.ItemTouchAdapter;
import com.ly.taotoutiao.view.activity.channel.helper.ItemTouchViewHolder;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
    private static final int TYPE_ITEM = 1;
    /**
     * Returned for the divider position. Note that TYPE_OTHER_HEADER holds the same value 2, and
     * TYPE_MY the same value 1 as TYPE_ITEM.
     */
    private static final int TYPE_ITEM_FIXED = 2;

    public static final int TYPE_MY = 1;

    public static final int TYPE_OTHER_HEADER = 2;

    public static final int TYPE_OTHER = 3;


    /**
     *动画时长
     */
    private static final long ANIMATION_DURATION = 360;

    /**
     * 按下后移动超过多久(毫秒)触发拖曳
     */
    private static final long LONG_PRESS_DELAY = 100;

    private LayoutInflater inflater;
    /**
     * 刚按下时的时间
     */
    private long lastTouchTime;

    /**
     * While true, taps on my channels move them and touch moves can start a drag; while false,
     * taps go to the click listener instead.
     */
    private boolean editable = true;

    /**
     * Created on the thread that builds the adapter, so delayed moves run back on that thread's
     * looper.
     */
    private Handler handler = new Handler();
    private List<CategoryEntity> myChannels; // 我的频道
    private List<CategoryEntity> otherChannels; // 其他频道
    private ItemTouchHelper touchHelper;
    private OnItemClickListener listener;


    public ChannelAdapter(Context context, ItemTouchHelper helper, List<CategoryEntity> myChannels, List<CategoryEntity> otherChannels) {
        inflater = LayoutInflater.from(context);
        touchHelper = helper;
        this.myChannels = myChannels;
        this.otherChannels = otherChannels;

    }

    public List<CategoryEntity> getMyChannels() {
        return myChannels;
    }
    public List<CategoryEntity> getOtherChannels() {
        return otherChannels;
    }

    public static final int ACTION_NONE = 0;


    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the top header, returned as ACTION_NONE (0).
        if (position == 0) return ACTION_NONE;
        // The divider sits right after the last my channel, e.g. at position 4 when there are 3 my
        // channels.
        if (position == myChannels.size() + 1)
            return TYPE_ITEM_FIXED; // 这是"我的频道"和"其他频道"的分界线
        if (position > 0 && position < myChannels.size() + 1) {
            return TYPE_MY;
        }
        return TYPE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case ACTION_NONE:
                View editView = inflater.inflate(R.layout.item_my_channel_header, parent, false);
                EditHeaderHolder editHeaderHolder = new EditHeaderHolder(editView);
                // The header's edit button is hidden, so the header here only shows its label.
                editHeaderHolder.editButton.setVisibility(View.GONE);
                return editHeaderHolder;
            case TYPE_MY:
                final View myView = inflater.inflate(R.layout.item_my, parent, false);
                final MyChannelHolder holder = new MyChannelHolder(myView);
                holder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time rather than bind time, because earlier
                        // moves may have shifted it.
                        final int position = holder.getAdapterPosition();
                        if (editable) {
                            final RecyclerView recyclerView = (RecyclerView) parent;
                            // Position myChannels.size() + 2 is the first other channel before the
                            // move, the spot the tapped item will take.
                            View targetView = recyclerView.getLayoutManager().findViewByPosition(myChannels.size() + 2);
                            final View currentView = recyclerView.getLayoutManager().findViewByPosition(position);
                            // findViewByPosition returns null for a position that is not laid out,
                            // and indexOfChild then gives -1, so the coordinate branch runs only
                            // when the target view exists.
                            if (recyclerView.indexOfChild(targetView) >= 0) {
                                int targetX, targetY;
                                int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                                // With 4 spans and 5 my channels, (5 - 1) % 4 is 0, so removing
                                // one leaves a full row and the rows below move up. The target is
                                // then taken from the divider at position 6 instead of the first
                                // other channel at position 7.
                                if ((myChannels.size() - 1) % spanCount == 0) {//原来一行的item正好占满,需要向上移动,并在最后单独占一行
                                    View lastItem = recyclerView.getLayoutManager().findViewByPosition(myChannels.size() + 2 - 1);
                                    targetX = lastItem.getLeft();
                                    targetY = lastItem.getTop();
                                } else {//直接移动到下一个位置
                                    targetX = targetView.getLeft();
                                    targetY = targetView.getTop();
                                }

                                // The coordinates are read before this call, because the data move
                                // and notify change which views sit where.
                                moveToOther(holder);

                                animateMove(recyclerView, currentView, targetX, targetY);
                            } else {//说明目标View还未显示出来
                                moveToOther(holder);
                            }
                        } else {
                            // Passes an index into myChannels (position minus the header);
                            // setOnItemClickListener must have been called before a tap reaches
                            // here.
                            listener.onItemClick(view, position - 1);
                        }
                    }
                });
                holder.nameView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Starts a drag on long press whether or not editable is set.
                        touchHelper.startDrag(holder);
                        return true;
                    }
                });
                holder.nameView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (editable) {
                            switch (MotionEventCompat.getActionMasked(motionEvent)) {
                                case MotionEvent.ACTION_DOWN://按下
                                    lastTouchTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE://移动
                                    // A move event 150 ms after touch-down exceeds the 100 ms
                                    // delay and starts the drag; one at 60 ms does not. Every
                                    // later move event calls startDrag again.
                                    if (System.currentTimeMillis() - lastTouchTime > LONG_PRESS_DELAY) {//如果大于了长按延时
                                        touchHelper.startDrag(holder);
                                    }
                                    break;

                                case MotionEvent.ACTION_UP://抬起
                                case MotionEvent.ACTION_CANCEL://取消
                                    lastTouchTime = 0;
                                    break;
                            }
                        }

                        // Returning false leaves the event unconsumed, so the click and long-click
                        // listeners still fire.
                        return false;
                    }
                });
                return holder;
            case TYPE_ITEM_FIXED:
                View fixedView = inflater.inflate(R.layout.item_other_channel_header, parent, false);
                // RecyclerView.ViewHolder is abstract, so the divider uses an empty anonymous
                // subclass.
                return new RecyclerView.ViewHolder(fixedView) {
                };
            case TYPE_OTHER:
                final View otherView = inflater.inflate(R.layout.item_other, parent, false);
                final OtherChannelHolder otherHolder = new OtherChannelHolder(otherView);
                otherHolder.itemLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RecyclerView recyclerView = (RecyclerView) parent;
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        int position = otherHolder.getAdapterPosition();
                        View currentView = manager.findViewByPosition(position);
                        // Position myChannels.size() is the last my channel; its bounds set where
                        // an appended channel will land.
                        View lastMineView = manager.findViewByPosition(myChannels.size() - 1 + 1);

                        if (recyclerView.indexOfChild(lastMineView) >= 0) {//说明已经显示了
                            int lastMineX = lastMineView.getLeft();
                            int lastMineY = lastMineView.getTop();
                            int nextPosition = myChannels.size() - 1 + 2;// 我的频道栏目最后一个的下一个图标位置
                            int spanCount = ((GridLayoutManager) manager).getSpanCount();

                            int targetX, targetY;
                            // This is true when the my rows are full, e.g. 8 my channels with 4
                            // spans gives nextPosition 9 and 8 % 4 == 0. The new item then starts
                            // a new row at the divider's current spot; otherwise it goes just
                            // right of the last my channel.
                            if ((nextPosition - 1) % spanCount == 0) {//
                                View target = manager.findViewByPosition(nextPosition);
                                targetX = target.getLeft();
                                targetY = target.getTop();
                            } else {
                                targetX = lastMineX + lastMineView.getWidth();
                                targetY = lastMineY;
                                if (((GridLayoutManager) manager).findLastVisibleItemPosition() == getItemCount() - 1) {//说明最后一个已经完全显示了
                                    // This works out to otherChannels.size() - 1; when it is a
                                    // multiple of spanCount, the last other channel starts its own
                                    // row and that row disappears after the move.
                                    int unSelectedLastChildPosition = getItemCount() - 1 - myChannels.size() - 2;//未选择的item中的最后一个
                                    if (unSelectedLastChildPosition % spanCount == 0) {//说明会向上移动
                                        if (((GridLayoutManager) manager).findFirstVisibleItemPosition() == 0) {//说明第一个可见
                                            if (((GridLayoutManager) manager).findFirstCompletelyVisibleItemPosition() != 0) {//说明没有完全显示
                                                View firstChild = recyclerView.getChildAt(0);
                                                // Adds how far the first child sits above the
                                                // padding, e.g. a top of -30 with zero padding adds
                                                // 30 px.
                                                targetY += -firstChild.getTop() - recyclerView.getPaddingTop();
                                            }
                                        } else {
                                            // When the first item is off screen, the target is
                                            // moved down by one row's height.
                                            targetY += lastMineView.getHeight();//说明会整个向上移动一行的高度左右
                                        }
                                    }
                                } else {
                                    System.out.println("current--No");
                                }

                            }

                            int currentPosition = position;
                            if (currentPosition == ((GridLayoutManager) manager).findLastVisibleItemPosition()) {
                                // When the tapped item is the last visible one, starts no row
                                // itself and the my rows are not full, the data move waits
                                // ANIMATION_DURATION.
                                if ((currentPosition - myChannels.size() - 2) % spanCount != 0
                                        && (nextPosition - 1) % spanCount != 0
                                        ) { //说明最后一个元素需要移动
                                    moveToMineDelayed(otherHolder);
                                } else {
                                    moveToMine(otherHolder);
                                }
                            } else {
                                moveToMine(otherHolder);
                            }

                            animateMove(recyclerView, currentView, targetX, targetY);
                        } else {//说明没有显示在界面
                            // With the last my channel off screen, no coordinates are computed and
                            // only the data move happens.
                            moveToMine(otherHolder);
                        }
                    }
                });
                return otherHolder;
        }
        // getItemViewType only returns the four handled types, so this is reached only for another
        // value.
        return null;
    }

    private void animateMove(RecyclerView recyclerView, View currentView, float link, float top) {
        ViewGroup container = (ViewGroup) recyclerView.getParent();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyChannelHolder) {
            MyChannelHolder myHolder = (MyChannelHolder) holder;
            CategoryEntity channel = myChannels.get(position - 1);
            myHolder.nameView.setText(channel.desc);

            // Records the adapter position on the entity. A my channel keeps an older value until
            // it is bound again, and the activity reads these values when saving.
            channel.position = position;

            // A disabled view gets no click, long-click or touch-listener calls, so the first two
            // channels cannot be moved or dragged from their own views.
            if (position == 1 || position == 2) {//前两个频道不能被操作
                myHolder.nameView.setEnabled(false);
            } else {
                myHolder.nameView.setEnabled(true);
            }
        } else if (holder instanceof OtherChannelHolder) {
            OtherChannelHolder otherChannelHolder = (OtherChannelHolder) holder;
            // Other channels start two positions after the my channels, one slot for each header,
            // e.g. position 7 with 4 my channels is index 1.
            otherChannelHolder.itemLabel.setText(otherChannels.get(position - myChannels.size() - 2).desc);
        } else if (holder instanceof EditHeaderHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // The two extra items are the top header and the divider.
        return myChannels.size() + otherChannels.size() + 2;
    }


    /**
     * 将我的频道栏目移到其他频道区域
     */
    private void moveToOther(MyChannelHolder holder) {
        final int position = holder.getAdapterPosition();
        int realPosition = position - 1;
        if (realPosition <= myChannels.size() - 1) {
            CategoryEntity removed = myChannels.get(realPosition);
            myChannels.remove(realPosition);
            otherChannels.add(0, removed);
            // The target is computed after removal: with 5 my channels, tapping position 3 removes
            // index 2, leaving 4, so the item moves to position 6, the new first other slot.
            notifyItemMoved(position, myChannels.size() + 2);
        }
    }


    /**
     * 移动其他频道栏目到我的频道区域
     */
    private void moveToMine(final OtherChannelHolder holder) {
        int position = moveOtherToMine(holder);
        if (position == -1) return;
        // The target uses the size after the append, e.g. 4 my channels plus one gives 5, so
        // notifyItemMoved(7, 5) for a tap at position 7.
        notifyItemMoved(position, myChannels.size() - 1 + 1);
    }


    /**
     * 延时移动其他频道栏目到我的频道区域
     */
    private void moveToMineDelayed(final OtherChannelHolder holder) {
        // The data change and the notify both wait for the animation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int position = moveOtherToMine(holder);
                if (position == -1) return;
                // The size is read after the move, so the target is the new last "my" position.
                notifyItemMoved(position, myChannels.size() - 1 + 1);
            }
        }, ANIMATION_DURATION);
    }

    /**
     * Moves the data only, without notifying; callers notify. Returns the old adapter position, or
     * -1 when the index is outside the other channels.
     */
    private int moveOtherToMine(final OtherChannelHolder holder) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition gives -1 for a holder without a position, which makes realPosition
        // negative and returns -1 below.
        int realPosition = position - myChannels.size() - 2;
        if (realPosition >= 0 && realPosition <= otherChannels.size() - 1) {
            CategoryEntity removed = otherChannels.get(realPosition);
            otherChannels.remove(realPosition);
            myChannels.add(removed);
        } else {
            return -1;
        }
        return position;
    }


    /**
     * 创建支持拖拽的图标
     */
    private ImageView createDragImage(ViewGroup container, RecyclerView recyclerView, View itemView) {
        itemView.destroyDrawingCache();//释放缓存，并重新创建
        itemView.setDrawingCacheEnabled(true);
        ImageView dragImageView = new ImageView(recyclerView.getContext());
        // The bitmap is copied because the drawing cache is switched off on the next lines and may
        // be released.
        Bitmap bt = Bitmap.createBitmap(itemView.getDrawingCache());
        dragImageView.setImageBitmap(bt);
        itemView.setDrawingCacheEnabled(false);
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);//在屏幕上的位置
        int[] recyclerViewLocation = new int[2];
        recyclerView.getLocationOnScreen(recyclerViewLocation);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bt.getWidth(), bt.getHeight());
        // The left margin is the item's absolute screen X, while the top margin is measured from
        // the RecyclerView's top on screen.
        params.setMargins(location[0], location[1] - recyclerViewLocation[1], 0, 0);
        container.addView(dragImageView, params);
        return dragImageView;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Dropping onto positions 1 or 2 is ignored, keeping the first two channels in place.
        if (toPosition == 1 || toPosition == 2) {//前两个频道不允许替换
            return;
        }

        // Adapter positions are converted with minus one for the header, e.g. a drag from 5 to 3
        // removes index 4 and inserts it at index 2.
        CategoryEntity item = myChannels.get(fromPosition - 1);
        myChannels.remove(fromPosition - 1);
        myChannels.add(toPosition - 1, item);
        notifyItemMoved(fromPosition, toPosition);
    }


    /**
     * 创建拖动时显示的动画
     */
    private TranslateAnimation createTranslateAnimation(float fromx, float toy) {
        // Both start offsets are 0, and the animation ends fromx pixels across and toy pixels down
        // from the view's own position.
        TranslateAnimation ta =
                new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f,
                        TranslateAnimation.ABSOLUTE,
                        fromx,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f,
                        TranslateAnimation.ABSOLUTE,
                        toy);
        ta.setDuration(ANIMATION_DURATION);
        // Fill-after keeps the view drawn at the end offset once the animation stops.
        ta.setFillAfter(true);//设置好后要执行的动作
        return ta;
    }

    /**
     * 设置频道点击的监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击我的频道栏目时的回调
     */
    interface OnItemClickListener {
        /**
         * position is an index into myChannels, already reduced by one for the header.
         */
        void onItemClick(View itemView, int position);
    }

    /**
     * 我的频道item
     */
    class MyChannelHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        private TextView nameView;
        private ImageView editIcon;

        public MyChannelHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv);
            editIcon = (ImageView) itemView.findViewById(R.id.img_edit);
        }

        @Override
        public void onItemSelected() {
            // Selected and cleared drag states set the same background.
            nameView.setBackgroundResource(R.mipmap.btn_channel_background);
        }

        @Override
        public void onItemClear() {
            nameView.setBackgroundResource(R.mipmap.btn_channel_background);
        }
    }

    /**
     * 其他频道item
     */
    class OtherChannelHolder extends RecyclerView.ViewHolder {
        private TextView itemLabel;

        public OtherChannelHolder(View itemView) {
            super(itemView);
            itemLabel = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Holder for the top header; its edit button is hidden when it is created.
     */
    class EditHeaderHolder extends RecyclerView.ViewHolder {
        private TextView editButton;

        public EditHeaderHolder(View itemView) {
            super(itemView);
            editButton = (TextView) itemView.findViewById(R.id.tv_btn_edit);
        }
    }
}
