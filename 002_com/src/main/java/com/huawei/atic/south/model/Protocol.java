package com.huawei.atic.south.model;

import com.hs.lego.core.sdk.exception.LegoUncheckedException;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Settings of one management protocol. A row is either a named template (isTemplate) or the
 * settings of one device.
 */
@MappedSuperclass
public class Protocol implements Serializable, Cloneable {

    private static final long serialVersionUID = -1733296254106435271L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "template_name")
    private String templateName;

    @Column(name = "is_template")
    private boolean isTemplate;

    public Long getId() {
        return id;
    }

    /** Id 0, which the pages' templates carry for settings not stored yet, counts as no id. */
    public void setId(Long id) {
        this.id = null != id && 0L == id ? null : id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public boolean getIsTemplate() {
        return isTemplate;
    }

    public void setIsTemplate(boolean isTemplate) {
        this.isTemplate = isTemplate;
    }

    @Override
    public Protocol clone() {
        try {
            return (Protocol) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new LegoUncheckedException(e);
        }
    }
}
