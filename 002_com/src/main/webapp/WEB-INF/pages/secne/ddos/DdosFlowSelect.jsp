<%@ page language="java" contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<html>
	<head>
		<lego:head />
		<script type="text/javascript">
			function choose()
			{
				var rows = LegoTag.getGridSelectedData("flowGrid");
				var ids = [], names = [];
				for (var i = 0; i < rows.length; i++)
				{
					ids.push(rows[i].moId);
					names.push(rows[i].name);
				}
				parent.setChosen("flowIdList", ids, names);
				LegoTag.getSelfWindow().close();
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:grid id="flowGrid" list="flowFormList" checkbox="true" width="100%">
				<lego:column name="moId" value="%{moId}" hidden="true"/>
				<lego:column name="name" value="%{name}" head="%{getText('secne.list.col.name')}"/>
				<lego:column name="flowSrcIp" value="%{flowSrcIp}" head="%{getText('vsm.secne.ddos.device.flow.srcip')}"/>
				<lego:column name="flowDstPort" value="%{flowDstPort}" head="%{getText('vsm.secne.ddos.device.flow.dstport')}"/>
			</lego:grid>
			<lego:buttonArea>
				<lego:button id="btnOk" value="%{getText('secne.public.button.ok')}" onclick="choose()"/>
			</lego:buttonArea>
		</lego:window>
	</body>
</html>
