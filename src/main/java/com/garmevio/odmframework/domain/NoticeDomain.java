/*
 * Holds the reminder switches as public fields with bean-style accessors, so callers can set them
 * either directly or through getters and setters. On a new instance every boolean is false and
 * callDelay is 0, so every switch starts off. toString prints every field in declaration order.
 */
package com.garmevio.odmframework.domain;

/**
 * Message reminder settings of the band: the master switch, the call reminder with its delay
 * and one switch per app. Kept as JSON in DeviceConfigDomain.noticeOnOff.
 */
public class NoticeDomain {

    /**
     * Master switch. setOnOff changes only this field, so the per-app switches keep their own
     * values when it is turned off.
     */
    public boolean onOff;
    /**
     * Field names mix casing styles (CallonOff, gmailOnOff, skype), and the accessor names copy
     * them exactly. Because the object is stored as JSON, renaming a field or an accessor may stop
     * previously saved settings from matching.
     */
    public boolean CallonOff;
    /**
     * An int that this class does not range-check or convert: it is stored and returned as given,
     * 0 by default.
     */
    public int callDelay;
    public boolean MsgonOff;
    public boolean EmailonOff;
    public boolean CalendaronOff;
    public boolean WxonOff;
    public boolean QQonOff;
    public boolean WeiboonOff;
    public boolean FacebookonOff;
    public boolean TwitteronOff;
    public boolean WhatsapponOff;
    public boolean MessengeronOff;
    public boolean InstagramonOff;
    public boolean LinkedinonOff;
    public boolean PokemanonOff;
    public boolean gmailOnOff;
    public boolean outLookOnOff;
    public boolean snapchatOnOff;
    public boolean lineOnOff;
    public boolean viberOnOff;
    /**
     * Unlike its neighbours, this field has no OnOff suffix, so its accessors are isSkype and
     * setSkype.
     */
    public boolean skype;
    public boolean kakaoTalkOnOff;
    public boolean vKontakteOnOff;

    /**
     * Boolean getters use the is prefix, which bean-style tools read as the property name without
     * the prefix: isOnOff maps to onOff.
     */
    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public boolean isCallonOff() {
        return CallonOff;
    }

    public void setCallonOff(boolean CallonOff) {
        this.CallonOff = CallonOff;
    }

    public int getCallDelay() {
        return callDelay;
    }

    public void setCallDelay(int callDelay) {
        this.callDelay = callDelay;
    }

    public boolean isMsgonOff() {
        return MsgonOff;
    }

    public void setMsgonOff(boolean MsgonOff) {
        this.MsgonOff = MsgonOff;
    }

    public boolean isEmailonOff() {
        return EmailonOff;
    }

    public void setEmailonOff(boolean EmailonOff) {
        this.EmailonOff = EmailonOff;
    }

    public boolean isCalendaronOff() {
        return CalendaronOff;
    }

    public void setCalendaronOff(boolean CalendaronOff) {
        this.CalendaronOff = CalendaronOff;
    }

    public boolean isWxonOff() {
        return WxonOff;
    }

    public void setWxonOff(boolean WxonOff) {
        this.WxonOff = WxonOff;
    }

    public boolean isQQonOff() {
        return QQonOff;
    }

    public void setQQonOff(boolean QQonOff) {
        this.QQonOff = QQonOff;
    }

    public boolean isWeiboonOff() {
        return WeiboonOff;
    }

    public void setWeiboonOff(boolean WeiboonOff) {
        this.WeiboonOff = WeiboonOff;
    }

    public boolean isFacebookonOff() {
        return FacebookonOff;
    }

    public void setFacebookonOff(boolean FacebookonOff) {
        this.FacebookonOff = FacebookonOff;
    }

    public boolean isTwitteronOff() {
        return TwitteronOff;
    }

    public void setTwitteronOff(boolean TwitteronOff) {
        this.TwitteronOff = TwitteronOff;
    }

    public boolean isWhatsapponOff() {
        return WhatsapponOff;
    }

