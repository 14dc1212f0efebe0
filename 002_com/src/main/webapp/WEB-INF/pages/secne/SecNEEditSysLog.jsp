<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The syslog host of a flow device: saveSysLog sends it to the device and stores it. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
<%@ include file="ProtocolSend.jspf"%>
			function setSysLogFocus()
			{
				document.getElementById("syslogDstIp").focus();
			}
			var SAVE_OK = "<s:text name="secne.protocol.info.save.syslog"/>";

			function save()
			{
				send("syslogForm", "saveSysLog", answer(SAVE_OK));
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="syslogForm" name="syslogForm" onEnter="save()">
				<table class="tag-win-table" width="78%">
					<tr>
						<th width="20%"><s:text name="secne.protocol.syslog.dstIp"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><lego:ipfield id="syslogDstIp" name="aticDeviceNfa.syslogDstIp" required="true" blankText="%{getText('lego.ver.com.required')}" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
						<th width="20%"><s:text name="lego.lab.template.port"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><lego:numberfield id="syslogDstPort" name="aticDeviceNfa.syslogDstPort" required="true" blankText="%{getText('lego.ver.com.required')}" minValue="1" maxValue="65535" positive="true" maxlength="5" numErrText="%{getText('lego.ver.template.port')}"/> (1-65535)</td>
					</tr>
					<tr>
						<th><s:text name="secne.protocol.syslog.protocol"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:combobox id="syslogProtocol" name="combSyslog" combName="aticDeviceNfa.syslogProtocol" readonly="true" simpleData="[['0','UDP'],['1','TCP']]" combValue="%{aticDeviceNfa.syslogProtocol}"/></td>
						<th></th><td></td>
					</tr>
				</table>
			</lego:form>
			<lego:buttonArea>
				<lego:button id="btnConfirm" value="%{getText('secne.public.button.ftp.confirm')}" onclick="save()"/>
				<lego:button id="btnCancel" value="%{getText('lego.lab.com.close')}" onclick="closeWindow()"/>
			</lego:buttonArea>
		</lego:window>
	</body>
</html>
