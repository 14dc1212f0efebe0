/*
 * Serves the defend-group pages: a paged group list, add/edit/view/config pages, saving a group,
 * bulk-setting clean mode and upstream group, and batch deletion, with an operation-log entry for
 * each change. While a group is being added or edited, device choices are staged in two session
 * lists. "idListForOr" holds the ids picked in the device dialog, and "idListForMe" holds devices
 * released from the group being edited. addToFirewallList and removeFromFirewallList update these
 * lists, showAddFirewallList reads them to build the available-device page, and listDefendGroup
 * clears them. The show pages issue a random submit token that addDefendGroup checks for
 * resubmission. The public *Validate methods return booleans for the request fields they cover.
 */
package com.huawei.atic.defendgroup.action;

import com.hs.atic.bis.util.BisConstants;
import com.hs.atic.util.AticUtil;
import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.Paging;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.lego.ui.plat.common.constants.LangPair;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.sdk.bis.form.DefendGroupForm;
import com.huawei.atic.sdk.bis.service.IDefendGroupService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.util.RadioBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.PatternSyntaxException;

/**
 * Action class for Defend group list management
 * 
 */
public class DefendGroupAction extends BaseAction {
	
	private static final long serialVersionUID = -5222724230518465819L;
	
	/**
	 * LOG
	 */
	private static final Log LOG = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
	
	/**
	 * DefendGroupService
	 */
	private transient IDefendGroupService defendGroupService;
	
	/**
	 * aticDeviceService
	 */
	private IAticDeviceService aticDeviceService;
	
	/**
	 * sortType
	 */
	private String sortType;
	
	/**
	 * sortField
	 */
	private String sortField;
	
	/**
	 * DefendGroupForm List
	 */
	private List<DefendGroupForm> defendGroupFormList;
	
	/**
	 * DefendGroupForm
	 */
	private DefendGroupForm defendGroupForm;
	
	/**
	 * defendGroupId
	 */
	private Long defendGroupId;
	
	/**
	 * configGroupId
	 */
	private String configGroupId;
	
	/**
	 * configIds
	 */
	private String configIds;

	/**
	 * ids
	 */
	private Long[] ids;
	
	/**
	 * groupName
	 */
	private String groupName;
	
	/**
	 * names
	 */
	private String[] names;
	
	/**
	 * firewallList
	 */
	private List<AticDevice> firewallList;
	
	/**
	 * firewallListBelongMe
	 */
	private List<AticDevice> firewallListBelongMe;
	
	/**
	 * submitToken
	 */
	private StringBuffer submitToken = new StringBuffer();
	
	/**
	 * detectModeCombData
	 */
	private List<RadioBean> detectModeCombData;
	
	/**
	 * cleanModeCombData
	 */
	private List<RadioBean> cleanModeCombData;
	
	/**
	 * groupCombData
	 */
	private List<LangPair> groupCombData;
	
	/**
	 * netModeCombData
	 */
	private String netModeCombData;
	
	/**
	 *checked list
	 */
	private Long[] removeIds;
	
	/**
	 *not checked  list 
	 */
	private Long[] addIds;
	
	/**
	 * editType
	 */
	private String editType;
	
	/**
	 * list Defend Group
	 * @return String
	 */
	public String listDefendGroup() {
		// Dropping both staging lists means each return to the list page starts the next add/edit
		// dialog with nothing picked and nothing released; ids left over from an abandoned dialog
		// would otherwise hide devices in showAddFirewallList.
		clearFirewallList();
		// The query map carries the sort field and type plus the current user's id and admin flag;
		// start and page size come from the paging state, and getPageSize may read the size from
		// the session.
		Paging page = defendGroupService.queryByPage(createQueryMap(), getStart(), getPageSize());
		defendGroupFormList = page.getData();
		// Keeping pageSize in the session lets getPageSize return the same value on later requests
		// that carry a pageSize parameter.
		getSession().setAttribute("pageSize", getPageSize());
		getSession().setAttribute("start", getStart());
		// Both helpers change the page's forms in place: one fills the device-name display string,
		// the other fills the upstream group name.
		getDeviceInfo(defendGroupFormList);
		getUpstreamGroupInfo(defendGroupFormList);
		setTotal(page.getCount());
		LOG.info("query defend group list, size = " + defendGroupFormList.size());
		return "list";
	}
	
	/**
	 * show add Defend Group page
	 * @return String
	 */
	public String showAddDefendGroup() {
		LOG.info("prepare to add defend group");
		initComb();
		// The new random token reaches the page through getSubmitToken; addDefendGroup passes the
		// posted value to AticUtil.isReSubmit and answers "isReSubmit" when that check reports a
		// repeat.
		submitToken = new StringBuffer(UUID.randomUUID().toString());
		return "add";
	}

	/**
	 * query firewall list that be filtered
	 * @return List
	 */
	public List<AticDevice> queryFirewallList() {
		// The session must hold "currentUser", and its id scopes all three device queries.
		User currentUser = (User) getSession().getAttribute("currentUser");
		List<AticDevice> queryFirewallList = aticDeviceService.getAntiDDoSDevice(currentUser.getUserID());
		List<AticDevice> nfaList = aticDeviceService.getSyslogDevice(currentUser.getUserID());
		List<AticDevice> nfa2000VList = aticDeviceService.getClusterAndNfa(currentUser.getUserID());
		// When the AntiDDoS query returns null, an empty list is returned, so syslog and cluster
		// devices are not offered either.
		if(null == queryFirewallList)
		{
		    return new ArrayList<AticDevice>();
		}
		// The merge uses contains, and therefore AticDevice equality, so a device returned by
		// several queries is appended only once; it appends into the list object the first query
		// returned.
		for(AticDevice eachNfa : nfaList)
		{
		    if(!queryFirewallList.contains(eachNfa))
		    {
		        queryFirewallList.add(eachNfa);
		    }
		}
		if(!nfa2000VList.isEmpty()){
		    for(AticDevice nfa2000V : nfa2000VList){
		        if(!queryFirewallList.contains(nfa2000V))
                {
                    queryFirewallList.add(nfa2000V);
                }
		    }
		}
		// filterDeviceList removes, in place, every device already named in any group's devices
		// string, so the caller gets only devices not yet assigned to a group.
		filterDeviceList(queryFirewallList);
		return queryFirewallList;
	}
	
	/**
	 * Clear firewallList
	 */
	public void clearFirewallList() {
		// Each attribute is removed only when it is present; afterwards neither staging list
		// exists in the session.
		List<Long> idListForOr = (List<Long>) getSession().getAttribute("idListForOr");
		List<Long> idListForMe = (List<Long>) getSession().getAttribute("idListForMe");
		if (null != idListForOr) {
			getSession().removeAttribute("idListForOr");
		}
		if (null != idListForMe) {
			getSession().removeAttribute("idListForMe");
		}
	}
	
