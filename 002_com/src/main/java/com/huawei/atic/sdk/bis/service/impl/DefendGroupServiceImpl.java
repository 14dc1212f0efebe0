/*
 * Serves defence groups to the pages: every read loads entities from DefendGroupDao and copies
 * them into DefendGroupForm objects through toForm, and every write copies a form or an edited
 * device list back into an entity and saves it. A group's members live in one text field of device
 * ids, so deviceIds splits it and withoutDevices rebuilds it; queryByPage,
 * updateDefendGroupByDevId and respondMsgDelDevice all go through these two helpers. Paging,
 * sorting and the per-user filter run in memory over the whole table.
 */
package com.huawei.atic.sdk.bis.service.impl;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.core.sdk.comm.Paging;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.sdk.bis.form.DefendGroupForm;
import com.huawei.atic.sdk.bis.model.DefendGroup;
import com.huawei.atic.sdk.bis.service.IDefendGroupService;
import com.huawei.atic.sdk.bis.service.dao.DefendGroupDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Defence groups, kept by DefendGroupDao. A group's devices are a comma-separated list of device
 * ids.
 */
public class DefendGroupServiceImpl implements IDefendGroupService {

    /** A defence group that no longer exists. */
    private static final long ERR_GROUP_NOT_EXIST = 571004L;

    private final Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * Injected through setDefendGroupDao, which must run before any other method, since every
     * method reads it.
     */
    private DefendGroupDao defendGroupDao;

    /**
     * A user who is not an administrator sees the groups whose devices are all granted to him. The
     * rows are sorted by groupName or, for any other sortName, by id; sortType "desc" reverses.
     */
    @Override
    public Paging queryByPage(Map<String, String> conditionMap, int start, int pageSize) {
        List<DefendGroupForm> forms = getAll();
        // Only an explicit "false", in any case, together with a userId turns the filter on; a
        // missing isAdmin or any other value shows every group. A userId that is not a number
        // makes Long.valueOf throw NumberFormatException.
        if ("false".equalsIgnoreCase(conditionMap.get("isAdmin")) && null != conditionMap.get("userId")) {
            Set<String> granted = new HashSet<String>();
            // Granted ids become strings because members are compared as the trimmed text in
            // devices, so "7" and "07" count as different devices.
            for (Long moId : defendGroupDao.queryAllMoId(Long.valueOf(conditionMap.get("userId")))) {
                granted.add(String.valueOf(moId));
            }
            List<DefendGroupForm> visible = new ArrayList<DefendGroupForm>();
            for (DefendGroupForm form : forms) {
                // A group is visible only when every member is granted, so a group with no devices
                // is always visible. Example: with granted {1,2}, devices "1, 2" is shown and
                // "1,3" is hidden.
                if (granted.containsAll(deviceIds(form.getDevices()))) {
                    visible.add(form);
                }
            }
            forms = visible;
        }

        Comparator<DefendGroupForm> order = "groupName".equals(conditionMap.get("sortName"))
            ? Comparator.comparing(DefendGroupForm::getGroupName, String.CASE_INSENSITIVE_ORDER)
            : Comparator.comparing(DefendGroupForm::getId);
        if ("desc".equalsIgnoreCase(conditionMap.get("sortType"))) {
            order = order.reversed();
        }
        Collections.sort(forms, order);

        // Clamps both ends into the list. Example: 25 groups, start 20 and pageSize 10 give from
        // 20, to 25 and five rows; start 30 gives from 25, to 25 and an empty page, while the
        // count stays 25.
        int from = Math.min(Math.max(start, 0), forms.size());
        int to = Math.min(from + Math.max(pageSize, 0), forms.size());
        Paging page = new Paging();
        page.setCount(forms.size());
        // Copies the sublist so the page does not hold a view backed by the whole sorted list.
        page.setData(new ArrayList<DefendGroupForm>(forms.subList(from, to)));
        return page;
    }

    @Override
    public DefendGroupForm findById(Long id) {
        if (null == id) {
            return null;
        }
        return toForm(defendGroupDao.get(id));
    }

    @Override
    public DefendGroupForm getById(Long id) {
        return findById(id);
    }

    @Override
    public List<DefendGroupForm> findByUpstreamGroupId(Long upstreamGroupId) {
        return toForms(defendGroupDao.getByUpstreamGroupId(upstreamGroupId));
    }

    @Override
    public List<DefendGroupForm> getAll() {
        return toForms(defendGroupDao.getAll());
    }

    @Override
    public int getCounts() {
        return defendGroupDao.getAll().size();
    }

    @Override
    public String getDevicesNotBelongMe(Long groupId) {
        return defendGroupDao.getDevicesNotBelongMe(groupId);
    }

    @Override
    public boolean isExists(Long excludeId, String groupName) {
        return defendGroupDao.isExists(excludeId, groupName);
    }

