/*
 * Reads a JSON configuration document from a stream and keeps the parsed object in a process-wide
 * singleton. Its getters return the "Mainboard" object and the raw JSON text of the "Presenters"
 * and "Devices" entries. MainBoardImpl.loadConfig parses that text again. load must run first,
 * because every getter returns null while no document has been parsed.
 */
package com.garmevio.odmframework;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppConfig {

    private AppConfig(){

    }

    private static AppConfig instance;

    public static AppConfig getInstance(){
        if(instance == null){
            instance = new AppConfig();
        }
        return instance;
    }

    private JSONObject json;

    public void load(InputStream inputStream)
    {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            try {
                StringBuffer sb = new StringBuffer("");
                String str;
                // Lines are joined with no separator. Valid JSON needs no line breaks between
                // tokens, so parsing is unaffected.
                while ((str = reader.readLine()) != null) {
                    sb.append(str);
                }
                json = JSON.parseObject(sb.toString());
            } finally {
                reader.close();
                inputStreamReader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public JSONObject getMainboardInfo()
    {
        if(json == null){
            return null;
        }
        return  json.getJSONObject("Mainboard");
    }
    public String getPresenters()
    {
        if(json == null){
            return null;
        }
        // For an array entry, getString yields its JSON text rather than a typed list.
        return  json.getString("Presenters");
    }
    public String getDevices()
    {
        if(json == null){
            return null;
        }
        return  json.getString("Devices");
    }
}
