package com.ly.taotoutiao.view.activity.taskcenter;

import com.cmcm.cmgame.a_2;
import com.cmcm.cmgame.d_2;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.BaseActivity;

public class CmGameActivity extends BaseActivity implements d_2 {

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
        a_2.a_4.d();
        a_2.a_4.a(this);
        a_2.a_4.a((com.cmcm.cmgame.view.a) null);
    }

    @Override
    public void a(String gameId, String gameTitle) {
        TaoApplication.getInstance().trackGameAction();
    }
}
