<%@ page language="java" contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<html>
	<head>
		<lego:head />
		<script type="text/javascript">
			function choose()
			{
				var rows = LegoTag.getGridSelectedData("deviceGrid");
				var ids = [], names = [];
				for (var i = 0; i < rows.length; i++)
				{
					ids.push(rows[i].moId);
					names.push(rows[i].name);
				}
				parent.setChosen("neIds", ids, names);
				LegoTag.getSelfWindow().close();
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:form id="selectForm" name="selectForm" action="addDeviceList.do" method="post">
				<s:hidden name="neIds"/>
				<lego:textfield id="simpleSystemName" name="simpleSystemName" maxlength="64"/>
				<lego:button id="btnQuery" value="%{getText('secne.list.button.query')}" onclick="document.getElementById('selectForm').submit()"/>
			</lego:form>
			<lego:grid id="deviceGrid" list="firewallList" checkbox="true" width="100%">
				<lego:column name="moId" value="%{moId}" hidden="true"/>
				<lego:column name="name" value="%{name}" head="%{getText('secne.list.col.name')}"/>
				<lego:column name="ipAddress" value="%{ipAddress}" head="%{getText('secne.list.col.ip')}"/>
			</lego:grid>
			<lego:buttonArea>
				<lego:button id="btnOk" value="%{getText('secne.public.button.ok')}" onclick="choose()"/>
			</lego:buttonArea>
		</lego:window>
	</body>
</html>
