<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The REST interface of a flow device: saveRestFul sends a new API key and port to it and stores them. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
<%@ include file="ProtocolSend.jspf"%>
			function setRestfulFocus()
			{
				document.getElementById("restfulPort").focus();
			}
			var SAVE_OK = "<s:text name="secne.protocol.info.save.restful"/>";

			function save()
			{
				send("restfulForm", "saveRestFul", answer(SAVE_OK));
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="restfulForm" name="restfulForm" onEnter="save()">
				<table class="tag-win-table" width="78%">
					<tr>
						<th width="20%"><s:text name="vsm.secne.ddos.ip.address"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><s:property value="ipAddress"/></td>
						<th width="20%"><s:text name="lego.lab.template.port"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><lego:numberfield id="restfulPort" name="aticDeviceNfa.restfulPort" required="true" blankText="%{getText('lego.ver.com.required')}" minValue="1" maxValue="65535" positive="true" maxlength="5" numErrText="%{getText('lego.ver.template.port')}"/> (1-65535)</td>
					</tr>
					<tr>
						<th><s:text name="secne.protocol.restful.apiKey"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:secopassword id="apiKey" name="aticDeviceNfa.apiKey" maxlength="64"/></td>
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
