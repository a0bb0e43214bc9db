/*
 * Stores one daily activity summary per date and user, plus per-slot step, calorie, distance and
 * active-time values kept as a JSON map from slot index to an int array. saveSport writes only
 * slots with positive steps and an index of at most 95, then hands the row to replace, which
 * deletes the date-and-user row and inserts the new one. loadItemsByDate rebuilds a fixed list of
 * 96 slots, filling absent ones with empty items. Upload tracking moves rows from flag 0 to 1,
 * with markUploaded reinserting them through replace.
 */
package com.garmevio.odmframework.dao;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.DaoSession;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.domain.HealthSportDomainDao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.library.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthSportStore extends BaseDao{
    public HealthSportStore(DaoSession session){
        super(session);
    }
    /**
     * Always returns 96 elements, indexes 0 to 95, whether or not a row exists.
     */
    public List<HealthSportItem> loadItemsByDate(long date){
        HealthSportDomainDao dao = DatabaseManager.getInstance().getSession().getHealthSportDomainDao();
        HealthSportDomain domain = dao.queryBuilder().where(dao.queryBuilder().and(HealthSportDomainDao.Properties.Date.eq(date),HealthSportDomainDao.Properties.UserId.eq(BusImpl.getInstance().getCurrentUserId()))).unique();

        List<HealthSportItem> itemList = new ArrayList<>(96);
        for(int i=0;i<96;i++){
            itemList.add(new HealthSportItem());
        }
        if(domain==null){
            // no record for this date: all slots stay empty.
            return itemList;
        }
        // Each key must lie within 0 to 95 and each array must hold at least four values, or set
        // or the array reads throw; saveSport writes only such entries. Positions are steps,
        // calories, distance and active time, and the fifth value saveSport writes is not read
        // here.
        Map<Integer,int[]> itemMap = parseItemMap(domain.getItems());
        for(Integer i : itemMap.keySet()){
            int[] values = itemMap.get(i);
            HealthSportItem item = new HealthSportItem();
            item.setStepCount(values[0]);
            item.setCalory(values[1]);
            item.setDistance(values[2]);
            item.setActiveTime(values[3]);
            itemList.set(i,item);
        }



        return itemList;
    }
    // Items are stored as JSON mapping a slot index to its values.
    private Map<Integer,int[]> parseItemMap(String jsonStr){
        Map<Integer,int[]> value;
        try {
            final Gson gson = new Gson();
            TypeToken<Map<Integer,int[]>> t = new TypeToken<Map<Integer,int[]>>() {
            };
            // Malformed JSON falls to the catch, and a JSON null or a null string gives null; both
            // end as an empty map, so the caller sees all slots empty.
            value = gson.fromJson(jsonStr,t.getType());
        } catch (Exception e) {
            value = new HashMap<>();
        }
        if (value == null) {
            value = new HashMap<>();
        }
        return value;
    }
    public HealthSportDomain findByDate(long date) {
        HealthSportDomainDao dao = DatabaseManager.getInstance().getSession().getHealthSportDomainDao();
        return dao.queryBuilder().where(dao.queryBuilder().and(HealthSportDomainDao.Properties.Date.eq(date),HealthSportDomainDao.Properties.UserId.eq(BusImpl.getInstance().getCurrentUserId()))).unique();
    }
    // Removes any record of the same date and user before inserting this one.
    public void replace(HealthSportDomain domain){
        HealthSportDomainDao dao = DatabaseManager.getInstance().getSession().getHealthSportDomainDao();
        dao.queryBuilder().where(dao.queryBuilder().and(HealthSportDomainDao.Properties.Date.eq(domain.getDate()),HealthSportDomainDao.Properties.UserId.eq(getUserId())))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Uses insert rather than save, so the domain is always written as a new row after the
        // delete.
        dao.insert(domain);
    }
    public void saveSport(HealthSport healthSport, List<HealthSportItem> items){
        long time = DateUtils.toDateLong(healthSport.getYear(),healthSport.getMonth(),healthSport.getDay());
        HealthSportDomain domain = new HealthSportDomain();
        domain.setCalories(healthSport.getTotalCalory());
        domain.setDate(time);
        domain.setUserId(getUserId());
        domain.setDistances(healthSport.getTotalDistance());
        domain.setSteps(healthSport.getTotalStepCount());
        domain.setTotalTime(healthSport.getTotalActiveTime());
        domain.setUpload(0);
        Map<Integer,int[]> itemsMap = new HashMap<>();

        // The slot index comes from the item's position in the list. Slots with zero or negative
        // steps are left out, so loadItemsByDate returns empty items for them. Example: 120 steps
        // at position 3 becomes key 3 with [120, calories, distance, active time, 0].
        for(HealthSportItem item : items){
            if(item.getStepCount()<=0)continue;
            // indexOf returns the first position of an equal element, so if two items compare
            // equal the later one is stored under the earlier index, replacing it.
            int i = items.indexOf(item);
            // Positions past 95 are dropped because loadItemsByDate only has 96 slots.
            if(i>95)continue;
            itemsMap.put(i,new int[]{item.getStepCount(),item.getCalory(),item.getDistance(),item.getActiveTime(),0});
        }
        domain.setItems(gson.toJson(itemsMap));
        replace(domain);
    }
    public List<HealthSportDomain> listPendingUpload() {
        List<HealthSportDomain> list = new ArrayList<>();
        HealthSportDomainDao dao = DatabaseManager.getInstance().getSession().getHealthSportDomainDao();
        list.addAll(dao.queryBuilder().where(dao.queryBuilder().and(HealthSportDomainDao.Properties.Upload.eq(0),HealthSportDomainDao.Properties.UserId.eq(getUserId()))).list());
        return list;
    }

    public void markUploaded(List<HealthSportDomain> list) {
        for (HealthSportDomain domain:list){
            // Set before replace so the reinserted row carries flag 1.
            domain.setUpload(1);
            replace(domain);
        }
    }
}
