/*
 * JPA entity that ties one added device, given by its moId and ipAddress, to the DiscoveryPolicy
 * that added it, with a database-generated key.
 */
package com.huawei.atic.nem.discover.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A device that a discovery run added (moId at ipAddress).
 */
@Entity
@Table(name = "t_atic_imported_discovery_item")
public class ImportedDiscoveryItem implements Serializable {

    private static final long serialVersionUID = 509045019849560000L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long importedDiscoveryItemId;

    /**
     * As in DiscoveryResult, the link has no cascade, so the policy must be persisted first and is
     * left unchanged when an item is saved.
     */
    @ManyToOne
    private DiscoveryPolicy discoveryPolicy;

    /**
     * moId and ipAddress are stored as given; nothing here checks that moId refers to an existing
     * object or that the same pair is not stored twice.
     */
    private Long moId;

    private String ipAddress;

    public Long getImportedDiscoveryItemId() {
        return importedDiscoveryItemId;
    }

    public void setImportedDiscoveryItemId(Long importedDiscoveryItemId) {
        this.importedDiscoveryItemId = importedDiscoveryItemId;
    }

    public DiscoveryPolicy getDiscoveryPolicy() {
        return discoveryPolicy;
    }

    public void setDiscoveryPolicy(DiscoveryPolicy discoveryPolicy) {
        this.discoveryPolicy = discoveryPolicy;
    }

    public Long getMoId() {
        return moId;
    }

    public void setMoId(Long moId) {
        this.moId = moId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