	/**
	 * show add firewall page
	 * @return String
	 */
	public String showAddFirewallList() {
	    
	    // Ids already picked in this dialog are removed from the available devices so they cannot
	    // be picked twice; for example, with idListForOr [4] and available devices 4 and 8, only 8
	    // is shown.
	    List<Long> idListForOr = (List<Long>) getSession().getAttribute("idListForOr");
		List<AticDevice> filterFirewallList = queryFirewallList();
		if (null != idListForOr) {
			Iterator<AticDevice> iterator = filterFirewallList.iterator();
			while (iterator.hasNext()) {
				AticDevice firewall = iterator.next();
				if (idListForOr.contains(firewall.getMoId())) {
					iterator.remove();
				}
			}
		}
		// In edit mode, devices released from the edited group are offered again, because
		// filterDeviceList hid them as belonging to a group; they are taken only from the AntiDDoS
		// query, so released syslog or cluster devices are not re-added.
		if ("edit".equalsIgnoreCase(editType)) {
			List<Long> idListForMe = (List<Long>) getSession().getAttribute("idListForMe");
			if (null != idListForMe) {
				User currentUser = (User) getSession().getAttribute("currentUser");
				List<AticDevice> allFirewallList = aticDeviceService.getAntiDDoSDevice(currentUser.getUserID());
				Iterator<AticDevice> iterator = allFirewallList.iterator();
				while (iterator.hasNext()) {
					AticDevice firewall = iterator.next();
					if (idListForMe.contains(firewall.getMoId())) {
						filterFirewallList.add(firewall);
					}
				}
			}
		}
		// The full filtered list is paged into firewallList before the list view renders.
		displayByPage(filterFirewallList);
		return "list";
	}
	
	/**
	 * display firewallList by page
	 * @param tempList
	 */
	private void displayByPage(List<AticDevice> tempList) {
		Paging page = new Paging();
		page.setData(tempList);
		// The total is the full list size, so the pager counts every available device and not just
		// the current slice.
		setTotal(tempList.size());
		firewallList = new ArrayList<AticDevice>();
		// Copies at most one page: with start 20, pageSize 10 and 25 devices, indexes 20 to 24
		// (five devices) are copied, and a start past the end yields an empty page.
		for (int i = getStart(); i < getStart() + getPageSize() && i < tempList.size(); i++) {
			firewallList.add(tempList.get(i));
		}
	}
	
	/**
	 * add to firewall list
	 */
	public void addToFirewallList() {
	    List<Long> idListForOr = (List<Long>) getSession().getAttribute("idListForOr");
	    List<Long> idListForMe = (List<Long>) getSession().getAttribute("idListForMe");
	    // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size and
	    // would reject the iterator.remove below.
	    List<Long> idList = new ArrayList<Long>(Arrays.asList(addIds));
	    // In edit mode, picking a device that was released earlier just cancels the release. For
	    // example, idListForMe [5,7] and addIds [5,9] leave idListForMe [7] and only 9 to be
	    // recorded as picked.
	    if("edit".equalsIgnoreCase(editType)){
	        Iterator<Long> iterator = idList.iterator();
	        // The null test sits in the loop condition, so with no release list nothing is
	        // iterated and every id stays in idList.
	        while (iterator.hasNext() && (null != idListForMe)) {
                Long adId = iterator.next();
                if (idListForMe.contains(adId)) {
                    // adId is a boxed Long, so List.remove(Object) runs and drops the first equal
                    // element, not an element at that index.
                    idListForMe.remove(adId);
                    iterator.remove();
                }
            }
	        getSession().setAttribute("idListForMe", idListForMe);
	    }
		// The first pick creates the picked list and later picks append to it; nothing removes
		// duplicates, so an id sent twice is stored twice.
		if (null == idListForOr) {
			getSession().setAttribute("idListForOr", idList);
		} else {
			idListForOr.addAll(idList);
			getSession().setAttribute("idListForOr", idListForOr);
		}
		// The client receives the plain result string "success".
		responseResult("success");
	}
	
	/**
	 * remove Firewall List
	 */
	public void removeFromFirewallList() {
	    List<Long> idListForOr = (List<Long>) getSession().getAttribute("idListForOr");
	    List<Long> idListForMe = (List<Long>) getSession().getAttribute("idListForMe");
	    // Mutable copy for the same reason as in addToFirewallList: entries are removed while
	    // iterating.
	    List<Long> idList = new ArrayList<Long>(Arrays.asList(removeIds));
        Iterator<Long> iterator = idList.iterator();
        // Ids that were staged as picked in this dialog are simply unpicked; the ids left in
        // idList are devices that were not picked here.
        while (iterator.hasNext() && (null != idListForOr)) {
            Long adId = iterator.next();
            if (idListForOr.contains(adId)) {
                idListForOr.remove(adId);
                iterator.remove();
            }
        }
        getSession().setAttribute("idListForOr", idListForOr);
        // In edit mode the leftover ids are recorded as released from the group. For example,
        // idListForOr [9] and removeIds [9,3] leave idListForOr empty and add 3 to idListForMe; in
        // add mode the leftovers are discarded.
        if ("edit".equalsIgnoreCase(editType)) {
            if (null == idListForMe) {
                getSession().setAttribute("idListForMe", idList);
            } else {
                idListForMe.addAll(idList);
                getSession().setAttribute("idListForMe", idListForMe);
            }
        }
		responseResult("success");
	}
	
	/**
	 * save config DefendGroup
	 */
	public void saveConfigDefendGroup() {
		// configGroupId is the comma-separated id list that configDefendGroup exposes through
		// getConfigGroupId.
		if(null != configGroupId) {
			String[] groupIds = configGroupId.split(",");
			StringBuffer object = new StringBuffer();
			for (int i = 0; i < groupIds.length; i++) {
				// Groups are saved one by one, so when a later id is missing and 571004 is thrown,
				// the groups before it stay saved.
				DefendGroupForm dGroup = defendGroupService.findById(Long.valueOf(groupIds[i]));
				if (null == dGroup) {
					throw new LegoCheckedException(571004L);
				}
				// Only clean mode and upstream group are taken from the posted form; every other
				// field keeps its stored value.
				dGroup.setCleanMode(defendGroupForm.getCleanMode());
				dGroup.setUpstreamGroupId(defendGroupForm.getUpstreamGroupId());
				defendGroupService.saveDefendGroup(dGroup);
				// Names are collected with a trailing comma that the substring below strips, e.g.
				// "a,b," becomes "a,b" for the log target.
				object.append(dGroup.getGroupName() + ",");
			}
			// The log entry is written only when at least one group was processed.
			if ( 0 != object.length()) {
				String[] detailPara = { defendGroupForm.getUpstreamGroupName(),
						getCleanModeI18N(defendGroupForm) };
				getOperateLog().normal("atic.public.button.config_defend_group", "lego.dic.module.AticBis",
						object.toString().substring(0, object.length() - 1), false,
						"atic.bis.defendGroup.configSummary.noNet", detailPara);
			}
		}
		// getcleanedMessage replaces CR and LF in the group name before it reaches the log.
		LOG.info("config defendGroup : " + getcleanedMessage(defendGroupForm.getGroupName()) + "successfully.");
		responseResult("success");
	}

