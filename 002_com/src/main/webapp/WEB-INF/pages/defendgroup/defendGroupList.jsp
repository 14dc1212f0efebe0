<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<!DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01 Transitional//EN">
<html>
  <head>
    <title><s:text name="atic.bis.defend.group.title"/></title>
    <lego:head extend="all"/>
    <script type="text/javascript">
    var SELECT_ONE = '<s:text name="atic.bis.defend.group.select.one"/>';
    var SELECT_SOME = '<s:text name="atic.bis.defend.group.select.some"/>';
    var DELETE_CONFIRM = '<s:text name="atic.bis.defend.group.delete.confirm"/>';
    var DELETE_SUCCESS = '<s:text name="atic.bis.defend.group.delete.success"/>';
    var DELETE_FAILURE = '<s:text name="atic.bis.defend.group.delete.failure"/>';

    function reloadList() {
        document.getElementById('listForm').submit();
    }

    function openGroupWindow(method, query, title) {
        LegoTag.frameWindow(WEB_ROOT_ABS_PATH + '/defendgroup/' + method + '.do' + query, 'defendGroupWindow',
                'title = ' + title + ', height=430, width=680', true, reloadList);
    }

    /* the selected rows, or null (with a message) when their number does not fit */
    function selectedGroups(onlyOne) {
        var rows = LegoTag.getGridSelectedData('defendGroupGrid');
        if (rows.length == 0 || (onlyOne && rows.length != 1)) {
            LegoTag.Msg.alert(onlyOne ? SELECT_ONE : SELECT_SOME);
            return null;
        }
        return rows;
    }

    function addGroup() {
        openGroupWindow('showAddDefendGroup', '', '<s:text name="atic.bis.defend.group.window.add"/>');
    }

    function editGroup() {
        var rows = selectedGroups(true);
        if (rows) {
            openGroupWindow('showEditDefendGroup', '?defendGroupId=' + rows[0].id,
                    '<s:text name="atic.bis.defend.group.window.edit"/>');
        }
    }

    function viewGroup() {
        var rows = selectedGroups(true);
        if (rows) {
            openGroupWindow('viewDefendGroup', '?defendGroupId=' + rows[0].id,
                    '<s:text name="atic.bis.defend.group.window.view"/>');
        }
    }

    function configGroups() {
        var rows = selectedGroups(false);
        if (rows) {
            var ids = [];
            for (var i = 0; i < rows.length; i++) {
                ids.push(rows[i].id);
            }
            openGroupWindow('configDefendGroup', '?configIds=' + ids.join(','),
                    '<s:text name="atic.bis.defend.group.window.config"/>');
        }
    }

    function deleteGroups() {
        var rows = selectedGroups(false);
        if (!rows) {
            return;
        }
        LegoTag.Msg.warning([DELETE_CONFIRM], function (answer) {
            if (answer != 'yes') {
                return;
            }
            var query = [];
            for (var i = 0; i < rows.length; i++) {
                query.push('ids=' + encodeURIComponent(rows[i].id));
                query.push('names=' + encodeURIComponent(rows[i].groupName));
            }
            LegoTag.Ajax.request({
                url : WEB_ROOT_ABS_PATH + '/defendgroup/deleteDefendGroup.do?' + query.join('&'),
                method : 'POST',
                success : function (response) {
                    var ok = response.responseText == 'success';
                    (ok ? LegoTag.Msg.succeed : LegoTag.Msg.failed)(ok ? DELETE_SUCCESS : DELETE_FAILURE, reloadList);
                }
            });
        });
    }
    </script>
  </head>
  <body>
    <lego:window>
      <lego:panel>
        <lego:form id="listForm" name="listForm" action="/defendgroup/listDefendGroup.do" method="post">
          <s:hidden name="start"/>
          <s:hidden name="pageSize"/>
          <s:hidden name="sortField"/>
          <s:hidden name="sortType"/>
        </lego:form>
        <lego:buttonArea>
          <lego:button id="addGroup" value="%{getText('atic.bis.defend.group.button.add')}" onclick="addGroup()"/>
          <lego:button id="editGroup" value="%{getText('atic.bis.defend.group.button.edit')}" onclick="editGroup()"/>
          <lego:button id="viewGroup" value="%{getText('atic.bis.defend.group.button.view')}" onclick="viewGroup()"/>
          <lego:button id="configGroup" value="%{getText('atic.bis.defend.group.button.config')}" onclick="configGroups()"/>
          <lego:button id="deleteGroup" value="%{getText('atic.bis.defend.group.button.delete')}" onclick="deleteGroups()"/>
        </lego:buttonArea>
        <lego:grid id="defendGroupGrid" list="defendGroupFormList" sortForm="listForm" width="100%" checkbox="checkbox">
          <lego:column name="id" hidden="true"/>
          <lego:column name="groupName" sortField="groupName" head="%{getText('atic.bis.defend.group.name')}" title="%{groupName}"/>
          <lego:column name="detectMode" head="%{getText('atic.bis.defend.group.detect.mode')}">
            <s:if test="detectMode == 0"><s:text name="atic.bis.defend.group.detect.mode.redundancy"/></s:if>
            <s:else><s:text name="atic.bis.defend.group.detect.mode.balanced"/></s:else>
          </lego:column>
          <lego:column name="upstreamGroupName" head="%{getText('atic.bis.defend.group.upstream')}"/>
          <lego:column name="cleanMode" head="%{getText('atic.bis.defend.group.clean.mode')}">
            <s:if test="cleanMode == 1"><s:text name="atic.bis.defend.group.clean.mode.enable"/></s:if>
            <s:else><s:text name="atic.bis.defend.group.clean.mode.disable"/></s:else>
          </lego:column>
          <lego:column name="devicesStr" head="%{getText('atic.bis.defend.group.devices')}" title="%{devicesStr}"/>
          <lego:column name="remark" head="%{getText('atic.bis.defend.group.remark')}" title="%{remark}"/>
        </lego:grid>
        <lego:page start="start" pageSize="pageSize" total="total" list="defendGroupFormList" postForm="listForm" method="post" border="false"/>
      </lego:panel>
    </lego:window>
  </body>
</html>
