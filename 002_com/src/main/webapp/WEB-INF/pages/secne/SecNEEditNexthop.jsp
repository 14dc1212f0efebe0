<%@ page language="java" contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<html>
	<head>
		<lego:head />
		<script type="text/javascript">
			var moId = "<s:property value='moId'/>";
			var SAVE_OK = "<s:text name='secne.list.info.nexthop.success'/>";
			var SAVE_FAIL = "<s:text name='secne.list.info.nexthop.failure'/>";

			function save()
			{
				var form = document.getElementById("nexthopForm");
				if (LegoTag.validFormResult(form, true, true) != null) {return; }
				LegoTag.Ajax.request({
					url : "<s:url value='/VSM-SecNE-UI/isNEExist.do'/>",
					params : { moId : moId },
					success : function()
					{
						LegoTag.Ajax.request({
							url : WEB_ROOT_ABS_PATH + "/VSM-SecNE-UI/saveNexthopIp.do",
							form : form,
							params : { moId : moId },
							success : function(response)
							{
								if (response.responseText == "success")
								{
									LegoTag.Msg.succeed(SAVE_OK);
									closeWindow();
								}
								else
								{
									LegoTag.Msg.failed(SAVE_FAIL);
								}
							}
						});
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
			<lego:form id="nexthopForm" name="nexthopForm">
				<table class="tag-win-table">
					<tr>
						<th><s:text name="secne.list.label.jyqx"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:ipfield id="jyqxIp" name="jyqxIp" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
						<td><lego:textfield id="jyqxIpv6" name="jyqxIpv6" maxlength="39"/></td>
					</tr>
					<tr>
						<th><s:text name="secne.list.label.jmdqx"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:ipfield id="jmdqxIp" name="jmdqxIp" numErrText="%{getText('lego.lab.discovery.ver.ipError')}"/></td>
						<td><lego:textfield id="jmdqxIpv6" name="jmdqxIpv6" maxlength="39"/></td>
					</tr>
				</table>
			</lego:form>
			<lego:buttonArea>
				<lego:button id="btnSave" value="%{getText('secne.public.button.ok')}" onclick="save()"/>
				<lego:button id="btnCancel" value="%{getText('secne.public.button.cancel')}" onclick="closeWindow()"/>
			</lego:buttonArea>
		</lego:window>
	</body>
</html>
