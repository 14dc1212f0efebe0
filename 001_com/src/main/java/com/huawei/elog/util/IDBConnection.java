package com.huawei.elog.util;

import com.huawei.elog.base.model.DataBaseInfo;

/**
 * A test connection to one kind of database.
 */
public interface IDBConnection
{
    /**
     * @param info where the database is and its users
     * @param mainUser true to sign in as the database user, false as the NMS user
     * @return true when the database accepts the sign-in and answers
     */
    boolean isConnected(DataBaseInfo info, boolean mainUser);
}
