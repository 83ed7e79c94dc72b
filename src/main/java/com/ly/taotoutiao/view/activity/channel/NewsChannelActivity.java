/*
 * Shows the user's news categories and the remaining ones in a 4-column grid that the user can
 * edit through ChannelAdapter. Both lists come from DataManager, and the adapter edits them in
 * place. The back icon and the hardware back key both go through saveAndFinish. saveAndFinish sets
 * result 2, finishes, reorders the position values and saves both lists under the flags they were
 * read with.
 */
package com.ly.taotoutiao.view.activity.channel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.channel.helper.ItemTouchCallback;

import java.util.List;

/**
 *新闻分类
 */
public class NewsChannelActivity extends BaseActivity implements View.OnClickListener {
    //标题栏中的返回图标
    @BindView(R.id.im_item_back)
    ImageView imItemBack;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    ChannelAdapter channelAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override
    public void initView() {
        // The list read with flag 1 becomes the adapter's my channels and the one read with 0 its
        // other channels; saveAndFinish writes them back under the same flags.
        List<CategoryEntity> myChannels = DataManager.getInstance(this).getCategories(1);
        List<CategoryEntity> otherChannels = DataManager.getInstance(this).getCategories(0);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);

        ItemTouchCallback callback = new ItemTouchCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);

        helper.attachToRecyclerView(mRecyclerView);
        // The helper is attached before the adapter is built and passed in, so the adapter can
        // start drags on it.
        channelAdapter = new ChannelAdapter(this, helper, myChannels, otherChannels);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = channelAdapter.getItemViewType(position);
                // My and other channel cells take one of the 4 columns, while the header and
                // divider span the full row.
                return (type == ChannelAdapter.TYPE_MY || type == ChannelAdapter.TYPE_OTHER) ? 1 : 4;
            }
        });
        mRecyclerView.setAdapter(channelAdapter);
    }

    @Override
    public void initData() {
        imItemBack.setOnClickListener(this);
    }


    @Override
    public String getTitleName() {
        return getResources().getString(R.string.all_channel);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_item_back:
                saveAndFinish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key event counts, so a held back key saves once; returning true stops the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            saveAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void saveAndFinish() {
        List<CategoryEntity> userList = channelAdapter.getMyChannels();
        List<CategoryEntity> otherList = channelAdapter.getOtherChannels();
        setResult(2);
        // finish() does not return early, so the sorting and saving below still run.
        finish();

        //先按照position进行排序
        for(int i=0;i<userList.size();i++){
            // Swaps only the position values between neighbouring entries, not the entries, e.g.
            // values 3, 1, 2 become 1, 2, 3 on the same list order.
            for(int j=0;j<userList.size()-i-1;j++){
                if(userList.get(j).position > userList.get(j + 1).position){
                    int temp = userList.get(j).position;
                    userList.get(j).position = userList.get(j + 1).position;
                    userList.get(j + 1).position = temp;
                }
            }
        }

        // Each save replaces the list of its flag, an empty one too, so a moved channel leaves the
        // list it left.
        DataManager.getInstance(this).saveCategories(userList, 1);
        // Both lists are saved, so a channel moved across the divider is stored only under its new
        // flag.
        DataManager.getInstance(this).saveCategories(otherList, 0);

    }
}
