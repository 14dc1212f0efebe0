package com.huawei.atic.system.template.sdk.service;

import com.hs.lego.core.sdk.comm.Paging;

import java.util.Properties;

/**
 * Protocol settings templates.
 */
public interface ITemplateService {

    /**
     * @param filter property names and the values they must have
     * @param entityName the full class name of the template (SnmpPara or TelnetPara)
     * @param start the first row, from 0
     * @return the page of templates and the number of all that match
     */
    Paging getTemplateList(Properties filter, String entityName, int start, int pageSize);
}