	/**
	 * add Defend Group
	 */
	public void addDefendGroup() {
		// Without a posted form, a failed add is logged and nothing is written to the response.
		if( null == defendGroupForm){
			getOperateLog().normal("atic.public.button.add_defend_group", "lego.dic.module.AticBis", null, false, 
					"atic.bis.defendGroup.addSummary.failed",null);
			return;
		}
		// A form carrying an id is an edit (editDefendGroup delegates here), and the stored group
		// must still exist.
		if (null != defendGroupForm.getId()) {
			DefendGroupForm dGroup = defendGroupService.findById(defendGroupForm.getId());
			if (null == dGroup) {
				getOperateLog().normal("atic.public.button.add_defend_group", "lego.dic.module.AticBis", null, false, 
						"atic.bis.defendGroup.addSummary.failed",null);
				throw new LegoCheckedException(571004L);
			}
		}
        // The log helper reads the stored group to compute what changed, so it must run before
        // saveDefendGroup overwrites that group.
        addOperaLogForAddEditGroup(defendGroupForm);
        // Validates the device list, the group-count limit (new groups only) and name uniqueness;
        // each failure throws LegoCheckedException.
        processBeforeSave();

        // The resubmission check comes after validation; a repeat answers "isReSubmit", logs a
        // failed add and saves nothing.
        if (AticUtil.isReSubmit(getSession(), submitToken)) {
            responseResult("isReSubmit");
            getOperateLog().normal("atic.public.button.add_defend_group",
                    "lego.dic.module.AticBis", null, false, "atic.bis.defendGroup.addSummary.failed", null);
            return;
        }
        defendGroupService.saveDefendGroup(defendGroupForm);
        LOG.info("add defendGroup : " + getcleanedMessage(defendGroupForm.getGroupName()) + "successfully.");
        responseResult("success");
	
	}
	
	/**
	 * removeRepeatZoneId
	 * @param zoneIdList
	 * @return List
	 */
	public static List<Long> removeRepeatZoneId(List<Long> zoneIdList)
    {
        // Removes duplicates through a HashSet, so the returned order follows hash iteration and
        // not input order; for example [3,1,3] yields two elements, 1 and 3.
        Set<Long> set = new HashSet<Long>();
        List<Long> list = new ArrayList<Long>();
        for (int i = 0; i < zoneIdList.size(); i++)
        {
            set.add(zoneIdList.get(i));
        }
        Iterator it2 = set.iterator();
        while (it2.hasNext())
        {
            list.add((Long) it2.next());
        }
        return list;
    }

	/**
	 * show Edit Defend Group
	 * @return String
	 */
	public String showEditDefendGroup() {
		// defendGroupId selects the group; an unknown id throws 571004.
		defendGroupForm = defendGroupService.findById(defendGroupId);
		if (null == defendGroupForm) {
			throw new LegoCheckedException(571004L);
		}
		// devices is a comma-separated id string; each id is resolved through getDeviceByMoid to
		// build the list of the group's current devices.
		String devices = defendGroupForm.getDevices();
		firewallListBelongMe = new ArrayList<AticDevice>();
		if (!AticUtil.isNull(devices)) {
			for(String deviceId : devices.split(",")) {
				firewallListBelongMe.add(aticDeviceService.getDeviceByMoid(Long.parseLong(deviceId)));
			}
		}
		// The radio data and a fresh submit token are prepared the same way as on the add page.
		initComb();
		submitToken = new StringBuffer(UUID.randomUUID().toString());
		return "edit";
	}
	
	/**
	 * initComb
	 */
	private void initComb() {
		// Key 1 is balanced and key 0 is redundancy, the same mapping getDetectModeI18N uses.
		detectModeCombData = new ArrayList<RadioBean>();
		RadioBean bean1 = new RadioBean();
		bean1.setKey(1);
		bean1.setLabel(getText("atic.bis.defend.group.detect.mode.balanced"));
		detectModeCombData.add(bean1);
		RadioBean bean2 = new RadioBean();
		bean2.setKey(0);
		bean2.setLabel(getText("atic.bis.defend.group.detect.mode.redundancy"));
		detectModeCombData.add(bean2);
		netModeCombData =getDefendGroupNetModeCombData();
	}
	
	/**
	 * getDefendGroupNetModeCombData
	 * @return String
	 */
	private String getDefendGroupNetModeCombData() {
		// Builds a nested array literal string of the form [['1','backward label'],['2','upward
		// label']] for the page to read as combo data.
		StringBuffer combData = new StringBuffer();
		combData.append("[").append("['").append(1).append("','")
		        .append(getText("atic.bis.defend.group.netmode.backward"))
				.append("'],");
		combData.append("['").append(2).append("','")
		        .append(getText("atic.bis.defend.group.netmode.upward")).append("']]");
		return combData.toString();
	}
	
	/**
	 * edit Defend Group
	 */
	public void editDefendGroup() {
		// Edit shares the add path; the id in the posted form makes processBeforeSave skip the
		// count limit and makes the log helper write a modify entry.
		addDefendGroup();
	}

	/**
	 * delete Defend Group
	 */
	public void deleteDefendGroup() {
		// The warning log is written before processBeforeDel, which throws 570505 unless both ids
		// and names were posted.
		getOperateLog().warning("atic.bis.defend.group.del.defendGroup", "lego.dic.module.AticBis");
		processBeforeDel();
		// Maps each group id to its devices string as stored before deletion.
		Map<Long, String> defendTmep = new HashMap<Long, String>();
		if ( null != ids) {
			List<BatchOperation> batchOpList = new ArrayList<BatchOperation>();
			for (int i = 0; i < ids.length; i++) {
				BatchOperation bo = new BatchOperation();
				bo.setTargetId(ids[i]);
				// The posted name is the target name until the stored group is found, and then the
				// stored name replaces it.
				if (null != names) {
					bo.setTargetName(names[i]);
				}
				DefendGroupForm form = defendGroupService.findById(ids[i]);
				StringBuffer deviceNames = new StringBuffer();
				// Computed even when the group is missing; a null form yields the balanced and
				// disable keys.
				String detectModeI18N = getDetectModeI18N(form);
				String cleanModeI18N = getCleanModeI18N(form);
				if (null != form) {
					bo.setTargetName(form.getGroupName());
					String devIds = form.getDevices();
					defendTmep.put(ids[i], devIds);
					if(!AticUtil.isNull(devIds)){
						String[] deviceIds = form.getDevices().split(",");
						for (int j = 0; j < deviceIds.length; j++) {
							AticDevice device = aticDeviceService.getDeviceByMoid(Long.parseLong(deviceIds[j]));
							// Names are comma-joined with no leading comma, and a device that no
							// longer exists is shown as the unknown label followed by its id, e.g.
							// "fw4,<unknown>8".
							deviceNames.append(j != 0 ? ',' : "").append(null == device
									? getText("atic.analysis.common.unknown") + deviceIds[j] : device.getName());
						}
						// Four log parameters with device names, three when the group has no
						// devices.
						String[] detailPara = { form.getGroupName(), detectModeI18N, cleanModeI18N,
								deviceNames.toString() };
						bo.setTargetNameParam(detailPara);
					}else{
						String[] detailPara = { form.getGroupName(), detectModeI18N, cleanModeI18N };
						bo.setTargetNameParam(detailPara);
					}

				}
				batchOpList.add(bo);
			}
			// The service deletes the whole batch and reports a per-target error code in the
			// result.
			batchOperationResult = defendGroupService.batchDelDefendGroup(batchOpList);
			List<BatchOperation> result = batchOperationResult.getResult();
			StringBuffer devIdBuffer = new StringBuffer();
			for (BatchOperation each : result) {
				if (each.getErrorCode() == 0L) {
					String devStr = defendTmep.get(each.getTargetId());
					if(!AticUtil.isNull(devStr)){
						devIdBuffer.append(devStr + ",");	
					}
				}
			}   
		}
		// The log line lists the operated names taken from the batch result; bathResult then
		// writes the outcome to the response.
		LOG.info("delete defend group : " + getcleanedMessage(AticUtil.appendOperNameFromBatchOper(batchOperationResult)));
		bathResult(batchOperationResult);
	}
	
