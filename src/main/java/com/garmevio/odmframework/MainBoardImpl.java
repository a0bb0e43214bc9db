/*
 * MainBoardImpl is the singleton that boots the framework. setContext stores the application
 * context and initialises SpUtils, DatabaseManager and ProtocolUtils. loadConfig then copies the
 * Mainboard fields into params and hands the project and context to BusImpl. Next it parses the
 * Devices and Presenters arrays into CardMappingModel entries, and for each entry it instantiates
 * the class reflectively, registers it by id and initialises it with its entry. Finally it passes
 * the registry to the bus. setContext must come first, because loadConfig forwards the context to
 * BusImpl.setContext, which dereferences it.
 */
package com.garmevio.odmframework;

import android.content.Context;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.model.CardMappingModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallelia.library.monitor.LagMonitor;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainBoardImpl implements MainBoard{
    private static MainBoardImpl instance;

    private Map<String,Object> params;
    private Map<String,Module> presenters;
    private Bus bus;
    private Context context;

    private MainBoardImpl(){
        // Runs once, on the first getInstance call.
        LagMonitor.getInstance().startWatch();
    }
    public static MainBoard getInstance(){
        if(instance == null){
            instance = new MainBoardImpl();
        }
        return instance;
    }

    @Override
    public void loadConfig(AppConfig cfg) {
        if(cfg == null){
            return;
        }
        if(params == null){
            params = new HashMap<>();
        }
        JSONObject mainboard = cfg.getMainboardInfo();
        if(mainboard != null){
            // Keys keep the casing found in the JSON. A missing field is stored as null.
            params.put("Id",mainboard.getString("Id"));
            params.put("verdor",mainboard.getString("verdor"));
            params.put("name",mainboard.getString("name"));
            params.put("Version",mainboard.getString("Version"));
            params.put("Developer",mainboard.getString("Developer"));
            params.put("phone",mainboard.getString("phone"));
            params.put("email",mainboard.getString("email"));
            params.put("project",mainboard.getString("project"));
        }

        bus = BusImpl.getInstance();
        // Without a Mainboard object, "project" is null and BusImpl.set ignores it.
        bus.set("project",params.get("project"));
        bus.setContext(context);

        // A missing section yields no list and is skipped. Devices are added before presenters, so
        // when a presenter shares an id with a device, the later put makes the presenter win in
        // the registry.
        List<CardMappingModel> devices = JSON.parseArray(cfg.getDevices(), CardMappingModel.class);
        List<CardMappingModel> views = JSON.parseArray(cfg.getPresenters(), CardMappingModel.class);
        List<CardMappingModel> clazzInfos = new ArrayList<>();
        if(devices != null) {
            clazzInfos.addAll(devices);
        }
        if(views != null) {
            clazzInfos.addAll(views);
        }

        if(!clazzInfos.isEmpty()){
            for(CardMappingModel clazzInfo : clazzInfos){
                try {
                    // Entries with a blank class name are skipped.
                    if(!StringUtils.isNotBlankOrNull(clazzInfo.getClazz())){
                        continue;
                    }
                    // The class needs an accessible no-arg constructor. The three caught
                    // reflection failures are printed and logged through the bus, and the loop
                    // moves on to the next entry.
                    Module module =(Module) Class.forName(clazzInfo.getClazz()).newInstance();
                    // Registration comes first. A module with a blank id is not registered but is
                    // still initialised.
                    registerPresenter(module,clazzInfo.getId());
                    initPresenter(module,clazzInfo);
                } catch (InstantiationException | ClassNotFoundException | IllegalAccessException e) {
                    e.printStackTrace();
                    bus.logBug(e.toString());
                }
            }
        }
        // If nothing was registered, presenters is null and the bus keeps its previous registry.
        bus.setPresenters(presenters);
    }

    /**
     * A duplicate id replaces the earlier module. A blank id or a null module returns null and
     * registers nothing.
     */
    public Module registerPresenter(Module module,String id){
        if(!StringUtils.isNotBlankOrNull(id)){
            return null;
        }
        if(module == null){
            return null;
        }
        if(this.presenters == null){
            this.presenters = new HashMap<>();
        }
        presenters.put(id,module);
        return module;
    }

    /**
     * The model is passed as the single vararg, so the module's init sees it as params[0].
     */
    public Module initPresenter(Module module,Model model)
    {
        if(module != null){
            module.init(model);
        }else{
            return null;
        }
        return module;
    }

    @Override
    public void setContext(Context context) {
        // The three initialisers receive the application context in this order.
        // BusImpl.getCurrentUserId depends on SpUtils having been initialised here.
        this.context = context.getApplicationContext();
        SpUtils.init(this.context);
        DatabaseManager.getInstance().init(this.context);
        ProtocolUtils.getInstance().init(this.context);
    }

    @Override
    public void set(String key, Object value) {
        if(this.params == null)
        {
            this.params = new HashMap<>();
        }
        // Unlike BusImpl.set, this stores blank keys and null values unfiltered.
        this.params.put(key,value);
    }

    @Override
    public Module init(Object... params) {
        // Ignores its arguments and returns null. Configuration arrives through loadConfig
        // instead.
        return null;
    }
}
