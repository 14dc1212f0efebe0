<%@ page language="java" contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<html>
	<head>
		<lego:head />
		<script type="text/javascript">
			/* refreshProgress answers the percent, then a status (0 to do, 1 done, 2 skipped, 3 failed) and a detail per step */
			var STEPS = ["discover", "synchronize", "collector", "zone", "template", "deploy", "snmp"];
			var STATES = ["<s:text name='vsm.secne.ddos.progress.todo'/>", "<s:text name='vsm.secne.ddos.progress.success'/>",
				"<s:text name='vsm.secne.ddos.progress.block'/>", "<s:text name='vsm.secne.ddos.progress.failed'/>"];

			LegoTag.onLoad = function()
			{
				refresh();
			};

			function refresh()
			{
				LegoTag.Ajax.request({
					url : WEB_ROOT_ABS_PATH + "/secne/ddos/refreshProgress.do",
					success : function(response)
					{
						var fields = response.responseText.split(",");
						if (fields.length < 15)
						{
							setTimeout(refresh, 1000);
							return;
						}
						document.getElementById("percent").innerHTML = fields[0] + "%";
						for (var i = 0; i < STEPS.length; i++)
						{
							document.getElementById(STEPS[i] + "Status").innerHTML = STATES[Number(fields[1 + 2 * i])] || "";
							document.getElementById(STEPS[i] + "Detail").innerHTML = fields[2 + 2 * i] == "null" ? "" : fields[2 + 2 * i];
						}
						if (Number(fields[0]) < 100)
						{
							setTimeout(refresh, 1000);
						}
						else
						{
							document.getElementById("btnClose").disabled = false;
						}
					}
				});
			}

			function closeWindow()
			{
				LegoTag.getSelfWindow().close();
			}
		</script>
	</head>
	<body>
		<lego:window>
			<table class="tag-win-table" id="progressTable">
				<tr>
					<th><s:text name="vsm.secne.ddos.progress.percent"/><s:text name="lego.lab.com.colon"/></th>
					<td id="percent">0%</td>
				</tr>
				<s:iterator value="{'discover', 'synchronize', 'collector', 'zone', 'template', 'deploy', 'snmp'}" var="step">
				<tr>
					<th><s:text name="%{'vsm.secne.ddos.progress.step.' + #step}"/></th>
					<td id="<s:property value='#step'/>Status"></td>
					<td id="<s:property value='#step'/>Detail"></td>
				</tr>
				</s:iterator>
			</table>
			<lego:buttonArea>
				<lego:button id="btnClose" value="%{getText('secne.public.button.close')}" onclick="closeWindow()" disabled="true"/>
			</lego:buttonArea>
		</lego:window>
	</body>
</html>
