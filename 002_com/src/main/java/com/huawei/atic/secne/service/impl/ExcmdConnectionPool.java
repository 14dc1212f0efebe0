/*
 * Hands out command-line connections per device. It reuses a free connection when there is one and
 * grows that device's list otherwise. It takes connections back by clearing their occupied flag,
 * without closing them. The pool's own lock guards the map from device to list, and each list has
 * its own monitor, so scans for different devices do not block each other.
 */
package com.huawei.atic.secne.service.impl;

import com.huawei.atic.south.model.TelnetPara;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备命令行连接池：每台设备保留已建立的ExcmdConnectUtil，空闲的（占用标识为false）被再次取用，
 * 全部被占用时新建一个加入该设备的池中。
 */
final class ExcmdConnectionPool {

    private static final ExcmdConnectionPool INSTANCE = new ExcmdConnectionPool();

    /** 设备moid到其连接列表 */
    private final Map<Long, List<ExcmdConnectUtil>> pool = new HashMap<Long, List<ExcmdConnectUtil>>();

    private ExcmdConnectionPool() {
    }

    static ExcmdConnectionPool getInstance() {
        return INSTANCE;
    }

    /**
     * 取一个空闲连接并置为占用；用完须调用excmdConnectionRelease
     * @param telnetPara 设备的登录参数（其Node的moid决定所属设备）
     * @return 连接
     */
    ExcmdConnectUtil getExcmdConnectUtil(TelnetPara telnetPara) {
        // Without a node or moid, the connection is built fresh, marked occupied and kept in no
        // list, so releasing it only clears its flag.
        Long moid = (null == telnetPara.getNode()) ? null : telnetPara.getNode().getMoId();
        if (null == moid) {
            ExcmdConnectUtil util = new ExcmdConnectUtil(telnetPara);
            util.setOccupyFlag(true);
            return util;
        }
        List<ExcmdConnectUtil> utils = devicePool(moid);
        synchronized (utils) {
            for (ExcmdConnectUtil util : utils) {
                if (!util.getOccupyFlag()) {
                    util.setOccupyFlag(true);
                    // A reused connection is given this caller's TelnetPara, which replaces the
                    // one from its earlier use.
                    util.setTelnetPara(telnetPara);
                    return util;
                }
            }
            ExcmdConnectUtil util = new ExcmdConnectUtil(telnetPara);
            util.setOccupyFlag(true);
            utils.add(util);
            return util;
        }
    }

    /**
     * 归还连接，连接保持登录供下次使用
     * @param moid 设备moid
     * @param util 连接，为null时忽略
     */
    void excmdConnectionRelease(long moid, ExcmdConnectUtil util) {
        if (null == util) {
            return;
        }
        List<ExcmdConnectUtil> utils = devicePool(moid);
        // The flag is cleared under the same list monitor that getExcmdConnectUtil scans under, so
        // a release and a scan of that device cannot interleave.
        synchronized (utils) {
            util.setOccupyFlag(false);
        }
    }

    /**
     * A moid seen for the first time gets an empty list, which is kept for good. The method is
     * synchronized because the HashMap itself is not.
     */
    private synchronized List<ExcmdConnectUtil> devicePool(Long moid) {
        List<ExcmdConnectUtil> utils = pool.get(moid);
        if (null == utils) {
            utils = new ArrayList<ExcmdConnectUtil>();
            pool.put(moid, utils);
        }
        return utils;
    }
}
