<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- Chooses flow devices (firewallList) for the cluster page, which opened it in a frame window; the search narrows the list by name. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
<%@ include file="ProtocolSend.jspf"%>
			var exclude = "<s:property value="neIds"/>".split(",");

			function choose()
			{
				var rows = LegoTag.getGridSelectedData("chooseGrid").filter(function(row) {return exclude.indexOf(row.moId) < 0; });
				if (rows.length > 0) {parent.devicesChosen(rows); }
				closeWindow();
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="searchForm" name="searchForm" action="/secne/NEProtocol/editFireDeviceList.do" method="post">
				<s:hidden name="moid"/>
				<s:hidden name="neIds"/>
				<s:text name="secne.protocol.device.name"/><s:text name="lego.lab.com.colon"/>
				<lego:textfield id="simpleSystemName" name="simpleSystemName" maxlength="64"/>
				<lego:button id="btnSearch" value="%{getText('common.collector.query')}" onclick="document.getElementById('searchForm').submit()"/>
			</lego:form>
			<lego:grid id="chooseGrid" list="firewallList" checkbox="checkbox" width="100%">
				<lego:column name="moId" hidden="true"/>
				<lego:column name="name" head="%{getText('secne.protocol.device.name')}"/>
				<lego:column name="ipAddress" head="%{getText('vsm.secne.ddos.ip.address')}"/>
			</lego:grid>
			<lego:buttonArea>
				<lego:button id="btnConfirm" value="%{getText('secne.public.button.ftp.confirm')}" onclick="choose()"/>
				<lego:button id="btnCancel" value="%{getText('lego.lab.com.close')}" onclick="closeWindow()"/>
			</lego:buttonArea>
		</lego:window>
	</body>
</html>