	/**
	 * view Defend Group
	 * @return String
	 */
	public String viewDefendGroup() {
		defendGroupForm = defendGroupService.findById(defendGroupId);
		if (null == defendGroupForm) {
			throw new LegoCheckedException(571004L);
		}
		// Newlines become <br/> so the remark keeps its line breaks when shown as HTML; the stored
		// remark must not be null here.
		defendGroupForm.setRemark(defendGroupForm.getRemark().replaceAll("\n", "<br/>"));
		String devices = defendGroupForm.getDevices();
		// Resolves each device id of the group for the view page.
		firewallList = new ArrayList<AticDevice>();
		if (!AticUtil.isNull(devices)) {
			for(String deviceId : devices.split(",")) {
				firewallList.add(aticDeviceService.getDeviceByMoid(Long.parseLong(deviceId)));
			}
		}
		return "view";
	}
	
	/**
	 * config Defend Group
	 * @return String
	 */
	public String configDefendGroup() {
		if(null != configIds) {
			String[] groupIds = configIds.split(",");
			// The clean-mode radio data is built before any form lookup.
			initConfig();
	    	// With one selected group, its form and upstream name pre-fill the page; with several,
	    	// defendGroupForm stays unset until initGroupList creates an empty one.
	    	if (groupIds.length == 1) {
				defendGroupForm = defendGroupService.findById(Long.valueOf(groupIds[0]));
				if (null == defendGroupForm) {
					throw new LegoCheckedException(571004L);
				}
				if (null != defendGroupForm.getUpstreamGroupId()) {
					DefendGroupForm dGroupForm = defendGroupService.getById(defendGroupForm.getUpstreamGroupId());
					if (null != dGroupForm) {
						defendGroupForm.setUpstreamGroupName(dGroupForm.getGroupName());
					}
	    		 }
			} 
    	   // Builds the upstream choices and throws 571007 when any selected group already serves
    	   // as another group's upstream.
    	   initGroupList(groupIds);
		}
		// The same id string is exposed through getConfigGroupId so the later save receives the
		// selection.
		setConfigGroupId(configIds);
		return "config";
	}

	/**
	 * initConfig
	 */
	private void initConfig() {
		// Key 1 enables cleaning and key 0 disables it; enable is added first, so it is listed
		// first.
		cleanModeCombData = new ArrayList<RadioBean>();
		RadioBean cleanBean1 = new RadioBean();
		cleanBean1.setKey(0);
		cleanBean1.setLabel(getText("atic.bis.defend.group.clean.mode.disable"));
		RadioBean cleanBean2 = new RadioBean();
		cleanBean2.setKey(1);
		cleanBean2.setLabel(getText("atic.bis.defend.group.clean.mode.enable"));
	    cleanModeCombData.add(cleanBean2);
	    cleanModeCombData.add(cleanBean1);
	}

	/**
	 * initGroupList
	 * @param iDs
	 */
	private void initGroupList(String[] iDs) {
		groupCombData = new ArrayList<LangPair>();
		List<DefendGroupForm> defendGroupForms = defendGroupService.getAll();
    	if (null != defendGroupForms && !defendGroupForms.isEmpty()) {
    		for (int i = 0; i < iDs.length; i++) {
    			// A selected group that other groups already point to as upstream cannot be
    			// configured, so the whole page fails.
    			List<DefendGroupForm> defendGroupList = defendGroupService.findByUpstreamGroupId(Long.valueOf(iDs[i]));
				if (null != defendGroupList && !defendGroupList.isEmpty()) {
					throw new LegoCheckedException(571007L);
				}
			}
    		// A group is offered as upstream only if it is not selected and has no upstream of its
    		// own. For example, with groups 1, 2 (upstream 1) and 3 and selection "3", only group
    		// 1 qualifies.
    		for (DefendGroupForm dGroupForm : defendGroupForms) {
    			boolean flag = true;
    			for (int i = 0; i < iDs.length; i++) {
    				// getId is unboxed against the parsed primitive long, so the ids are compared
    				// by value.
    				if (dGroupForm.getId() ==  Long.parseLong(iDs[i])) {
    					flag = false;
    					break;
    				}
    				if (dGroupForm.getUpstreamGroupId() !=  null ) {
    					flag = false;
    					break;
    				}
    			}
    			if (flag) {
    				groupCombData.add(new LangPair(String.valueOf(dGroupForm.getId()), dGroupForm.getGroupName()));
    				// The first qualifying group becomes the default group name and upstream id
    				// when none was set.
    				if (null == groupName) {
    					setGroupName(dGroupForm.getGroupName());
    				}
    				if (null == defendGroupForm) {
    					defendGroupForm = new DefendGroupForm();
    				}
    				if (defendGroupForm.getUpstreamGroupId() == null) {
    					defendGroupForm.setUpstreamGroupId(dGroupForm.getId());
    				}
				}
			}
    	}
	}

	/**
	 * processBeforeSave
	 */
	private void processBeforeSave() {
		// Order matters: device validation first, then the limit of 50 groups for new groups only,
		// then name uniqueness.
		validateParams();
		if (defendGroupForm.getId() == null) {
			isExceedMaxNum();
		}
		isExists(defendGroupForm);
	}

	/**
	 * create Query Map
	 * @return  Map
	 */
	private Map<String, String> createQueryMap() {
		Map<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("sortName", sortField);
		queryMap.put("sortType", sortType);
		User currentUser = (User) getSession().getAttribute("currentUser");
		// The admin flag is true only when the user's isAdmin string equals "true" ignoring case,
		// and it is passed on as "true" or "false".
		Boolean isAdmin = currentUser.getIsAdmin().equalsIgnoreCase("true");
		queryMap.put("isAdmin", String.valueOf(isAdmin));
		queryMap.put("userId", String.valueOf(currentUser.getUserID()));
		return queryMap;
	}

	/**
	 * filter device list
	 * @param firewallLists
	 * @return List
	 */
	private List<AticDevice> filterDeviceList(List<AticDevice> firewallLists) {
    	// Collects device ids from every group as strings, e.g. "4,8" and "9" give [4, 8, 9], and
    	// removes matching devices from the passed list in place.
    	List<String> toBeFilteredIds = new ArrayList<String>();
    	List<DefendGroupForm> defendGroupFormLists = defendGroupService.getAll();
    	for (DefendGroupForm defendGroupForms : defendGroupFormLists) {
    		String devices = defendGroupForms.getDevices();
        	if (!AticUtil.isNull(devices)) {
        		toBeFilteredIds.addAll(Arrays.asList(devices.split(",")));
        	}
		}
    	Iterator<AticDevice> iterator = firewallLists.iterator();
    	while (iterator.hasNext()) {
    		AticDevice firewall = iterator.next();
			if (toBeFilteredIds.contains(String.valueOf(firewall.getMoId()))) {
				iterator.remove();
			}
		}
    	LOG.info("filter device list successfully.");
		return firewallLists;
    }
	/**
     * get cleaned message
     * @param message message
     * @return String
     */
	private static String getcleanedMessage(String message) {
        // A null message becomes an empty string.
        if (message == null)
        {
            return "";
        }
 
        // CR and LF become underscores, so a value cannot start a new log line; "a\nb" is logged
        // as "a_b".
        message = message.replace('\n', '_').replace('\r', '_');
 
        return message;
    }

