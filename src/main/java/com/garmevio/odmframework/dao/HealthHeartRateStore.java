/*
 * Persists one heart-rate summary per date and user, with its per-sample items stored as a JSON
 * string in the same row. saveRate copies the summary fields into a new domain object, serializes
 * the item list and hands it to replace, which deletes any row with that date and user before
 * saving, so each pair keeps at most one row. New rows get upload flag 0; listPendingUpload reads
 * those back for the current user and markUploaded rewrites them with flag 1 through the same
 * replace path.
 */
package com.garmevio.odmframework.dao;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.DaoSession;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthHeartRateDomainDao;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.library.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthHeartRateStore extends BaseDao {

    public HealthHeartRateStore(DaoSession session){
        super(session);
    }
    /**
     * Matches on the date and the user id from BusImpl; greenDAO's unique() gives null when no row
     * matches.
     */
    public HealthHeartRateDomain findByDate(long date){
        HealthHeartRateDomainDao dao = DatabaseManager.getInstance().getSession().getHealthHeartRateDomainDao();
        return dao.queryBuilder().where(dao.queryBuilder().and(HealthHeartRateDomainDao.Properties.Date.eq(date),HealthHeartRateDomainDao.Properties.UserId.eq(BusImpl.getInstance().getCurrentUserId()))).unique();
    }
    /**
     * Always returns a non-null list, which is empty when no row exists or when the stored JSON
     * cannot be parsed.
     */
    public List<HealthHeartRateItem> loadItemsByDate(long dateLong) {
        List<HealthHeartRateItem> items = new ArrayList<>();
        HealthHeartRateDomain heartRate = findByDate(dateLong);
        if (heartRate != null) {
            // Any parse failure is swallowed; a JSON null also ends here, because addAll on the
            // null result throws and is caught, leaving the list empty.
            try {
                TypeToken<List<HealthHeartRateItem>> t = new TypeToken<List<HealthHeartRateItem>>() {
                };
                List<HealthHeartRateItem> tmpList = gson.fromJson(heartRate.getItems(), t.getType());
                items.addAll(tmpList);
            } catch (Exception e) {
                //ignore
            }
        }

        return items;
    }

    public void saveRate(HealthHeartRate rate, List<HealthHeartRateItem> rateItems) {
        HealthHeartRateDomain heartRate = new HealthHeartRateDomain();
        heartRate.setDate( DateUtils.toDateLong(rate.getYear(),rate.getMonth(),rate.getDay()));
        heartRate.setItemsStartTime(""+rate.getStartTime());
        heartRate.setUserId(getUserId());
        heartRate.setWarmUpThreshold(rate.getWarmUpThreshold());
        heartRate.setWarmUpMins(rate.getWarmUpMins());

        heartRate.setAerobicMinutes(rate.getAerobic_mins());
        heartRate.setAerobicThreshold(rate.getAerobic_threshold());

        heartRate.setAnaerobicThreshold(rate.getAnaerobicThreshold());
        heartRate.setAnaerobicMins(rate.getAnaerobicMins());

        heartRate.setBurnFatMinutes(rate.getBurn_fat_mins());
        heartRate.setBurnFatThreshold(rate.getBurn_fat_threshold());

        heartRate.setLimitMinutes(rate.getLimit_mins());
        heartRate.setLimitThreshold(rate.getLimit_threshold());

        heartRate.setSilentHeartRate(rate.getSilentHeart());

        // Flag 0 marks the row as not yet uploaded, which is exactly what listPendingUpload
        // selects.
        heartRate.setUpload(0);
        // A null item list is stored as an empty JSON array, so loadItemsByDate later yields an
        // empty list rather than failing.
        if (rateItems == null) {
            rateItems = new ArrayList<>();
        }
        heartRate.setItems(gson.toJson(rateItems));
        replace(heartRate);
    }
    // Removes any record of the same date and user before saving this one.
    public void replace(HealthHeartRateDomain domain){
        HealthHeartRateDomainDao dao = DatabaseManager.getInstance().getSession().getHealthHeartRateDomainDao();
        dao.queryBuilder().where(dao.queryBuilder().and(HealthHeartRateDomainDao.Properties.Date.eq(domain.getDate()),HealthHeartRateDomainDao.Properties.UserId.eq(getUserId())))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The delete acts on database rows only and leaves cached entities attached; save then
        // inserts or updates depending on whether the entity already has a key.
        dao.save(domain);
    }
    public List<HealthHeartRateDomain> listPendingUpload(){
        List<HealthHeartRateDomain> list = new ArrayList<>();
        HealthHeartRateDomainDao dao = DatabaseManager.getInstance().getSession().getHealthHeartRateDomainDao();
        // The query result is copied into a new ArrayList that the caller may change.
        list.addAll(dao.queryBuilder().where(dao.queryBuilder().and(HealthHeartRateDomainDao.Properties.Upload.eq(0),HealthHeartRateDomainDao.Properties.UserId.eq(getUserId()))).list());
        return list;
    }
    /**
     * The flag is set before replace so the rewritten row carries 1; each element costs one delete
     * and one save.
     */
    public void markUploaded(List<HealthHeartRateDomain> list){
        for (HealthHeartRateDomain domain:list){
            domain.setUpload(1);
            replace(domain);
        }
    }


}
