/*
 * Checks greenDAO-generated DAOs in com.ly.greendao.gen against a fresh database for each test.
 * Each test writes through a session, then calls clear so that reads rebuild entities from rows
 * instead of returning cached objects, and then checks fields and relations.
 */
package com.ly.greendao.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ly.taotoutiao.model.initsetting.SourceAccessEntity;
import com.ly.taotoutiao.model.initsetting.SourceSettingEntity;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.news.CategoryEntity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaoMasterTest {
    private DaoMaster.DevOpenHelper helper;
    private DaoSession session;

    @Before
    public void open() {
        // A null name gives SQLiteOpenHelper an in-memory database, so no rows carry over between
        // tests.
        helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null);
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    @After
    public void close() {
        // Closing the helper discards the in-memory database.
        helper.close();
    }

    @Test
    public void sourceSettingResolvesItsAccess() {
        SourceAccessEntity access = new SourceAccessEntity();
        access.setToken("tk");
        // The access entity is inserted first so that it has a key the setting's to-one relation
        // can store.
        session.getSourceAccessEntityDao().insert(access);
        // The arguments are positional; the asserts below read back the third as source and the
        // last as ad_distance.
        SourceSettingEntity setting = new SourceSettingEntity(null, 1, "uc", null, 5, 0, 1, 1, 1, 4);
        setting.setAccess(access);
        session.getSourceSettingEntityDao().insert(setting);
        // clear empties the session's identity scope, so the loads below come from the database.
        session.clear();

        SourceSettingEntity read = session.getSourceSettingEntityDao().loadAll().get(0);
        assertEquals("uc", read.getSource());
        assertEquals(4, read.getAd_distance());
        // getAccess resolves the relation lazily on a separate query.
        assertEquals("tk", read.getAccess().getToken());
        // loadDeep fetches the setting and its access in one joined query and fills the access
        // field directly.
        assertEquals("tk", session.getSourceSettingEntityDao().loadDeep(read.getId()).access.getToken());
    }

    @Test
    public void categoriesOfOneTypeInPositionOrder() {
        // All three rows are written in one transaction.
        session.getCategoryEntityDao().insertInTx(Arrays.asList(
                new CategoryEntity(3L, "体育", 1, 1, 2),
                new CategoryEntity(1L, "推荐", 1, 1, 0),
                new CategoryEntity(2L, "搞笑", null, 2, 1)));
        session.clear();

        // Only type 1 rows pass the filter, ordered by position: id 1 has position 0 and id 3 has
        // position 2, so the order is id 1 then id 3; id 2 is type 2 and is excluded.
        List<CategoryEntity> news = session.getCategoryEntityDao().queryBuilder()
                .where(CategoryEntityDao.Properties.Type.eq(1))
                .orderAsc(CategoryEntityDao.Properties.Position).list();
        assertEquals(2, news.size());
        assertEquals("推荐", news.get(0).desc);
        assertEquals("体育", news.get(1).desc);
        // A null isChoose column stays null on read rather than becoming a default.
        assertEquals(null, session.getCategoryEntityDao().load(2L).getIsChoose());
    }

    @Test
    public void switchInfoKeepsItsFlags() {
        SwitchInfoEntity sw = new SwitchInfoEntity();
        sw.setId(1L);
        sw.setNovel_tab(true);
        sw.setIndex_top_suspension(true);
        // The id is set explicitly, so insertOrReplace writes row 1 whether or not it already
        // exists.
        session.getSwitchInfoEntityDao().insertOrReplace(sw);
        session.clear();

        SwitchInfoEntity read = session.getSwitchInfoEntityDao().load(1L);
        assertTrue(read.getNovel_tab() && read.getIndex_top_suspension());
        // The money flag was never set and reads back as false.
        assertEquals(false, read.getMoney());
    }
}
