/*
 * Carries the log retention settings as plain fields: how long original logs and the hourly and
 * daily tables are kept, plus the divert delay in seconds. Unset numbers default to zero, and no
 * checks are done here.
 */
package com.hs.atic.sdk.system.form;

/**
 * Log retention: original logs, hourly and daily tables, and the divert delay in seconds.
 */
public class LogHoldTimeForm {

    /**
     * An int, unlike the three hold times, which are long.
     */
    private int divertDelayTime;

    private long holdOriginal;

    private long holdHour;

    private long holdDay;

    public int getDivertDelayTime() {
        return divertDelayTime;
    }

    public void setDivertDelayTime(int divertDelayTime) {
        this.divertDelayTime = divertDelayTime;
    }

    public long getHoldOriginal() {
        return holdOriginal;
    }

    public void setHoldOriginal(long holdOriginal) {
        this.holdOriginal = holdOriginal;
    }

    public long getHoldHour() {
        return holdHour;
    }

    public void setHoldHour(long holdHour) {
        this.holdHour = holdHour;
    }

    public long getHoldDay() {
        return holdDay;
    }

    public void setHoldDay(long holdDay) {
        this.holdDay = holdDay;
    }
}
