/*
 * Pairs a user id with a MAC address string and a bind status code under an id. All four fields
 * are object types, so each may be null. Unboxing a null userId or bindStatus into an int throws
 * NullPointerException.
 */
package com.solmeza.multi.nativedatabase;

/**
 * A band bound to a user, with its bind state.
 */
public class UserDeivce {

    private Long id;
    private Integer userId;
    private String macAddress;
    /**
     * The meaning of each bindStatus value is not fixed by this class; any Integer, or null, is
     * accepted.
     */
    private Integer bindStatus;

    public UserDeivce(Long id, Integer userId, String macAddress, Integer bindStatus) {
        this.id = id;
        this.userId = userId;
        this.macAddress = macAddress;
        this.bindStatus = bindStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public Integer getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(Integer bindStatus) {
        this.bindStatus = bindStatus;
    }

}
