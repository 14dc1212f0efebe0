/*
 * Runs a MonitorDevIfTraffic round roughly once a minute in an endless loop. The monitor must be
 * set before the thread starts, and errors from a round are logged without stopping the loop.
 */
package com.huawei.atic.init.thread.util;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

public final class MonitorDevIfTrafficThread extends Thread
{
    
    private static final int SLEEP_FOR_A_MINUTE = 60000;
    
    private static final int SLEEP_FOR_A_SECOND = 1000;
    
    private MonitorDevIfTraffic trafficMonitor = null;
    
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    
    @Override
    public void run()
    {
        while (true)
        {
            long startTimeMill = System.currentTimeMillis();
            
            try
            {
                trafficMonitor.monitor();
            }
            catch (Exception e)
            {
                this.logger.error("When MonitorDevIfTraffic thread run,some errors happend", e);
            }
            
            long endTimeMill = System.currentTimeMillis();
            
            // The sleep makes up the rest of the minute; for example, a 12,500 ms round sleeps
            // 47,500 ms. A round of 60 s or more is followed by only a 1 s pause.
            int runTimeMill = (int) (endTimeMill - startTimeMill);
            try
            {
                if (SLEEP_FOR_A_MINUTE - runTimeMill > 0)
                {
                    Thread.sleep(SLEEP_FOR_A_MINUTE - runTimeMill);
                    continue;
                }
                Thread.sleep(SLEEP_FOR_A_SECOND);
            }
            catch (InterruptedException e)
            {
                // An interrupt is only logged, and the loop carries on with the next round.
                this.logger.error("MonitorDevIfTraffic thread InterruptedException happened", e);
            }
            
        }
    }
    
    public MonitorDevIfTraffic getTrafficMonitor()
    {
        return trafficMonitor;
    }
    
    public void setTrafficMonitor(MonitorDevIfTraffic trafficMonitor)
    {
        this.trafficMonitor = trafficMonitor;
    }
}
