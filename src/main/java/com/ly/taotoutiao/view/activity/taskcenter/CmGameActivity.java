/*
 * Online mini-game screen. initData sets up the game SDK account and registers this activity as
 * its game-click callback, so each game click is reported through TaoApplication.trackGameAction.
 * onDestroy unregisters the callback.
 */
package com.ly.taotoutiao.view.activity.taskcenter;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.IAppCallback;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.BaseActivity;

public class CmGameActivity extends BaseActivity implements IAppCallback {

    @Override
    public int getLayoutId() {
        return R.layout.activity_cm_game;
    }

    @Override
    public String getTitleText() {
        return "在线小游戏";
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        CmGameSdk.INSTANCE.initCmGameAccount();
        CmGameSdk.INSTANCE.setGameClickCallback(this);
        // The cast on null selects the CmGameTopView overload of setMoveView.
        CmGameSdk.INSTANCE.setMoveView((com.cmcm.cmgame.view.CmGameTopView) null);
    }

    @Override
    protected void onDestroy() {
        // Clearing the callback first keeps the SDK from calling back into a destroyed activity.
        CmGameSdk.INSTANCE.setGameClickCallback(null);
        super.onDestroy();
    }

    @Override
    public void gameClickCallback(String gameId, String gameTitle) {
        TaoApplication.getInstance().trackGameAction();
    }
}
