/*
 * A contract for reading the log retention settings as a list whose first element is the one in
 * force.
 */
package com.huawei.atic.parents.servcice;

import com.hs.atic.sdk.system.form.LogHoldTimeForm;

import java.util.List;

public interface ILogHoldTimeService {
    /**
     * Returns the stored log retention settings; the first one applies.
     */
    List<LogHoldTimeForm> findLogHoldTime();
}
