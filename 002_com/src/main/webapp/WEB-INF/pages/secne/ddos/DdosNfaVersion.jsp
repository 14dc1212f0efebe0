<%@ page language="java" contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<html>
	<head>
		<lego:head />
	</head>
	<body>
		<lego:window>
			<table class="tag-win-table">
				<tr>
					<th><s:text name="secne.list.col.version"/><s:text name="lego.lab.com.colon"/></th>
					<td id="nfaVersion"><s:property value="#request.nfa20000vversion"/></td>
				</tr>
			</table>
		</lego:window>
	</body>
</html>
