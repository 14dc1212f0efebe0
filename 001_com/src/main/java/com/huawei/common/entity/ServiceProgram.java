/*
 * Immutable holder of one installed service's run state, fixed when the setup tool creates it from
 * what it found.
 */
package com.huawei.common.entity;

/**
 * An installed service of this machine, as the setup tool found it.
 */
public class ServiceProgram
{
    private final boolean state;

    /**
     * @param state true when the service is running
     */
    public ServiceProgram(boolean state)
    {
        this.state = state;
    }

    /**
     * @return true when the service is running
     */
    public boolean isState()
    {
        return state;
    }
}