    /**
     * Adds the group when it has no id, otherwise changes the stored one.
     */
    @Override
    public void saveDefendGroup(DefendGroupForm form) {
        DefendGroup group = new DefendGroup();
        // A form without an id builds a new entity; a form whose id matches no row fails with
        // ERR_GROUP_NOT_EXIST instead of creating one.
        if (null != form.getId()) {
            group = defendGroupDao.get(form.getId());
            if (null == group) {
                throw new LegoCheckedException(ERR_GROUP_NOT_EXIST);
            }
        }
        // Every field is overwritten, so a null in the form clears the stored value.
        group.setGroupName(form.getGroupName());
        group.setUpstreamGroupId(form.getUpstreamGroupId());
        group.setCleanMode(form.getCleanMode());
        group.setDetectMode(form.getDetectMode());
        group.setDevices(form.getDevices());
        group.setRemark(form.getRemark());
        defendGroupDao.saveOrUpdate(group);
        // Copies the saved entity's id back so a caller that added a group learns its id.
        form.setId(group.getId());
    }

    @Override
    public BatchOperationResult batchDelDefendGroup(List<BatchOperation> batchOperations) {
        int failed = 0;
        for (BatchOperation operation : batchOperations) {
            // An id listed twice is deleted on its first turn and reported as failed on its
            // second, since the group is gone by then.
            if (null == defendGroupDao.get(operation.getTargetId())) {
                operation.setErrorCode(ERR_GROUP_NOT_EXIST);
                failed++;
                continue;
            }
            delById(operation.getTargetId());
            operation.setErrorCode(0L);
        }
        BatchOperationResult result = new BatchOperationResult();
        result.setResult(batchOperations);
        result.setTotalCount(batchOperations.size());
        result.setFailCount(failed);
        // Example: three operations with one unknown id give total 3, fail 1 and succeed 2.
        result.setSucceedCount(batchOperations.size() - failed);
        return result;
    }

    /**
     * Deletes the group; the groups below it lose their upstream group and clean mode.
     */
    @Override
    public void delById(Long id) {
        defendGroupDao.update(id);
        defendGroupDao.remove(id);
        logger.info("defend group deleted, id = " + id);
    }

    @Override
    public void updateDefendGroupByDevId(Long groupId, Long deviceId) {
        DefendGroup group = defendGroupDao.get(groupId);
        // An unknown group id is ignored without error; removing the last device leaves devices
        // null.
        if (null != group) {
            group.setDevices(withoutDevices(group.getDevices(), Collections.singleton(String.valueOf(deviceId))));
            defendGroupDao.saveOrUpdate(group);
        }
    }

    @Override
    public void respondMsgDelDevice(List<Long> deviceIds) {
        Set<String> deleted = new HashSet<String>();
        for (Long id : deviceIds) {
            deleted.add(String.valueOf(id));
        }
        for (DefendGroup group : defendGroupDao.getAll()) {
            String devices = withoutDevices(group.getDevices(), deleted);
            // Groups with no devices are skipped, and a group is written only when its rebuilt
            // text differs, which also happens when the stored list only had spaces or empty
            // entries to drop.
            if (null != group.getDevices() && !group.getDevices().equals(devices)) {
                group.setDevices(devices);
                defendGroupDao.saveOrUpdate(group);
            }
        }
    }

    private static List<String> deviceIds(String devices) {
        List<String> ids = new ArrayList<String>();
        if (null != devices) {
            for (String id : devices.split(",")) {
                // Trims each entry and drops empty ones. Example: " 3,,5 " gives ["3","5"].
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /**
     * @return the list without the given ids, or null when none is left
     */
    private static String withoutDevices(String devices, Set<String> removed) {
        List<String> kept = deviceIds(devices);
        // removeAll drops every copy of a removed id. Example: "3,5,3" without {3} gives "5";
        // without {3,5} it gives null, not an empty string.
        kept.removeAll(removed);
        return kept.isEmpty() ? null : String.join(",", kept);
    }

    private static List<DefendGroupForm> toForms(List<DefendGroup> groups) {
        List<DefendGroupForm> forms = new ArrayList<DefendGroupForm>();
        // A null result from the DAO yields an empty list, so callers never get null from here.
        if (null != groups) {
            for (DefendGroup group : groups) {
                forms.add(toForm(group));
            }
        }
        return forms;
    }

    private static DefendGroupForm toForm(DefendGroup group) {
        if (null == group) {
            return null;
        }
        DefendGroupForm form = new DefendGroupForm();
        form.setId(group.getId());
        form.setGroupName(group.getGroupName());
        form.setUpstreamGroupId(group.getUpstreamGroupId());
        form.setCleanMode(group.getCleanMode());
        form.setDetectMode(group.getDetectMode());
        form.setDevices(group.getDevices());
        form.setRemark(group.getRemark());
        return form;
    }

    public void setDefendGroupDao(DefendGroupDao defendGroupDao) {
        this.defendGroupDao = defendGroupDao;
    }
}
