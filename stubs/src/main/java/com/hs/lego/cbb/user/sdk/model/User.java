/*
 * Stand-in for the sign-in service's user, which this project does not rebuild: the signed-in
 * user that the session holds as "currentUser".
 */
package com.hs.lego.cbb.user.sdk.model;

import java.io.Serializable;

public class User implements Serializable {

    private static final long serialVersionUID = 2893715602431196633L;

    private long userID;

    /** "true" for an administrator */
    private String isAdmin;

    private String userName;

    /** the address the user signed in from */
    private String ipAdr;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIpAdr() {
        return ipAdr;
    }

    public void setIpAdr(String ipAdr) {
        this.ipAdr = ipAdr;
    }
}
