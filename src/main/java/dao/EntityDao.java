/*
 * Wraps one greenDAO table keyed by Long. insert, update, delete and deleteWhere catch any
 * exception, log it through AppLog and answer false. The query methods catch nothing, so their
 * exceptions reach the caller.
 */
package dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Arrays;
import java.util.List;

import log.AppLog;

/**
 * The app's access to one greenDAO table; writes answer true unless the database threw.
 */
public class EntityDao<T> {
    private final AbstractDao<T, Long> dao;

    public EntityDao(AbstractDao<T, Long> dao) {
        this.dao = dao;
    }

    public boolean insert(T entity) {
        try {
            dao.insert(entity);
            return true;
        } catch (Exception e) {
            AppLog.error(e);
            return false;
        }
    }

    public boolean update(T entity) {
        try {
            dao.update(entity);
            return true;
        } catch (Exception e) {
            AppLog.error(e);
            return false;
        }
    }

    public boolean delete(T entity) {
        try {
            dao.delete(entity);
            return true;
        } catch (Exception e) {
            AppLog.error(e);
            return false;
        }
    }

    public boolean deleteWhere(WhereCondition cond, WhereCondition... more) {
        try {
            // Deletes in SQL without touching cached entities. detachAll() then clears the whole
            // identity scope, so later loads do not return deleted rows from the cache.
            dao.queryBuilder().where(cond, more).buildDelete().executeDeleteWithoutDetachingEntities();
            dao.detachAll();
            return true;
        } catch (Exception e) {
            AppLog.error(e);
            return false;
        }
    }

    /** Rows matching all conditions. */
    public List<T> query(WhereCondition cond, WhereCondition... more) {
        // All conditions are joined with AND.
        return dao.queryBuilder().where(cond, more).list();
    }

    public List<T> queryAll() {
        // Loads every row of the table, with no limit.
        return dao.loadAll();
    }

    /** @param where the SQL after the table, starting with WHERE */
    public List<T> queryRaw(String where) {
        return dao.queryRaw(where);
    }

    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }
}