	/**
     * validateParams
     */
	private void validateParams() {
		String devices = defendGroupForm.getDevices();
		if(!AticUtil.isNull(devices))
    	{
			// Accepts one positive integer with no leading zero, or a comma-separated list of them
			// with optional spaces around the commas; "3,12" passes, while "0,5" and "3,,4" throw
			// 570505.
			if (!devices.matches("(^[1-9]\\d*$)|([1-9]\\d*\\s*\\,\\s*)+[1-9]\\d*$"))
	        {
	    		LOG.error("invalid devices");
				throw new LegoCheckedException(570505L);
	        }
			List<String> deviceIds = Arrays.asList(devices.split(","));
			for (String idLoop : deviceIds) {
				// Every listed device must exist; otherwise 571003 is thrown.
				if(null == aticDeviceService.getDeviceByMoid(Long.parseLong(idLoop))) {
					LOG.error("device has not been existed");
					throw new LegoCheckedException(571003L);
				}
			}
			// The service returns the comma-separated devices held by groups other than this one
			// (the id is null for a new group); any overlap throws 571005.
			List<String> allDevices = Arrays.asList(defendGroupService.getDevicesNotBelongMe(defendGroupForm.getId()).split(","));
			for(String deviceId : devices.split(",")) {
				if(allDevices.contains(deviceId)) {
					LOG.error("the device has been added to other defendGruop.");
    				throw new LegoCheckedException(571005L);
    			}
    		}
    	}
	}

	/**
	 * isExists
	 * @param iDefendGroupForm
	 */
	private void isExists(DefendGroupForm iDefendGroupForm) {
		// Name uniqueness is checked together with the form's id; a clash throws 571001.
		if (defendGroupService.isExists(iDefendGroupForm.getId(), iDefendGroupForm.getGroupName())) {
			LOG.error("defend group : " + getcleanedMessage(iDefendGroupForm.getGroupName()) + " has been existed.");
			throw new LegoCheckedException(571001L);
		}
	}
	
	/**
	 * isExceedMaxNum
	 */
	private void isExceedMaxNum() {
		// Creation is refused once 50 groups exist; with 49 groups, the 50th can still be added.
		if (defendGroupService.getCounts() >= 50) {
			LOG.error("defend group number exceeds max num : " + 50);
			throw new LegoCheckedException(571002L);
		}
	}
	
	/**
	 * processBeforeDel
	 */
	private void processBeforeDel() {
		// Both arrays are required; a missing one logs an error and throws 570505.
		if (null != ids && null != names) {
			return;
		}
		LOG.error("id or name is null");
		throw new LegoCheckedException(570505L);
	}

	/**
	 * getDeviceInfo
	 * @param defendGroupFormLists
	 */
	private void getDeviceInfo(List<DefendGroupForm> defendGroupFormLists) {
		// Builds a comma-joined name string per group, e.g. devices "4,8" become "fw4,fw8", with
		// the unknown label plus id for a device that no longer exists.
		for (DefendGroupForm defendGroupForms : defendGroupFormLists) {
			StringBuffer devicesStr = new StringBuffer();	
			String devices = defendGroupForms.getDevices();
	    	if (!AticUtil.isNull(devices)) {
		    	String[] deviceArray = devices.split(",");
		    	for (int i = 0; i < deviceArray.length; i++) {
		    		AticDevice firewall = aticDeviceService.getDeviceByMoid(Long.parseLong(deviceArray[i]));
		    		String deviceName = "";
		    		if(null == firewall) {
		    			deviceName = getText("atic.analysis.common.unknown") + deviceArray[i];
		    		} else {
		    			deviceName = firewall.getName();
		    		}
		    		if(i == 0) {
		    			devicesStr.append(deviceName);
		    		} else {
		    			devicesStr.append(',').append(deviceName);
	    			}
		    	}
	    	}
			defendGroupForms.setDevicesStr(devicesStr.toString());
		}
	}
	
	/**
	 * getUpstreamGroupInfo
	 * @param defendGroupFormLists
	 */
	private void getUpstreamGroupInfo(List<DefendGroupForm> defendGroupFormLists) {
		// Without the service, upstream names are left unset.
		if (null == defendGroupService) {
			return;
		}
		for (DefendGroupForm defendGroupForms : defendGroupFormLists) {
			// Groups without an upstream are skipped, and an upstream that no longer exists leaves
			// the name unset.
			if (null == defendGroupForms.getUpstreamGroupId()) {
				continue;
			}
			DefendGroupForm dGroupForm = defendGroupService.findById(defendGroupForms.getUpstreamGroupId());
			if (null != dGroupForm) {
				defendGroupForms.setUpstreamGroupName(dGroupForm.getGroupName());
			}
		}
	}

	/**
     * get sort Type
     * @return String
     */
    public String getSortType() {
        return sortType;
    }
    
    /**
     * set sort Type
     * @param sortType sortType
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * get sort Field
     * @return String
     */
    public String getSortField() {
        return sortField;
    }

    /**
     * set sort Field
     * @param sortField sortField
     */
    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    /**
     * getDefendGroupFormList
     * @return List
     */
    public List<DefendGroupForm> getDefendGroupFormList() {
        return defendGroupFormList;
    }

    /**
     * get detect Mode Display string
     * @return String
     */
    public String getDetectModeDisplay() {
		// Without a form the balanced label is shown; otherwise the label key comes from the
		// BisConstants map keyed by the detect mode.
		return (null == defendGroupForm) ? getText("atic.bis.defend.group.detect.mode.balanced")
				: getText(BisConstants.getDefendGroupDetectModeI18nMap().get(defendGroupForm.getDetectMode()));
	}
	
	/**
	 * get clean Mode Display string
	 * @return String
	 */
	public String getCleanModeDisplay() {
		return (null == defendGroupForm) ? getText("atic.bis.defend.group.clean.mode.disable")
				: getText(BisConstants.getDefendGroupCleanModeI18nMap().get(defendGroupForm.getCleanMode()));
	}
	
	/**
	 * get Detect Mode Value
	 * @return  int
	 */
	public int getDetectModeValue() {
		// The default 1 matches the balanced key used by initComb.
		return (null == defendGroupForm) ? 1 : defendGroupForm.getDetectMode();
	}
	
	/**
	 * get Clean Mode Value
	 * @return int
	 */
	public int getCleanModeValue() {
		// The default 0 matches the disable key used by initConfig.
		return (null == defendGroupForm) ? 0 : defendGroupForm.getCleanMode();
	}

	/**
     * setPageSize
     * @param pageSize pageSize
     */
	public void setPageSize(int pageSize) {
        // The value is stored only in the session, not in the inherited field.
        getSession().setAttribute("pageSize", pageSize);
    }

