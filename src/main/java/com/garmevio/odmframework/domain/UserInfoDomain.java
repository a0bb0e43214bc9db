/*
 * Holds one user's account and body data. It combines identity and contact strings, gender, height
 * and weight as floats, and a date split into year, month and day ints. It also holds a creation
 * time as text and five more account strings. Instances are filled either by the full constructor,
 * whose parameter order matches the columns UserInfoDomainDao reads, or field by field after the
 * empty constructor. clone gives an independent copy, so a caller can change the copy's fields
 * without touching the original.
 */
package com.garmevio.odmframework.domain;

/**
 * One row of t_user: the account and the body data of one user. DatabaseManager keeps one row
 * per user id and hands out clones.
 */
public class UserInfoDomain implements Cloneable {

    private String userId;
    private String userToken;
    private String showName;
    private String email;
    private String mobile;
    private String image;
    /**
     * After the empty constructor, gender and the other primitive fields hold 0 and can never be
     * null, while every string field starts null.
     */
    private int gender;
    private float height;
    private float weight;
    /**
     * year, month and day are plain ints with no range check. Whether month counts from 0 or 1 is
     * decided by whoever writes it, not here.
     */
    private int year;
    private int month;
    private int day;
    /**
     * UserInfoDomainDao maps this field to the column created_datetime, so a search by the
     * column's spelling will not find the field name.
     */
    private String createdDateime;
    private String facebook;
    private String qq;
    private String weixin;
    private String twitter;
    private String google;

    public UserInfoDomain() {
    }

    /**
     * Eighteen positional parameters in column order. UserInfoDomainDao.readEntity passes its
     * cursor values in this same order, so reordering them here must be matched there.
     */
    public UserInfoDomain(String userId, String userToken, String showName, String email, String mobile, String image, int gender, float height, float weight, int year, int month, int day, String createdDateime, String facebook, String qq, String weixin, String twitter, String google) {
        this.userId = userId;
        this.userToken = userToken;
        this.showName = showName;
        this.email = email;
        this.mobile = mobile;
        this.image = image;
        this.gender = gender;
        this.height = height;
        this.weight = weight;
        this.year = year;
        this.month = month;
        this.day = day;
        this.createdDateime = createdDateime;
        this.facebook = facebook;
        this.qq = qq;
        this.weixin = weixin;
        this.twitter = twitter;
        this.google = google;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getCreatedDateime() {
        return createdDateime;
    }

    public void setCreatedDateime(String createdDateime) {
        this.createdDateime = createdDateime;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getGoogle() {
        return google;
    }

    public void setGoogle(String google) {
        this.google = google;
    }

    /**
     * Copies every field; all of them are strings or primitives, so a shallow copy is enough.
     */
    @Override
    public UserInfoDomain clone() {
        // super.clone copies every field value. Strings are immutable and the rest are primitives,
        // so nothing the copy holds can be changed in place through the original.
        try {
            return (UserInfoDomain) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable. Wrapping the checked exception
            // in AssertionError lets clone declare no throws clause.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // A null string prints as null inside the quotes, exactly like the literal text null, so
        // the output cannot tell the two apart.
        return "UserInfoDomain{" +
                "userId='" + userId + '\'' +
                ", userToken='" + userToken + '\'' +
                ", showName='" + showName + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", image='" + image + '\'' +
                ", gender=" + gender +
                ", height=" + height +
                ", weight=" + weight +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", createdDateime='" + createdDateime + '\'' +
                ", facebook='" + facebook + '\'' +
                ", qq='" + qq + '\'' +
                ", weixin='" + weixin + '\'' +
                ", twitter='" + twitter + '\'' +
                ", google='" + google + '\'' +
                '}';
    }

}
