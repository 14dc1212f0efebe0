/*
 * Stores and reads Protocol templates. Every call except getAllTemplate takes the entity name in
 * className, which selects the kind of template the call works on.
 */
package com.huawei.atic.nem.discover.dao;

import com.huawei.atic.south.model.Protocol;

import java.io.Serializable;
import java.util.List;
import java.util.Properties;

/**
 * Protocol settings templates; className is the entity name (the class's full name).
 */
public interface ITemplateDao {

    boolean isNameExist(String templateName, String className);

    boolean addTemplate(Protocol template, String className);

    Long addTemplateReturnKey(Protocol template, String className);

    void deleteTemplate(long templateId, String className);

    boolean updateTemplate(Protocol template, String className);

    Protocol getTemplate(Serializable id, String className);

    List<Protocol> getTemplateList(String className, Properties prop);

    List<Protocol> getAllTemplate();
}
