/*
 * Drives app startup under Robolectric against StandInServer on port 18080. It covers the
 * permission answers on WelComeActivity, the hand-off to MainActivity, config sync, the main tabs,
 * startup dialogs and the inviter's returning reward. setUp starts the server and clears
 * DataManager's static instance before each test. launchAnswering and startMain are the shared
 * entry points. The tests call StartApp.run between steps to let queued work go on, and tests that
 * need a user log in through StandInLogin before startMain.
 */
package com.ly.taotoutiao.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ly.taotoutiao.StartApp.find;
import static com.ly.taotoutiao.StartApp.run;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.user.RewardMsgEntity;
import com.ly.taotoutiao.stub.StandInServer;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.StandInLogin;
import com.ly.taotoutiao.view.activity.WelComeActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.dialog.SystemNotifyDialog;
import com.ly.taotoutiao.view.dialog.UnloginUserDialog;
import com.ly.taotoutiao.widget.TabFragmentHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The start: TaoApplication, WelComeActivity and MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Set again in every setUp; it is cast to TaoApplication so the tests can reach
     * refreshAppConfig, the token, the user info and the server time.
     */
    private TaoApplication app;

    /**
     * DataManager keeps the context of the sandbox's first test; a new one per test keeps that
     * test's local data (the notices shown there) from carrying over.
     */
    @Before
    public void setUp() throws Exception {
        // Called before every test; StandInLogin.login starts the same port again, so tests that
        // log in and tests that don't reach the same server.
        StandInServer.start(18080);
        app = (TaoApplication) RuntimeEnvironment.getApplication();
        // Clears the singleton by reflection, so the next DataManager.getInstance(app) builds a
        // new one for this test's context; if DataManager has no field named "instance",
        // getDeclaredField throws and every test fails in setUp.
        Field instance = DataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The launcher asks for its permissions; the user answers every one the same way. */
    private WelComeActivity launchAnswering(boolean grant) {
        // setup() takes the activity through create and resume, during which WelComeActivity
        // issues its permission request; the shadow records it so the test can answer it below.
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so the grant
        // branch needs no write into results; on denial each entry becomes -1, PERMISSION_DENIED.
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grant) {
                // The shadow application is also told each permission is granted, so later
                // permission checks agree with the granted results passed to the callback.
                shadowOf(app).grantPermissions(asked.requestedPermissions[i]);
            } else {
                // Denied once, not "never ask again".
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(asked.requestedPermissions[i], true);
                results[i] = -1;
            }
        }
        // Delivers the answer directly with the recorded request code and permission names, in
        // place of the system's callback after its dialog.
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return welcome;
    }

    /**
     * Syncs the config and gives it two run steps before MainActivity is built, so the activity
     * starts with the switches stored; three more steps follow for the work the activity starts.
     */
    private MainActivity startMain() throws InterruptedException {
        app.refreshAppConfig();
        run(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(3);
        return main;
    }

    @Test
    public void splashGoesOnToMain() throws InterruptedException {
        WelComeActivity welcome = launchAnswering(true);
        Intent next = null;
        // Polls for up to 15 run steps and stops at the first started intent; if the splash never
        // hands off, next stays null and assertNotNull fails.
        for (int i = 0; i < 15 && next == null; i++) {
            run(1);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen must also finish itself and not stay under MainActivity.
        assertTrue(welcome.isFinishing());
    }

    /** On a slow network the splash runs out before the channel lists arrive; the app still goes on. */
    @Test
    public void splashWaitsForSlowChannelLists() throws InterruptedException {
        // held parks IO tasks while slow[0] is true; slow is a one-element array so that the
        // scheduler lambda sees the value the test flips later.
        List<Runnable> held = new ArrayList<>();
        boolean[] slow = {true};
        ExecutorService network = Executors.newCachedThreadPool();
        // Every IO-scheduler task passes through this executor: while slow it is parked in held,
        // and afterwards it runs on the cached pool. The lock on held means a task can't be parked
        // after the release loop below has emptied the list.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(task -> {
            synchronized (held) {
                if (slow[0]) held.add(task); else network.execute(task);
            }
        }));
        try {
            WelComeActivity welcome = launchAnswering(true);
            run(6);    // the 4-second splash runs out while the channel lists are still on their way
            // Flipping the flag and releasing the parked tasks under the same lock means no task
            // can be added to held after this loop has run, where it would never execute.
            synchronized (held) {
                slow[0] = false;
                for (Runnable task : held) network.execute(task);
            }
            Intent next = null;
            for (int i = 0; i < 15 && next == null; i++) {
                run(1);
                next = shadowOf(welcome).getNextStartedActivity();
            }
            assertNotNull(next);
            assertEquals(new ComponentName(app, MainActivity.class), next.getComponent());
        } finally {
            // Restores the default RxJava hooks even when an assertion fails, so the parking IO
            // scheduler does not reach later tests in the same sandbox.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void deniedPermissionFinishesTheApp() {
        WelComeActivity welcome = launchAnswering(false);
        // Every permission is denied with the rationale still allowed, and the launcher must
        // finish at once rather than go on.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void configSyncStoresTheSwitches() throws InterruptedException {
        app.refreshAppConfig();
        run(2);
        SwitchInfoEntity stored = DataManager.getInstance(app).querySwitchInfo();
        assertNotNull(stored);
        // The switches are read back through the DataManager that setUp left empty, so they must
        // have come from this test's sync.
        assertTrue(stored.switch_flag);
        assertFalse(stored.task);
        // SpUtils.get returns false when the key is missing, so comparing with true fails if the
        // sync never wrote the novel-tab flag.
        assertEquals(true, SpUtils.get(app, "NOVEL_TAB_DISPLAY", false));
    }

    @Test
    public void headlineTabShowsNewsFromTheStandIn() throws InterruptedException {
        MainActivity main = startMain();
        // find from StartApp locates a RecyclerView in the decor view; more than ten items shows
        // that the headline feed arrived and is not an empty list.
        RecyclerView list = find(main.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull(list);
        assertTrue(list.getAdapter().getItemCount() > 10);
    }

    @Test
    public void loginPromptOpensWeChatLogin() throws InterruptedException {
        MainActivity main = startMain();
        // With no login, the latest dialog after startup must be a showing UnloginUserDialog, and
        // its receive button must start WChatLoginActivity.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof UnloginUserDialog && prompt.isShowing());
        prompt.findViewById(R.id.tv_receive).performClick();
        assertEquals(WChatLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInMePageShowsBalanceCashOutInviteAndShare() throws InterruptedException {
        StandInLogin.login(app, "13800002580");
        MainActivity main = startMain();
        // Tab 4 is the me tab; two run steps let its account data arrive before the rows and the
        // balance are checked.
        main.selectTab(4);
        run(2);
        for (int row : new int[]{R.id.ll_user_account, R.id.rl_txcz, R.id.rl_invi, R.id.ll_share}) {
            assertTrue(main.findViewById(row).isShown());
        }
        assertEquals("0.30", ((TextView) main.findViewById(R.id.tv_scroll_cash)).getText().toString());
    }

    /** The newest system notice pops up over the headlines of a logged-in start, and on that start only. */
    @Test
    public void systemMessageDialogShowsOnce() throws InterruptedException {
        StandInLogin.login(app, "13800001470");
        startMain();
        // A second start with the same login: systemNoticesShown counts across both starts, so a
        // total of 1 means the second start showed no notice.
        startMain();
        assertEquals(1, systemNoticesShown());
    }

    /** A start that skips the update check, which the user put off, still offers the newest system notice. */
    @Test
    public void systemMessageShowsWhenTheUpdateCheckIsPutOff() throws InterruptedException {
        StandInLogin.login(app, "13800001473");
        app.refreshAppConfig();
        run(2);
        // The three preferences are written after the config sync and before MainActivity is
        // built, so the activity finds them at creation; the dialog time is set to the current
        // server time.
        SpUtils.put(app, MainActivity.VER_UPDATE_RATE_KEY, 3);
        SpUtils.put(app, MainActivity.REWARD_VER_DIALOG_TIME_KEY, app.getServerTime());
        SpUtils.put(app, MainActivity.XIAOXI_DIALOG_SHOW_KEY, true);
        startMain();
        assertEquals(1, systemNoticesShown());
    }

    /** A union reward of cash alone: closing its cash dialog ends the chain, as there are no coins to show. */
    @Test
    public void cashOnlyRewardClosesWithoutACoinDialog() throws InterruptedException {
        MainActivity main = startMain();
        // The JSON holds only a cash part; every other field of RewardMsgEntity keeps its Gson
        // default, which makes this a cash-only reward.
        RewardMsgEntity reward = new Gson().fromJson("{\"cash\":{\"num\":0.3,\"num_str\":\"0.30\"}}", RewardMsgEntity.class);
        main.showInviteReward("现金奖励", "0.30", reward, 2);
        run(1);
        Dialog cash = ShadowDialog.getLatestDialog();
        cash.findViewById(R.id.img_close).performClick();
        run(1);
        // The closed cash dialog must be hidden and still be the latest dialog, meaning nothing
        // was opened after it.
        assertFalse(cash.isShowing());
        assertEquals(cash, ShadowDialog.getLatestDialog());
    }

    /** An entry that links out with an empty address opens nothing. */
    @Test
    public void linkWithoutAnAddressOpensNothing() throws InterruptedException {
        MainActivity main = startMain();
        // Drops any activity started during startup, so the null check below sees only what
        // handleJump starts; checkActivities(true) makes the shadow app throw on an intent that
        // resolves to no activity.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(app).checkActivities(true);
        main.handleJump(0, 2, 0, "");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A friend who claims the invite-code task gives the inviter a rebate: the me tab's returning-reward dialog pays it once. */
    @Test
    public void returningRewardShowsAndPaysOnce() throws InterruptedException {
        StandInLogin.login(app, "13800001471");
        // The inviter logs in first so its user id forms the invite code, e.g. id 42 gives
        // "TTT42"; the friend's login then replaces the app's token.
        String code = "TTT" + app.getUserInfo().getUser_id();
        StandInLogin.login(app, "13800001472");
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("invite_code", code);
        // The friend binds the code and completes task 7 directly over the API; params still holds
        // token and invite_code, so the task call is signed with task_id added to them.
        ApiManager.getInstance(app).apiService.bindInviteCode(SignUtils.sign(params)).toBlocking().first();
        params.put("task_id", "7");
        ApiManager.getInstance(app).apiService.completeTask(SignUtils.sign(params)).toBlocking().first();
        // Back as the inviter; the coin count is taken before the main screen starts so the
        // payment can be checked as a rise of exactly 10.
        StandInLogin.login(app, "13800001471");
        int coins = app.getUserInfo().getCoin();

        MainActivity main = startMain();
        TabFragmentHost host = main.findViewById(android.R.id.tabhost);
        // Clicks the tab view at index 4 rather than calling selectTab, so the tab widget's own
        // click path opens the me tab and its returning-reward dialog.
        host.getTabWidget().getChildTabViewAt(4).performClick();
        run(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_receive_effect).performClick();
        run(2);
        assertEquals(coins + 10, app.getUserInfo().getCoin());
        // params is reused with the inviter's token and still carries invite_code and task_id;
        // is_close 0 must answer a reward of 0, showing the rebate was paid only once.
        params.put("token", app.getToken());
        params.put("is_close", "0");
        assertEquals(0, ApiManager.getInstance(app).api.closeReturnReward(SignUtils.sign(params)).toBlocking().first().data.reward);
    }

    /**
     * Counts every SystemNotifyDialog Robolectric recorded as shown in this test, not only the
     * latest dialog, so a second showing raises the count.
     */
    private static int systemNoticesShown() {
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof SystemNotifyDialog) shown++;
        return shown;
    }

    @Test
    public void jumpTypeSelectsItsTab() throws InterruptedException {
        app.refreshAppConfig();
        run(2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // newIntent delivers the intent to the already-resumed activity, so jump type 4 must move
        // the tab host to tab 4 without a new launch.
        controller.newIntent(new Intent().putExtra(MainActivity.JUMP_TYPE_KEY, 4));
        TabFragmentHost host = controller.get().findViewById(android.R.id.tabhost);
        assertEquals(4, host.getCurrentTab());
    }
}