	/**
     * getPageSize
     * @return Integer
     */
    public int getPageSize() {
        // When the request carries pageSize, the session value (set by setPageSize or
        // listDefendGroup) is returned; otherwise the inherited pageSize field is used.
        return (null == fetchRequest().getParameter("pageSize")) ? pageSize : (Integer) getSession().getAttribute(
                "pageSize");
    }

    /**
     * addOperaLogForAddEditGroup
     * @param defendGroupForms defendGroupForms
     */
    private void addOperaLogForAddEditGroup(DefendGroupForm defendGroupForms) {
		// Label keys and device names are resolved from the posted form before the add or modify
		// entry is written.
		String detectModeI18N = getDetectModeI18N(defendGroupForms);
		String cleanModeI18N = getCleanModeI18N(defendGroupForms);
		StringBuffer deviceNames = new StringBuffer();
		if (!AticUtil.isNull(defendGroupForms.getDevices())) {
			String[] deviceIds = defendGroupForms.getDevices().split(",");
			for (int i = 0; i < deviceIds.length; i++) {
				deviceNames.append(i != 0 ? ',' : "").append(
						aticDeviceService.getDeviceByMoid(Long.parseLong(deviceIds[i])).getName());
			}
		}
		// A form without an id is logged as an add; with an id it is logged as a modify, compared
		// against the stored group.
		if (defendGroupForms.getId() == null) {
			processAddLog(defendGroupForms, detectModeI18N, cleanModeI18N, deviceNames);
		} else {
			processModifyLog(defendGroupForms, detectModeI18N, cleanModeI18N, deviceNames);
		}
	}

    /**
     * getDetectModeI18N
     * @param defendGroupForms defendGroupForms
     * @return String
     */
   private String getDetectModeI18N(DefendGroupForm defendGroupForms) {
		String detectModeI18N;
		// A null form or mode gives balanced, 1 gives balanced, and any other value gives
		// redundancy.
		if (null == defendGroupForms || null == defendGroupForms.getDetectMode()) {
			detectModeI18N = "atic.bis.defend.group.detect.mode.balanced";
		} else {
			detectModeI18N = defendGroupForms.getDetectMode() == 1 ? "atic.bis.defend.group.detect.mode.balanced"
					: "atic.bis.defend.group.detect.mode.redundancy";
		}
		return detectModeI18N;
	}

   /**
    * getCleanModeI18N
    * @param defendGroupForms defendGroupForms
    * @return String
    */
   private String getCleanModeI18N(DefendGroupForm defendGroupForms) {
		String cleanModeI18N;
		// A null form or mode gives disable, 0 gives disable, and any other value gives enable.
		if (null == defendGroupForms || null == defendGroupForms.getCleanMode()) {
			cleanModeI18N = "atic.bis.defend.group.clean.mode.disable";
		} else {
			cleanModeI18N = defendGroupForms.getCleanMode() == 0 ? "atic.bis.defend.group.clean.mode.disable"
					: "atic.bis.defend.group.clean.mode.enable";
		}
		return cleanModeI18N;
	}

   /**
    * processAddLog
    * @param defendGroupForms defendGroupForms
    * @param detectModeI18N detectModeI18N
    * @param cleanModeI18N cleanModeI18N
    * @param deviceNames deviceNames
    */
private void processAddLog(DefendGroupForm defendGroupForms, String detectModeI18N, String cleanModeI18N,
		StringBuffer deviceNames) {
	// With devices, the entry uses the four-parameter add summary; without devices, it uses the
	// three-parameter noNet summary.
	if (!AticUtil.isNull(defendGroupForms.getDevices())) {
		String[] detailPara = { defendGroupForms.getGroupName(), detectModeI18N, cleanModeI18N, deviceNames.toString() };
		getOperateLog()
				.normal("atic.public.button.add_defend_group", "lego.dic.module.AticBis", defendGroupForms.getGroupName(),
						false, "atic.bis.defendGroup.addSummary", detailPara);
	} else {
		String[] detailPara = { defendGroupForms.getGroupName(), detectModeI18N, cleanModeI18N };
		getOperateLog()
				.normal("atic.public.button.add_defend_group", "lego.dic.module.AticBis", defendGroupForms.getGroupName(),
						false, "atic.bis.defendGroup.addSummary.noNet", detailPara);
	}
}

   /**
    * processModifyLog
    * @param defendGroupForms defendGroupForms
    * @param detectModeI18N detectModeI18N
    * @param cleanModeI18N cleanModeI18N
    * @param deviceNames deviceNames
    */
private void processModifyLog(DefendGroupForm defendGroupForms, String detectModeI18N, String cleanModeI18N,
		StringBuffer deviceNames) {
	// The stored group is read before saving so that only changed fields are logged.
	DefendGroupForm checkdefendGroupForm = defendGroupService.findById(defendGroupForms.getId());
	List<String> paraDetailList = new ArrayList<String>();
	// Each change adds a pair (label key, new value) to the list.
	if (!defendGroupForms.getGroupName().equals(checkdefendGroupForm.getGroupName())) {
		paraDetailList.add("atic.bis.defendGroup.editPart.name");
		paraDetailList.add(defendGroupForms.getGroupName());
	}
	if (!defendGroupForms.getDetectMode().equals(checkdefendGroupForm.getDetectMode())) {
		paraDetailList.add("atic.bis.defendGroup.editPart.detectMode");
		paraDetailList.add(detectModeI18N);
	}
	// Clean mode is compared only when it was posted, so an omitted mode is not treated as a
	// change.
	if (null != defendGroupForms.getCleanMode()
			&& !defendGroupForms.getCleanMode().equals(checkdefendGroupForm.getCleanMode())) {
		paraDetailList.add("atic.bis.defendGroup.editPart.cleanMode");
		paraDetailList.add(cleanModeI18N);
	}
	if (!defendGroupForms.getDevices().equals(checkdefendGroupForm.getDevices())) {
		// A device list changed to empty is logged with the noSelect pair instead of names.
		if (AticUtil.isNull(deviceNames.toString())) {
			paraDetailList.add("atic.bis.defendGroup.editPart.noSelect");
			paraDetailList.add("atic.bis.defendGroup.editPart.selectName.net");
		} else {
			paraDetailList.add("atic.bis.defendGroup.editPart.netList");
			paraDetailList.add(deviceNames.toString());
		}
	}
	// The pair count selects the summary template, e.g. a changed name and device list give 4
	// entries and editSummary.two; with no change the list is empty and nothing is logged.
	if (2 == paraDetailList.size()) {
		getOperateLog().normal("atic.public.button.edit_defend_group", "lego.dic.module.AticBis",
				defendGroupForms.getGroupName(), false, "atic.bis.defendGroup.editSummary.one",
				paraDetailList.toArray(new String[paraDetailList.size()]));
	} else if (4 == paraDetailList.size()) {
		getOperateLog().normal("atic.public.button.edit_defend_group", "lego.dic.module.AticBis",
				defendGroupForms.getGroupName(), false, "atic.bis.defendGroup.editSummary.two",
				paraDetailList.toArray(new String[paraDetailList.size()]));
	} else if (6 == paraDetailList.size()) {
		getOperateLog().normal("atic.public.button.edit_defend_group", "lego.dic.module.AticBis",
				defendGroupForms.getGroupName(), false, "atic.bis.defendGroup.editSummary.three",
				paraDetailList.toArray(new String[paraDetailList.size()]));
	} else if (8 == paraDetailList.size()) {
		getOperateLog().normal("atic.public.button.edit_defend_group", "lego.dic.module.AticBis",
				defendGroupForms.getGroupName(), false, "atic.bis.defendGroup.editSummary.four",
				paraDetailList.toArray(new String[paraDetailList.size()]));
	}
}
	
