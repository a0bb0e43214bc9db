/*
 * Stores one sleep summary per date and user, with its item list serialized to JSON in the row.
 * saveSleep builds the domain object, derives awake minutes and passes it to replace, which
 * deletes the matching date-and-user row before saving, keeping at most one per pair. Rows start
 * with upload flag 0; listPendingUpload returns them for the current user and markUploaded
 * rewrites them with flag 1 through replace.
 */
package com.garmevio.odmframework.dao;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.DaoSession;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSleepDomainDao;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.library.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthSleepStore extends BaseDao{
    public HealthSleepStore(DaoSession session){
        super(session);
    }
    // Removes any record of the same date and user before saving this one.
    public void replace(HealthSleepDomain domain){
        HealthSleepDomainDao dao = DatabaseManager.getInstance().getSession().getHealthSleepDomainDao();
        dao.queryBuilder().where(dao.queryBuilder().and(HealthSleepDomainDao.Properties.Date.eq(domain.getDate()),HealthSleepDomainDao.Properties.UserId.eq(getUserId())))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The delete leaves cached entities attached; save then inserts or updates depending on
        // whether the entity has a key.
        dao.save(domain);
    }
    public void saveSleep(HealthSleep healthSleep,List<HealthSleepItem> items){
        // The year, month and day become the date key that findByDate and replace match on.
        long time = DateUtils.toDateLong(healthSleep.getYear(),healthSleep.getMonth(),healthSleep.getDay());
        HealthSleepDomain domain = new HealthSleepDomain();
        domain.setDate(time);
        domain.setUserId(getUserId());
        // Awake time is what remains after deep and light sleep: 480 total, 120 deep and 300 light
        // give 60; the result is not clamped at zero.
        domain.setAwakeSleepMinutes(healthSleep.getTotalSleepMinutes()-healthSleep.getDeepSleepMinutes()-healthSleep.getLightSleepMinutes());
        domain.setDeepSleepMinutes(healthSleep.getDeepSleepMinutes());
        domain.setLightSleepMinutes(healthSleep.getLightSleepMinutes());
        domain.setTotalMinutes(healthSleep.getTotalSleepMinutes());
        domain.setSleepEndedTimeH(healthSleep.getSleepEndedTimeH());
        domain.setSleepEndedTimeM(healthSleep.getSleepEndedTimeM());
        domain.setUpload(0);
        // A null list is stored as an empty JSON array.
        if(items==null)items=new ArrayList<>();
        domain.setItems(gson.toJson(items));
        replace(domain);
    }
    public HealthSleepDomain findByDate(long date){
        HealthSleepDomainDao dao = DatabaseManager.getInstance().getSession().getHealthSleepDomainDao();
        // Uses the user id from BusImpl; returns null when no row matches.
        HealthSleepDomain domain = dao.queryBuilder().where(dao.queryBuilder().and(HealthSleepDomainDao.Properties.Date.eq(date),HealthSleepDomainDao.Properties.UserId.eq(BusImpl.getInstance().getCurrentUserId()))).unique();
        return domain;
    }

    public void markUploaded(List<HealthSleepDomain> list){
        for (HealthSleepDomain domain:list){
            // Set before replace so the rewritten row carries flag 1.
            domain.setUpload(1);
            replace(domain);
        }
    }
    public List<HealthSleepDomain> listPendingUpload(){
        List<HealthSleepDomain> list = new ArrayList<>();
        HealthSleepDomainDao dao = DatabaseManager.getInstance().getSession().getHealthSleepDomainDao();
        list.addAll(dao.queryBuilder().where(dao.queryBuilder().and(HealthSleepDomainDao.Properties.Upload.eq(0),HealthSleepDomainDao.Properties.UserId.eq(getUserId()))).list());
        return list;
    }

}
