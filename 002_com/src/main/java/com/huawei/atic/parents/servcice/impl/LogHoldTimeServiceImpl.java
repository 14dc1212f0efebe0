/*
 * Holds one retention form, filled through the setters during configuration, and returns it in a
 * single-element list on every query.
 */
package com.huawei.atic.parents.servcice.impl;

import com.hs.atic.sdk.system.form.LogHoldTimeForm;
import com.huawei.atic.parents.servcice.ILogHoldTimeService;

import java.util.Collections;
import java.util.List;

/**
 * The log retention settings pushed to each collector: one form, whose values are the bean's
 * settings (applicationContext.xml).
 */
public class LogHoldTimeServiceImpl implements ILogHoldTimeService {

    /**
     * The same instance is returned every time, so setter calls made after startup show up in
     * later results.
     */
    private final LogHoldTimeForm form = new LogHoldTimeForm();

    @Override
    public List<LogHoldTimeForm> findLogHoldTime() {
        // The list itself is immutable, but callers can still change the form it holds.
        return Collections.singletonList(form);
    }

    public void setDivertDelayTime(int divertDelayTime) {
        form.setDivertDelayTime(divertDelayTime);
    }

    public void setHoldOriginal(long holdOriginal) {
        form.setHoldOriginal(holdOriginal);
    }

    public void setHoldHour(long holdHour) {
        form.setHoldHour(holdHour);
    }

    public void setHoldDay(long holdDay) {
        form.setHoldDay(holdDay);
    }
}
