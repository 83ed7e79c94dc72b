package com.ly.taotoutiao.stub;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;

public class StandInServerTest {

    private final StandInServer server = StandInServer.start(18080);

    private JsonObject post(String method, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/api/" + method).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.next()).getAsJsonObject();
        }
    }

    private String login(String mobile) throws Exception {
        post("sendMobileCode", "mobile=" + mobile);
        return post("mobileLogin", "mobile=" + mobile + "&checkCode=" + mobile.substring(7))
                .getAsJsonObject("data").get("token").getAsString();
    }

    private int coins(String token) throws Exception {
        return post("getUserCoin", "token=" + token).getAsJsonObject("data").get("coin").getAsInt();
    }

    @Test
    public void userInfoNeedsTheLoginToken() throws Exception {
        assertEquals(142, post("refreshUserInfo", "token=unknown").get("code").getAsInt());
        assertEquals(109, post("mobileLogin", "mobile=13900000001&checkCode=0000").get("code").getAsInt());
        assertEquals(0, post("refreshUserInfo", "token=" + login("13900000002")).get("code").getAsInt());
    }

    @Test
    public void signInCountsOncePerDay() throws Exception {
        String token = login("13900000003");
        int before = coins(token);
        assertEquals(0, post("signIn", "token=" + token).get("code").getAsInt());
        int once = coins(token);
        assertEquals(108, post("signIn", "token=" + token).get("code").getAsInt());
        assertEquals(once, coins(token));
        assertEquals(10, once - before);
    }

    @Test
    public void cashOutAboveTheBalanceIsRefused() throws Exception {
        String token = login("13900000004");
        assertEquals(111, post("cashOut", "token=" + token + "&goodsId=4&type=getCash&alipay_id=a").get("code").getAsInt());
        assertEquals(0, post("cashOut", "token=" + token + "&goodsId=1&type=getCash&alipay_id=a").get("code").getAsInt());
        assertEquals(111, post("cashOut", "token=" + token + "&goodsId=1&type=getCash").get("code").getAsInt());
        assertEquals(0f, post("getUserCoin", "token=" + token).getAsJsonObject("data").get("cash").getAsFloat(), 0f);
    }
}
