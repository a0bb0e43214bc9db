/*
 * Serializable holder for three lists of number arrays (heart rates, position rows and pace rows),
 * which SportDetailEntity.getUpLoadItemsEntity fills. The setters store the list reference they
 * are given, and each getter returns null until it is set.
 */
package com.vallelia.dongha_ls.modules.sport.entity;

import java.io.Serializable;
import java.util.List;

public class UpLoadItemsEntity implements Serializable {

    private List<Integer[]> heartRates;
    private List<Double[]> latlngs;
    private List<Float[]> paces;

    public List<Double[]> getLatlngs() {
        return latlngs;
    }

    public void setLatlngs(List<Double[]> latlngs) {
        this.latlngs = latlngs;
    }

    public List<Integer[]> getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(List<Integer[]> heartRates) {
        this.heartRates = heartRates;
    }

    public List<Float[]> getPaces() {
        return paces;
    }

    public void setPaces(List<Float[]> paces) {
        this.paces = paces;
    }

}
