<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- Outbound of a flow device cluster: saveClusterOutbound switches it on every member. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
<%@ include file="ProtocolSend.jspf"%>
			function setOutboundFocus()
			{
				document.getElementById("clusterOutbound").focus();
			}
			var SAVE_OK = "<s:text name="secne.protocol.info.save.common"/>";

			function save()
			{
				send(null, "saveClusterOutbound", function(info)
				{
					if (info == "success") {LegoTag.Msg.succeed(SAVE_OK); } else {LegoTag.Msg.failed(info.replace(/^failure,?/, "")); }
				}, {clusterOutbound : document.getElementById("clusterOutbound").checked});
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="outboundForm" name="outboundForm" onEnter="save()">
				<table class="tag-win-table" width="78%">
					<tr>
						<th width="20%"><s:text name="secne.protocol.common.outbound"/><s:text name="lego.lab.com.colon"/></th>
						<td width="80%"><input type="checkbox" id="clusterOutbound" <s:if test="clusterOutbound">checked="checked"</s:if> <s:if test="!supportOutbound">disabled="disabled"</s:if>/>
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
