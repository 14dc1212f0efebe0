<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The settings of a flow device cluster: its members, its outbound and its cluster key. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
			var frames = ["clusterDevicesFrame", "clusterOutboundFrame", "clusterKeyFrame"];
			var urls = [
				WEB_ROOT_ABS_PATH + "/secne/NEProtocol/editClusterDevices.do?moid=<s:property value="#request.neIDs"/>",
				WEB_ROOT_ABS_PATH + "/secne/NEProtocol/editClusterOutbound.do?moid=<s:property value="#request.neIDs"/>",
				WEB_ROOT_ABS_PATH + "/secne/NEProtocol/editClusterKey.do?moid=<s:property value="#request.neIDs"/>"];

			LegoTag.onLoad = function()
			{
				changTab(0);
			}

			function changTab(index)
			{
				var frame = document.getElementById(frames[index]);
				if (frame.getAttribute("src") == "")
				{
					frame.setAttribute("src", urls[index]);
				}
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:tabPanel id="tabpanel" activeTab="0" onActiveTab="changTab">
				<lego:tabItem headerText="%{getText('secne.protocol.tab.members')}">
					<iframe name="clusterDevicesFrame" id="clusterDevicesFrame" scrolling="no" src="" width="100%" height="440px" frameborder="0"></iframe>
				</lego:tabItem>
				<lego:tabItem headerText="%{getText('secne.protocol.common.outbound')}">
					<iframe name="clusterOutboundFrame" id="clusterOutboundFrame" scrolling="no" src="" width="100%" height="440px" frameborder="0"></iframe>
				</lego:tabItem>
				<lego:tabItem headerText="%{getText('vsm.secne.ddos.device.clusterPwd')}">
					<iframe name="clusterKeyFrame" id="clusterKeyFrame" scrolling="no" src="" width="100%" height="440px" frameborder="0"></iframe>
				</lego:tabItem>
			</lego:tabPanel>
		</lego:window>
	</body>
</html>
