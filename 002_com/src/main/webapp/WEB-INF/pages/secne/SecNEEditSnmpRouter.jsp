<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The SNMP settings of a router and the OIDs of its CPU and memory use: testSNMPOID reads an OID, saveRouterSnmp saves them. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
<%@ include file="ProtocolSend.jspf"%>
			var SAVE_OK = "<s:text name="secne.protocol.info.save.snmp"/>";
			var TESTOK = "<s:text name="lego.discover.testsuccess"/>";
			var OID_FAIL = "<s:text name="vsm.secne.ddos.device.flow.cpuOid.test.faile"/>";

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

			function testOid(fieldId)
			{
				send("snmpForm", "testSNMPOID", function(info)
				{
					var i = info.indexOf(",");
					if (info.substring(0, i) == "success") {LegoTag.Msg.succeed(info.substring(i + 1)); }
					else {LegoTag.Msg.failed(OID_FAIL); }
				}, {testOid : document.getElementById(fieldId).value});
			}

			function save()
			{
				send("snmpForm", "saveRouterSnmp", answer(SAVE_OK));
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="snmpForm" name="snmpForm" onEnter="save()">
				<s:hidden name="ipAddress"/>
				<s:hidden name="aticDeviceRouter.moId"/>
				<%@ include file="SnmpFields.jspf"%>
				<table class="tag-win-table" width="78%">
					<tr>
						<th width="20%"><s:text name="secne.protocol.router.cpuOid"/><s:text name="lego.lab.com.colon"/></th>
						<td width="80%"><lego:textfield id="cpuOid" name="aticDeviceRouter.cpuOid" maxlength="128" regex="/^[\\d.]*$/"
								regexText="%{getText('secne.protocol.oid.error')}"/>
							<lego:button id="btnCpuOid" value="%{getText('secne.public.button.Ftp.test')}" onclick="testOid('cpuOid')"/></td>
					</tr>
					<tr>
						<th><s:text name="secne.protocol.router.memeryOid"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="memeryOid" name="aticDeviceRouter.memeryOid" maxlength="128" regex="/^[\\d.]*$/"
								regexText="%{getText('secne.protocol.oid.error')}"/>
							<lego:button id="btnMemOid" value="%{getText('secne.public.button.Ftp.test')}" onclick="testOid('memeryOid')"/></td>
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
