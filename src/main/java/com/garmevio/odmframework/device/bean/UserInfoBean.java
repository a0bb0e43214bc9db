/*
 * Holds the account data the server returns on login and registration, read only through getters;
 * no setter exists, so the fields are filled by code outside this class.
 */
package com.garmevio.odmframework.device.bean;

/**
 * The user account as the server returns it on login and registration (user/login,
 * user/V2/register): profile, linked accounts and the session token.
 */
public class UserInfoBean {

    private String id;
    private String token;
    private String realName;
    private String showName;
    private String mobile;
    private String email;
    private String image;
    /**
     * 'M' or 'F' (some servers send '0'/'1').
     */
    private char gender;
    /**
     * Height and weight are floats that default to 0 when absent, which a reader cannot tell apart
     * from a real zero.
     */
    private float height;
    private float weight;
    /**
     * yyyy-MM-dd
     */
    private String birthday;
    private String createdDatetime;
    private String weixin;
    private String qq;
    private String twitter;
    private String facebook;
    private String google;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getRealName() {
        return realName;
    }

    public String getShowName() {
        return showName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public char getGender() {
        return gender;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCreatedDatetime() {
        return createdDatetime;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getQq() {
        return qq;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getGoogle() {
        return google;
    }

    /**
     * Prints id, showName, mobile, email, gender, height, weight and birthday; it leaves out the
     * token, realName, image, createdDatetime and every linked account, and a null string prints
     * as null.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "id='" + id + '\'' +
                ", showName='" + showName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", gender=" + gender +
                ", height=" + height +
                ", weight=" + weight +
                ", birthday='" + birthday + '\'' +
                '}';
    }
}
