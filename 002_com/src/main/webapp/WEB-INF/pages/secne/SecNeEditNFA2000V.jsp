<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The settings of a flow device, one tab each. The licence answer for outbound (#request.isSupportOutbound) goes on to the common tab. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
			var frames = ["nfaSnmpFrame", "nfaRestfulFrame", "nfaSysLogFrame", "nfaFlowFrame", "nfaCommonFrame", "nfaBgpFrame", "nfaDelayFrame"];
			var urls = [
				WEB_ROOT_ABS_PATH + "/secne/NEProtocol/editSnmpNFA2000VFra.do?moid=<s:property value="#request.neIDs"/>",
				WEB_ROOT_ABS_PATH + "/secne/NEProtocol/secNEEditRestFulFra.do?moid=<s:property value="#request.neIDs"/>",
				WEB_ROOT_ABS_PATH + "/secne/NEProtocol/secNEEditSysLogFra.do?moid=<s:property value="#request.neIDs"/>",
				WEB_ROOT_ABS_PATH + "/secne/NEProtocol/secNEEditFlowFra.do?moid=<s:property value="#request.neIDs"/>",
				WEB_ROOT_ABS_PATH + "/secne/NEProtocol/editNfaCommonFra.do?moid=<s:property value="#request.neIDs"/>&isSupportOutbound=<s:property value="#request.isSupportOutbound"/>",
				WEB_ROOT_ABS_PATH + "/secne/NEProtocol/editNfaBgpFra.do?moid=<s:property value="#request.neIDs"/>",
				WEB_ROOT_ABS_PATH + "/secne/NEProtocol/editDelayTimeFra.do?moid=<s:property value="#request.neIDs"/>"];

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
		<s:if test="#request.isSupportOutbound != 'true'">
			<div class="lego-note"><s:text name="secne.protocol.outbound.unlicensed"/></div>
		</s:if>
		<lego:window>
			<lego:tabPanel id="tabpanel" activeTab="0" onActiveTab="changTab">
				<lego:tabItem headerText="SNMP">
					<iframe name="nfaSnmpFrame" id="nfaSnmpFrame" scrolling="no" src="" width="100%" height="440px" frameborder="0"></iframe>
				</lego:tabItem>
				<lego:tabItem headerText="%{getText('vsm.secne.ddos.device.restful')}">
					<iframe name="nfaRestfulFrame" id="nfaRestfulFrame" scrolling="no" src="" width="100%" height="440px" frameborder="0"></iframe>
				</lego:tabItem>
				<lego:tabItem headerText="Syslog">
					<iframe name="nfaSysLogFrame" id="nfaSysLogFrame" scrolling="no" src="" width="100%" height="440px" frameborder="0"></iframe>
				</lego:tabItem>
				<lego:tabItem headerText="%{getText('secne.protocol.tab.flow')}">
					<iframe name="nfaFlowFrame" id="nfaFlowFrame" scrolling="no" src="" width="100%" height="440px" frameborder="0"></iframe>
				</lego:tabItem>
				<lego:tabItem headerText="%{getText('secne.protocol.tab.common')}">
					<iframe name="nfaCommonFrame" id="nfaCommonFrame" scrolling="no" src="" width="100%" height="440px" frameborder="0"></iframe>
				</lego:tabItem>
				<lego:tabItem headerText="BGP">
					<iframe name="nfaBgpFrame" id="nfaBgpFrame" scrolling="no" src="" width="100%" height="440px" frameborder="0"></iframe>
				</lego:tabItem>
				<lego:tabItem headerText="%{getText('secne.protocol.tab.delay')}">
					<iframe name="nfaDelayFrame" id="nfaDelayFrame" scrolling="no" src="" width="100%" height="440px" frameborder="0"></iframe>
				</lego:tabItem>
			</lego:tabPanel>
		</lego:window>
	</body>
</html>
