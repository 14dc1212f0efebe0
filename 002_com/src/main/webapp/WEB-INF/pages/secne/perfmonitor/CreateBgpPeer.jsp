<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
	<head>
		<lego:head />
		<script type="text/javascript">
			var moId = "<s:property value="moId"/>";
			var RESULTS = {
				success : "<s:text name="atic.ddos.monitor.bgp.peer.save.success"/>",
				overNumber : "<s:text name="atic.ddos.monitor.bgp.peer.save.over.number"/>",
				repeat : "<s:text name="atic.ddos.monitor.bgp.peer.save.repeat"/>",
				failure : "<s:text name="atic.ddos.monitor.bgp.peer.save.failure"/>"
			};

			function save()
			{
				var form = document.getElementById("bgpPeerForm");
				if (LegoTag.validFormResult(form, true, true) != null) { return; }
				LegoTag.Ajax.request(
				{
					url : WEB_ROOT_ABS_PATH + "/secne/perfmonitor/saveBgpPeerInfo.do",
					form : form,
					params : { moId : moId },
					success : function(response)
					{
						var info = response.responseText;
						if (info == "success")
						{
							LegoTag.Msg.succeed(RESULTS.success, closeWindow);
						}
						else
						{
							LegoTag.Msg.failed(RESULTS[info] || info);
						}
					}
				});
			}

			function closeWindow()
			{
				LegoTag.getSelfWindow().close();
			}
		</script>
	</head>

	<body>
		<lego:panel>
			<lego:form id="bgpPeerForm" name="bgpPeerForm">
				<table class="tag-win-table" width="90%">
					<tr>
						<th><s:text name="atic.ddos.monitor.bgp.peer.ip"/></th>
						<td><lego:ipfield id="peerIp" name="peerIp" required="true" blankText="%{getText('atic.ddos.monitor.bgp.peer.ip.required')}"
							numErrText="%{getText('lego.lab.discovery.ver.ipError')}" />
							<span class="rendar-star">*</span></td>
					</tr>
					<tr>
						<th><s:text name="atic.ddos.monitor.bgp.peer.as"/></th>
						<td><lego:numberfield id="peerAs" name="peerAs" required="true" minValue="1" maxValue="4294967295"
							blankText="%{getText('atic.ddos.monitor.bgp.peer.as.required')}" />
							(1-4294967295)&nbsp;<span class="rendar-star">*</span></td>
					</tr>
					<tr>
						<th><s:text name="atic.ddos.monitor.bgp.peer.router.type"/></th>
						<td><lego:combobox id="combRouterType" combName="bgpPeerInfo.routerType" combValue="1"
							simpleData="[['1','Huawei'],['2','Cisco']]" /></td>
					</tr>
				</table>
			</lego:form>
			<lego:buttonArea>
				<lego:button id="btnSave" value="%{getText('atic.ddos.monitor.bgp.peer.save')}" onclick="save()" />
				<lego:button id="btnCancel" value="%{getText('atic.ddos.monitor.bgp.peer.cancel')}" onclick="closeWindow()" />
			</lego:buttonArea>
		</lego:panel>
	</body>
</html>
