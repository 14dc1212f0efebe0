<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The SNMP settings of a device: editSnmpFra shows them, testSNMPProtocol tests and saveSnmp saves them. --%>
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
				send("snmpForm", "saveSnmp", answer(SAVE_OK));
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="snmpForm" name="snmpForm" onEnter="save()">
				<s:hidden name="ipAddress"/>
				<%@ include file="SnmpFields.jspf"%>
			</lego:form>
			<lego:buttonArea>
				<lego:button id="btnTest" value="%{getText('secne.public.button.Ftp.test')}" onclick="test()"/>
				<lego:button id="btnConfirm" value="%{getText('secne.public.button.ftp.confirm')}" onclick="save()"/>
				<lego:button id="btnCancel" value="%{getText('lego.lab.com.close')}" onclick="closeWindow()"/>
			</lego:buttonArea>
		</lego:window>
	</body>
</html>
