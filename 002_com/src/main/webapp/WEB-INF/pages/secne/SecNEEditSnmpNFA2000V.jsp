<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The SNMP settings of a flow device, with its trap host, location and contact: saveNFASnmp sends them to the device over its REST interface and stores them. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
<%@ include file="ProtocolSend.jspf"%>
			var SAVE_OK = "<s:text name="secne.protocol.info.save.snmp"/>";
			var TESTOK = "<s:text name="lego.discover.testsuccess"/>";

			LegoTag.onLoad = function()
			{
				onSelectVersion();
			}

			function setSnmpFocus()
			{
				document.getElementById("snmpVersion").focus();
			}

			function test()
			{
				send("snmpForm", "testSNMPProtocol", function(info)
				{
					if (info == TESTOK) {LegoTag.Msg.succeed(info); } else {LegoTag.Msg.failed(info); }
				});
			}

			function save()
			{
				send("snmpForm", "saveNFASnmp", answer(SAVE_OK));
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="snmpForm" name="snmpForm" onEnter="save()">
				<s:hidden name="ipAddress"/>
				<%@ include file="SnmpFields.jspf"%>
				<table class="tag-win-table" width="78%">
					<tr>
						<th width="20%"><s:text name="secne.protocol.nfa.trapDstIp"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><lego:ipfield id="trapDstIp" name="aticDeviceNfa.trapDstIp" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
						<th width="20%"><s:text name="secne.protocol.nfa.trapDstPort"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><lego:numberfield id="trapDstPort" name="aticDeviceNfa.trapDstPort" minValue="1" maxValue="65535" maxlength="5"
								numErrText="%{getText('lego.ver.template.port')}"/></td>
					</tr>
					<tr>
						<th><s:text name="secne.protocol.nfa.trapSecurityName"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="trapSecurityName" name="aticDeviceNfa.trapSecurityName" maxlength="128"/></td>
						<th><s:text name="secne.protocol.nfa.location"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="location" name="aticDeviceNfa.location" maxlength="128"/></td>
					</tr>
					<tr>
						<th><s:text name="secne.protocol.nfa.contact"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="contact" name="aticDeviceNfa.contact" maxlength="128"/></td>
						<th></th><td></td>
					</tr>
				</table>
			</lego:form>
			<lego:buttonArea>
				<lego:button id="btnTest" value="%{getText('secne.public.button.Ftp.test')}" onclick="test()"/>
				<lego:button id="btnConfirm" value="%{getText('secne.public.button.ftp.confirm')}" onclick="save()"/>
				<lego:button id="btnCancel" value="%{getText('lego.lab.com.close')}" onclick="closeWindow()"/>
			</lego:buttonArea>
		</lego:window>
	</body>
</html>
