/*
 * Mutable, serializable point carrying latitude, longitude and the pace value that BaseSportMap
 * colors route segments by.
 */
package com.vallelia.dongha_ls.modules.sport.map;

import java.io.Serializable;

public class LatLngBean  implements Serializable , Cloneable {
    private double latitude;
    private double longitude;
    private double pace;

    public boolean isGps ;

    @Override
    public LatLngBean clone() {
        LatLngBean latLngBean = null;
        try {
            // Because the class implements Cloneable, this yields a field-by-field copy; any
            // exception is swallowed and null is returned.
            latLngBean = (LatLngBean)super.clone();
        }catch (Exception e){
        }
        return latLngBean;
    }

    public double getPace() {
        return pace;
    }

    public void setPace(double pace) {
        this.pace = pace;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public LatLngBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLngBean() {
        super();
    }

    @Override
    public String toString() {
        // Used in the end-of-sport log; isGps is not part of the text.
        return "LatLngBean{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", pace=" + pace +
                '}';
    }
}
