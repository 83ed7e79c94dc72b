// Stand-in for the Cheetah mini-game SDK (com.cmcm.cmgame, not served by Maven Central). The
// games and their list come from the vendor's server, out of reach here.
package com.cmcm.cmgame;

import com.cmcm.cmgame.view.CmGameTopView;

public final class CmGameSdk {
    public static final CmGameSdk INSTANCE = new CmGameSdk();

    private IAppCallback gameClickCallback;
    private CmGameTopView moveView;

    private CmGameSdk() {
    }

    /** Sets up the guest account that keeps game data; it is kept on the vendor's server. */
    public void initCmGameAccount() {
    }

    public void setGameClickCallback(IAppCallback callback) {
        gameClickCallback = callback;
    }

    public void setMoveView(CmGameTopView view) {
        moveView = view;
    }
}