    /**
     * validate defendGroupForm
     * @return if is validate
     */
	public boolean defendGroupFormValidation() {
		// Clean mode must be posted and be 0 or 1.
		Integer cleanMode = defendGroupForm.getCleanMode();
		if ( null != cleanMode) {
			if(!(cleanMode >= 0 && cleanMode <= 1)){
				return false;
			}
		} else {
			return false;
		}
		// A negative upstream group id fails validation.
		boolean flag = validateUpstreamGroupId();
		if (!flag) {
			return false;
		}
		String nameRegex = "^(?!(?i)null$)[\u4E00-\u9FA5|\\w|\\-|*|?|!|=|+|@]*$";
		String upstreamGroupName = defendGroupForm.getUpstreamGroupName().trim();
		// The name is trimmed before the 64-character limit and the pattern are applied.
		if(upstreamGroupName.length() > 64) {
			LOG.error("defend group name has exceed 64 chars");
			return false;
		}
		if(!upstreamGroupName.trim().matches(nameRegex)){
			return false;
		}
		return true;
	}

	/**
	 * validate UpstreamGroupId
	 * @return boolean
	 */
	public boolean validateUpstreamGroupId() {
		// A missing upstream id is valid; only negative values are rejected.
		Long upstreamGroupId = defendGroupForm.getUpstreamGroupId();
		if(null !=  upstreamGroupId) {
			if (upstreamGroupId < 0){
				return false;
			}
		}
		return true;
	}
	
	/**
     * editTypeValidation
     * @return boolean
     */

	public boolean editTypeValidation() {
		// Only "add" or "edit" pass, compared case-sensitively here, while the list methods
		// compare editType ignoring case.
		if (null != editType && (editType.equals("add") || editType.equals("edit"))) {
			return true;
		}
		return false;
	}

	/**
     * defendGroupIdValidate
     * @return boolean
     */
	public boolean defendGroupIdValidate() {
		// The id is required, and 0 is accepted.
		if ( null != defendGroupId) {
        	if(defendGroupId < 0) {
        		return false;
        	}
        } else {
        	return false;
	    }
        return true;
	}

	/**
     * configIdsValidate
     * @return boolean
     */
	public boolean configIdsValidate() {
		// A missing configIds passes. Each comma piece must be non-empty per AticUtil.isNull and
		// parse as a non-negative long, so "3,x" fails; split drops trailing empty pieces, so
		// "3,4," passes.
		if(null != configIds) {
			String[] groupIds = configIds.split(",");
			for ( String testId : groupIds ) {
				if(AticUtil.isNull(testId)){
					return false;
				}
				long id;
	        	try {
					id = Long.parseLong(testId);
					if( id < 0) {
						return false;
					}
				} catch (Exception e) {
					return false;
				}
			}
		}
		return true;
	}

   /**
    * configGroupIdValidate
    * @return boolean
    */
	public boolean configGroupIdValidate() {
		// Same rules as configIdsValidate, applied to the id string used on save.
		if(null != configGroupId) {
			String[] groupIds = configGroupId.split(",");
			for ( String testId : groupIds ) {
				if(AticUtil.isNull(testId)){
					return false;
				}
				long id;
	        	try {
					id = Long.parseLong(testId);
					if( id < 0) {
						return false;
					}	
				} catch (Exception e) {
					return false;
				}
			}
		}
		return true;
	}

  /**
    * idsValidate
    * @return boolean
    */
	public boolean idsValidate() {
		// The array is required, and every entry must be non-null and non-negative.
		if(null != ids) {
			for (Long id : ids) {
	        	if ( null == id || id < 0) {
					return false;
				}
			}
        }else {
        	return false;
	    }
        return true;
	}

   /**
    * addIdsValidate
    * @return boolean
    */
	public boolean addIdsValidate() {
		// A missing array and null entries both pass; only negative ids fail.
		if(null != addIds) {
			for (Long id : addIds) {
				 if ( null != id  && id < 0) {
					return false;
				}
			}
        }
        return true;
	}

   /**
    * removeIdsValidate
    * @return boolean
    */
	public boolean removeIdsValidate() {
		// The array is required, and every entry must be non-null and non-negative.
		if(null != removeIds) {
			for (Long id : removeIds) {	
	        	if ( null == id || id < 0) {
					return false;
				}
			}
        }else {
        	return false;
	    }
        return true;
	}

    /**
     * namesValidate
     * @return boolean
     */
	public boolean namesValidate() {
		// The array is required; each name must be non-empty, at most 64 characters after
		// trimming, and match the group-name pattern.
		if(null != names){
			for (String name : names) {
				if (AticUtil.isNull(name)) {
			    	return false;
				}
				String nameRegex = "^(?!(?i)null$)[\u4E00-\u9FA5|\\w|\\-|*|?|!|=|+|@]*$";
				String defendGroupName = name.trim();
				if(defendGroupName.length() > 64) {
					LOG.error("defend group name has exceed 64 chars");
					return false;
				}
				if(!defendGroupName.matches(nameRegex)){
					return false;
				}
			}
		} else {
			return false;
		}
		return true;
	}
	
   /**
    * groupNameValidate
    * @return boolean
    */
	public boolean groupNameValidate() {
		// The form and a non-blank trimmed group name are required before the length and pattern
		// checks.
		if ( null == defendGroupForm || AticUtil.isNull(defendGroupForm.getGroupName().trim())) {
	    	LOG.error("params error.");
			return false;
		} 
		String nameRegex = "^(?!(?i)null$)[\u4E00-\u9FA5|\\w|\\-|*|?|!|=|+|@]*$";
		String defendGroupName = defendGroupForm.getGroupName().trim();
		if(defendGroupName.length() > 64) {
			LOG.error("defend group name has exceed 64 chars");
			return false;
		}
		if(!defendGroupName.matches(nameRegex)){
			return false;
		}
		return true;
	}

	/**
     * remarkValidate
     * @return boolean
     */
	public boolean remarkValidate() {
		String regex = "^(?!(?i)null$)[\u4E00-\u9FA5|\\。|\\，|\\：|\\；|\\！|\\？|\\、|\\《|\\》|\\“|\\”|\\-|\\‘|\\’|\\￥|\\（|\\）|\\【|\\】|\\…|\\ |\\w|\\!|\\:|\\;|\\?|\\.|\\,|\\r|\\n]*$";
    	String remark = defendGroupForm.getRemark();
        if ( null != remark) {
        	// The 256-character limit applies to the untrimmed remark, while the pattern is
        	// matched against the trimmed one.
        	if(remark.length() > 256) {
				LOG.error("defend group remark has exceed 256 chars");
				return false;
			}
        	try {
				if (remark.trim().matches(regex )){
					return true;
				}
				return false;
			} catch (PatternSyntaxException e) {
				return false;
			}
        }else {
        	return false;
	    }
	}

