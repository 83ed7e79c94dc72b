/*
 * Gives each session its own copy of every DAO config from DaoMaster, so entity caches (identity
 * scopes) belong to the session and are not shared with the master or other sessions. The
 * constructor clones and scopes each config, then builds a DAO on it, then registers that DAO
 * under its entity class. The getters return those fixed DAOs. clear empties the five caches.
 */
package com.ly.greendao.gen;

import com.ly.taotoutiao.model.initsetting.AdRedPacketSettingEntity;
import com.ly.taotoutiao.model.initsetting.SourceAccessEntity;
import com.ly.taotoutiao.model.initsetting.SourceSettingEntity;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.news.CategoryEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity of the settings and channel database, all on the database and identity
 * scope type given by DaoMaster.newSession.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Copies owned by this session; each holds the identity scope its DAO caches entities in.
     */
    private final DaoConfig adRedPacketSettingEntityDaoConfig;
    private final DaoConfig categoryEntityDaoConfig;
    private final DaoConfig sourceAccessEntityDaoConfig;
    private final DaoConfig sourceSettingEntityDaoConfig;
    private final DaoConfig switchInfoEntityDaoConfig;

    private final AdRedPacketSettingEntityDao adRedPacketSettingEntityDao;
    private final CategoryEntityDao categoryEntityDao;
    private final SourceAccessEntityDao sourceAccessEntityDao;
    private final SourceSettingEntityDao sourceSettingEntityDao;
    private final SwitchInfoEntityDao switchInfoEntityDao;

    /**
     * The map must contain all five DAO classes, or the config lookup below fails with a null
     * pointer.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope separate from the master's config, which
        // other sessions also clone.
        adRedPacketSettingEntityDaoConfig = daoConfigMap.get(AdRedPacketSettingEntityDao.class).clone();
        adRedPacketSettingEntityDaoConfig.initIdentityScope(type);

        categoryEntityDaoConfig = daoConfigMap.get(CategoryEntityDao.class).clone();
        categoryEntityDaoConfig.initIdentityScope(type);

        sourceAccessEntityDaoConfig = daoConfigMap.get(SourceAccessEntityDao.class).clone();
        sourceAccessEntityDaoConfig.initIdentityScope(type);

        sourceSettingEntityDaoConfig = daoConfigMap.get(SourceSettingEntityDao.class).clone();
        sourceSettingEntityDaoConfig.initIdentityScope(type);

        switchInfoEntityDaoConfig = daoConfigMap.get(SwitchInfoEntityDao.class).clone();
        switchInfoEntityDaoConfig.initIdentityScope(type);

        // Each DAO is built after its config has an identity scope, because the DAO uses that
        // config.
        adRedPacketSettingEntityDao = new AdRedPacketSettingEntityDao(adRedPacketSettingEntityDaoConfig, this);
        categoryEntityDao = new CategoryEntityDao(categoryEntityDaoConfig, this);
        sourceAccessEntityDao = new SourceAccessEntityDao(sourceAccessEntityDaoConfig, this);
        sourceSettingEntityDao = new SourceSettingEntityDao(sourceSettingEntityDaoConfig, this);
        switchInfoEntityDao = new SwitchInfoEntityDao(switchInfoEntityDaoConfig, this);

        // Registration ties each entity class to its DAO, so the session's generic entity calls
        // find the right table.
        registerDao(AdRedPacketSettingEntity.class, adRedPacketSettingEntityDao);
        registerDao(CategoryEntity.class, categoryEntityDao);
        registerDao(SourceAccessEntity.class, sourceAccessEntityDao);
        registerDao(SourceSettingEntity.class, sourceSettingEntityDao);
        registerDao(SwitchInfoEntity.class, switchInfoEntityDao);
    }

    /**
     * Empties only the cached entities; database rows are untouched, and the next read loads fresh
     * objects.
     */
    public void clear() {
        adRedPacketSettingEntityDaoConfig.clearIdentityScope();
        categoryEntityDaoConfig.clearIdentityScope();
        sourceAccessEntityDaoConfig.clearIdentityScope();
        sourceSettingEntityDaoConfig.clearIdentityScope();
        switchInfoEntityDaoConfig.clearIdentityScope();
    }

    public AdRedPacketSettingEntityDao getAdRedPacketSettingEntityDao() {
        return adRedPacketSettingEntityDao;
    }

    public CategoryEntityDao getCategoryEntityDao() {
        return categoryEntityDao;
    }

    public SourceAccessEntityDao getSourceAccessEntityDao() {
        return sourceAccessEntityDao;
    }

    public SourceSettingEntityDao getSourceSettingEntityDao() {
        return sourceSettingEntityDao;
    }

    public SwitchInfoEntityDao getSwitchInfoEntityDao() {
        return switchInfoEntityDao;
    }

}
