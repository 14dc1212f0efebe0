/*
 * Bean holding the per-target outcomes of a batch and three counts. Each count is set separately;
 * nothing here keeps them equal to the list size or makes totalCount equal failCount plus
 * succeedCount.
 */
package com.hs.lego.core.sdk.comm;

import java.util.List;

/**
 * The outcomes of a batch operation with their counts.
 */
public class BatchOperationResult {

    /**
     * Null until setResult is called; the list given is held, not copied.
     */
    private List<BatchOperation> result;

    private int totalCount;

    private int failCount;

    private int succeedCount;

    public List<BatchOperation> getResult() {
        return result;
    }

    public void setResult(List<BatchOperation> result) {
        this.result = result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public int getSucceedCount() {
        return succeedCount;
    }

    public void setSucceedCount(int succeedCount) {
        this.succeedCount = succeedCount;
    }
}
