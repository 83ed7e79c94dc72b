/*
 * Feeds sign-in calendar cells to a RecyclerView. Each SignCalendarEntity becomes a cell showing
 * its day number, a weekday label chosen by position and an icon chosen by its flag. setDays
 * replaces the list, and updateEntry copies a flag onto entries with the same day. selectDay moves
 * the highlight and refreshes both the new cell and the old one. Binding first resets each
 * recycled holder to the styles it captured at creation, then applies the selected-day style.
 */
package com.ly.taotoutiao.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.SignCalendarListEntity.SignCalendarEntity;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalenderViewHolder> {
    private List<SignCalendarEntity> days;
    private Context context;
    /**
     * Holds a day number (entity.d), not a position. The default 0 matches only the d == 0
     * placeholder cells, which are drawn invisible.
     */
    int selectedDay;

    public CalendarAdapter(Context context) {
        this.context = context;
    }

    public void setDays(List<SignCalendarEntity> days) {
        this.days = days;
        notifyDataSetChanged();
    }

    /**
     * Matches by day number, so every entry with that d gets the flag and a refresh.
     */
    public void updateEntry(SignCalendarEntity calendar) {
        if (calendar == null || days == null || days.size() == 0)
            return;

        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).d == calendar.d) {
                days.get(i).flag = calendar.flag;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * If no entry has this day, selectedDay stays unchanged and nothing is refreshed. For example,
     * moving from day 5 to day 12 refreshes the cell for 12, then the cell for 5.
     */
    public void selectDay(int day) {
        if (days == null || days.size() == 0)
            return;
        int oldDay = this.selectedDay;
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).d == day) {
                this.selectedDay = day;
                notifyItemChanged(i);
            }
        }
        if (this.selectedDay != oldDay) {
            for (int i = 0; i < days.size(); i++) {
                if (days.get(i).d == oldDay) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Sets the value without notifying, so it shows only after the next bind.
     */
    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
    }

    @Override
    public CalenderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalenderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_calendar_table_layout, parent, false), context);
    }

    @Override
    public void onBindViewHolder(CalenderViewHolder holder, int position) {
        if (days == null || days.size() < (position + 1)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        SignCalendarEntity entity = days.get(position);
        // INVISIBLE keeps the placeholder's space, unlike GONE, so the real days keep their
        // columns.
        if (entity.d == 0) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.tvDate.setText(String.valueOf(entity.d));
        }
        // Flags 1, 3 and 4 hide the date text so the icon stands alone. Flag 2 and other values
        // show both.
        if (entity.flag == 1 || entity.flag == 3 || entity.flag == 4) {
            holder.tvDate.setVisibility(View.GONE);
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
        }
        // The weekday comes from the cell position, so the weeks array needs an entry for every
        // position.
        holder.setWeek(position);
        holder.loadIcon(entity.flag);
        // The reset must come first, since a recycled holder may still carry the highlight from an
        // earlier day.
        holder.resetDateStyle();
        if (entity.d == selectedDay) {
            holder.setDateStyle(entity);
        }
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    static class CalenderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_date_icon)
        ImageView ivDateIcon;
        @BindView(R.id.tv_week)
        TextView tvWeek;
        private Context context;
        /**
         * Captured in the constructor before any styling, so resetDateStyle restores the layout's
         * own look.
         */
        private ColorStateList defaultWeekColors;
        private ColorStateList defaultDateColors;
        private float defaultDateSize;

        public CalenderViewHolder(View itemView, Context mContext) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = mContext;
            defaultWeekColors = tvWeek.getTextColors();
            defaultDateColors = tvDate.getTextColors();
            defaultDateSize = tvDate.getTextSize();
        }

        private void resetDateStyle() {
            tvWeek.setTextColor(defaultWeekColors);
            tvDate.setTextColor(defaultDateColors);
            // getTextSize returned pixels, so the size is restored in COMPLEX_UNIT_PX.
            // setDateStyle's 19 uses the default sp unit.
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultDateSize);
        }

        /**
         * Flag 3 loads redpurse_c, 4 redpurse_n with source disk caching, 2 ready_s and 1
         * redpurse_r. Any other flag hides the icon but keeps its space.
         */
        public void loadIcon(int flag) {
            ivDateIcon.setVisibility(View.VISIBLE);
            if (flag == 3) {
                Glide.with(context).load(R.mipmap.redpurse_c).dontAnimate().into(ivDateIcon);
            } else if (flag == 4) {
                Glide.with(context).load(R.mipmap.redpurse_n).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivDateIcon);
            } else if (flag == 2) {
                Glide.with(context).load(R.mipmap.ready_s).dontAnimate().into(ivDateIcon);
            } else if (flag == 1) {
                Glide.with(context).load(R.mipmap.redpurse_r).dontAnimate().into(ivDateIcon);
            } else {
                ivDateIcon.setVisibility(View.INVISIBLE);
            }
        }

        public void setWeek(int position) {
            String[] weeks = context.getResources().getStringArray(R.array.weeks);
            tvWeek.setText(weeks[position]);
        }

        /**
         * The weekday label always turns red. The date is enlarged to 19 and turned red only when
         * the flag is 0.
         */
        public void setDateStyle(SignCalendarEntity entity) {
            tvWeek.setTextColor(context.getResources().getColor(R.color.color_ff0000));
            if (entity.flag == 0) {
                tvDate.setTextSize(19);
                tvDate.setTextColor(context.getResources().getColor(R.color.color_ff0000));
            }
        }
    }
}
