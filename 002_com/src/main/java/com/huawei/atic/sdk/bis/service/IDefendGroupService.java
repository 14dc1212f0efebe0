/*
 * Lists, looks up, saves and deletes defence groups, and edits their device lists when devices
 * leave; DefendGroupServiceImpl implements it over DefendGroupDao and converts every entity to a
 * DefendGroupForm.
 */
package com.huawei.atic.sdk.bis.service;

import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.core.sdk.comm.Paging;
import com.huawei.atic.sdk.bis.form.DefendGroupForm;

import java.util.List;
import java.util.Map;

/**
 * Defence groups: devices that clean or detect together.
 */
public interface IDefendGroupService {

    /**
     * @param conditionMap sortName, sortType, isAdmin and userId
     * @param start the first row, from 0
     * @return a page of DefendGroupForm
     */
    Paging queryByPage(Map<String, String> conditionMap, int start, int pageSize);

    /**
     * @return the group, or null when there is none with this id
     */
    DefendGroupForm findById(Long id);

    /**
     * @return the group, or null when there is none with this id
     */
    DefendGroupForm getById(Long id);

    /**
     * Returns the groups whose upstream group is this id; the implementation gives an empty list
     * when there are none.
     */
    List<DefendGroupForm> findByUpstreamGroupId(Long upstreamGroupId);

    List<DefendGroupForm> getAll();

    /**
     * The implementation counts every group with no user filter, unlike queryByPage.
     */
    int getCounts();

    /**
     * @return the ids, comma-separated, of the devices in every group but this one
     */
    String getDevicesNotBelongMe(Long groupId);

    /**
     * @return true when another group than excludeId has this name, ignoring case
     */
    boolean isExists(Long excludeId, String groupName);

    /**
     * On return the form carries the id of the saved group.
     */
    void saveDefendGroup(DefendGroupForm form);

    /**
     * Each operation's error code tells whether its group was deleted, and the result holds the
     * total, failed and succeeded counts.
     */
    BatchOperationResult batchDelDefendGroup(List<BatchOperation> batchOperations);

    void delById(Long id);

    /**
     * Takes a device out of a group.
     */
    void updateDefendGroupByDevId(Long groupId, Long deviceId);

    /**
     * Takes deleted devices out of every group.
     */
    void respondMsgDelDevice(List<Long> deviceIds);
}
