/*
 * The composite primary key of a user-object grant, embedded in UserRelMoInfo. JPA compares such
 * keys by equals and hashCode, so both methods cover the two columns.
 */
package com.hs.lego.cbb.user.sdk.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of UserRelMoInfo: a user and a managed object.
 */
@Embeddable
public class UserRelMoInfoId implements Serializable {

    private static final long serialVersionUID = -3300722165532961847L;

    @Column(name = "user_id")
    private Long userId;

    @Column(name = "moid")
    private Long moId;

    /**
     * JPA uses this to build the key when it reads rows.
     */
    public UserRelMoInfoId() {
    }

    public UserRelMoInfoId(Long userId, Long moId) {
        this.userId = userId;
        this.moId = moId;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getMoId() {
        return moId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UserRelMoInfoId)) return false;
        UserRelMoInfoId other = (UserRelMoInfoId) obj;
        return (userId == null ? other.userId == null : userId.equals(other.userId))
            && (moId == null ? other.moId == null : moId.equals(other.moId));
    }

    @Override
    public int hashCode() {
        // For example, userId 2 and moId 5 give 31 * 2 + 5 = 67; a null part counts as 0.
        return 31 * (userId == null ? 0 : userId.hashCode()) + (moId == null ? 0 : moId.hashCode());
    }
}