	/**
	 * validate devices
	 * @return boolean
	 */
	public boolean devicesValidate() {
    	// Blank per AticUtil.isNullForVpn passes; otherwise the device string must match the same
    	// pattern that validateParams enforces.
    	String devices = defendGroupForm.getDevices();
    	if(!AticUtil.isNullForVpn(devices)) {
        	if(!devices.matches("(^[1-9]\\d*$)|([1-9]\\d*\\s*\\,\\s*)+[1-9]\\d*$"))
            {
				LOG.error("invalid devices string : " + getcleanedMessage(devices));
                return false;
            }
    	}
    	return true;
	}
	
    /**
     * getDefendGroupForm
     * @return DefendGroupForm
     */
	public DefendGroupForm getDefendGroupForm() {
		return defendGroupForm;
	}
	
	/**
	 * setDefendGroupForm
	 * @param iDefendGroupForm iDefendGroupForm
	 */
	public void setDefendGroupForm(DefendGroupForm iDefendGroupForm) {
		this.defendGroupForm = iDefendGroupForm;
	}

	/**
     * setDefendGroupId
     * @param iDefendGroupId iDefendGroupId
     */
	public void setDefendGroupId(Long iDefendGroupId) {
		this.defendGroupId = iDefendGroupId;
	}

	/**
     * setIds
     * @param iIds iIds
     */
	public void setIds(Long[] iIds) {
		if (null != iIds) {
			// The array is copied, so later changes to the caller's array do not affect this
			// action.
			this.ids = iIds.clone();
		} else {
			this.ids = null;
		}
		
	}
	
	/**
     * setNames
     * @param iNames iNames
     */
	public void setNames(String[] iNames) {
		if( null != iNames){
			this.names = iNames.clone();
		} else {
			this.names = null;
		}
	}
	
	/**
     * getFirewallList
     * @return List
     */
	public List<AticDevice> getFirewallList() {
		return firewallList;
	}

     /**
      * getFirewallListBelongMe
      * @return List
      */
	public List<AticDevice> getFirewallListBelongMe() {
		return firewallListBelongMe;
	}
    
	/**
     * getNetModeCombData
     * @return String
     */
	public String getNetModeCombData() {
		return netModeCombData;
	}

    /**
     * getDetectModeCombData
     * @return List
     */
	public List<RadioBean> getDetectModeCombData() {
		return detectModeCombData;
	}

	/**
     * setDetectModeCombData
     * @param iDetectModeCombData iDetectModeCombData
     */
	public void setDetectModeCombData(List<RadioBean> iDetectModeCombData) {
		this.detectModeCombData = iDetectModeCombData;
	}
	
    /**
     * getSubmitToken
     * @return String
     */
    public String getSubmitToken() {
        // Returns the current token text: the generated one on show pages, or the posted one after
        // setSubmitToken.
        return submitToken.toString();
    }

	/**
     * setSubmitToken
     * @param iSubmitToken iSubmitToken
     */
	public void setSubmitToken(String iSubmitToken) {
		// A posted token replaces the generated one, and addDefendGroup checks this value.
		this.submitToken = new StringBuffer(iSubmitToken);
	}
	
	
	/**
     * setFirewallList
     * @param iFirewallList iFirewallList
     */
	public void setFirewallList(List<AticDevice> iFirewallList) {
		this.firewallList = iFirewallList;
	}
	
	/**
     * getRemoveIds
     * @return Long[]
     */
	public Long[] getRemoveIds() {
		if( null != removeIds){
			// Returns a copy, or an empty array when unset, so callers never receive null.
			return removeIds.clone();
		}
		return new Long[0];
	}

	/**
     * setRemoveIds
     * @param iRemoveIds iRemoveIds
     */
	public void setRemoveIds(Long[] iRemoveIds) {
		if( null != iRemoveIds){
			this.removeIds = iRemoveIds.clone();
		} else {
			this.removeIds = null;
		}
	}
	
	/**
     * getAddIds
     * @return Long[]
     */
	public Long[] getAddIds() {
		if( null != addIds){
			return addIds.clone();
		}
		return new Long[0];
	}

	/**
     * setAddIds
     * @param iAddIds iAddIds
     */
	public void setAddIds(Long[] iAddIds) {
		if( null != iAddIds){
			this.addIds = iAddIds.clone();
		} else {
			this.addIds = null;
		}
	}

	/**
     * getEditType
     * @return String
     */
	public String getEditType() {
		return editType;
	}

	/**
     * setEditType
     * @param iEditType iEditType
     */
	public void setEditType(String iEditType) {
		this.editType = iEditType;
	}

	/**
     * getCleanModeCombData
     * @return List
     */
	public List<RadioBean> getCleanModeCombData() {
		return cleanModeCombData;
	}

	/**
     * setCleanModeCombData
     * @param iCleanModeCombData iCleanModeCombData
     */
	public void setCleanModeCombData(List<RadioBean> iCleanModeCombData) {
		this.cleanModeCombData = iCleanModeCombData;
	}

   /**
    * getGroupCombData
    * @return List
    */
	public List<LangPair> getGroupCombData() {
		return groupCombData;
	}

   /**
    * setGroupCombData
    * @param iGroupCombData iGroupCombData
    */
	public void setGroupCombData(List<LangPair> iGroupCombData) {
		this.groupCombData = iGroupCombData;
	}

   /**
    * getConfigGroupId
    * @return String
    */
	public String getConfigGroupId() {
		return configGroupId;
	}

  /**
    * setConfigGroupId
    * @param iConfigGroupId iConfigGroupId
    */
	public void setConfigGroupId(String iConfigGroupId) {
		configGroupId = iConfigGroupId;
	}
	
  /**
    * getGroupName
    * @return String
    */
	public String getGroupName() {
		return groupName;
	}

  /**
    * setGroupName
    * @param iGroupName iGroupName
    */
	public void setGroupName(String iGroupName) {
		this.groupName = iGroupName;
	}
   
  /**
    * getConfigIds
    * @return String
    */
	public String getConfigIds() {
		return configIds;
	}

  /**
    * setConfigIds
    * @param iConfigIds iConfigIds
    */
	public void setConfigIds(String iConfigIds) {
		this.configIds = iConfigIds;
	}

 /**
  * getDefendGroupService
  * @return IDefendGroupService
  */
	public IDefendGroupService getDefendGroupService() {
		return defendGroupService;
	}
	
  /**
    * setDefendGroupService
    * @param iDefendGroupService iDefendGroupService
    */
	public void setDefendGroupService(IDefendGroupService iDefendGroupService) {
		this.defendGroupService = iDefendGroupService;
	}
	
  /**
    * getAticDeviceService
    * @return IAticDeviceService
    */
	public IAticDeviceService getAticDeviceService() {
		return aticDeviceService;
	}
	
	/**
	 * setAticDeviceService
	 * @param iAticDeviceService iAticDeviceService
	 */
	public void setAticDeviceService(IAticDeviceService iAticDeviceService) {
		this.aticDeviceService = iAticDeviceService;
	}
}
