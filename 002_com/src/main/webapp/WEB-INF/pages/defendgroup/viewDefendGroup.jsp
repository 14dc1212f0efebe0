<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<!DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01 Transitional//EN">
<html>
  <head>
    <lego:head extend="all"/>
  </head>
  <body>
    <lego:window>
      <lego:panel>
        <table class="tag-win-table">
          <tr>
            <th><s:text name="atic.bis.defend.group.name"/><s:text name="atic.public.punctuation.colon"/></th>
            <td><lego:label value="%{defendGroupForm.groupName}"/></td>
          </tr>
          <tr>
            <th><s:text name="atic.bis.defend.group.detect.mode"/><s:text name="atic.public.punctuation.colon"/></th>
            <td><lego:label value="%{detectModeDisplay}"/></td>
          </tr>
          <tr>
            <th><s:text name="atic.bis.defend.group.clean.mode"/><s:text name="atic.public.punctuation.colon"/></th>
            <td><s:if test="defendGroupForm.cleanMode != null"><lego:label value="%{cleanModeDisplay}"/></s:if>
              <s:else><s:text name="atic.bis.defend.group.clean.mode.disable"/></s:else></td>
          </tr>
          <tr>
            <%-- The action has turned the line breaks of the remark into <br/>. --%>
            <th><s:text name="atic.bis.defend.group.remark"/><s:text name="atic.public.punctuation.colon"/></th>
            <td><s:property value="defendGroupForm.remark" escapeHtml="false"/></td>
          </tr>
        </table>
        <lego:grid id="deviceGrid" list="firewallList" width="100%">
          <lego:column name="name" head="%{getText('atic.bis.defend.group.device.name')}"/>
          <lego:column name="ipAddress" head="%{getText('atic.bis.defend.group.device.ip')}"/>
        </lego:grid>
      </lego:panel>
      <lego:buttonArea>
        <lego:button id="closeView" value="%{getText('atic.bis.defend.group.button.close')}" onclick="LegoTag.getSelfWindow().close()"/>
      </lego:buttonArea>
    </lego:window>
  </body>
</html>
