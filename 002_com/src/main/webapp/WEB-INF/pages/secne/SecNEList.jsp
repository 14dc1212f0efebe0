<%@ page language="java" contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<html>
	<head>
		<lego:head />
		<script type="text/javascript">
			var NE_DELETED = "<s:text name='secne.list.info.deleted'/>";
			var SELECT_ONE = "<s:text name='secne.list.info.selectone'/>";
			var SELECT_SOME = "<s:text name='secne.list.info.selectsome'/>";
			var DELETE_ASK = "<s:text name='secne.list.info.delete.ask'/>";
			var DELETE_OK = "<s:text name='secne.list.info.delete.success'/>";
			var DELETE_FAIL = "<s:text name='secne.list.info.delete.failure'/>";
			var NE_IN_CLUSTER = "<s:text name='secne.list.info.incluster'/>";
			var SYNC_OK = "<s:text name='secne.list.info.sync.success'/>";
			var SYNC_NOLOG = "<s:text name='secne.list.info.sync.nologconfig'/>";
			var SYNC_OFFLINE = "<s:text name='secne.list.info.sync.collectoroffline'/>";

			/* opened without a page size: ask again for the first page of ten */
			LegoTag.onLoad = function()
			{
				if (<s:property value="pageSize"/> == 0)
				{
					reload();
				}
			};

			function reload()
			{
				document.getElementById("listForm").submit();
			}

			function selected()
			{
				return LegoTag.getGridSelectedData("deviceGrid");
			}

			function selectedOne()
			{
				var rows = selected();
				if (rows.length != 1)
				{
					LegoTag.Msg.alert(MESSAGE_BOX, SELECT_ONE);
					return null;
				}
				return rows[0];
			}

			function openWindow(url, titleKey, height)
			{
				LegoTag.frameWindow(url, "deviceWin", "title=" + titleKey + ", height=" + height + ", width=760", true, reload);
			}

			function addDevice()
			{
				openWindow(WEB_ROOT_ABS_PATH + "/secne/ddos/addDdosDevice.do", "<s:text name='secne.list.button.add'/>", 560);
			}

			function editName()
			{
				var row = selectedOne();
				if (row != null)
				{
					openWindow(WEB_ROOT_ABS_PATH + "/VSM-SecNE-UI/editMOName.do?moId=" + row.moId, "<s:text name='secne.list.button.rename'/>", 160);
				}
			}

			function editNexthop()
			{
				var row = selectedOne();
				if (row != null)
				{
					openWindow(WEB_ROOT_ABS_PATH + "/VSM-SecNE-UI/editNexthopIp.do?moId=" + row.moId, "<s:text name='secne.list.button.nexthop'/>", 220);
				}
			}

			function viewVersion(moId)
			{
				openWindow(WEB_ROOT_ABS_PATH + "/secne/ddos/viewNFA2000V.do?moId=" + moId, "<s:text name='secne.list.button.version'/>", 120);
			}

			function synchronize()
			{
				var row = selectedOne();
				if (row == null)
				{
					return;
				}
				LegoTag.Msg.wait();
				LegoTag.Ajax.request({
					url : WEB_ROOT_ABS_PATH + "/VSM-SecNE-UI/synchronizeNE.do",
					params : { moId : row.moId },
					timeout : 120000,
					success : function(response)
					{
						var info = response.responseText;
						if (info == "success:logConfigIsNull")
						{
							LegoTag.Msg.alert(SYNC_NOLOG, reload);
						}
						else if (info == "success:collectorIsOffline")
						{
							LegoTag.Msg.alert(SYNC_OFFLINE, reload);
						}
						else
						{
							LegoTag.Msg.succeed(SYNC_OK);
							reload();
						}
					}
				});
			}

			function deleteDevices()
			{
				var rows = selected();
				if (rows.length == 0)
				{
					LegoTag.Msg.alert(MESSAGE_BOX, SELECT_SOME);
					return;
				}
				var ids = [];
				for (var i = 0; i < rows.length; i++)
				{
					ids.push(rows[i].moId);
				}
				LegoTag.Msg.warning([DELETE_ASK], function(btn)
				{
					if (btn != 'yes')
					{
						return;
					}
					LegoTag.Msg.wait();
					LegoTag.Ajax.request({
						url : WEB_ROOT_ABS_PATH + "/VSM-SecNE-UI/validateRestFul.do",
						params : { listContaner : ids.join(",") },
						timeout : 120000,
						success : function(response)
						{
							var info = response.responseText;
							if (info == "neisdeleted")
							{
								LegoTag.Msg.failed(NE_DELETED);
								reload();
							}
							else if (info == "neincluster")
							{
								LegoTag.Msg.failed(NE_IN_CLUSTER);
							}
							else
							{
								doDelete(ids);
							}
						}
					});
				});
			}

			function doDelete(ids)
			{
				LegoTag.Ajax.request({
					url : WEB_ROOT_ABS_PATH + "/VSM-SecNE-UI/deleteNE.do",
					params : { listContaner : ids.join(",") },
					timeout : 120000,
					success : function(response)
					{
						var info = response.responseText;
						if (info == "success")
						{
							LegoTag.Msg.succeed(DELETE_OK);
						}
						else if (info == "neisdeleted")
						{
							LegoTag.Msg.failed(NE_DELETED);
						}
						else
						{
							LegoTag.Msg.failed(DELETE_FAIL);
						}
						reload();
					}
				});
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="listForm" name="listForm" action="queryNEDataList.do" method="post" onEnter="reload()">
				<table class="tag-win-table">
					<tr>
						<th><s:text name="secne.list.label.filter"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="simpleSystemName" name="simpleSystemName" maxlength="64"/></td>
						<td><lego:button id="btnQuery" value="%{getText('secne.list.button.query')}" onclick="reload()"/></td>
					</tr>
				</table>
				<s:hidden name="start"/>
				<s:hidden name="pageSize" value="%{pageSize > 0 ? pageSize : 10}"/>
			</lego:form>
			<lego:buttonArea>
				<lego:button id="btnAdd" value="%{getText('secne.list.button.add')}" onclick="addDevice()"/>
				<lego:button id="btnDelete" value="%{getText('secne.list.button.delete')}" onclick="deleteDevices()"/>
				<lego:button id="btnRename" value="%{getText('secne.list.button.rename')}" onclick="editName()"/>
				<lego:button id="btnSync" value="%{getText('secne.list.button.sync')}" onclick="synchronize()"/>
				<lego:button id="btnNexthop" value="%{getText('secne.list.button.nexthop')}" onclick="editNexthop()"/>
			</lego:buttonArea>
			<lego:grid id="deviceGrid" list="list" checkbox="true" width="100%">
				<lego:column name="moId" value="%{moId}" hidden="true"/>
				<lego:column name="name" value="%{name}" head="%{getText('secne.list.col.name')}"/>
				<lego:column name="ipAddress" value="%{ipAddress}" head="%{getText('secne.list.col.ip')}"/>
				<lego:column name="deviceType" value="%{getText('secne.list.devicetype.' + deviceType)}" head="%{getText('secne.list.col.type')}"/>
				<lego:column name="deviceModel" value="%{deviceModel}" head="%{getText('secne.list.col.model')}"/>
				<lego:column name="version" head="%{getText('secne.list.col.version')}"><s:if test="deviceType == 5"><a href="javascript:viewVersion('<s:property value="moId"/>')"><s:text name="secne.list.button.version"/></a></s:if><s:else><s:property value="version"/></s:else></lego:column>
				<lego:column name="status" value="%{getText('secne.list.status.' + status)}" head="%{getText('secne.list.col.status')}"/>
			</lego:grid>
			<lego:page start="start" pageSize="pageSize" total="total" list="list" postForm="listForm" method="queryNEDataList"/>
		</lego:window>
	</body>
</html>
