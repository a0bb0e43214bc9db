/*
 * BusImpl is the shared singleton that modules use to reach the application context, a key-value
 * param store and the presenter registry. MainBoardImpl.loadConfig fills that registry.
 * createPresenter looks a presenter up by id. If the id is not registered, it treats the id as a
 * class name and instantiates it. Service starts use the stored context, so setContext must have
 * run before startService or startServiceClass.
 */
package com.garmevio.odmframework;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garmevio.odmframework.presenter.PresenterCard;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BusImpl implements Bus{

    /**
     * Filled positionally by init or one key at a time by set. init replaces the whole map, which
     * discards earlier set values.
     */
    private Map <String,Object> params;
    /**
     * The registry handed over by MainBoardImpl. It is replaced only by a non-empty map.
     */
    private Map<String,Module> presenters;
    private Context context;

    public Context getContext() {
        return context;
    }

    private BusImpl(){

    }

    private static BusImpl instance;

    public static BusImpl getInstance(){
        if(instance == null)
        {
            instance = new BusImpl();
        }
        return instance;
    }

    public void startService(Intent intent)
    {

        // From API 26 a started service is launched with startForegroundService, and that service
        // must then call startForeground soon after.
        if(Build.VERSION.SDK_INT >= 26){
            //8.0以上
            context.startForegroundService(intent);
        }else{
            context.startService(intent);
        }
    }

    public void startServiceClass(Class mService)
    {
        // getInstance() is this same singleton, so this is the stored application context.
        Intent service = new Intent(getInstance().getContext(), mService);
        if(Build.VERSION.SDK_INT >= 26){
            //8.0以上
            context.startForegroundService(service);
        }else{
            context.startService(service);
        }
    }

    @Override
    public Module init(Object... params) {

        this.params = new HashMap<>();
        this.params.put("id",params[0]);
        this.params.put("verdor",params[1]);
        this.params.put("name",params[2]);
        this.params.put("version",params[3]);
        this.params.put("developer",params[4]);
        this.params.put("phone",params[5]);
        this.params.put("email",params[6]);
        return this;
    }

    @Override
    public void setPresenters(Map<String, Module> presenters) {
        // A null or empty map leaves the previous registry in place.
        if(presenters == null || presenters.isEmpty())
        {
            return;
        }else {
            this.presenters = presenters;
        }
    }

    @Override
    public void set(String key, Object value) {
        if(this.params == null)
        {
            params = new HashMap<>();
        }
        // The map is created even when the entry is then rejected. Blank keys and null values are
        // dropped.
        if(!StringUtils.isNotBlankOrNull(key) || value == null)
        {
            return;
        }
        this.params.put(key,value);
    }

    public PresenterCard createPresenter(String clazz)
    {
        if(!StringUtils.isNotBlankOrNull(clazz)){
            return null;
        }
        if(presenters == null || presenters.isEmpty())
        {
            return null;
        }
        PresenterCard card = null;
        // A linear scan with exact key equality. Entries with blank keys are skipped.
        for(Map.Entry<String,Module> presenter : presenters.entrySet())
        {
            if(!StringUtils.isNotBlankOrNull(presenter.getKey()))
            {
                continue;
            }
            if(presenter.getKey().equals(clazz))
            {
                // A registered module that is not a PresenterCard throws ClassCastException here.
                card = (PresenterCard) presenter.getValue();
                break;
            }
        }

        // Fallback: the id is used as a fully qualified class name and instantiated through its
        // no-arg constructor. Each call yields a new unregistered instance. Any failure is printed
        // and null is returned.
        if(card == null)
        {
            try {
                card = (PresenterCard)Class.forName(clazz).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return card;
    }

    public String getUserId()
    {
        return getCurrentUserId();
    }

    public String getCurrentUserId()
    {
        // SpUtils is initialised in MainBoardImpl.setContext, which therefore has to run before
        // this read.
        return (String) SpUtils.getValue("CURRENT_USER_ID_KEY","");
    }

    @Override
    public void setContext(Context context) {
        // Holding the application context keeps the singleton from retaining an Activity. A null
        // argument throws NullPointerException.
        this.context = context.getApplicationContext();
    }

    @Override
    public void logBug(String log) {

        Logger.debug("APP Bug log : date " + DateUtils.currentDateTime() +" \t " + log);
    }
}
