/*
 * Builds one DAO per entity for a single session and registers each under its entity class. Each
 * DAO gets its own clone of the master's config with the identity scope the session asked for, so
 * object caches are never shared between sessions. The getters hand out these DAOs for the life of
 * the session.
 */
package com.android.base.entity.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity for a session; each DAO works on its own copy of the master's config,
 * with the identity scope of the session.
 */
public class DaoSession extends AbstractDaoSession {

    private final BuyDataBeanDao buyDataBeanDao;
    private final NewBeanDao newBeanDao;
    private final NewReadBeanDao newReadBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's config and from
        // other sessions.
        DaoConfig buyDataBeanDaoConfig = daoConfigMap.get(BuyDataBeanDao.class).clone();
        // With IdentityScopeType.None no objects are cached; with Session, repeated loads of one
        // row return the same instance.
        buyDataBeanDaoConfig.initIdentityScope(type);
        DaoConfig newBeanDaoConfig = daoConfigMap.get(NewBeanDao.class).clone();
        newBeanDaoConfig.initIdentityScope(type);
        DaoConfig newReadBeanDaoConfig = daoConfigMap.get(NewReadBeanDao.class).clone();
        newReadBeanDaoConfig.initIdentityScope(type);

        // Each DAO gets this session, which links it back to the session that holds it.
        buyDataBeanDao = new BuyDataBeanDao(buyDataBeanDaoConfig, this);
        newBeanDao = new NewBeanDao(newBeanDaoConfig, this);
        newReadBeanDao = new NewReadBeanDao(newReadBeanDaoConfig, this);

        // Mapping entity class to DAO lets generic session calls such as insert(entity) find the
        // right DAO.
        registerDao(BuyDataBean.class, buyDataBeanDao);
        registerDao(NewBean.class, newBeanDao);
        registerDao(NewReadBean.class, newReadBeanDao);
    }

    public BuyDataBeanDao getBuyDataBeanDao() {
        return buyDataBeanDao;
    }

    public NewBeanDao getNewBeanDao() {
        return newBeanDao;
    }

    public NewReadBeanDao getNewReadBeanDao() {
        return newReadBeanDao;
    }
}
