/*
 * Saves the user's ordered and selected list of sport types to the database and reads it back,
 * falling back to a default list of TOTAL_COUNT types. setSportNewsType numbers the given entities
 * by list order and stores them as SportCountDomain rows for the current user.
 * getSportItemDataFromLocal rebuilds entities from those rows, reuses them only if the saved set
 * passes a size and selection check, and sorts them by position. get and set keep a small lazily
 * created key/value map, while most other interface methods return fixed values or do nothing.
 */
package com.vallelia.dongha_ls.presentercards;

import android.content.Context;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.Module;
import com.garmevio.odmframework.callback.DataCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.SportCountDomain;
import com.garmevio.odmframework.presenter.PresenterCard;
import com.vallelia.dongha_ls.modules.sport.entity.SportItemEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportPresenter implements PresenterCard {
    /**
     * Number of entries in the default list (keys 0 to 8) and the exact row count a saved list
     * must have to be reused by getSportItemDataFromLocal.
     */
    private static final int TOTAL_COUNT = 9;
    /**
     * Created lazily by set, so get returns null until the first set call.
     */
    private Map<String, Object> mCache;

    public SportPresenter() {

    }

    @Override
    public Module init(Object... objects) {
        return null;
    }

    public void destroy() {
    }

    public boolean isMoreSportDevice(Context context) {
        return true;
    }

    /**
     * 保存运动新闻里面用的类型数据
     */
    public void setSportNewsType(final List<SportItemEntity> types, DataCallback<String> callBack) {
        if (types != null && !types.isEmpty()) {
            // Positions are assigned in list order (0, 1, 2, ...), overwriting what each entity
            // held, so the saved order is the order of the given list.
            short position = 0;
            for (SportItemEntity type : types) {
                type.setPosition((position++));
            }
            List<SportCountDomain> list = new ArrayList<>();
            for (SportItemEntity type : types) {
                SportCountDomain domain = new SportCountDomain();
                domain.setCount(type.getCount());
                domain.setPosition(type.getPosition());
                domain.setSelected(type.isSelected());
                // The type is stored by its key, which getSportItemDataFromLocal maps back with
                // SportType.getTypeByKey; each row is tagged with the current user id.
                domain.setType(type.getType().getType());
                domain.setUserId(BusImpl.getInstance().getCurrentUserId());
                domain.setValue(type.getValue());
                list.add(domain);
            }
            // 保存数据
            DatabaseManager.getInstance().saveSportCounts(list);
            if (callBack != null) {
                // Success is reported with an empty string once saveSportCounts returns.
                callBack.success("");
            }
        } else {
            // On null or empty input nothing is saved. The callback, if given, gets error -1.
            if (callBack != null) {
                callBack.error(new AGException(-1));
            }
        }
    }

    public String getDeveloperEmail() {
        return "developer@mail.example";
    }

    public String getDeveloperName() {
        return "developer";
    }


    /**
     * 获取从数据库保存的运动模式
     */
    public void getSportItemDataFromLocal(DataCallback<List<SportItemEntity>> callback) {
        List<SportCountDomain> sportCounts = DatabaseManager.getInstance().getSportCounts();
        List<SportItemEntity> tmpAll = new ArrayList<>();
        List<SportItemEntity> tmplist = new ArrayList<>();
        // tmpAll collects every saved row and tmplist only the selected ones; tmplist is used just
        // for its size in the check below.
        if (!sportCounts.isEmpty()) {
            for (SportCountDomain countDomain : sportCounts) {
                SportItemEntity type = new SportItemEntity();
                type.setSportType(countDomain.getType());
                type.setType(SportType.getTypeByKey(countDomain.getType()));
                type.setTextRes(SportType.getTypeByKey(countDomain.getType()).getStrRes());
                type.setCount(countDomain.getCount());
                type.setValue(countDomain.getValue());
                type.setPosition(countDomain.getPosition());
                type.setSelected(countDomain.getSelected());
                tmpAll.add(type);
                if (countDomain.getSelected()) {
                    SportItemEntity all = new SportItemEntity();
                    all.setSportType(countDomain.getType());
                    all.setType(SportType.getTypeByKey(countDomain.getType()));
                    all.setTextRes(SportType.getTypeByKey(countDomain.getType()).getStrRes());
                    all.setCount(countDomain.getCount());
                    all.setValue(countDomain.getValue());
                    all.setPosition(countDomain.getPosition());
                    all.setSelected(countDomain.getSelected());
                    tmplist.add(all);
                }
            }

            // Saved rows are reused only when exactly TOTAL_COUNT exist and at most one is
            // selected. For example, 9 rows with two selected, or only 8 rows, are both replaced
            // by the default list.
            if (tmplist.size() > 1 || sportCounts.size() != TOTAL_COUNT) {
                tmpAll = getAllSportType();
            }
        }

        if (!tmpAll.isEmpty()) {
            // 进行排序
            Collections.sort(tmpAll,  (itemEntity, t1) -> {
                return itemEntity.getPosition() - t1.getPosition();
            });
        } else {
            // Reached only when the database has no rows; the defaults come back in key order
            // without sorting.
            tmpAll.addAll(getAllSportType());
        }

        callback.success(tmpAll);
    }

    /**
     * 获取所有的运动模式
     */
    public List<SportItemEntity> getAllSportType() {
        // Builds default entries for keys 0 to TOTAL_COUNT - 1 in order; only key 0 starts
        // selected, and count, value and position are left unset.
        List<SportItemEntity> all = new ArrayList<>();
        for (int i = 0; i < TOTAL_COUNT; i++) {
            SportItemEntity type = new SportItemEntity();
            type.setType(SportType.getTypeByKey(i));
            type.setTextRes(SportType.getTypeByKey(i).getStrRes());
            type.setSportType(i);
            if(i < 1) {
                type.setSelected(true);
            }
            all.add(type);
        }
        return all;
    }


  public Object get(String key) {
        // Returns null for an empty key, an unknown key, or before any set call.
        if (StringUtils.isNotEmpty(key)) {
            if (mCache != null) {
                return mCache.get(key);
            }
        }
        return null;
    }

    @Override
    public void set(String key, Object value) {
        if (mCache == null) {
            mCache = new HashMap<>();
        }
        // Empty keys and null values are ignored, so set can add or replace an entry but never
        // clear one.
        if (StringUtils.isNotEmpty(key)) {
            if (value != null) {
                mCache.put(key, value);
            }
        }
    }

    public String getId() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getVersion() {
        return null;
    }

    public String getProvider() {
        return null;
    }

    public void setString(String key, String value) {

    }

    public void setInt(String key, int value) {

    }

    public void setFloat(String key, float value) {

    }

    public String getString(String key) {
        return null;
    }

    public int getInt(String key) {
        return 0;
    }

    public float getFloat(String key) {
        return 0;
    }

    public Object remove(String key) {
        return null;
    }

    public String getDeveloperPhone() {
        return "10000000000";
    }
}
