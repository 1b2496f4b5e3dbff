/*
 * Builds the DAOs of one session: for each entity it clones the master's DaoConfig, gives the
 * clone an identity scope of the requested type, builds the DAO on it and registers it under the
 * entity class so the base session's generic methods can find it. The getters return those same
 * instances for the session's life.
 */
package com.vellavik.caishen.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity for a session; each gets its own copy of the master's DaoConfig.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cartResultDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig promotionDaoConfig;

    private final CartResultDao cartResultDao;
    private final CategoryDao categoryDao;
    private final PromotionDao promotionDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity cache on this session's copy, so two sessions from one master
        // do not share cached entities; get returns null for a class DaoMaster did not register,
        // and clone would then throw.
        cartResultDaoConfig = daoConfigMap.get(CartResultDao.class).clone();
        cartResultDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        promotionDaoConfig = daoConfigMap.get(PromotionDao.class).clone();
        promotionDaoConfig.initIdentityScope(type);

        cartResultDao = new CartResultDao(cartResultDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        promotionDao = new PromotionDao(promotionDaoConfig, this);

        registerDao(CartResult.class, cartResultDao);
        registerDao(Category.class, categoryDao);
        registerDao(Promotion.class, promotionDao);
    }

    public CartResultDao getCartResultDao() {
        return cartResultDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public PromotionDao getPromotionDao() {
        return promotionDao;
    }

}
