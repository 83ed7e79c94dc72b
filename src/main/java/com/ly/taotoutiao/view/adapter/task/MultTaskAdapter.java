/*
 * Drives a RecyclerView task list made of an optional header view, an optional footer view right
 * after it, a mixed list of String section markers and TaskInfoEntity tasks, and a final gray
 * spacer row. getItemViewType maps each position to a type constant, onCreateViewHolder wraps or
 * inflates the matching view, and onBindViewHolder fills one of three task row kinds chosen by
 * task_type: ordinary, 10000 with step bars, and 10001 with reward stages. A list item's adapter
 * position is its index plus getExtraViewCount(). Callers fill the list with setData or
 * setTaskList, refresh single tasks with updateTaskStatus, and get taps through
 * TaskActionListener, which setOnTaskItemListener can wrap around an OnTaskItemListener.
 */
package com.ly.taotoutiao.view.adapter.task;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.BannerEntity;
import com.ly.taotoutiao.model.task.RewardStageEntity;
import com.ly.taotoutiao.model.task.TaskInfoEntity;
import com.ly.taotoutiao.utils.CircleTransform;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.view.TaoApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each constant is a value that getItemViewType can return and onCreateViewHolder switches on;
     * 0, the super default, is not among them and gets a blank View.
     */
    public static final int TYPE_HEADER = 0x00000001;

    public static final int TYPE_RESERVED = 0x00000002;

    public static final int TYPE_TASK = 0x00000003;

    public static final int TYPE_FOOTER = 0x0000004;

    public static final int TYPE_XSRW = 0x0000005;
    public static final int TYPE_RCRW = 0x0000006;
    public static final int TYPE_JJRW=0x0000007;

    public static final int TYPE_FOOTER_VIEW = 0x00000008;

    public static final int TYPE_LUCKEY = 0x00000009;

    public static final int TYPE_TASK_GAME = 0x000000A;
    public static final int TYPE_TASK_GAME_B = 0x000000B;

    private Context context;

    /**
     * String markers ("xsrw", "rcrw", "jjrw", "luckey") become title rows and TaskInfoEntity
     * objects become task rows; the item at index i sits at adapter position getExtraViewCount() +
     * i.
     */
    List<Object> items = new ArrayList<>();

    private String[] titles;

    /**
     * Optional view shown at position 0; it is wrapped in a holder as it is, not inflated.
     */
    private View headerView = null;

    /**
     * Optional view placed right after the header, at position 1, or at 0 when there is no header;
     * addRedPacketView and removeRedPacketView use this slot.
     */
    private View footerView = null;

    /**
     * Adding or removing either extra view shifts every list position by one, so the whole data
     * set is refreshed rather than one item.
     */
    public void setHeaderView(View header) {
        headerView = header;
        notifyDataSetChanged();
    }

    public void setFooterView(View footview) {
        this.footerView = footview;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Task counts per section, used by onBindViewHolder to find the last task of each section and
     * give it the rounded bottom background; setTaskList always passes 0 for the first.
     */
    int firstSectionSize = 0;
    int secondSectionSize = 0;
    int thirdSectionSize = 0;

    /**
     * A null list is ignored, keeping the previous items and section sizes; otherwise the caller's
     * list object itself is stored, so removals in updateTaskStatus change that same list.
     */
    public void setData(List<Object> items, int firstSectionSize, int secondSectionSize, int thirdSectionSize) {
        if (items != null) {
            this.items = items;
            this.firstSectionSize = firstSectionSize;
            this.secondSectionSize = secondSectionSize;
            this.thirdSectionSize = thirdSectionSize;
            notifyDataSetChanged();
        }
    }

    /**
     * Updates in place every TaskInfoEntity whose id equals taskId, so each entity's id must be
     * non-null. taskType 1 removes rows: with flag 0 the item before the task and the task itself
     * go, e.g. a task at index 4 is removed by remove(3) twice, because the first call shifts it
     * down to 3; any other flag removes only the task. taskType 10001 uses status as an index into
     * reward_stage_list and marks that stage btn_status 3; other types copy buttonMsg and status.
     */
    public void updateTaskStatus(int taskType, String taskId, String buttonMsg, int status, int flag) {
        if (items == null || items.size() == 0) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            Object obj=items.get(i);
            if (obj instanceof TaskInfoEntity) {
                TaskInfoEntity entity = (TaskInfoEntity) obj;
                if (entity.id.equals(taskId)) {
                    if (taskType == 1) {
                        //deal with task delete
                        if (flag == 0) {
                            items.remove(i - 1);
                            items.remove(i - 1);
                        } else {
                            items.remove(i);
                        }
                        // A removal moves every later row, so the whole list is refreshed.
                        notifyDataSetChanged();
                    } else {

                        if (taskType == 10001) {
                            entity.reward_stage_list.get(status).btn_status = 3;
                            entity.reward_stage_list.get(status).btn_msg = "已领取";
                        } else {
                            entity.button_msg = buttonMsg;
                            entity.status = status;
                        }
                        // notifyItemChanged takes adapter positions, so the header and footer-view
                        // offset is added to the list index.
                        notifyItemChanged(getExtraViewCount() + i);
                    }

                }
            }

        }
    }


    /**
     * Counts the header and footer views only; the gray row at the end is not included, so this is
     * exactly the offset from list index to adapter position.
     */
    public int getExtraViewCount() {
        return (headerView != null ? 1 : 0) + (footerView != null ? 1 : 0);
    }

    public MultTaskAdapter(Context context) {
        this.context = context;
    }

    /**
     * showAds: whether the task list may show ads (the ads switch).
     */
    public MultTaskAdapter(Context context, boolean showAds) {
        this(context);
        this.showAds = showAds;
    }

    boolean showAds;
    /**
     * True while nobody is logged in.
     */
    boolean loggedOut;
    ArrayList<BannerEntity> focusList;

    public void setLoginState(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    public void setFocusList(ArrayList<BannerEntity> focusList) {
        this.focusList = focusList;
    }

    /**
     * The sign-in header goes first.
     */
    public void addHeaderView(View header) {
        setHeaderView(header);
    }

    /**
     * The red-packet item goes right after the header, in the footer-view slot.
     */
    public void addRedPacketView(View redPacketView) {
        // Skipping when the same view is already set avoids a needless notifyDataSetChanged.
        if (footerView != redPacketView) setFooterView(redPacketView);
    }

    public void removeRedPacketView() {
        if (footerView != null) setFooterView(null);
    }

    public int getHeaderCount() {
        // Same value as getExtraViewCount, so the footer view is counted as well.
        return getExtraViewCount();
    }

    /**
     * items: "xsrw" and the new-user tasks, then "rcrw" and the daily tasks. newTaskCount is the
     * number of new-user tasks; the rest of the tasks form the daily section.
     */
    public void setTaskList(List<Object> items, int newTaskCount) {
        // Only TaskInfoEntity items are counted, so the markers are left out; e.g. 5 tasks with
        // newTaskCount 2 give sections 0, 2 and 3.
        int taskCount = 0;
        for (Object item : items) {
            if (item instanceof TaskInfoEntity) taskCount++;
        }
        setData(items, 0, newTaskCount, taskCount - newTaskCount);
    }

    public void updateTask(int taskType, String taskId, String buttonMsg, int status, int flag) {
        updateTaskStatus(taskType, taskId, buttonMsg, status, flag);
    }

    /**
     * Opens or closes the description of the ordinary task at this adapter position.
     */
    public void toggleItem(int position) {
        // Converts the adapter position back to a list index; positions outside the list and
        // marker rows are ignored.
        int index = position - getExtraViewCount();
        if (index < 0 || index >= items.size() || !(items.get(index) instanceof TaskInfoEntity)) return;
        TaskInfoEntity entity = (TaskInfoEntity) items.get(index);
        // onBindViewHolder applies isOpen to the description only while an OnTaskItemListener is
        // set.
        entity.isOpen = !entity.isOpen;
        notifyItemChanged(position);
    }

    OnTaskItemListener taskItemListener;

    /**
     * The task centre's callbacks: a task button or stage is tapped, or a task row is tapped.
     */
    public void setOnTaskItemListener(final OnTaskItemListener taskItemListener) {
        // The listener is kept for row taps (onTaskPositionChanged in onBindViewHolder) and is
        // also wrapped as the TaskActionListener, replacing any listener set before; stage taps
        // are forwarded as plain onTaskClick without the stage number, and onRewardReady is
        // dropped.
        this.taskItemListener = taskItemListener;
        setListener(new TaskActionListener() {
            @Override
            public void onTaskClick(TaskInfoEntity entity) {
                taskItemListener.onTaskClick(entity);
            }

            @Override
            public void onRewardReady(int position) {
            }

            @Override
            public void onStageClick(TaskInfoEntity entity, int stage) {
                taskItemListener.onTaskClick(entity);
            }
        });
    }

    /**
     * onTaskPositionChanged gets the bind-time adapter position of a tapped ordinary task row, the
     * kind of position toggleItem takes.
     */
    public interface OnTaskItemListener {

        void onTaskClick(TaskInfoEntity entity);

        void onTaskPositionChanged(int position);
    }

    TaskActionListener listener;

    /**
     * Read by the bind-time click handlers and by onBindViewHolder itself; every use checks it for
     * null first.
     */
    public void setListener(TaskActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtils2.log(MultTaskAdapter.class.getName(), "----------viewType--" + viewType);
        switch (viewType) {
            case TYPE_HEADER:
                // Header and footer views are wrapped as they are; getItemViewType returns these
                // two types only while the matching view is set.
                return new EmptyViewHolder(headerView);
            case TYPE_TASK:
                return new TaskInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_info, parent, false));
            case TYPE_TASK_GAME:
                return new TaskGameInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_game_info, parent, false));
            case TYPE_TASK_GAME_B:
                return new TaskGameBInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_game_b_info, parent, false));
            case TYPE_FOOTER:
                return new GrayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_gray, parent, false));
            case TYPE_XSRW:
                return new XsrwViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xsrw_text, parent, false));
            case TYPE_RCRW:
                return new RcrwViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcrw_text, parent, false));
            case TYPE_JJRW:
                // The jjrw and luckey title rows reuse the rcrw layout, and their holders change
                // its text.
                return new JjrwViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcrw_text, parent, false));
            case TYPE_FOOTER_VIEW:
                return new EmptyViewHolder(footerView);
            case TYPE_LUCKEY:
                return new LuckeyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcrw_text, parent, false));
            default:
                // Type 0 from getItemViewType's fallback ends here as an empty View.
                return new EmptyViewHolder(new View(context));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Each task branch turns position into a list index with getExtraViewCount() and casts the
        // item to TaskInfoEntity; holders of the other types get no binding.
        if (holder instanceof TaskInfoViewHolder) {

            TaskInfoViewHolder viewHolder = (TaskInfoViewHolder) holder;
            int index = position - getExtraViewCount();
            final TaskInfoEntity entity = (TaskInfoEntity) items.get(index);

            viewHolder.tvTaskTitle.setText(entity.task_name);

            // An empty or null reward_num hides the label.
            if (!TextUtils.isEmpty(entity.reward_num)) {
                viewHolder.tvTaskNum.setVisibility(View.VISIBLE);
                // task_type 3 shows the amount as bold red text on white with no icon; other types
                // get a small icon and a colored background chosen by reward_type.
                if (entity.task_type == 3) {

                    viewHolder.tvTaskNum.setTextColor(context.getResources().getColor(R.color.color_ff0000));
                    viewHolder.tvTaskNum.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                    viewHolder.tvTaskNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    viewHolder.tvTaskNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    viewHolder.tvTaskNum.setCompoundDrawables(null, null, null, null);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.tvTaskNum.getLayoutParams();
                    // LayoutParams margins are in pixels, so 10 and 6 here are raw pixel values.
                    layoutParams.topMargin = 0;
                    layoutParams.leftMargin = 10;
                    viewHolder.tvTaskNum.setLayoutParams(layoutParams);

                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.tvTaskNum.getLayoutParams();
                    layoutParams.topMargin = 6;
                    layoutParams.leftMargin = 0;
                    viewHolder.tvTaskNum.setLayoutParams(layoutParams);
                    viewHolder.tvTaskNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    viewHolder.tvTaskNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                    //奖励类型,1：金币,2:现金
                    if (entity.reward_type == 2) {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_task_cash);
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // they are set to its intrinsic size first.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        viewHolder.tvTaskNum.setCompoundDrawables(drawable, null, null, null);
                        viewHolder.tvTaskNum.setBackground(context.getResources().getDrawable(R.drawable.bg_task_cash_lable));
                        viewHolder.tvTaskNum.setTextColor(context.getResources().getColor(R.color.color_FA4242));
                    } else {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_task_coin);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        viewHolder.tvTaskNum.setCompoundDrawables(drawable, null, null, null);
                        viewHolder.tvTaskNum.setBackground(context.getResources().getDrawable(R.drawable.bg_task_coin_lable));
                        viewHolder.tvTaskNum.setTextColor(context.getResources().getColor(R.color.color_EC9608));
                    }
                }
                viewHolder.tvTaskNum.setText(String.format(Locale.US, "%s", entity.reward_num));
            } else {
                viewHolder.tvTaskNum.setVisibility(View.GONE);
            }


            // task_times 0 means no progress display; otherwise, for example, 2 done of 5 sets the
            // bar to 2 out of 5 and the text to "(2/5)".
            if (entity.task_times == 0) {
                viewHolder.pbTaskProgress.setVisibility(View.GONE);
                viewHolder.tvTaskProgress.setVisibility(View.GONE);
            } else {
                if (entity.reward_type == 2) {
                    viewHolder.pbTaskProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.task_progress_redp_bar));
                } else {
                    viewHolder.pbTaskProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.task_progress_coin_bar));
                }
                viewHolder.pbTaskProgress.setVisibility(View.VISIBLE);
                viewHolder.tvTaskProgress.setVisibility(View.VISIBLE);
                viewHolder.pbTaskProgress.setMax(entity.task_times);
                viewHolder.pbTaskProgress.setProgress(entity.process_task_times);
                viewHolder.tvTaskProgress.setText(String.format(Locale.US, "(%d/%d)", entity.process_task_times, entity.task_times));
            }

            viewHolder.tvTaskDesc.setText(entity.task_detail);
            // Without an OnTaskItemListener, the description's visibility and the row click are
            // left as the layout or the recycled holder had them.
            if (taskItemListener != null) {
                viewHolder.tvTaskDesc.setVisibility(entity.isOpen ? View.VISIBLE : View.GONE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taskItemListener.onTaskPositionChanged(position);
                    }
                });
            }

            // Statuses 1 and 3 share the outline background, and 3 also disables the button; 2
            // shows the filled red button; any other status keeps the previous look.
            switch (entity.status) {
                case 1:
                    viewHolder.btnTaskStatus.setEnabled(true);
                    viewHolder.btnTaskStatus.setBackground(context.getResources().getDrawable(R.drawable.click_task_state));
                    viewHolder.btnTaskStatus.setTextColor(context.getResources().getColor(R.color.color_text_red));
                    break;
                case 2:
                    viewHolder.btnTaskStatus.setEnabled(true);
                    viewHolder.btnTaskStatus.setBackground(context.getResources().getDrawable(R.drawable.btn_circle_red_bg));
                    viewHolder.btnTaskStatus.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                    if (listener != null) {
                        // This is reported while binding, so it fires again each time a status-2
                        // row is bound; the value passed is the position plus 1000.
                        listener.onRewardReady(position + 1000);
                    }
                    break;
                case 3:
                    viewHolder.btnTaskStatus.setEnabled(false);
                    viewHolder.btnTaskStatus.setBackground(context.getResources().getDrawable(R.drawable.click_task_state));
                    viewHolder.btnTaskStatus.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                    break;
            }

            viewHolder.btnTaskStatus.setText(entity.button_msg);

            // Picks the last task of each section for the rounded bottom background. For
            // setTaskList(["xsrw", t0, t1, "rcrw", t2, t3, t4], 2) the sizes are 0, 2 and 3: the
            // second test matches index 2 (t1) and the third 0+2+3+0+1 = 6 (t4). Position
            // getItemCount()-2 is always the last list item, just before the gray row.
            if(index==firstSectionSize || index==firstSectionSize+secondSectionSize+(firstSectionSize>0?1:0)
                     || index==firstSectionSize+secondSectionSize+thirdSectionSize+(firstSectionSize>0?1:0)+(secondSectionSize>0?1:0)
                    || position==(getItemCount()-2)
                    ){
                viewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.share_bottom_circle_bg_white));
            }else{
                viewHolder.itemView.setBackground(context.getResources().getDrawable(R.color.color_ffffff));
            }


            // The handler captures this row's entity and reports it through listener, which is
            // checked at click time.
            viewHolder.btnTaskStatus.setOnClickListener(new ThrottledClickListener() {

                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        listener.onTaskClick(entity);
                    }
                }
            });


        } else if (holder instanceof TaskGameInfoViewHolder) {

            final TaskGameInfoViewHolder taskGameInfoViewHolder = (TaskGameInfoViewHolder) holder;
            int index = position - getExtraViewCount();
            final TaskInfoEntity entity = (TaskInfoEntity) items.get(index);
            taskGameInfoViewHolder.tvTaskTitle.setText(entity.task_name);
            // task_detail is parsed as HTML, so markup in it is rendered rather than shown as
            // text.
            taskGameInfoViewHolder.tvTaskDesc.setText(Html.fromHtml(entity.task_detail));

            int process_task_times = entity.process_task_times;
            int task_times = entity.task_times;

            // Segments are rebuilt whenever a holder's bar count differs from task_times > 0. Each
            // iteration adds one bar to llProgress and one label to flProgressText.
            if (taskGameInfoViewHolder.llProgress.getChildCount() != task_times && task_times > 0) {
                gameProgressBuilt = true;
                taskGameInfoViewHolder.llProgress.removeAllViews();
                taskGameInfoViewHolder.flProgressText.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(context);
                for (int i = 0; i < task_times; i++) {
                    // Bars go into llProgress and labels into flProgressText in the same order, so
                    // child i of each belongs to step i.
                    TextView bar = (TextView) inflater.inflate(R.layout.layout_lucky_game_task_item_progress, taskGameInfoViewHolder.llProgress, false);
                    taskGameInfoViewHolder.llProgress.addView(bar);

                    TextView textView = (TextView) inflater.inflate(R.layout.layout_lucky_game_task_item_text, taskGameInfoViewHolder.llProgress, false);
                    taskGameInfoViewHolder.flProgressText.addView(textView);
                }
            }

            // Labels get text only when there is one score per step; e.g. task_times 3 with two
            // scores leaves the labels as they were.
            int childCount = taskGameInfoViewHolder.flProgressText.getChildCount();
            List<String> scores = entity.score;
            if (childCount == task_times && scores != null && scores.size() == task_times) {
                for (int i = 0; i < task_times; i++) {
                    TextView textView = (TextView) taskGameInfoViewHolder.flProgressText.getChildAt(i);
                    textView.setText(Html.fromHtml(scores.get(i)));
                }
            }

            // Label offsets need the measured width of llProgress, which is known only after
            // layout, so the work runs in a global layout listener that removes itself on its
            // first call.
            taskGameInfoViewHolder.llProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    taskGameInfoViewHolder.llProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int llWidth = taskGameInfoViewHolder.llProgress.getMeasuredWidth();
                    // The bar width is split into thirds, and label i is centred on the end of
                    // third i+1, less half of 11dp. Example: a width of 900 px, a 60 px label and
                    // a 16 px offset give label 0 a left margin of 300 - 30 - 16 = 254.
                    int itemWidth = llWidth / 3;
                    int offset = ScreenUtils.dpToPx(context, 11.0F) / 2;
                    int count = taskGameInfoViewHolder.flProgressText.getChildCount();
                    for (int i = 0; i < count; i++) {
                        TextView textView = (TextView) taskGameInfoViewHolder.flProgressText.getChildAt(i);
                        int textWidth = textView.getMeasuredWidth();
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
                        layoutParams.leftMargin = itemWidth * (i + 1) - textWidth / 2 - offset;
                        textView.setLayoutParams(layoutParams);
                    }
                }
            });

            // Bars up to process_task_times are enabled and the rest disabled; e.g. 2 of 3 enables
            // bars 0 and 1.
            int count = taskGameInfoViewHolder.llProgress.getChildCount();
            if (count == task_times) {
                for (int i = 0; i < count; i++) {
                    if (process_task_times >= i + 1) {
                        taskGameInfoViewHolder.llProgress.getChildAt(i).setEnabled(true);
                    } else {
                        taskGameInfoViewHolder.llProgress.getChildAt(i).setEnabled(false);
                    }
                }
            }

            switch (entity.status) {
                case 1:
                    taskGameInfoViewHolder.btnTaskStatus.setEnabled(true);
                    taskGameInfoViewHolder.btnTaskStatus.setBackground(context.getResources().getDrawable(R.drawable.click_task_state));
                    taskGameInfoViewHolder.btnTaskStatus.setTextColor(context.getResources().getColor(R.color.color_text_red));
                    break;
                case 2:
                    taskGameInfoViewHolder.btnTaskStatus.setEnabled(true);
                    taskGameInfoViewHolder.btnTaskStatus.setBackground(context.getResources().getDrawable(R.drawable.btn_circle_red_bg));
                    taskGameInfoViewHolder.btnTaskStatus.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                    if (listener != null) {
                        listener.onRewardReady(position + 1000);
                    }
                    break;
                case 3:
                    taskGameInfoViewHolder.btnTaskStatus.setEnabled(false);
                    taskGameInfoViewHolder.btnTaskStatus.setBackground(context.getResources().getDrawable(R.drawable.click_task_state));
                    taskGameInfoViewHolder.btnTaskStatus.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                    break;
            }

            taskGameInfoViewHolder.btnTaskStatus.setText(entity.button_msg);

            // Same rounded-bottom rule as ordinary tasks, but the title rows are counted as a
            // fixed 1 and 2 instead of depending on the section sizes.
            if (index == firstSectionSize || index == firstSectionSize + secondSectionSize + 1
                    || index == firstSectionSize + secondSectionSize + thirdSectionSize + 2
                    || position == (getItemCount() - 2)
                    ) {
                taskGameInfoViewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.share_bottom_circle_bg_white));
            } else {
                taskGameInfoViewHolder.itemView.setBackground(context.getResources().getDrawable(R.color.color_ffffff));
            }

            taskGameInfoViewHolder.btnTaskStatus.setOnClickListener(new ThrottledClickListener() {

                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        listener.onTaskClick(entity);
                    }
                }
            });


        } else if (holder instanceof TaskGameBInfoViewHolder) {

            TaskGameBInfoViewHolder taskGameBInfoViewHolder = (TaskGameBInfoViewHolder) holder;
            int index = position - getExtraViewCount();
            final TaskInfoEntity entity = (TaskInfoEntity) items.get(index);
            // A getGameIconStyle() of 1 picks one of two icons; both go through CircleTransform.
            if(TaoApplication.getInstance().getGameIconStyle()==1){
                Glide.with(context).load(R.mipmap.h5_game_icon_cyst).transform(new BitmapTransformation[]{new CircleTransform(context)}).into(taskGameBInfoViewHolder.ivIcon);
            }else{
                Glide.with(context).load(R.mipmap.h5_game_icon_lq).transform(new BitmapTransformation[]{new CircleTransform(context)}).into(taskGameBInfoViewHolder.ivIcon);
            }
            taskGameBInfoViewHolder.tvTaskTitle.setText(entity.task_name);
            taskGameBInfoViewHolder.tvTaskDesc.setText(Html.fromHtml(entity.task_detail));
            taskGameBInfoViewHolder.tvCoinMsg.setText(entity.show_coin_msg);

            List<RewardStageEntity> reward_stage_list = entity.reward_stage_list;

            // Built again whenever a holder's stage count differs, and maxScoreLength is computed
            // only during this pass. reward_stage_list and each score_msg must be non-null.
            if (taskGameBInfoViewHolder.flProgressText.getChildCount() != reward_stage_list.size()) {
                gameBStagesBuilt = true;
                taskGameBInfoViewHolder.flProgressText.removeAllViews();
                taskGameBInfoViewHolder.llProgress.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(context);
                for (RewardStageEntity stageEntity : reward_stage_list) {
                    if (maxScoreLength < stageEntity.score_msg.length()) {
                        maxScoreLength = stageEntity.score_msg.length();
                    }
                    // Each stage gets a row in flProgressText and a bar in llProgress, in list
                    // order, so child i of flProgressText is the row for stage i in the loop
                    // below.
                    View progressItem = inflater.inflate(R.layout.layout_lucky_game_b_task_item, taskGameBInfoViewHolder.llProgress, false);
                    taskGameBInfoViewHolder.flProgressText.addView(progressItem);

                    TextView textView = (TextView) inflater.inflate(R.layout.layout_lucky_game_b_task_item_progress, taskGameBInfoViewHolder.llProgress, false);
                    taskGameBInfoViewHolder.llProgress.addView(textView);
                }
            }


            // Every stage row is refilled on each bind; after the rebuild above, flProgressText
            // has exactly one child per stage.
            for (int i = 0; i < reward_stage_list.size(); i++) {
                final RewardStageEntity stageEntity = reward_stage_list.get(i);
                View view = taskGameBInfoViewHolder.flProgressText.getChildAt(i);
                ImageView ivStatus = (ImageView) view.findViewById(R.id.iv_status);
                TextView tvScoreMsg = (TextView) view.findViewById(R.id.tv_score_msg);
                // The text width is fixed in ems to the longest score message, capped at 5: a
                // longest score_msg of 7 chars gives setEms(5), 3 chars gives 3, and 0 leaves the
                // width alone.
                if(maxScoreLength>5){
                    maxScoreLength=5;
                }

                if(maxScoreLength>0) {
                    tvScoreMsg.setEms(maxScoreLength);
                }
                tvScoreMsg.setText(stageEntity.score_msg);

                TextView tvReward = (TextView) view.findViewById(R.id.tv_reward);
                tvReward.setText(stageEntity.reward);

                final Button btnTaskStatus = (Button) view.findViewById(R.id.btn_task_status);
                btnTaskStatus.setText(stageEntity.btn_msg);
                // Clears any click listener a recycled row may still carry; only btn_status 2 gets
                // a new one.
                btnTaskStatus.setOnClickListener(null);

                // Statuses 1 and 2 share the completed image and differ in button style, 3 uses
                // the other image, and other values keep the row's previous look.
                switch (stageEntity.btn_status) {
                    case 1:
                        ivStatus.setImageResource(R.mipmap.img_luchy_game_b_status_completed);
                        btnTaskStatus.setBackgroundResource(R.drawable.btn_task_game_b_item_unfinished);
                        btnTaskStatus.setTextColor(context.getResources().getColor(R.color.color_FFFF0C00));
                        break;
                    case 2:
                        ivStatus.setImageResource(R.mipmap.img_luchy_game_b_status_completed);
                        btnTaskStatus.setBackgroundResource(R.drawable.btn_task_game_b_item_completed);
                        btnTaskStatus.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                        btnTaskStatus.setOnClickListener(new ThrottledClickListener() {

                            @Override
                            public void onSafeClick(View v) {
                                if (listener != null) {
                                    // Passes the stage's own stage value, not the loop index.
                                    listener.onStageClick(entity, stageEntity.stage);
                                }
                            }
                        });
                        break;
                    case 3:
                        ivStatus.setImageResource(R.mipmap.img_luchy_game_b_status_already);
                        btnTaskStatus.setBackgroundResource(R.drawable.btn_task_game_b_item_already);
                        btnTaskStatus.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                        break;

                }
            }


            taskGameBInfoViewHolder.btnTaskStatus.setText(entity.button_msg);

            // The task-level button reports the whole entity through onTaskClick; unlike the other
            // task rows, its style does not depend on entity.status.
            taskGameBInfoViewHolder.btnTaskStatus.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        listener.onTaskClick(entity);
                    }
                }
            });
        }
    }

    boolean gameProgressBuilt = false;
    boolean gameBStagesBuilt = false;
    /**
     * Shared by every TaskGameB holder of this adapter: rebuild passes raise it to the longest
     * score_msg seen, and the stage loop lowers anything above 5 to 5.
     */
    private int maxScoreLength;

    @Override
    public int getItemCount() {
        // The extra one is the gray row after the list; e.g. a header, a footer view and 7 items
        // give 10 positions, with the gray row at 9.
        return (headerView != null ? 1 : 0) + (footerView != null ? 1 : 0) + (items != null ? items.size() : 0) + 1;
    }


    /**
     * Header is at 0 and footer view right after it, list items follow by index, and the last position is
     * TYPE_FOOTER. Anything else falls back to super (0), which gets a blank row.
     */
    @Override
    public int getItemViewType(int position) {
        int firstPos = 0;
        // Index of the last list item; it is 0 for an empty list, but the size check below keeps
        // an empty list from being read.
        int lastPos = firstPos + (items.size() == 0 ? 0 : items.size() - 1);
        int index = position - getExtraViewCount();
        if (position == 0 && headerView != null) {
            return TYPE_HEADER;
        } else if (position == (headerView != null ? 1 : 0) && footerView != null) {
            return TYPE_FOOTER_VIEW;
        } else if (items.size() != 0 && lastPos >= index) {

            Object object = items.get(index);

            // equals is called on the item itself, so list items must be non-null; String markers
            // match by their text.
            if (object.equals("luckey")) {
                //幸运任务
                return TYPE_LUCKEY;
            } else if (object.equals("xsrw") && secondSectionSize != 0) {
                //新手任务
                return TYPE_XSRW;
            } else if (object.equals("rcrw")) {
                //日常任务
                return TYPE_RCRW;
            } else if (object.equals("jjrw")) {
                //进阶任务
                return TYPE_JJRW;
            } else if (object instanceof TaskInfoEntity) {
                //普通任务
                TaskInfoEntity taskInfoEntity = (TaskInfoEntity) object;
                int taskType = taskInfoEntity.task_type;
                // task_type 10000 and 10001 get the step-bar and stage layouts; any other
                // task_type uses the ordinary row.
                if (taskType == 10000) {
                    //多进度类型任务
                    return TYPE_TASK_GAME;
                } else if (taskType == 10001) {
                    //多阶段类型任务
                    return TYPE_TASK_GAME_B;
                }
                return TYPE_TASK;
            }
        } else if (position == (getItemCount() - 1)) {
            //末尾的灰色占位项
            return TYPE_FOOTER;
        }
        return super.getItemViewType(position);
    }

    /**
     * Wraps a view that already exists: the header, the footer view or a blank View.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class TaskInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.tv_task_num)
        TextView tvTaskNum;
        @BindView(R.id.tv_task_desc)
        TextView tvTaskDesc;
        @BindView(R.id.btn_task_status)
        Button btnTaskStatus;
        @BindView(R.id.pb_task_progress)
        ProgressBar pbTaskProgress;
        @BindView(R.id.tv_task_progress)
        TextView tvTaskProgress;

        public TaskInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * flProgressText is a FrameLayout so that onBindViewHolder can place labels by left margin.
     */
    class TaskGameInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.tv_task_desc)
        TextView tvTaskDesc;
        @BindView(R.id.btn_task_status)
        Button btnTaskStatus;
        @BindView(R.id.ll_progress)
        LinearLayout llProgress;
        @BindView(R.id.fl_progress_text)
        FrameLayout flProgressText;

        public TaskGameInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Here flProgressText is a LinearLayout holding one stage row per reward stage.
     */
    class TaskGameBInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.tv_task_desc)
        TextView tvTaskDesc;
        @BindView(R.id.btn_task_status)
        Button btnTaskStatus;
        @BindView(R.id.ll_progress)
        LinearLayout llProgress;
        @BindView(R.id.fl_progress_text)
        LinearLayout flProgressText;
        @BindView(R.id.tv_coin_msg)
        TextView tvCoinMsg;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        public TaskGameBInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The gray row at the end of the list; nothing is bound to it.
     */
    class GrayViewHolder extends RecyclerView.ViewHolder {

        public GrayViewHolder(View itemView) {
            super(itemView);
        }
    }

    class XsrwViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_xsrw)
        RelativeLayout llXsrw;
        @BindView(R.id.xsrw_bj)
        ImageView xsrw_bj;
        public XsrwViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The image is set once for each holder, since onBindViewHolder does nothing for this
            // type.
            xsrw_bj.setImageDrawable(itemView.getResources().getDrawable(R.mipmap.xsrw_bj));
        }
    }

    /**
     * Binds no views; the rcrw layout's own content is shown unchanged.
     */
    class RcrwViewHolder extends RecyclerView.ViewHolder {

        public RcrwViewHolder(View itemView) {
            super(itemView);
        }

    }
    class JjrwViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_xsrw)
        TextView tv_xsrw;
        public JjrwViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The shared rcrw layout gets this holder's title text once, at creation.
            tv_xsrw.setText("进阶任务");
        }

    }
    class LuckeyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_xsrw)
        TextView tv_xsrw;
        public LuckeyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tv_xsrw.setText("幸运任务");
        }

    }
    /**
     * onTaskClick gets the task whose main button was tapped, onStageClick gets a reward stage
     * with its stage value, and onRewardReady is called during binding for status-2 rows.
     */
    public interface TaskActionListener {

        void onTaskClick(TaskInfoEntity entity);

        void onRewardReady(int position);

        void onStageClick(TaskInfoEntity entity, int stage);

    }
}
