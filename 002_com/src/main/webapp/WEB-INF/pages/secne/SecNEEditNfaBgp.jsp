<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The BGP settings of a flow device: saveNfaBgp sends them to the device and stores them. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
<%@ include file="ProtocolSend.jspf"%>
			function setBgpFocus()
			{
				document.getElementById("bgpRouterId").focus();
			}
			var SAVE_OK = "<s:text name="secne.protocol.info.save.bgp"/>";

			function save()
			{
				send("bgpForm", "saveNfaBgp", answer(SAVE_OK));
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="bgpForm" name="bgpForm" onEnter="save()">
				<table class="tag-win-table" width="78%">
					<tr>
						<th width="20%"><s:text name="secne.protocol.bgp.routerId"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><lego:ipfield id="bgpRouterId" name="bgpRouterId" required="true" blankText="%{getText('lego.ver.com.required')}" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
						<th width="20%"><s:text name="secne.protocol.bgp.localAddress"/><s:text name="lego.lab.com.colon"/></th>
						<td width="30%"><lego:ipfield id="localAddress" name="localAddress" required="true" blankText="%{getText('lego.ver.com.required')}" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
					</tr>
					<tr>
						<th><s:text name="secne.protocol.bgp.localAs"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="localAs" name="localAs" required="true" minValue="1" maxValue="4294967295" maxlength="10" blankText="%{getText('lego.ver.com.required')}" numErrText="%{getText('secne.protocol.bgp.localAs.error')}"/></td>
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
