<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- Chooses routers (flowFormList) for the flow page, which opened it in a frame window; those it lists already are left out. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
<%@ include file="ProtocolSend.jspf"%>
			var exclude = "<s:property value="flowIdList"/>".split(",");

			function choose()
			{
				var rows = LegoTag.getGridSelectedData("chooseGrid").filter(function(row) {return exclude.indexOf(row.moId) < 0; });
				if (rows.length > 0) {parent.flowChosen(rows); }
				closeWindow();
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:grid id="chooseGrid" list="flowFormList" checkbox="checkbox" width="100%">
				<lego:column name="moId" hidden="true"/>
				<lego:column name="name" head="%{getText('secne.protocol.device.name')}"/>
				<lego:column name="flowSrcIp" head="%{getText('vsm.secne.ddos.device.flow.flowSrcIp')}"/>
				<lego:column name="flowDstPort" head="%{getText('vsm.secne.ddos.device.flow.flowDstPort')}"/>
			</lego:grid>
			<lego:buttonArea>
				<lego:button id="btnConfirm" value="%{getText('secne.public.button.ftp.confirm')}" onclick="choose()"/>
				<lego:button id="btnCancel" value="%{getText('lego.lab.com.close')}" onclick="closeWindow()"/>
			</lego:buttonArea>
		</lego:window>
	</body>
</html>
