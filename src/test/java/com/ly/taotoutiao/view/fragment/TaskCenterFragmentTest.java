/*
 * Exercises the task center tab of MainActivity and its MultTaskAdapter under Robolectric on a
 * 360x1200dp screen. Two tests log in, act through the real screen and the API, and read coins
 * back from the shared TaoApplication. The third builds a MultTaskAdapter by hand with one staged
 * task and binds it twice. The helper button searches the view tree depth first for a shown
 * btn_task_status with the given text and returns null when there is none, so a missing button
 * surfaces as a NullPointerException at performClick.
 */
package com.ly.taotoutiao.view.fragment;

import static com.ly.taotoutiao.StartApp.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.report.NewsReadFlagEntity;
import com.ly.taotoutiao.model.task.RewardStageEntity;
import com.ly.taotoutiao.model.task.TaskInfoEntity;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.StandInLogin;
import com.ly.taotoutiao.view.activity.login.InviteCodeTaskActivity;
import com.ly.taotoutiao.view.adapter.task.MultTaskAdapter;
import com.ly.taotoutiao.widget.TabFragmentHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class, qualifiers = "w360dp-h1200dp")
public class TaskCenterFragmentTest {

    /** After a first read, its task's reward is claimed from the list; the first task to do opens its screen. */
    @Test
    public void doneTaskPaysAndATaskToDoOpensItsScreen() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800006802");
        Map<String, String> read = new HashMap<>();
        read.put("token", app.getToken());
        // The read is sent as a SignUtils-encoded map of the token and an encoded
        // NewsReadFlagEntity, blocking, so it is recorded before the config refresh and before the
        // tab opens.
        read.put("data_info", SignUtils.encode(new NewsReadFlagEntity("n1", "", "1", "0", "1")));
        ApiManager.getInstance(app).apiService.reportNewsRead(SignUtils.encode(read)).toBlocking().first();
        app.refreshAppConfig();
        run(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 is the tab holding the task list; this test selects it with selectTab, the next
        // one through TabFragmentHost.setCurrentTab.
        main.selectTab(3);
        run(3);
        // Coins are read after the tab has loaded, so only the claim below counts toward the
        // expected 50.
        int coins = app.getUserInfo().getCoin();

        button(main.getWindow().getDecorView(), "领取").performClick();
        StandInLogin.until(() -> app.getUserInfo().getCoin() > coins);
        // The claim must add exactly 50: e.g. 200 coins before must give 250, so a double payment
        // fails here.
        assertEquals(coins + 50, app.getUserInfo().getCoin());
        button(main.getWindow().getDecorView(), "去完成").performClick();
        assertEquals(InviteCodeTaskActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timedRedPacketPaysOncePerRound() throws Exception {
        // A round closes in its hour's last minute: start with time to spare.
        while (LocalTime.now().getMinute() >= 58) Thread.sleep(1000);
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800001357");
        int coins = app.getUserInfo().getCoin();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabFragmentHost) controller.get().findViewById(android.R.id.tabhost)).setCurrentTab(3);
        StandInLogin.until(() -> controller.get().findViewById(R.id.btn_grab_redpack) != null);
        TextView grab = controller.get().findViewById(R.id.btn_grab_redpack);
        // The grab button must read "开抢" before the tap, the state in which it is expected to
        // accept one.
        StandInLogin.until(() -> "开抢".equals(grab.getText().toString()));

        grab.performClick();
        // The tap raises a dialog, taken as the latest one shown; its iv_open view is clicked to
        // open the packet.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        run(4);     // the dialog waits up to three seconds before it asks
        assertEquals(coins + 50, app.getUserInfo().getCoin());

        // Back on the page, the server has this round as taken: it is not offered again.
        controller.pause().resume();
        run(2);
        assertNotEquals("开抢", grab.getText().toString());
        assertEquals(coins + 50, app.getUserInfo().getCoin());
    }

    /** A second holder of the staged game task shows its stages too. */
    @Test
    public void stagedTaskShowsItsStagesInASecondHolder() {
        RewardStageEntity stage = new RewardStageEntity();
        stage.score_msg = "100分";
        stage.btn_msg = "领取";
        stage.btn_status = 2;
        stage.reward = "50";
        TaskInfoEntity task = new TaskInfoEntity();
        task.id = "g1";
        task.task_name = "游戏";
        task.task_detail = "玩游戏";
        task.task_type = 10001;
        task.reward_stage_list = Arrays.asList(stage);
        MultTaskAdapter adapter = new MultTaskAdapter(RuntimeEnvironment.getApplication());
        // Position 0 holds the String "rcrw" and position 1 the task; only position 1 is bound
        // below.
        adapter.setTaskList(new ArrayList<Object>(Arrays.asList("rcrw", task)), 0);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Two holders are bound to the same position, and each must show exactly one stage in
        // fl_progress_text, so the second bind must neither add to nor lose what the first showed.
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(1));
            adapter.bindViewHolder(holder, 1);
            assertEquals(1, ((ViewGroup) holder.itemView.findViewById(R.id.fl_progress_text)).getChildCount());
        }
    }

    /** The first shown task button with the text. */
    private static View button(View view, String text) {
        // A view matches only with the btn_task_status id, when shown and when its text equals the
        // given one; contentEquals compares the CharSequence directly.
        if (view.getId() == R.id.btn_task_status && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        // The loop condition also stops on views that are not groups, so leaves end the search
        // without a failing cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
