/*
 * Checks the greenDAO DAOs of the news database package on a fresh database for each test. Each
 * test writes entities, clears the session so nothing is served from its cache, reloads by key,
 * and checks the stored fields, lists and to-many images.
 */
package com.ly.taotoutiao.model.news.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.model.videos.VideoChannelEntity;
import com.ly.taotoutiao.model.videos.VideoItemEntity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewsDaoMasterTest {
    private DaoMaster.DevOpenHelper helper;
    private DaoSession session;

    @Before
    public void open() {
        // A null database name gives each test an in-memory database.
        helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null);
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    @After
    public void close() {
        helper.close();
    }

    @Test
    public void channelGetsItsKeyOnInsert() {
        // The key argument is null; order_index serves as the key and is filled in on insert.
        ChannelEntity channel = new ChannelEntity(null, "推荐", "u", "1", 3);
        session.getChannelEntityDao().insert(channel);
        assertNotNull(channel.getOrder_index());
        session.clear();

        // The load uses the key that insert wrote back into the entity.
        ChannelEntity read = session.getChannelEntityDao().load(channel.getOrder_index());
        assertEquals("推荐", read.getChannel_name());
        assertEquals(3, read.getPosition());
    }

    @Test
    public void newsReadsBackWithItsSmallImages() {
        // The entity's key is n1, which is the value the load below uses, and its two impression
        // URLs must survive storage as a list.
        session.getNewsEntityDao().insert(new NewsEntity("c", "1", "t", "s", 9L, "n1", "u", 0, 2, "ch", 0,
                true, false, "p", Arrays.asList("a", "b"), false, "r", 1));
        // The images link to news by id: two point at n1 and one at n2.
        session.getSmallImgsEntityDao().insertInTx(Arrays.asList(new SmallImgsEntity(1, 2, "x", "n1", null),
                new SmallImgsEntity(3, 4, "y", "n1", null), new SmallImgsEntity(5, 6, "z", "n2", null)));
        session.clear();

        NewsEntity read = session.getNewsEntityDao().load("n1");
        assertEquals(Arrays.asList("a", "b"), read.getImpression_url());
        assertEquals(true, read.getIsClick());
        assertEquals(1, read.getIs_ad());
        // Only the two images tied to n1 are returned by the to-many relation; the n2 image is
        // excluded.
        assertEquals(2, read.getSmall_imgs().size());
        // The second of those two images is y.
        assertEquals("y", read.getSmall_imgs().get(1).getSrc());
    }

    @Test
    public void userIsStoredByUserId() {
        // The entity is keyed by u1 and starts with 20 coins.
        UserEntity user = new UserEntity("u1", "i", "nick", "1", "138", 1.5f, 20, "n", 7L, 0, 2, "android",
                "d", "1", "0", "ok", 8L, "ip", "tok", 1);
        session.getUserEntityDao().insertOrReplace(user);
        user.setCoin(25);
        // update rewrites the row with the same key, so the stored coin count becomes 25.
        session.getUserEntityDao().update(user);
        session.clear();

        UserEntity read = session.getUserEntityDao().load("u1");
        assertEquals(25, read.getCoin());
        // The delta is 0 because 1.5 is exactly representable as a float.
        assertEquals(1.5f, read.getBalance(), 0f);
        assertEquals("tok", read.getToken());
    }

    @Test
    public void videoChannelAndItemReadBack() {
        session.getVideoChannelEntityDao().insert(new VideoChannelEntity(4, "搞笑", "gx", "1", null, 2));
        session.getVideoItemEntityDao().insert(new VideoItemEntity(99L, null, 4, "a", "p", "t", "s", "pic", true));
        session.clear();

        assertEquals("gx", session.getVideoChannelEntityDao().loadAll().get(0).getShortName());
        VideoItemEntity item = session.getVideoItemEntityDao().loadAll().get(0);
        assertEquals(99L, item.getQipuId());
        // The boolean isClick flag written as true reads back as true.
        assertEquals(true, item.getIsClick());
    }
}
