/*
 * Maps one grant row of t_lego_user_rel_mo. Its whole primary key is the embedded user and object
 * pair, so a user holds each object at most once.
 */
package com.hs.lego.cbb.user.sdk.model;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Grants a user (id.userId) a managed object (id.moId). Administrators see every object without
 * a grant.
 */
@Entity
@Table(name = "t_lego_user_rel_mo")
public class UserRelMoInfo implements Serializable {

    private static final long serialVersionUID = 6655263017400211948L;

    @EmbeddedId
    private UserRelMoInfoId id;

    /**
     * JPA needs this no-argument constructor.
     */
    public UserRelMoInfo() {
    }

    public UserRelMoInfo(UserRelMoInfoId id) {
        this.id = id;
    }

    public UserRelMoInfoId getId() {
        return id;
    }
}