    public void setWhatsapponOff(boolean WhatsapponOff) {
        this.WhatsapponOff = WhatsapponOff;
    }

    public boolean isMessengeronOff() {
        return MessengeronOff;
    }

    public void setMessengeronOff(boolean MessengeronOff) {
        this.MessengeronOff = MessengeronOff;
    }

    public boolean isInstagramonOff() {
        return InstagramonOff;
    }

    public void setInstagramonOff(boolean InstagramonOff) {
        this.InstagramonOff = InstagramonOff;
    }

    public boolean isLinkedinonOff() {
        return LinkedinonOff;
    }

    public void setLinkedinonOff(boolean LinkedinonOff) {
        this.LinkedinonOff = LinkedinonOff;
    }

    public void setPokemanonOff(boolean PokemanonOff) {
        this.PokemanonOff = PokemanonOff;
    }

    public boolean isGmailOnOff() {
        return gmailOnOff;
    }

    public void setGmailOnOff(boolean gmailOnOff) {
        this.gmailOnOff = gmailOnOff;
    }

    public boolean isOutLookOnOff() {
        return outLookOnOff;
    }

    public void setOutLookOnOff(boolean outLookOnOff) {
        this.outLookOnOff = outLookOnOff;
    }

    public boolean isSnapchatOnOff() {
        return snapchatOnOff;
    }

    public void setSnapchatOnOff(boolean snapchatOnOff) {
        this.snapchatOnOff = snapchatOnOff;
    }

    public boolean isLineOnOff() {
        return lineOnOff;
    }

    public void setLineOnOff(boolean lineOnOff) {
        this.lineOnOff = lineOnOff;
    }

    public boolean isViberOnOff() {
        return viberOnOff;
    }

    public void setViberOnOff(boolean viberOnOff) {
        this.viberOnOff = viberOnOff;
    }

    public boolean isSkype() {
        return skype;
    }

    public void setSkype(boolean skype) {
        this.skype = skype;
    }

    public boolean isKakaoTalkOnOff() {
        return kakaoTalkOnOff;
    }

    public void setKakaoTalkOnOff(boolean kakaoTalkOnOff) {
        this.kakaoTalkOnOff = kakaoTalkOnOff;
    }

    /**
     * The lower-case v after is and set keeps the field name vKontakteOnOff unchanged inside the
     * accessor names.
     */
    public boolean isvKontakteOnOff() {
        return vKontakteOnOff;
    }

    public void setvKontakteOnOff(boolean vKontakteOnOff) {
        this.vKontakteOnOff = vKontakteOnOff;
    }

    /**
     * Writes each field with its name exactly as declared, in the NoticeDomain{...} form, which is
     * meant for logs and is not JSON.
     */
    @Override
    public String toString() {
        return "NoticeDomain{" +
                "onOff=" + onOff +
                ", CallonOff=" + CallonOff +
                ", callDelay=" + callDelay +
                ", MsgonOff=" + MsgonOff +
                ", EmailonOff=" + EmailonOff +
                ", CalendaronOff=" + CalendaronOff +
                ", WxonOff=" + WxonOff +
                ", QQonOff=" + QQonOff +
                ", WeiboonOff=" + WeiboonOff +
                ", FacebookonOff=" + FacebookonOff +
                ", TwitteronOff=" + TwitteronOff +
                ", WhatsapponOff=" + WhatsapponOff +
                ", MessengeronOff=" + MessengeronOff +
                ", InstagramonOff=" + InstagramonOff +
                ", LinkedinonOff=" + LinkedinonOff +
                ", PokemanonOff=" + PokemanonOff +
                ", gmailOnOff=" + gmailOnOff +
                ", outLookOnOff=" + outLookOnOff +
                ", snapchatOnOff=" + snapchatOnOff +
                ", lineOnOff=" + lineOnOff +
                ", viberOnOff=" + viberOnOff +
                ", skype=" + skype +
                ", kakaoTalkOnOff=" + kakaoTalkOnOff +
                ", vKontakteOnOff=" + vKontakteOnOff +
                '}';
    }
}
