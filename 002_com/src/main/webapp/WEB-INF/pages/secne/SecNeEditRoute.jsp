<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The settings of a router: its SNMP and the flow export it sends to the flow devices. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
			var frames = ["routerSnmpFrame", "routerFlowFrame"];
			var urls = [
				WEB_ROOT_ABS_PATH + "/secne/NEProtocol/editSnmpRouterFra.do?moid=<s:property value="#request.neIDs"/>",
				WEB_ROOT_ABS_PATH + "/secne/NEProtocol/editFlowRouterFra.do?moid=<s:property value="#request.neIDs"/>"];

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
				<lego:tabItem headerText="SNMP">
					<iframe name="routerSnmpFrame" id="routerSnmpFrame" scrolling="no" src="" width="100%" height="440px" frameborder="0"></iframe>
				</lego:tabItem>
				<lego:tabItem headerText="%{getText('secne.protocol.tab.flow')}">
					<iframe name="routerFlowFrame" id="routerFlowFrame" scrolling="no" src="" width="100%" height="440px" frameborder="0"></iframe>
				</lego:tabItem>
			</lego:tabPanel>
		</lego:window>
	</body>
</html>
