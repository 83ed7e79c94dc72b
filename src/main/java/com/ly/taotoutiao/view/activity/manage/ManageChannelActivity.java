/*
 * Lets the user move channels between two grids: the user's channels (DataManager flag 1) in
 * mUserGv and the remaining ones (flag 0) in mOtherGv. A tap appends the channel to the other
 * grid's adapter at once, then after 50 ms a snapshot of the tapped cell slides onto the
 * destination's last visible cell. When that animation starts, the source adapter removes the item
 * marked with setSelectedPosition. The two adapters hold the live lists. The back button and the
 * back key both write those lists back under the same flags, then close with result code 2.
 */
package com.ly.taotoutiao.view.activity.manage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.adapter.news.channel.ChannelTabAdapter;
import com.ly.taotoutiao.view.adapter.news.channel.UserChannelAdapter;
import com.ly.taotoutiao.widget.manager.ChannelGridView;
import com.ly.taotoutiao.widget.manager.DragGridView;

import java.util.List;

/**
 * 栏目管理 Activity Channel Manager
 */

public class ManageChannelActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The user's channel grid; its position 0 is never moved out by a tap.
     */
    @BindView(R.id.userGridView)
    DragGridView mUserGv;
    @BindView(R.id.otherGridView)
    ChannelGridView mOtherGv;
    @BindView(R.id.tv_operation_tip)
    TextView tvOperationTip;
    @BindView(R.id.im_item_back)
    ImageView btnBack;
    /**
     * These adapters, not DataManager, hold the current state of both lists while the screen is
     * open; saveChannelsAndFinish reads them back.
     */
    private UserChannelAdapter userAdapter;
    private ChannelTabAdapter otherAdapter;

    @Override
    public void initView() {
        // Flag 1 loads the user grid's list and flag 0 the other grid's; saveChannelsAndFinish
        // writes them back with the same flags.
        List<CategoryEntity> user_channel = DataManager.getInstance(this).getCategories(1);
        List<CategoryEntity> other_channel = DataManager.getInstance(this).getCategories(0);
        //网格适配器
        userAdapter = new UserChannelAdapter(this, user_channel, true);
        otherAdapter = new ChannelTabAdapter(this, other_channel, false);
        mUserGv.setAdapter(userAdapter);
        mOtherGv.setAdapter(otherAdapter);
        // Listeners are attached only after both adapters are set, so an item click always finds
        // userAdapter and otherAdapter non-null.
        initListener();
    }

    @Override
    public void initData() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_channel;
    }

    public void initListener() {
        //设置GirdView item的监听事件
        mUserGv.setOnItemClickListener(this);
        mOtherGv.setOnItemClickListener(this);
        // The back image shares onClick with any other view that might be given this listener;
        // only im_item_back is handled.
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_item_back:
                saveChannelsAndFinish();
                break;
        }
    }

    /**
     * Both the back button and the back key call this. setResult must come before finish(),
     * because finish() is where result code 2 is handed to the caller. finish() only schedules
     * closing, so the saves below still run. Each save replaces the stored list for its flag, an
     * empty one too.
     */
    public void saveChannelsAndFinish() {
        // The lists are taken as the adapters hold them now. During the 50 ms before a move's
        // animation starts, a moved channel has already been appended to the destination but not
        // yet removed from the source.
        final List<CategoryEntity> userCategories = userAdapter.getCategories();
        final List<CategoryEntity> otherCategories = otherAdapter.getCategories();
        setResult(2);
        finish();
        DataManager.getInstance(ManageChannelActivity.this).saveCategories(userCategories, 1);
        DataManager.getInstance(ManageChannelActivity.this).saveCategories(otherCategories, 0);
    }

    /**
     * Destroying the old cache first makes the drawing cache rebuild from the cell's current
     * content. The bitmap is made before the cache is switched off, since switching it off
     * releases the cache. It never returns null, so the callers' null checks always pass.
     */
    private ImageView createViewSnapshot(View itemView) {
        itemView.destroyDrawingCache();
        itemView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(itemView.getDrawingCache());
        itemView.setDrawingCacheEnabled(false);
        ImageView snapshot = new ImageView(ManageChannelActivity.this);
        snapshot.setImageBitmap(bitmap);
        return snapshot;
    }

    /**
     * @param initLocation 绝对坐标
     */
    private View addViewAt(ViewGroup parent, View view, int[] initLocation) {
        int x = initLocation[0];
        int y = initLocation[1];
        parent.addView(view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Adds a window-sized layer on top of the decor view so the moving snapshot can draw over both
     * grids. The caller must remove it again; animateItemMove does this when the animation ends.
     */
    private ViewGroup createOverlayLayout() {

        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

        final LinearLayout simpleLayout = new LinearLayout(ManageChannelActivity.this);
        LinearLayout.LayoutParams lpLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        simpleLayout.setLayoutParams(lpLayout);

        decorView.addView(simpleLayout);
        return simpleLayout;
    }

    /**
     * The four TranslateAnimation values are offsets from where the snapshot is laid out. For
     * example, going from {40, 300} to {200, 900} slides it 160 px right and 600 px down over 300
     * ms.
     */
    private void animateItemMove(View view, int[] fromLocation, int[] toLocation, String name, final GridView _parent, final boolean isUserGrid) {
        int[] finalXY = new int[2];
        view.getLocationInWindow(finalXY);
        final ViewGroup simpleLayout = createOverlayLayout();
        final View moveableView = addViewAt(simpleLayout, view, finalXY);
        moveableView.setVisibility(View.VISIBLE);
        //平移动画
        TranslateAnimation animation = new TranslateAnimation(
                fromLocation[0],    //起始 x 坐标
                toLocation[0],      //结束 x 坐标
                fromLocation[1],    //起始 y 坐标
                toLocation[1]       //结束 y 坐标
        );
        animation.setDuration(300);

        AnimationSet animationSet = new AnimationSet(true);
        // The end transform is not kept, because the snapshot and its layer are removed when the
        // animation ends.
        animationSet.setFillAfter(false);
        animationSet.addAnimation(animation);
        // The listener is set right after the start call. This is still in time, because the
        // animation only begins on a later draw pass of the UI thread.
        moveableView.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // isUserGrid true means the move went from the user grid to the other grid. The
                // destination is made editable again and refreshed so the appended item shows, and
                // the source drops the item that setSelectedPosition marked. onItemClick sets that
                // mark after this method returns but before this callback fires.
                if (isUserGrid) {
                    otherAdapter.setEditable(true);
                    otherAdapter.notifyDataSetChanged();
                    userAdapter.removeSelectedItem();
                } else {
                    userAdapter.setEditable(true);
                    userAdapter.notifyDataSetChanged();
                    otherAdapter.removeSelectedItem();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted for later rather than done inside the callback, so the views
                // are not taken out while the decor view is still drawing this frame.
                final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                decorView.post(new Runnable() {
                    public void run() {
                        simpleLayout.removeView(moveableView);
                        decorView.removeView(simpleLayout);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        switch (parent.getId()) {
            // Taps on position 0 of the user grid are ignored, so that first channel always stays
            // in the user grid.
            case R.id.userGridView:
                //列表项被确定后要执行的回调方法
                if (position != 0) {
                    try {
                        // The snapshot stays hidden until animateItemMove attaches it to the
                        // overlay and shows it.
                        final ImageView moveImageView = createViewSnapshot(view);
                        if (moveImageView != null) {
                            moveImageView.setVisibility(View.GONE);
                            TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                            final int[] startLocation = new int[2];
                            // The animation starts from the cell's text view, not from the cell's
                            // own corner.
                            newTextView.getLocationInWindow(startLocation);
                            final CategoryEntity category = userAdapter.getCategory(position);
                            // The destination is set not editable before the append.
                            // onAnimationStart later sets it editable again and calls
                            // notifyDataSetChanged.
                            otherAdapter.setEditable(false);
                            otherAdapter.addCategory(category);//添加到最后一个
                            // The 50 ms delay gives the destination grid time to lay out the
                            // appended cell before its position is read.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        final int[] endLocation = new int[2];
                                        // Any exception in this block is swallowed. The source
                                        // then keeps the channel, because removal happens only
                                        // once the animation starts.
                                        int lastPosition = mOtherGv.getLastVisiblePosition();
                                        View lastview = mOtherGv.getChildAt(lastPosition);
                                        lastview.getLocationInWindow(endLocation);
                                        animateItemMove(moveImageView, startLocation, endLocation, category.desc, mUserGv, true);
                                        // This must be set before the animation's first frame,
                                        // because onAnimationStart removes whatever position is
                                        // selected here.
                                        userAdapter.setSelectedPosition(position);
                                    } catch (Exception localException) {
                                    }
                                }
                            }, 50L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;

            // Any position in the other grid can be moved; only the user grid protects position 0.
            case R.id.otherGridView:
                //其他栏目 Grid Grid栏目编辑
                final ImageView moveImageView = createViewSnapshot(view);
                if (moveImageView != null) {
                    TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                    moveImageView.setVisibility(View.GONE);
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation);
                    // The clicked grid's adapter is otherAdapter, so this reads the same list that
                    // removeSelectedItem later trims.
                    final CategoryEntity channel = ((ChannelTabAdapter) parent.getAdapter()).getCategory(position);
                    userAdapter.setEditable(false);
                    userAdapter.addCategory(channel);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                int lastPosition = mUserGv.getLastVisiblePosition();
                                mUserGv.getChildAt(lastPosition).getLocationInWindow(endLocation);
                                animateItemMove(moveImageView, startLocation, endLocation, channel.desc, mOtherGv, false);
                                otherAdapter.setSelectedPosition(position);
                            } catch (Exception localException) {
                            }
                        }
                    }, 50L);
                }

                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down is handled, so holding the key does not save twice; returning
        // true stops the default back handling from finishing the activity as well.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            saveChannelsAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getTitleText() {
        // The screen title shown by BaseActivity.
        return "所有频道";
    }
}
