<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- Flowspec and outbound of a flow device: saveNfaCommon switches them on the device. Outbound is offered only when the licence allows it (isSupportOutbound, passed on by the tab page). --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
<%@ include file="ProtocolSend.jspf"%>
			var INFOS = {"INFO:FlowspecExist" : "<s:text name="lego.err.660093"/>",
				"INFO:NfaRouter" : "<s:text name="secne.protocol.common.nfaRouter"/>",
				"INFO:NfaCluster" : "<s:text name="secne.protocol.common.nfaCluster"/>"};
			var SAVE_OK = "<s:text name="secne.protocol.info.save.common"/>";
			function setCommonFocus()
			{
				document.getElementById("flowspec").focus();
			}

			function save()
			{
				send(null, "saveNfaCommon", function(info)
				{
					if (info == "success") {LegoTag.Msg.succeed(SAVE_OK); }
					else {LegoTag.Msg.failed(INFOS[info] || info.replace(/^failure,?/, "")); }
				}, {flowspec : document.getElementById("flowspec").checked,
					outbound : document.getElementById("outbound").checked});
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="commonForm" name="commonForm" onEnter="save()">
				<table class="tag-win-table" width="78%">
					<tr>
						<th width="20%"><s:text name="vsm.secne.ddos.device.flowspec"/><s:text name="lego.lab.com.colon"/></th>
						<td width="80%"><input type="checkbox" id="flowspec" <s:if test="flowspec">checked="checked"</s:if> <s:if test="disableFlowspec">disabled="disabled"</s:if>/></td>
					</tr>
					<tr>
						<th><s:text name="secne.protocol.common.outbound"/><s:text name="lego.lab.com.colon"/></th>
						<td><input type="checkbox" id="outbound" <s:if test="outbound">checked="checked"</s:if> <s:if test="!supportOutbound">disabled="disabled"</s:if>/>
							<s:if test="!supportOutbound"><s:text name="secne.protocol.outbound.unlicensed"/></s:if></td>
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
