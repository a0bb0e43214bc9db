/*
 * Holds the state of one workout for the screens: a key-value cache of flags such as SPORT_START
 * and SPORT_TYPE, a SportDetailEntity with its SportHistoryDetailDomain for the start time, type,
 * track points and total time, and a one-second Timer that counts elapsed seconds. setStartSport
 * creates the entity pair if needed, records the start time and the cached type, and restarts the
 * counting task. That task adds a second unless changeSportStatus has paused it, writes the total
 * into the domain and posts a TimeEvents through EventBusHelper. The timer thread and destroy are
 * kept apart by locking on the instance, plus volatile fields.
 */
package com.vallelia.dongha_ls.presentercards;

import com.garmevio.odmframework.Module;
import com.garmevio.odmframework.domain.SportHistoryDetailDomain;
import com.garmevio.odmframework.presenter.PresenterCard;
import com.vallelia.dongha_ls.event.EventBusHelper;
import com.vallelia.dongha_ls.modules.sport.entity.LatlngAndSpeedEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.modules.sport.entity.TimeEvents;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Describe: 存储运动信息对象
 */
public class SportDetailPresenterCard implements PresenterCard {
    /**
     * Created on the first set; get and clearObj treat a null map as empty.
     */
    private Map<String, Object> mCache;

    private SportDetailEntity detailEntity;

    private SportHistoryDetailDomain detailDomain;

    private long timeStart;//开启运动时间
    private boolean isStartSport;
    public static final String SPORT_START = "SPORT_START";
    public static final String SPORT_STATUS = "SPORT_STATUS";
    public static final String SPORT_TYPE = "SPORT_TYPE";
    public static final String SPORT_PAUSE = "SPORT_PAUSE";

    private Timer timer;
    /**
     * Incremented only by the timer task; destroy resets it only when a timer exists, and
     * setStartSport does not reset it, so a second start without destroy keeps counting from the
     * previous total.
     */
    private volatile long countTime;//开启运动所算时间，单位秒
    private volatile boolean isPauseCountTime;
    private TimeEvents timeEvent = new TimeEvents(4103);

    public void setStartSport() {
        isStartSport = true;
        set(SPORT_START, isStartSport);
        if (detailEntity == null) {
            detailEntity = new SportDetailEntity();
            detailDomain = new SportHistoryDetailDomain();
            detailEntity.setDetailDomain(detailDomain);
        }
        // The type is read from the cache and must be stored under SPORT_TYPE with set before this
        // call to be applied.
        detailEntity.setDetailDomain(detailDomain);
        timeStart = System.currentTimeMillis();
        detailDomain.setStartTime(getTimeMatch(timeStart));

        if (get(SportDetailPresenterCard.SPORT_TYPE) != null) {
            detailDomain.setCalendarType(((SportType) get(SportDetailPresenterCard.SPORT_TYPE)).getType());
        }

        // The old timer and task are cancelled so that only one counter runs after repeated
        // starts.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        isPauseCountTime = false;
        if (task != null) {
            task.cancel();
            task = null;
        }
        task = new TimerTask() {
            @Override
            public void run() {
                long count;
                // Shares the instance lock with destroy, so a tick that runs after destroy sees
                // detailDomain as null and returns instead of writing.
                synchronized (SportDetailPresenterCard.this) {
                    if (isPauseCountTime || detailDomain == null) {//暂运动停计时
                        return;
                    }
                    countTime += 1;//统计运动时间
                    count = countTime;
                    if (detailDomain != null) {
                        detailDomain.setTotalTime(countTime + "");
                    }
                }
                // Posted outside the lock using the value captured inside it, on the shared
                // timeEvent instance.
                EventBusHelper.post(timeEvent.setCountime(count));
            }
        };
        timer.schedule(task, 0, 1000);
    }

    private TimerTask task;

    /**
     * true pauses the count and false resumes it; the running task sees the change on its next
     * tick.
     */
    public void changeSportStatus(boolean isStop) {
        isPauseCountTime = isStop;
    }

    public long getCountTime() {
        return countTime;
    }

    /**
     * Local time in 24-hour form; 9:40 pm gives 21:40.
     */
    public String getTimeMatch(long timeStart) {//开始运动时间，格式：如09:40
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String data = format.format(new Date(timeStart));
        return data;
    }

    /**
     * Creates the entity pair on demand, so callers always get a non-null entity.
     */
    public SportDetailEntity getSportDetail() {
        if (detailEntity == null) {
            detailEntity = new SportDetailEntity();
            detailDomain = new SportHistoryDetailDomain();
            detailEntity.setDetailDomain(detailDomain);
        }
        return detailEntity;
    }

    /**
     * Ignored before an entity exists; otherwise the list replaces the stored points.
     */
    public void addPoints(List<LatlngAndSpeedEntity> points) {
        if (detailEntity == null) {
            return;
        }

        detailEntity.setPositionSpeed(points);
    }

    /**
     * The timer field is not nulled; a later setStartSport cancels it again and builds a new one.
     */
    public synchronized void destroy() {
        detailEntity = null;
        detailDomain = null;
        if (timer != null) {
            timer.cancel();
            countTime = 0;
        }
        if (mCache != null)
            mCache.clear();
        isPauseCountTime = false;
        Logger.info("SportDetailPresenterCard =" + countTime);
    }

    @Override
    public Module init(Object... args) {
        return null;
    }

    public int getInt(String key) {
        return 0;
    }

    public float getFloat(String key) {
        return 0;
    }

    public String getString(String key) {
        return null;
    }

    public Object get(String key) {
        // Returns null for an empty key or before the first set.
        if (StringUtils.isNotEmpty(key) && mCache != null) {
            return mCache.get(key);
        }
        return null;
    }

    public void clearObj(String key) {
        if (mCache == null) {
            return;
        }

        if (!StringUtils.isNotEmpty(key)) {
            return;
        }

        mCache.remove(key);
    }

    public Object remove(String key) {
        return null;
    }

    public void setInt(String key, int value) {
    }

    public void setFloat(String key, float value) {
    }

    public void setString(String key, String value) {
    }

    /**
     * Null values and empty keys are ignored, so set cannot clear an entry; clearObj does that.
     */
    @Override
    public void set(String key, Object value) {
        if (mCache == null)
            mCache = new HashMap<>();
        if (StringUtils.isNotEmpty(key)) {
            if (value != null)
                mCache.put(key, value);
            else
                return;
        }
    }

    public String getId() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getDeveloperName() {
        return "devuser";
    }

    public String getDeveloperEmail() {
        return "devuser@mail.example";
    }

    public String getDeveloperPhone() {
        return "5550100000";
    }

    public String getVersion() {
        return null;
    }

    public String getProvider() {
        return null;
    }
}
