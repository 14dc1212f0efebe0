<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- Sets the upstream group and the clean mode of the groups named by configGroupId. --%>
<!DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01 Transitional//EN">
<html>
  <head>
    <lego:head extend="all"/>
    <script type="text/javascript">
    var SAVE_SUCCESS = '<s:text name="atic.bis.defend.group.save.success"/>';

    function saveConfig() {
        document.getElementById('upstreamGroupName').value = LegoTag.getCombDisplay('upstreamGroupId');
        LegoTag.Ajax.request({
            url : WEB_ROOT_ABS_PATH + '/defendgroup/saveConfigDefendGroup.do',
            form : 'configForm',
            method : 'POST',
            success : function () {
                LegoTag.Msg.succeed(SAVE_SUCCESS, function () {
                    LegoTag.getSelfWindow().close();
                });
            }
        });
    }
    </script>
  </head>
  <body>
    <lego:window>
      <lego:panel>
        <lego:form id="configForm" name="configForm" onEnter="saveConfig()">
          <s:hidden name="configGroupId"/>
          <input type="hidden" id="upstreamGroupName" name="defendGroupForm.upstreamGroupName" value=""/>
          <table class="tag-win-table">
            <tr>
              <th><s:text name="atic.bis.defend.group.upstream"/><s:text name="atic.public.punctuation.colon"/></th>
              <%-- Each entry's label holds the group id and its value the group name. --%>
              <td><lego:combobox id="upstreamGroupId" combName="defendGroupForm.upstreamGroupId" simpleData="groupCombData"
                  valueField="label" displayField="value" combValue="%{defendGroupForm.upstreamGroupId}"/></td>
            </tr>
            <tr>
              <th><s:text name="atic.bis.defend.group.clean.mode"/><s:text name="atic.public.punctuation.colon"/></th>
              <td><lego:combobox id="cleanMode" combName="defendGroupForm.cleanMode" simpleData="cleanModeCombData"
                  valueField="key" displayField="label" combValue="%{defendGroupForm.cleanMode}"/></td>
            </tr>
          </table>
          <s:if test="groupCombData == null || groupCombData.isEmpty()">
            <p><s:text name="atic.bis.defend.group.config.none"/></p>
          </s:if>
        </lego:form>
      </lego:panel>
      <lego:buttonArea>
        <lego:button id="saveConfig" value="%{getText('atic.bis.defend.group.button.ok')}" onclick="saveConfig()"
            disabled="%{groupCombData == null || groupCombData.isEmpty()}"/>
        <lego:button id="cancelConfig" value="%{getText('atic.bis.defend.group.button.cancel')}" onclick="LegoTag.getSelfWindow().close()"/>
      </lego:buttonArea>
    </lego:window>
  </body>
</html>
