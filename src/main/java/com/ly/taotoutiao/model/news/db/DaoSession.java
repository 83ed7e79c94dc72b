/*
 * A unit of work that owns one DAO per entity type. Each DAO gets its own copy of the config from
 * the master's map, with an identity scope of the requested type. The session registers every DAO
 * under its entity class so generic session calls can find it. It passes itself to each DAO so
 * that attached entities can reach related DAOs. clear empties all six identity caches at once.
 */
package com.ly.taotoutiao.model.news.db;

import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.model.user.UserEntityDao;
import com.ly.taotoutiao.model.videos.VideoChannelEntity;
import com.ly.taotoutiao.model.videos.VideoChannelEntityDao;
import com.ly.taotoutiao.model.videos.VideoItemEntity;
import com.ly.taotoutiao.model.videos.VideoItemEntityDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig channelEntityDaoConfig;
    private final DaoConfig newsEntityDaoConfig;
    private final DaoConfig smallImgsEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig videoChannelEntityDaoConfig;
    private final DaoConfig videoItemEntityDaoConfig;

    private final ChannelEntityDao channelEntityDao;
    private final NewsEntityDao newsEntityDao;
    private final SmallImgsEntityDao smallImgsEntityDao;
    private final UserEntityDao userEntityDao;
    private final VideoChannelEntityDao videoChannelEntityDao;
    private final VideoItemEntityDao videoItemEntityDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, 
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, separate from the master's map and
        // from other sessions. The class must be registered in the map, or get returns null here.
        channelEntityDaoConfig = daoConfigMap.get(ChannelEntityDao.class).clone();
        // With the Session type, loading the same key twice through this session returns the same
        // instance.
        channelEntityDaoConfig.initIdentityScope(type);

        newsEntityDaoConfig = daoConfigMap.get(NewsEntityDao.class).clone();
        newsEntityDaoConfig.initIdentityScope(type);

        smallImgsEntityDaoConfig = daoConfigMap.get(SmallImgsEntityDao.class).clone();
        smallImgsEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        videoChannelEntityDaoConfig = daoConfigMap.get(VideoChannelEntityDao.class).clone();
        videoChannelEntityDaoConfig.initIdentityScope(type);

        videoItemEntityDaoConfig = daoConfigMap.get(VideoItemEntityDao.class).clone();
        videoItemEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs are ready. Passing this lets entities
        // attached to the session resolve their relations.
        channelEntityDao = new ChannelEntityDao(channelEntityDaoConfig, this);
        newsEntityDao = new NewsEntityDao(newsEntityDaoConfig, this);
        smallImgsEntityDao = new SmallImgsEntityDao(smallImgsEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        videoChannelEntityDao = new VideoChannelEntityDao(videoChannelEntityDaoConfig, this);
        videoItemEntityDao = new VideoItemEntityDao(videoItemEntityDaoConfig, this);

        // Maps each entity class to its DAO, so session-level calls that take an entity object
        // find the right table.
        registerDao(ChannelEntity.class, channelEntityDao);
        registerDao(NewsEntity.class, newsEntityDao);
        registerDao(SmallImgsEntity.class, smallImgsEntityDao);
        registerDao(UserEntity.class, userEntityDao);
        registerDao(VideoChannelEntity.class, videoChannelEntityDao);
        registerDao(VideoItemEntity.class, videoItemEntityDao);
    }
    
    public void clear() {
        // Only the caches are emptied. Objects already handed out stay valid, but later loads
        // create new instances.
        channelEntityDaoConfig.clearIdentityScope();
        newsEntityDaoConfig.clearIdentityScope();
        smallImgsEntityDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
        videoChannelEntityDaoConfig.clearIdentityScope();
        videoItemEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the whole life of the session.
     */
    public ChannelEntityDao getChannelEntityDao() {
        return channelEntityDao;
    }

    public NewsEntityDao getNewsEntityDao() {
        return newsEntityDao;
    }

    public SmallImgsEntityDao getSmallImgsEntityDao() {
        return smallImgsEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public VideoChannelEntityDao getVideoChannelEntityDao() {
        return videoChannelEntityDao;
    }

    public VideoItemEntityDao getVideoItemEntityDao() {
        return videoItemEntityDao;
    }

}
