/*
 * Tests ApiManager against StandInServer on port 18080. The first test uses the ApiService
 * observables in blocking mode to request a code and then log in with signed parameters, checking
 * the response envelope. The second sends a full outside URL through ApiManager.get, waits on a
 * latch for the callback, and checks that the body is the server's answer.
 */
package com.ly.taotoutiao.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.user.DataEntity;
import com.ly.taotoutiao.news.SearchCallback;
import com.ly.taotoutiao.stub.StandInServer;
import com.ly.taotoutiao.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiManagerTest {

    @Test
    public void signedLoginReachesTheServerAndReadsTheEnvelope() {
        StandInServer.start(18080);
        ApiService api = ApiManager.getInstance(RuntimeEnvironment.getApplication()).apiService;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800005678");
        // The code request's answer is not checked; only the login below is asserted.
        api.sendMobileCode(SignUtils.sign(map)).toBlocking().single();
        // The same map is reused with checkCode added, and sign is applied again to the full map.
        map.put("checkCode", "5678");
        BaseEntity<DataEntity> answer = api.mobileLogin(SignUtils.sign(map)).toBlocking().single();
        assertEquals(0, answer.code);
        assertFalse(answer.data.token.isEmpty());
        // The envelope's data carries both a token and the user_info of the mobile number that
        // logged in.
        assertEquals("13800005678", answer.data.user_info.mobile);
    }

    @Test
    public void outsideUrlIsSentToTheServer() throws Exception {
        StandInServer.start(18080);
        // A one-element array lets the anonymous callback hand the body back to the test thread.
        final String[] body = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        ApiManager.getInstance(RuntimeEnvironment.getApplication()).get(
                "http://newswifiapi.dftoutiao.com/jsonnew/refresh?type=toutiao&qid=q", new SearchCallback() {
                    @Override
                    public void onFailure() {
                        // A failure also releases the latch, so the wait ends at once and body[0]
                        // stays null.
                        done.countDown();
                    }

                    @Override
                    public void onResponse(okhttp3.Response response) {
                        try {
                            // An IOException here is swallowed, which leaves body[0] null.
                            body[0] = response.body().string();
                        } catch (java.io.IOException ignored) {
                        }
                        done.countDown();
                    }
                });
        // await returns false if no callback arrives within 10 s.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The URL names another host, yet the body must carry the server's stat 1 answer; the body
        // is used as the failure message.
        assertTrue(body[0], body[0].contains("\"stat\":1"));
    }
}
