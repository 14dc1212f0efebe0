<%@ page language="java" contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<html>
	<head>
		<lego:head />
		<script type="text/javascript">
			var moId = "<s:property value='moId'/>";
			var SAVE_OK = "<s:text name='secne.list.info.rename.success'/>";
			var NAME_FAIL = "<s:text name='secne.list.info.rename.failure'/>";

			function save()
			{
				var form = document.getElementById("nameForm");
				if (LegoTag.validFormResult(form, true, true) != null) {return; }
				LegoTag.Ajax.request({
					url : "<s:url value='/VSM-SecNE-UI/isNEExist.do'/>",
					params : { moId : moId },
					success : function()
					{
						LegoTag.Ajax.request({
							url : WEB_ROOT_ABS_PATH + "/VSM-SecNE-UI/saveMOName.do",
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
									LegoTag.Msg.failed(NAME_FAIL);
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
			<lego:form id="nameForm" name="nameForm">
				<table class="tag-win-table">
					<tr>
						<th><s:text name="secne.list.col.name"/><s:text name="lego.lab.com.colon"/></th>
						<td><lego:textfield id="name" name="name" required="true" blankText="%{getText('lego.ver.com.required')}" maxlength="32"
							regex="/^(?!null$)[a-zA-Z_0-9\u4e00-\u9fa5][\w\-\u4e00-\u9fa5\.]*$/i"
							regexText="%{getText('secne.list.info.name.format')}"/></td>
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
