<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The REST interface of a protection device: editRestfulDddos shows it, testRestfulDdos logs in to it and saveRestfulDdos saves it. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
<%@ include file="ProtocolSend.jspf"%>
			var SAVE_OK = "<s:text name="vsm.secne.ddos.device.restful.save.success"/>";
			var TESTOK = "<s:text name="lego.discover.testsuccess"/>";

			LegoTag.onLoad = function()
			{
				onEnable();
			}
			function setRestfulFocus()
			{
				document.getElementById("restfulEnable").focus();
			}

			function onEnable()
			{
				var on = document.getElementById("restfulEnable").checked;
				LegoTag.setDisableds(["restfulType", "restfulPort", "restfulIp", "restfulUser", "restfulPassword"], !on);
			}

			function values()
			{
				return {addNeTestFlag : "false", restfulDdosEnable : document.getElementById("restfulEnable").checked};
			}

			function test()
			{
				send("restfulForm", "testRestfulDdos", function(info)
				{
					if (info == TESTOK) {LegoTag.Msg.succeed(info); } else {LegoTag.Msg.failed(info); }
				}, values());
			}

			function save()
			{
				send("restfulForm", "saveRestfulDdos", answer(SAVE_OK), values());
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="restfulForm" name="restfulForm" onEnter="save()">
				<table class="tag-win-table" width="78%">
					<tr>
						<th width="20%"><s:text name="vsm.secne.ddos.device.restful"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><input type="checkbox" id="restfulEnable" onclick="onEnable()" <s:if test="restfulDdosTemplate.restfulEnable">checked="checked"</s:if>/></td>
						<th width="20%"><s:text name="secne.protocol.restful.type"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><lego:combobox id="restfulType" name="combRestfulType" combName="restfulDdosType" readonly="true" simpleData="[['0','HTTPS'],['1','HTTP']]" combValue="%{restfulDdosTemplate.restfulType}"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.ip.address"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:ipfield id="restfulIp" name="restfulDdosIp" value="%{restfulDdosTemplate.restfulIp}" required="true" blankText="%{getText('lego.ver.com.required')}" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
						<th><s:text name="lego.lab.template.port"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="restfulPort" name="restfulDdosPort" value="%{restfulDdosTemplate.restfulPort}" required="true" blankText="%{getText('lego.ver.com.required')}" minValue="1" maxValue="65535" positive="true" maxlength="5" numErrText="%{getText('lego.ver.template.port')}"/> (1-65535)</td>
					</tr>
					<tr>
						<th><s:text name="lego.lab.template.user"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="restfulUser" name="restfulDdosUser" value="%{restfulDdosTemplate.restfulUser}" required="true" maxlength="32" blankText="%{getText('lego.ver.com.required')}"/></td>
						<th><s:text name="lego.lab.template.userpwd"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:secopassword id="restfulPassword" name="restfulDdosPassword" minlength="6" maxlength="64" minLengthText="%{getText('vsm.secne.ddos.community.pwd.complex')}"/></td>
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
