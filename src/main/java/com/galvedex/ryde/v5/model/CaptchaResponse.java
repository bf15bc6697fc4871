/*
 * Mutable bean for a captcha result with seven fields, each read and written only through a plain
 * getter and setter; nothing is validated, so strings stay null and ints stay 0 until a setter is
 * called.
 */
package com.galvedex.ryde.v5.model;

public class CaptchaResponse {
    private String appid;
    /**
     * Plain int, so a code that was never set reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    private int ret;
    private String ticket;
    private String randstr;
    /**
     * Both durations are stored as given ints, with no unit conversion applied here.
     */
    private int verifyDuration;
    private int actionDuration;
    private String sid;
    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public int getVerifyDuration() {
        return verifyDuration;
    }

    public void setVerifyDuration(int verifyDuration) {
        this.verifyDuration = verifyDuration;
    }

    public int getActionDuration() {
        return actionDuration;
    }

    public void setActionDuration(int actionDuration) {
        this.actionDuration = actionDuration;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
