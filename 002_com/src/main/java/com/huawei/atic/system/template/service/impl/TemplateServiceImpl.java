package com.huawei.atic.system.template.service.impl;

import com.hs.lego.core.sdk.comm.Paging;
import com.huawei.atic.nem.discover.dao.ITemplateDao;
import com.huawei.atic.south.model.Protocol;
import com.huawei.atic.system.template.sdk.service.ITemplateService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Protocol settings templates, kept by ITemplateDao. Only rows marked as templates are listed, not
 * the settings of single devices.
 */
public class TemplateServiceImpl implements ITemplateService {

    private ITemplateDao templateDao;

    @Override
    public Paging getTemplateList(Properties filter, String entityName, int start, int pageSize) {
        Properties templatesOnly = new Properties();
        if (null != filter) {
            templatesOnly.putAll(filter);
        }
        templatesOnly.put("isTemplate", Boolean.TRUE);
        List<Protocol> all = templateDao.getTemplateList(entityName, templatesOnly);

        int from = Math.min(Math.max(start, 0), all.size());
        int to = Math.min(from + Math.max(pageSize, 0), all.size());
        Paging paging = new Paging();
        paging.setCount(all.size());
        paging.setData(new ArrayList<Protocol>(all.subList(from, to)));
        return paging;
    }

    public void setTemplateDao(ITemplateDao templateDao) {
        this.templateDao = templateDao;
    }
}
