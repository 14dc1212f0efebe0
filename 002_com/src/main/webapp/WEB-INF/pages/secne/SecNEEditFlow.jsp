<%@ page contentType="text/html;charset=UTF-8" language="java"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The routers whose flows a flow device takes (existList): adding or removing routers sends the new list through saveFlow. --%>
<html>
	<head>
		<lego:head extend="all"/>
		<script type="text/javascript">
<%@ include file="ProtocolSend.jspf"%>
			var SAVE_OK = "<s:text name="secne.public.button.flow.save.success"/>";
			var FAIL = "<s:text name="secne.public.button.flow.save.faile"/>";

			function ids(chosenOnly)
			{
				var list = [];
				var rows = chosenOnly ? LegoTag.getGridSelectedData("memberGrid") : null;
				if (rows == null)
				{
					var cells = document.querySelectorAll("#memberGrid td[data-name=moId]");
					for (var i = 0; i < cells.length; i++) {list.push(cells[i].getAttribute("data-value")); }
					return list;
				}
				for (var j = 0; j < rows.length; j++) {list.push(rows[j].moId); }
				return list;
			}

			function store(list)
			{
				var params = {flowIdList : list.join(","), ipAddress : "<s:property value="ipAddress"/>"};
				send(null, "saveFlow", function(info)
				{
					if (info == "success") {LegoTag.Msg.succeed(SAVE_OK, function() {window.location.reload(); }); }
					else {LegoTag.Msg.failed(info == "failure" || info == "size" ? FAIL : info); }
				}, params);
			}

			function add()
			{
				LegoTag.frameWindow(WEB_ROOT_ABS_PATH + "/secne/NEProtocol/editFlowList.do?flowIdList=" + ids(false).join(","), "chooser",
					"title=<s:text name="secne.protocol.choose"/>, height=360, width=640", true);
			}

			function flowChosen(rows)
			{
				var list = ids(false);
				for (var i = 0; i < rows.length; i++) {list.push(rows[i].moId); }
				store(list);
			}

			function remove()
			{
				var chosen = ids(true);
				store(ids(false).filter(function(id) {return chosen.indexOf(id) < 0; }));
			}
		</script>
	</head>
	<body>
		<lego:window>
			<lego:grid id="memberGrid" list="existList" checkbox="checkbox" width="100%">
				<lego:column name="moId" hidden="true"/>
				<lego:column name="name" head="%{getText('secne.protocol.device.name')}"/>
				<lego:column name="flowSrcIp" head="%{getText('vsm.secne.ddos.device.flow.flowSrcIp')}"/>
				<lego:column name="flowDstPort" head="%{getText('vsm.secne.ddos.device.flow.flowDstPort')}"/>
				<lego:column name="sampleRatio" head="%{getText('vsm.secne.ddos.device.flow.sampleRatio')}"/>
				<lego:column name="ageTime" head="%{getText('vsm.secne.ddos.device.flow.ageTime')}"/>
			</lego:grid>
			<lego:buttonArea>
				<lego:button id="btnAdd" value="%{getText('secne.protocol.button.add')}" onclick="add()"/>
				<lego:button id="btnRemove" value="%{getText('secne.protocol.button.remove')}" onclick="remove()"/>
				<lego:button id="btnCancel" value="%{getText('lego.lab.com.close')}" onclick="closeWindow()"/>
			</lego:buttonArea>
		</lego:window>
	</body>
</html>
