/*
 * Base for DAO classes: it holds the greenDAO DaoSession passed to its constructor and a shared
 * Gson, and gives subclasses the current user id from BusImpl.
 */
package com.garmevio.odmframework.dao;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.DaoSession;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;

/**
 * 数据存储基类
 */
public class BaseDao {
    protected DaoSession session;
    protected Gson gson = new Gson();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public BaseDao(DaoSession session){
        this.session = session;
    }

    protected String getUserId(){
        return BusImpl.getInstance().getCurrentUserId();
    }
}
