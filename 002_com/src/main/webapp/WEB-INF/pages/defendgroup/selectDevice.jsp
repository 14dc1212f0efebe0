<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- Chooses devices that belong to no defence group; the group page that opened it shows them. --%>
<!DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01 Transitional//EN">
<html>
  <head>
    <lego:head extend="all"/>
    <script type="text/javascript">
    var SELECT_DEVICE = '<s:text name="atic.bis.defend.group.select.device"/>';

    function addSelected() {
        var rows = LegoTag.getGridSelectedData('firewallList');
        if (rows.length == 0) {
            LegoTag.Msg.alert(SELECT_DEVICE);
            return;
        }
        var query = ['editType=' + encodeURIComponent('<s:property value="editType" escapeJavaScript="true"/>')];
        for (var i = 0; i < rows.length; i++) {
            query.push('addIds=' + rows[i].moId);
        }
        LegoTag.Ajax.request({
            url : WEB_ROOT_ABS_PATH + '/defendgroup/addToFirewallList.do?' + query.join('&'),
            method : 'POST',
            success : function () {
                window.parent.addDevices(rows);
                LegoTag.getSelfWindow().close();
            }
        });
    }
    </script>
  </head>
  <body>
    <lego:window>
      <lego:panel>
        <lego:grid id="firewallList" list="firewallList" width="100%" checkbox="checkbox">
          <lego:column name="moId" hidden="true"/>
          <lego:column name="name" head="%{getText('atic.bis.defend.group.device.name')}"/>
          <lego:column name="ipAddress" head="%{getText('atic.bis.defend.group.device.ip')}"/>
          <lego:column name="ddosType" head="%{getText('atic.bis.defend.group.add.devicelist.device.ddos.type')}">
            <s:if test="ddosType == 0"><s:text name="atic.bis.datastat.flowcompare.device.type.clean"/></s:if>
            <s:elseif test="ddosType == 1"><s:text name="atic.bis.datastat.flowcompare.device.type.detect"/></s:elseif>
            <s:elseif test="ddosType == 2"><s:text name="atic.bis.datastat.flowcompare.device.type.detect.and.clean"/></s:elseif>
            <s:else><s:text name="atic.bis.defend.group.add.devicelist.device.unknown"/></s:else>
          </lego:column>
        </lego:grid>
        <lego:page start="start" pageSize="pageSize" total="total" list="firewallList" postForm="pageForm" method="post" border="false"/>
        <lego:form id="pageForm" name="pageForm" action="/defendgroup/showAddFirewallList.do" method="post">
          <s:hidden name="editType"/>
        </lego:form>
      </lego:panel>
      <lego:buttonArea>
        <lego:button id="addSelected" value="%{getText('atic.bis.defend.group.button.ok')}" onclick="addSelected()"/>
        <lego:button id="cancelSelect" value="%{getText('atic.bis.defend.group.button.cancel')}" onclick="LegoTag.getSelfWindow().close()"/>
      </lego:buttonArea>
    </lego:window>
  </body>
</html>
