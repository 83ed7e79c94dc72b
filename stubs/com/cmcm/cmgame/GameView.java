// Stand-in for the Cheetah mini-game SDK (com.cmcm.cmgame, not served by Maven Central). The
// games and their list come from the vendor's server, out of reach here.
// The game list; without the vendor's server it has no games and says so.
package com.cmcm.cmgame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class GameView extends FrameLayout {
    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView empty = new TextView(context);
        empty.setText("暂无游戏");
        empty.setGravity(Gravity.CENTER);
        addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
