<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
	<head>
		<lego:head />
		<script type="text/javascript">
			var moId = "<s:property value="moId"/>";
			var deviceName = "<s:property value="name" escapeJavaScript="true"/>";
			var NO_DATA = "<s:text name="atic.ddos.monitor.no.data"/>";
			var IF_STATUS = { "1" : "<s:text name="atic.ddos.monitor.interface.status.1"/>",
				"2" : "<s:text name="atic.ddos.monitor.interface.status.2"/>" };

			LegoTag.onLoad = function()
			{
				onSelectTimeType();
				refreshCharts();
				changeInterface();
			}

			function onSelectTimeType()
			{
				var custom = LegoTag.getCombValue("combTimeType") == 3;
				LegoTag.setDisableds(["startTime", "endTime"], !custom);
			}

			function chartParams()
			{
				return {
					moId : moId,
					timeTypeValue : LegoTag.getCombValue("combTimeType"),
					startTime : document.getElementById("startTime").value,
					endTime : document.getElementById("endTime").value,
					cpuIndexValue : LegoTag.getCombValue("combCpuIndex"),
					ifIndexValue : LegoTag.getCombValue("combIfIndex"),
					flowUnitValue : LegoTag.getCombValue("combFlowUnit")
				};
			}

			function refreshCharts()
			{
				loadChart("getCpuMemData.do", "usageChart");
				loadChart("getDevIfTrafficData.do", "trafficChart");
			}

			function loadChart(method, canvasId)
			{
				LegoTag.Ajax.request(
				{
					url : WEB_ROOT_ABS_PATH + "/secne/perfmonitor/" + method,
					params : chartParams(),
					success : function(response)
					{
						var text = response.responseText;
						var series = [];
						if (text != "")
						{
							var parts = text.split("#");
							for (var i = 0; i < parts.length; i++)
							{
								series.push(new Function("return " + parts[i])());
							}
						}
						drawChart(canvasId, series);
					}
				});
			}

			/* One line per series over the time axis; the legend gives each series' label. */
			function drawChart(canvasId, series)
			{
				var canvas = document.getElementById(canvasId);
				var ctx = canvas.getContext("2d");
				ctx.clearRect(0, 0, canvas.width, canvas.height);
				var minT = null, maxT = null, maxV = 1;
				for (var i = 0; i < series.length; i++)
				{
					for (var j = 0; j < series[i].data.length; j++)
					{
						var p = series[i].data[j];
						minT = minT == null ? p[0] : Math.min(minT, p[0]);
						maxT = maxT == null ? p[0] : Math.max(maxT, p[0]);
						maxV = Math.max(maxV, p[1]);
					}
				}
				var left = 60, top = 30, w = canvas.width - 80, h = canvas.height - 60;
				ctx.strokeStyle = "#888";
				ctx.strokeRect(left, top, w, h);
				ctx.fillStyle = "#000";
				ctx.font = "11px sans-serif";
				ctx.fillText(String(maxV), 4, top + 4);
				ctx.fillText("0", 4, top + h);
				if (minT == null)
				{
					ctx.fillText(NO_DATA, left + 10, top + 20);
					canvas.setAttribute("data-points", "0");
					return;
				}
				ctx.fillText(new Date(minT).toLocaleString(), left, top + h + 16);
				ctx.fillText(new Date(maxT).toLocaleString(), left + w - 130, top + h + 16);
				var points = 0;
				for (var i = 0; i < series.length; i++)
				{
					var s = series[i];
					ctx.strokeStyle = s.color;
					ctx.fillStyle = s.color;
					ctx.fillText(s.label, left + 10 + i * 220, 14);
					ctx.beginPath();
					for (var j = 0; j < s.data.length; j++)
					{
						var x = left + (maxT == minT ? w / 2 : (s.data[j][0] - minT) * w / (maxT - minT));
						var y = top + h - s.data[j][1] * h / maxV;
						if (j == 0) { ctx.moveTo(x, y); } else { ctx.lineTo(x, y); }
						ctx.fillRect(x - 1, y - 1, 3, 3);
						points++;
					}
					ctx.stroke();
				}
				canvas.setAttribute("data-points", String(points));
			}

			function changeInterface()
			{
				LegoTag.Ajax.request(
				{
					url : WEB_ROOT_ABS_PATH + "/secne/perfmonitor/changeInterface.do",
					params : { moId : moId, ifIndex : LegoTag.getCombValue("combIfIndex") },
					success : function(response)
					{
						document.getElementById("interStatus").innerHTML = IF_STATUS[response.responseText] || "";
					}
				});
				refreshCharts();
			}

			function exportData()
			{
				var params = chartParams();
				var url = WEB_ROOT_ABS_PATH + "/secne/perfmonitor/exportData.do?deviceName="
					+ encodeURIComponent(deviceName)
					+ "&flowUnit=" + params.flowUnitValue
					+ "&ifName=" + encodeURIComponent(encodeURIComponent(LegoTag.getCombDisplay("combIfIndex")))
					+ "&cpuName=" + encodeURIComponent(encodeURIComponent(LegoTag.getCombDisplay("combCpuIndex")));
				window.location.href = url;
			}
		</script>
	</head>

	<body>
		<lego:panel>
			<table class="tag-win-table" width="96%">
				<tr>
					<th><s:text name="atic.ddos.monitor.device.name"/></th>
					<td id="deviceName"><s:property value="name"/></td>
					<th><s:text name="atic.ddos.monitor.run.time"/></th>
					<td id="sysRunTime"><s:property value="sysRunTime"/></td>
				</tr>
				<tr>
					<th><s:text name="atic.ddos.monitor.recent.detect.time"/></th>
					<td id="recentDetectTime"><s:property value="recentDetectTime"/></td>
					<s:if test="deviceType == 5">
						<th><s:text name="atic.ddos.monitor.disk.utilization"/></th>
						<td id="diskUtilization"><s:property value="diskUtilization"/></td>
					</s:if>
				</tr>
				<tr>
					<th><s:text name="atic.ddos.monitor.time.range"/></th>
					<td>
						<lego:combobox id="combTimeType" combName="timeTypeValue" combValue="%{timeTypeValue}"
							simpleData="{'1','2','3'}" valueField="top" displayField="getText('atic.ddos.monitor.time.type.' + top)"
							oncmbselect="onSelectTimeType" />
					</td>
					<th><s:text name="atic.ddos.monitor.time.from.to"/></th>
					<td>
						<lego:textfield id="startTime" name="startTime" value="%{startTime}" />
						<lego:textfield id="endTime" name="endTime" value="%{endTime}" />
					</td>
				</tr>
				<tr>
					<th><s:text name="atic.ddos.monitor.cpu.index.name"/></th>
					<td>
						<lego:combobox id="combCpuIndex" combName="cpuIndexValue" combValue="%{cpuIndexValue}"
							simpleData="cpuIndexList" valueField="label" displayField="value" oncmbselect="refreshCharts" />
					</td>
					<th><s:text name="atic.ddos.monitor.inteface.name"/></th>
					<td>
						<lego:combobox id="combIfIndex" combName="ifIndexValue" combValue="%{ifIndexValue}"
							simpleData="ifIndexList" valueField="label" displayField="value" oncmbselect="changeInterface" />
						<s:text name="atic.ddos.monitor.interface.status"/>: <span id="interStatus"></span>
					</td>
				</tr>
				<tr>
					<th><s:text name="atic.ddos.monitor.flow.unit"/></th>
					<td>
						<lego:combobox id="combFlowUnit" combName="flowUnitValue" combValue="%{flowUnitValue}"
							simpleData="[['1','kbps'],['2','pps']]" oncmbselect="refreshCharts" />
					</td>
					<td colspan="2"></td>
				</tr>
			</table>
			<h4><s:text name="atic.ddos.monitor.device.peformance"/></h4>
			<canvas id="usageChart" width="760" height="260"></canvas>
			<h4><s:text name="atic.ddos.monitor.interface.traffic"/></h4>
			<canvas id="trafficChart" width="760" height="260"></canvas>
			<lego:buttonArea>
				<lego:button id="btnRefresh" value="%{getText('atic.ddos.monitor.refresh')}" onclick="refreshCharts()" />
				<lego:button id="btnExport" value="%{getText('atic.ddos.monitor.export')}" onclick="exportData()" />
			</lego:buttonArea>
		</lego:panel>
	</body>
</html>
