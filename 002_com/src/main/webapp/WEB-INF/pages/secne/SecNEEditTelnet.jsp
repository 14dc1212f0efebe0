<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The telnet or SSH login of a device: editTelnetFra shows it, testTelnetProtocol tests and saveTelnet saves it. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
<%@ include file="ProtocolSend.jspf"%>
			var SAVE_OK = "<s:text name="secne.protocol.info.save.telnet"/>";
			var TESTOK = "<s:text name="lego.discover.testsuccess"/>";
			var ERRORS = {privateFileError : "<s:text name="lego.ver.template.privatekeyerror"/>",
				noPrivateKeyFile : "<s:text name="lego.ver.template.privatekeynotexist"/>"};

			LegoTag.onLoad = function()
			{
				onSelectType();
			}
			function setTelFocus()
			{
				document.getElementById("combTelType").focus();
			}

			function onSelectType()
			{
				var ssh = LegoTag.getCombValue("combTelType") == 1;
				document.getElementById("telAuthRow").style.display = ssh ? "none" : "";
				document.getElementById("sshAuthRow").style.display = ssh ? "" : "none";
				LegoTag.setDisableds(["telAuthMode"], ssh);
				LegoTag.setDisableds(["sshAuthMode"], !ssh);
				/* the RSA login takes a private key file */
				var rsa = ssh && LegoTag.getCombValue("sshAuthMode") != 0;
				document.getElementById("keyFileLabel").style.visibility = rsa ? "" : "hidden";
				document.getElementById("privateKeyFile").style.visibility = rsa ? "" : "hidden";
				LegoTag.setDisableds(["privateKeyFile"], !rsa);
			}

			function onSelectPort()
			{
				document.getElementById("telPort").value = LegoTag.getCombValue("combTelType") == 1 ? 22 : 23;
				onSelectType();
			}

			function test()
			{
				send("telForm", "testTelnetProtocol", function(info)
				{
					if (info == TESTOK) {LegoTag.Msg.succeed(info); } else {LegoTag.Msg.failed(info); }
				});
			}

			function save()
			{
				send("telForm", "saveTelnet", function(info)
				{
					if (info == "success") {LegoTag.Msg.succeed(SAVE_OK); } else {LegoTag.Msg.failed(ERRORS[info] || info); }
				});
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="telForm" name="telForm" onEnter="save()">
				<s:hidden name="ipAddress"/>
				<s:hidden name="telnetTemplate.protocolVersion"/>
				<table class="tag-win-table" width="78%">
					<tr>
						<th width="20%"><s:text name="secne.detall.group.value.telnetTy"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><lego:combobox id="combTelType" name="combTel" combName="telnetTemplate.prototolType" readonly="true" simpleData="[['0','Telnet'],['1','SSH']]" combValue="%{telnetTemplate.prototolType}" oncmbselect="onSelectPort"/></td>
						<th width="20%"><s:text name="lego.lab.template.port"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><lego:numberfield id="telPort" name="telnetTemplate.port" required="true" blankText="%{getText('lego.ver.com.required')}" minValue="1" maxValue="65535" positive="true" maxlength="5" numErrText="%{getText('lego.ver.template.port')}"/> (1-65535)&nbsp;<span class="rendar-star">*</span></td>
					</tr>
					<tr>
						<th><s:text name="lego.lab.template.user"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="telLoginUser" name="telnetTemplate.loginUser" required="true" maxlength="32" blankText="%{getText('lego.ver.com.required')}" regex="/^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$/" regexText="%{getText('vsm.secne.ddos.community.complexity.white')}"/></td>
						<th><s:text name="lego.lab.template.userpwd"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:secopassword id="telLoginPwd" name="telnetTemplate.loginPwd" required="true" minlength="6" maxlength="64" blankText="%{getText('lego.ver.com.required')}" minLengthText="%{getText('vsm.secne.ddos.community.pwd.complex')}"/></td>
					</tr>
					<tr id="telAuthRow">
						<th><s:text name="secne.protocol.telnet.authMode"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:combobox id="telAuthMode" name="combTelAuth" combName="telnetTemplate.authMode" readonly="true" simpleData="lstTelAuthtemp" combValue="%{telnetTemplate.authMode}"/></td>
						<th></th><td></td>
					</tr>
					<tr id="sshAuthRow">
						<th><s:text name="secne.protocol.telnet.authMode"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:combobox id="sshAuthMode" name="combSshAuth" combName="sauthMode" readonly="true" simpleData="lstAuthtemp" combValue="%{sauthMode}" oncmbselect="onSelectType"/></td>
						<th id="keyFileLabel"><s:text name="lego.lab.template.privatekey"/><s:text name="lego.lab.com.colon"/></th>
						<td><input type="file" id="privateKeyFile" name="privateKeyFile"/></td>
					</tr>
					<tr>
						<th><s:text name="secne.protocol.telnet.loginTimeout"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="loginTimeout" name="telnetTemplate.loginTimeout" required="true" minValue="1" maxValue="60" maxlength="2" blankText="%{getText('lego.ver.com.required')}" numErrText="%{getText('secne.protocol.snmp.timeout.error')}"/></td>
						<th><s:text name="secne.protocol.telnet.responseTimeout"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="responseTimeout" name="telnetTemplate.responseTimeout" required="true" minValue="1" maxValue="60" maxlength="2" blankText="%{getText('lego.ver.com.required')}" numErrText="%{getText('secne.protocol.snmp.timeout.error')}"/></td>
					</tr>
					<tr>
						<th><s:text name="secne.protocol.telnet.sshPublicKey"/><s:text name="lego.lab.com.colon"/></th>
						<td colspan="3"><lego:textarea id="sshPublicKey" name="sshPublicKey" maxlength="2048" width="90%" height="60"/></td>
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
