<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
	<head>
		<lego:head />
		<script type="text/javascript">
			var moId = "<s:property value="moId"/>";
			var DELETE_OK = "<s:text name="atic.ddos.monitor.bgp.peer.delete.success"/>";
			var DELETE_FAIL = "<s:text name="atic.ddos.monitor.bgp.peer.delete.failure"/>";
			var SELECT_ONE = "<s:text name="atic.ddos.monitor.bgp.peer.select"/>";

			function reload()
			{
				document.getElementById("peerForm").submit();
			}

			function createPeer()
			{
				LegoTag.frameWindow(WEB_ROOT_ABS_PATH + "/secne/perfmonitor/createBgpPeer.do?moId=" + moId,
					"createBgpPeer", "width=520,height=260", true, reload);
			}

			function deletePeer()
			{
				var rows = LegoTag.getGridSelectedData("peerGrid");
				if (rows.length != 1)
				{
					LegoTag.Msg.warning([SELECT_ONE, "", ""]);
					return;
				}
				LegoTag.Ajax.request(
				{
					url : WEB_ROOT_ABS_PATH + "/secne/perfmonitor/deleteBgpPeerInfo.do",
					params : { moId : moId, peerId : rows[0].peerId },
					success : function(response)
					{
						if (response.responseText == "success")
						{
							LegoTag.Msg.succeed(DELETE_OK, reload);
						}
						else
						{
							LegoTag.Msg.failed(DELETE_FAIL);
						}
					}
				});
			}
		</script>
	</head>

	<body>
		<lego:panel>
			<lego:form id="peerForm" name="peerForm" action="editFlowspecConf.do" method="post">
				<input type="hidden" name="moId" value="<s:property value="moId"/>" />
				<input type="hidden" name="pageSize" value="<s:property value="pageSize"/>" />
			</lego:form>
			<lego:grid id="peerGrid" list="bgpPeerList" checkbox="radio">
				<lego:column name="peerId" hidden="true" />
				<lego:column name="peerIp" head="%{getText('atic.ddos.monitor.bgp.peer.ip')}" />
				<lego:column name="peerAs" head="%{getText('atic.ddos.monitor.bgp.peer.as')}" />
				<lego:column name="routerType" head="%{getText('atic.ddos.monitor.bgp.peer.router.type')}" />
			</lego:grid>
			<lego:page start="start" pageSize="pageSize" total="total" list="bgpPeerList" postForm="peerForm" />
			<lego:buttonArea>
				<lego:button id="btnCreate" value="%{getText('atic.ddos.monitor.bgp.peer.create')}" onclick="createPeer()" />
				<lego:button id="btnDelete" value="%{getText('atic.ddos.monitor.bgp.peer.delete')}" onclick="deletePeer()" />
			</lego:buttonArea>
		</lego:panel>
	</body>
</html>
