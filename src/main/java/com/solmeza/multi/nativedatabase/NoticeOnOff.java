/*
 * Holds thirteen independent boolean switches under one dId key, one per message source, from Call
 * and Msg through Calendar. The constructor takes the key and then the switches in field
 * declaration order. Every parameter after dId has the same type, so arguments passed out of order
 * compile without error and set the wrong switch. Each switch has its own getter and setter, and
 * no method reads or changes several switches at once.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Message reminder switches of the band, one per message type.
 */
public class NoticeOnOff {

    /**
     * Primitive long key, so a record always carries a key value even when the caller passes 0.
     */
    private long dId;
    /**
     * The fields start with a capital letter, so the accessors are getCallonOff, setCallonOff and
     * so on; code that maps by field name sees CallonOff, not callonOff.
     */
    private boolean CallonOff;
    private boolean MsgonOff;
    private boolean EmailonOff;
    private boolean WxonOff;
    private boolean QQonOff;
    private boolean WeiboonOff;
    private boolean FacebookonOff;
    private boolean TwitteronOff;
    private boolean WhatsapponOff;
    private boolean MessengeronOff;
    private boolean InstagramonOff;
    private boolean LinkedinonOff;
    private boolean CalendaronOff;

    /**
     * Worked example: to turn on only CalendaronOff, pass dId, then twelve false values, then
     * true; swapping any two of the boolean arguments still compiles.
     */
    public NoticeOnOff(long dId, boolean CallonOff, boolean MsgonOff, boolean EmailonOff, boolean WxonOff, boolean QQonOff, boolean WeiboonOff, boolean FacebookonOff, boolean TwitteronOff, boolean WhatsapponOff, boolean MessengeronOff, boolean InstagramonOff, boolean LinkedinonOff, boolean CalendaronOff) {
        this.dId = dId;
        this.CallonOff = CallonOff;
        this.MsgonOff = MsgonOff;
        this.EmailonOff = EmailonOff;
        this.WxonOff = WxonOff;
        this.QQonOff = QQonOff;
        this.WeiboonOff = WeiboonOff;
        this.FacebookonOff = FacebookonOff;
        this.TwitteronOff = TwitteronOff;
        this.WhatsapponOff = WhatsapponOff;
        this.MessengeronOff = MessengeronOff;
        this.InstagramonOff = InstagramonOff;
        this.LinkedinonOff = LinkedinonOff;
        this.CalendaronOff = CalendaronOff;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public boolean getCallonOff() {
        return CallonOff;
    }

    public void setCallonOff(boolean CallonOff) {
        this.CallonOff = CallonOff;
    }

    public boolean getMsgonOff() {
        return MsgonOff;
    }

    public void setMsgonOff(boolean MsgonOff) {
        this.MsgonOff = MsgonOff;
    }

    public boolean getEmailonOff() {
        return EmailonOff;
    }

    public void setEmailonOff(boolean EmailonOff) {
        this.EmailonOff = EmailonOff;
    }

    public boolean getWxonOff() {
        return WxonOff;
    }

    public void setWxonOff(boolean WxonOff) {
        this.WxonOff = WxonOff;
    }

    public boolean getQQonOff() {
        return QQonOff;
    }

    public void setQQonOff(boolean QQonOff) {
        this.QQonOff = QQonOff;
    }

    public boolean getWeiboonOff() {
        return WeiboonOff;
    }

    public void setWeiboonOff(boolean WeiboonOff) {
        this.WeiboonOff = WeiboonOff;
    }

    public boolean getFacebookonOff() {
        return FacebookonOff;
    }

    public void setFacebookonOff(boolean FacebookonOff) {
        this.FacebookonOff = FacebookonOff;
    }

    public boolean getTwitteronOff() {
        return TwitteronOff;
    }

    public void setTwitteronOff(boolean TwitteronOff) {
        this.TwitteronOff = TwitteronOff;
    }

    public boolean getWhatsapponOff() {
        return WhatsapponOff;
    }

    public void setWhatsapponOff(boolean WhatsapponOff) {
        this.WhatsapponOff = WhatsapponOff;
    }

    public boolean getMessengeronOff() {
        return MessengeronOff;
    }

    public void setMessengeronOff(boolean MessengeronOff) {
        this.MessengeronOff = MessengeronOff;
    }

    public boolean getInstagramonOff() {
        return InstagramonOff;
    }

    public void setInstagramonOff(boolean InstagramonOff) {
        this.InstagramonOff = InstagramonOff;
    }

    public boolean getLinkedinonOff() {
        return LinkedinonOff;
    }

    public void setLinkedinonOff(boolean LinkedinonOff) {
        this.LinkedinonOff = LinkedinonOff;
    }

    public boolean getCalendaronOff() {
        return CalendaronOff;
    }

    public void setCalendaronOff(boolean CalendaronOff) {
        this.CalendaronOff = CalendaronOff;
    }

}
