package com.vallelia.dongha_ls.modules.login.entity;

/**
 * One entry of assets/countryCodes.json: the dialling zone of a country, e.g. 86.
 */
public class CountryCodeBean {

    private int zone;

    public int getZone() {
        return zone;
    }
}
