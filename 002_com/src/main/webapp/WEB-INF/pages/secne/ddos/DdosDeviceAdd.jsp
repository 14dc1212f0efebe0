<%@ page language="java" contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<html>
	<head>
		<lego:head />
		<script type="text/javascript">
			/* the sections each device type fills in: 1 protection device, 3 syslog host, 5 flow device, 6 router, 7 cluster */
			var SECTIONS = {"1" : ["snmpSec", "telnetSec", "logSec", "restSec"], "3" : [], "5" : ["snmpSec", "nfaSec"],
				"6" : ["snmpSec", "routerSec"], "7" : ["clusterSec"]};
			var ALL = ["snmpSec", "telnetSec", "logSec", "restSec", "nfaSec", "routerSec", "clusterSec"];
			var ADD_FAIL = "<s:text name='vsm.secne.ddos.add.failure'/>";
			var OID_FAIL = "<s:text name='lego.discover.testfailure'/>";
			var PRIVATE_KEY_ERROR = "<s:text name='lego.ver.template.privatekeyerror'/>";
			var NO_PRIVATE_KEY = "<s:text name='lego.ver.template.privatekeynotexist'/>";

			LegoTag.onLoad = function()
			{
				onSelectType();
			};

			function deviceType()
			{
				return LegoTag.getCombValue("deviceType");
			}

			function onSelectType()
			{
				var type = deviceType();
				for (var i = 0; i < ALL.length; i++)
				{
					var on = SECTIONS[type].indexOf(ALL[i]) >= 0;
					var sec = document.getElementById(ALL[i]);
					sec.style.display = on ? "" : "none";
					var fields = sec.querySelectorAll("input, select, textarea");
					for (var j = 0; j < fields.length; j++)
					{
						fields[j].disabled = !on;
					}
				}
				document.getElementById("logPwdRow").style.display = (type == "1" || type == "5") ? "" : "none";
				document.getElementById("logPwd").disabled = !(type == "1" || type == "5");
				var port = document.getElementById("telnetPort").value;
				onSelectTelnetType();
				document.getElementById("telnetPort").value = port;
				loadProtocols("changeAuthProtocol", "authProtocol");
				loadProtocols("changeEncryptProtocol", "encryptProtocol");
				onSelectVersion();
			}

			/* the SNMP v3 protocols the device type offers; the label is the value sent */
			function loadProtocols(method, id)
			{
				LegoTag.Ajax.request({
					url : WEB_ROOT_ABS_PATH + "/secne/ddos/" + method + ".do",
					params : { deviceType : deviceType() == "7" ? "1" : deviceType() },
					success : function(response)
					{
						var list = eval("(" + response.responseText + ")").data;
						var select = document.getElementById(id);
						select.options.length = 0;
						for (var i = 0; i < list.length; i++)
						{
							select.options.add(new Option(list[i].label, list[i].label));
						}
					}
				});
			}

			function onSelectVersion()
			{
				var v3 = LegoTag.getCombValue("snmpVersion") == "3";
				document.getElementById("v12Rows").style.display = v3 ? "none" : "";
				document.getElementById("v3Rows").style.display = v3 ? "" : "none";
			}

			/* SSH logs in by password or key, telnet by none, user or password */
			function onSelectTelnetType()
			{
				var ssh = LegoTag.getCombValue("telnetType") == "1";
				var on = document.getElementById("telnetSec").style.display != "none";
				document.getElementById("telnetPort").value = ssh ? 22 : 23;
				document.getElementById("authMode").style.display = ssh ? "" : "none";
				document.getElementById("authMode").disabled = !on || !ssh;
				document.getElementById("telAuthMode").style.display = ssh ? "none" : "";
				document.getElementById("telAuthMode").disabled = !on || ssh;
				onSelectAuthMode();
			}

			/* the SSH login by RSA key takes a private key file */
			function onSelectAuthMode()
			{
				var on = document.getElementById("telnetSec").style.display != "none";
				var rsa = LegoTag.getCombValue("telnetType") == "1" && LegoTag.getCombValue("authMode") != "0";
				document.getElementById("keyFileRow").style.display = rsa ? "" : "none";
				document.getElementById("privateKeyFile").disabled = !on || !rsa;
			}

			function chooseFlows()
			{
				LegoTag.frameWindow(WEB_ROOT_ABS_PATH + "/secne/ddos/addFlowList.do?flowIdList=" + document.getElementById("flowIdList").value,
					"flowWin", "title=<s:text name='vsm.secne.ddos.device.flow.choose'/>, height=300, width=600", true);
			}

			function chooseDevices()
			{
				LegoTag.frameWindow(WEB_ROOT_ABS_PATH + "/secne/ddos/addDeviceList.do?neIds=" + document.getElementById("neIds").value,
					"deviceWin", "title=<s:text name='vsm.secne.ddos.device.cluster.choose'/>, height=300, width=600", true);
			}

			/* called by the choosers with the ids and names picked */
			function setChosen(field, ids, names)
			{
				document.getElementById(field).value = ids.join(",");
				document.getElementById(field + "Names").innerHTML = names.join(", ");
			}

			function testOid(id)
			{
				var form = document.getElementById("addForm");
				LegoTag.Ajax.request({
					url : WEB_ROOT_ABS_PATH + "/secne/ddos/testSNMPOID.do",
					form : form,
					params : { oId : document.getElementById(id).value },
					timeout : 60000,
					success : function(response)
					{
						var info = response.responseText.split(",");
						if (info[0] == "success")
						{
							LegoTag.Msg.succeed(info[1]);
						}
						else
						{
							LegoTag.Msg.failed(OID_FAIL);
						}
					}
				});
			}

			function save()
			{
				var form = document.getElementById("addForm");
				if (LegoTag.validFormResult(form, true, true) != null) {return; }
				var ip = document.getElementById("devIp").value;
				document.getElementById("ipList").value = ip + "," + ip;
				LegoTag.Msg.wait();
				LegoTag.Ajax.request({
					url : WEB_ROOT_ABS_PATH + "/secne/ddos/saveDdosDevice.do",
					form : form,
					timeout : 180000,
					success : function(response)
					{
						var info = response.responseText;
						var comma = info.indexOf(",");
						var kind = comma < 0 ? info : info.substring(0, comma);
						if (kind == "success")
						{
							LegoTag.Msg.hide();
							window.location = WEB_ROOT_ABS_PATH + "/secne/ddos/viewProgressResult.do?deviceType=" + deviceType()
								+ "&isExist=false&policyId=" + info.substring(comma + 1);
						}
						else if (kind == "privateFileError")
						{
							LegoTag.Msg.failed(PRIVATE_KEY_ERROR);
						}
						else if (kind == "noPrivateKeyFile")
						{
							LegoTag.Msg.failed(NO_PRIVATE_KEY);
						}
						else
						{
							LegoTag.Msg.failed(MESSAGE_BOX, comma < 0 ? ADD_FAIL : info.substring(comma + 1));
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
			<lego:form id="addForm" name="addForm" method="post">
				<s:hidden name="groupId" value="-1"/>
				<s:hidden name="groupName"/>
				<s:hidden id="ipList" name="ipList"/>
				<table class="tag-win-table">
					<tr>
						<th><s:text name="vsm.secne.ddos.device.type"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:combobox id="deviceType" name="deviceTypeComb" combName="deviceType" simpleData="deviceTypeList" combValue="1" oncmbselect="onSelectType()"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.device.name"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="deviceName" name="deviceName" required="true" blankText="%{getText('lego.ver.com.required')}" maxlength="32"
							regex="/^(?!null$)[a-zA-Z_0-9\u4e00-\u9fa5][\w\-\u4e00-\u9fa5\.]*$/i"
							regexText="%{getText('secne.list.info.name.format')}"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.ip.address"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:ipfield id="devIp" name="devIp" required="true" blankText="%{getText('lego.ver.com.required')}" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
					</tr>
					<tr id="logPwdRow">
						<th><s:text name="vsm.secne.ddos.device.logpwd"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:secopassword id="logPwd" name="logPwd" required="true" blankText="%{getText('lego.ver.com.required')}" minlength="6" maxlength="64"/></td>
					</tr>
				</table>

				<fieldset id="snmpSec"><legend>SNMP</legend>
				<table class="tag-win-table">
					<tr>
						<th><s:text name="vsm.secne.ddos.snmp.version"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:combobox id="snmpVersion" name="snmpVersionComb" combName="snmpTempate.version" simpleData="[['1','v2c'],['0','v1'],['3','v3']]" combValue="1" oncmbselect="onSelectVersion()"/></td>
						<th><s:text name="lego.lab.template.port"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="snmpPort" name="snmpTempate.port" value="161" minValue="1" maxValue="65535" numErrText="%{getText('lego.ver.template.port')}" required="true" blankText="%{getText('lego.ver.com.required')}"/><s:hidden name="snmpTempate.name" value=""/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.snmp.retries"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="snmpRetries" name="snmpTempate.retries" value="3" minValue="0" maxValue="5" required="true" blankText="%{getText('lego.ver.com.required')}"/></td>
						<th><s:text name="vsm.secne.ddos.snmp.timeout"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="snmpTimeout" name="snmpTempate.timeout" value="3" minValue="1" maxValue="5" required="true" blankText="%{getText('lego.ver.com.required')}"/></td>
					</tr>
					<tbody id="v12Rows">
					<tr>
						<th><s:text name="vsm.secne.ddos.snmp.readcomm"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:secopassword id="readComm" name="snmpTempate.readComm" maxlength="64"/></td>
						<th><s:text name="vsm.secne.ddos.snmp.writecomm"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:secopassword id="writeComm" name="snmpTempate.writeComm" maxlength="64"/></td>
					</tr>
					</tbody>
					<tbody id="v3Rows">
					<tr>
						<th><s:text name="vsm.secne.ddos.snmp.securityname"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="securityName" name="snmpTempate.securityName" maxlength="32"/></td>
						<th><s:text name="vsm.secne.ddos.snmp.contextname"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="contextName" name="snmpTempate.contextName" maxlength="64"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.snmp.authprotocol"/><s:text name="lego.lab.com.colon"/></th>
						<td><select id="authProtocol" name="snmpTempate.authProtocol"></select></td>
						<th><s:text name="vsm.secne.ddos.snmp.authpwd"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:secopassword id="authPwd" name="snmpTempate.authPwd" maxlength="64"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.snmp.encryptprotocol"/><s:text name="lego.lab.com.colon"/></th>
						<td><select id="encryptProtocol" name="snmpTempate.encryptProtocol"></select></td>
						<th><s:text name="vsm.secne.ddos.snmp.encryptpwd"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:secopassword id="encryptPwd" name="snmpTempate.encryptPwd" maxlength="64"/></td>
					</tr>
					</tbody>
				</table>
				</fieldset>

				<fieldset id="telnetSec"><legend><s:text name="vsm.secne.ddos.telnet"/></legend>
				<table class="tag-win-table">
					<tr>
						<th><s:text name="secne.detall.group.value.telnetTy"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:combobox id="telnetType" name="telnetTypeComb" combName="telnetTemplate.prototolType" simpleData="[['1','SSH'],['0','Telnet']]" combValue="1" oncmbselect="onSelectTelnetType()"/></td>
						<th><s:text name="lego.lab.template.port"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="telnetPort" name="telnetTemplate.port" value="22" minValue="1" maxValue="65535" numErrText="%{getText('lego.ver.template.port')}" required="true" blankText="%{getText('lego.ver.com.required')}"/><s:hidden name="telnetTemplate.protocolVersion" value="1"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.telnet.authmode"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:combobox id="authMode" name="authModeComb" combName="telnetTemplate.authMode" simpleData="lstAuthtemp" combValue="0" oncmbselect="onSelectAuthMode()"/>
							<lego:combobox id="telAuthMode" name="telAuthModeComb" combName="telnetTemplate.authMode" simpleData="lstTelAuthtemp" combValue="2"/></td>
						<th><s:text name="vsm.secne.ddos.telnet.timeout"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="loginTimeout" name="telnetTemplate.loginTimeout" value="10" minValue="1" maxValue="20" required="true" blankText="%{getText('lego.ver.com.required')}"/>
							<s:hidden name="telnetTemplate.responseTimeout" value="10"/></td>
					</tr>
					<tr>
						<th><s:text name="lego.lab.template.user"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="loginUser" name="telnetTemplate.loginUser" required="true" blankText="%{getText('lego.ver.com.required')}" maxlength="33"/></td>
						<th><s:text name="lego.lab.template.userpwd"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:secopassword id="loginPwd" name="telnetTemplate.loginPwd" required="true" blankText="%{getText('lego.ver.com.required')}" maxlength="64"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.telnet.privilegepwd"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:secopassword id="privilegePwd" name="telnetTemplate.privilegePwd" maxlength="64"/></td>
					</tr>
					<tr id="keyFileRow">
						<th><s:text name="lego.lab.template.privatekey"/><s:text name="lego.lab.com.colon"/></th>
						<td colspan="3"><input type="file" id="privateKeyFile" name="privateKeyFile"/></td>
					</tr>
				</table>
				</fieldset>

				<fieldset id="logSec"><legend><s:text name="vsm.secne.ddos.device.log"/></legend>
				<table class="tag-win-table">
					<tr>
						<th><s:text name="vsm.secne.ddos.device.logip"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:ipfield id="logIp" name="logIp" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
					</tr>
				</table>
				</fieldset>

				<fieldset id="restSec"><legend>REST</legend>
				<table class="tag-win-table">
					<tr>
						<td colspan="2"><lego:checkbox id="restfulEnable" name="restfulDdosTemplate.restfulEnable" label="%{getText('vsm.secne.ddos.device.restful.enable')}"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.device.restful.ip"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:ipfield id="restfulIp" name="restfulDdosTemplate.restfulIp" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
						<th><s:text name="lego.lab.template.port"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="restfulDdosPort" name="restfulDdosTemplate.restfulPort" value="8447" minValue="1" maxValue="65535" numErrText="%{getText('lego.ver.template.port')}"/><s:hidden name="restfulDdosTemplate.restfulType" value="0"/></td>
					</tr>
					<tr>
						<th><s:text name="lego.lab.template.user"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="restfulUser" name="restfulDdosTemplate.restfulUser" maxlength="64"/></td>
						<th><s:text name="lego.lab.template.userpwd"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:secopassword id="restfulPassword" name="restfulDdosTemplate.restfulPassword" maxlength="64"/></td>
					</tr>
				</table>
				</fieldset>

				<fieldset id="nfaSec"><legend><s:text name="vsm.secne.ddos.device.type.nfa2000V"/></legend>
				<table class="tag-win-table">
					<tr>
						<th><s:text name="vsm.secne.ddos.device.apikey"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:secopassword id="apiKey" name="apiKey" required="true" blankText="%{getText('lego.ver.com.required')}" minlength="6" maxlength="64"/></td>
						<th><s:text name="vsm.secne.ddos.device.restful.port"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="restfulPort" name="restfulPort" value="9443" minValue="1" maxValue="65535" numErrText="%{getText('lego.ver.template.port')}" required="true" blankText="%{getText('lego.ver.com.required')}"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.device.syslog.ip"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:ipfield id="syslogDstIp" name="syslogDstIp" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
						<th><s:text name="lego.lab.template.port"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="syslogDstPort" name="syslogDstPort" value="514" minValue="1" maxValue="65535" numErrText="%{getText('lego.ver.template.port')}"/>
							<lego:combobox id="syslogProtocol" name="syslogProtocolComb" combName="syslogProtocol" simpleData="syslogProtocolList" combValue="2"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.device.trap.ip"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:ipfield id="trapDstIp" name="trapDstIp" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
						<th><s:text name="lego.lab.template.port"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="trapDstPort" name="trapDstPort" value="162" minValue="1" maxValue="65535" numErrText="%{getText('lego.ver.template.port')}"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.device.trap.securityname"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="trapSecurityName" name="trapSecurityName" maxlength="128"/></td>
						<th><s:text name="vsm.secne.ddos.device.location"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="location" name="location" maxlength="64"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.device.contact"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="contact" name="contact" maxlength="64"/></td>
						<td colspan="2"><lego:checkbox id="flowspec" name="flowspec" label="%{getText('vsm.secne.ddos.device.flowspec')}"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.device.bgp.routerid"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:ipfield id="bgpRouterId" name="bgpRouterId" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
						<th><s:text name="vsm.secne.ddos.device.bgp.localaddress"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:ipfield id="localAddress" name="localAddress" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.device.flow.routers"/><s:text name="lego.lab.com.colon"/></th>
						<td colspan="3"><input type="hidden" id="flowIdList" name="flowIdList" value=""/><span id="flowIdListNames"></span>
							<lego:button id="btnFlows" value="%{getText('vsm.secne.ddos.device.flow.choose')}" onclick="chooseFlows()"/></td>
					</tr>
				</table>
				</fieldset>

				<fieldset id="routerSec"><legend><s:text name="vsm.secne.ddos.device.type.route"/></legend>
				<table class="tag-win-table">
					<tr>
						<th><s:text name="vsm.secne.ddos.device.flow.srcip"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:ipfield id="flowSrcIp" name="flowSrcIp" required="true" blankText="%{getText('lego.ver.com.required')}" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
						<th><s:text name="vsm.secne.ddos.device.flow.dstport"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="flowDstPort" name="flowDstPort" value="6343" minValue="1" maxValue="65535" numErrText="%{getText('lego.ver.template.port')}" required="true" blankText="%{getText('lego.ver.com.required')}"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.device.flow.samplemode"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:combobox id="sampleMode" name="sampleModeComb" combName="sampleMode" simpleData="sampleModeList" combValue="1"/></td>
						<th><s:text name="vsm.secne.ddos.device.flow.sampleratio"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="sampleRatio" name="sampleRatio" value="1000" minValue="1" maxValue="65535" numErrText="%{getText('lego.ver.template.port')}" required="true" blankText="%{getText('lego.ver.com.required')}"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.device.flow.agetime"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:numberfield id="ageTime" name="ageTime" value="60" minValue="0" maxValue="1800" required="true" blankText="%{getText('lego.ver.com.required')}"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.device.cpuoid"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="cpuOid" name="cpuOid" maxlength="128" regex="/^[\d.]*$/"/></td>
						<td><lego:button id="btnCpuOid" value="%{getText('vsm.secne.ddos.device.oid.test')}" onclick="testOid('cpuOid')"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.device.memoryoid"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="memeryOid" name="memeryOid" maxlength="128" regex="/^[\d.]*$/"/></td>
						<td><lego:button id="btnMemOid" value="%{getText('vsm.secne.ddos.device.oid.test')}" onclick="testOid('memeryOid')"/></td>
					</tr>
				</table>
				</fieldset>

				<fieldset id="clusterSec"><legend><s:text name="vsm.secne.ddos.device.type.cluster"/></legend>
				<table class="tag-win-table">
					<tr>
						<th><s:text name="vsm.secne.ddos.device.cluster.pwd"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:secopassword id="clusterPwd" name="clusterPwd" maxlength="64"/></td>
					</tr>
					<tr>
						<th><s:text name="vsm.secne.ddos.device.cluster.members"/><s:text name="lego.lab.com.colon"/></th>
						<td><input type="hidden" id="neIds" name="neIds" value=""/><span id="neIdsNames"></span>
							<lego:button id="btnDevices" value="%{getText('vsm.secne.ddos.device.cluster.choose')}" onclick="chooseDevices()"/></td>
					</tr>
				</table>
				</fieldset>
			</lego:form>
			<lego:buttonArea>
				<lego:button id="btnSave" value="%{getText('secne.public.button.ok')}" onclick="save()"/>
				<lego:button id="btnCancel" value="%{getText('secne.public.button.cancel')}" onclick="closeWindow()"/>
			</lego:buttonArea>
		</lego:window>
	</body>
</html>
