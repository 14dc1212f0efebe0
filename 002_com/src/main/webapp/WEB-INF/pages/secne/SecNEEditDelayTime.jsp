<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The start and end delays of a flow device: saveDelayTime sends them to the device and stores them. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
<%@ include file="ProtocolSend.jspf"%>
			function setDelayFocus()
			{
				document.getElementById("startDelay").focus();
			}
			var SAVE_OK = "<s:text name="secne.protocol.info.save.delay"/>";

			function save()
			{
				send("delayForm", "saveDelayTime", answer(SAVE_OK));
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="delayForm" name="delayForm" onEnter="save()">
				<table class="tag-win-table" width="78%">
					<tr>
						<th width="20%"><s:text name="secne.protocol.delay.start"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><lego:numberfield id="startDelay" name="startDelay" required="true" minValue="1" maxValue="60" maxlength="2" blankText="%{getText('lego.ver.com.required')}" numErrText="%{getText('secne.protocol.delay.error')}"/></td>
						<th width="20%"><s:text name="secne.protocol.delay.end"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><lego:numberfield id="endDelay" name="endDelay" required="true" minValue="1" maxValue="60" maxlength="2" blankText="%{getText('lego.ver.com.required')}" numErrText="%{getText('secne.protocol.delay.error')}"/></td>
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
