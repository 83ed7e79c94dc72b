/*
 * Lists the stored mini games in a vertical RecyclerView and, when one is picked, returns its
 * game_id to the caller and closes with a fade. initViews must run before loadData, because
 * loadData hands the list to the adapter created in initViews.
 */
package com.ly.taotoutiao.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.MiniGameEntity;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.view.adapter.MiniGameLadderAdapter;

import java.util.List;

public class MiniGameLadderActivity extends BaseActivity implements MiniGameLadderAdapter.OnGameSelectedListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MiniGameLadderAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_game_ladder;
    }

    @Override
    public String getTitleText() {
        return "常玩";
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The activity registers itself as the adapter's selection listener, so a picked game
        // arrives in onGameSelected.
        adapter = new MiniGameLadderAdapter(getApplicationContext(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        List<MiniGameEntity> list = DataManager.getInstance(getApplicationContext()).getMiniGames();
        adapter.setData(list);
    }

    @Override
    public void onGameSelected(MiniGameEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("game_id", entity.getGame_id());
        // Result code 0 is the value of Activity.RESULT_CANCELED, so callers should read the
        // game_id extra from the returned data intent.
        setResult(0,intent);
        finish();
    }

    /**
     * Putting the fade in finish applies it whenever finish is called, including right after a
     * selection.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }
}
