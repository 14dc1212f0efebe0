<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- Adds a defence group ("add") or changes one ("edit"), with its devices. --%>
<!DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01 Transitional//EN">
<html>
  <head>
    <lego:head extend="all"/>
    <script type="text/javascript">
    var EDIT_TYPE = '<s:if test="defendGroupForm.id != null">edit</s:if><s:else>add</s:else>';
    var SELECT_DEVICE = '<s:text name="atic.bis.defend.group.select.device"/>';
    var SAVE_SUCCESS = '<s:text name="atic.bis.defend.group.save.success"/>';
    var RESUBMIT = '<s:text name="atic.bis.defend.group.resubmit"/>';

    /* called by the device chooser with the devices it has added to this group */
    function addDevices(devices) {
        var body = document.getElementById('deviceGrid').tBodies[0];
        for (var i = 0; i < devices.length; i++) {
            var tr = document.createElement('tr');
            var check = document.createElement('td');
            check.className = 'lego-grid-check';
            check.innerHTML = '<input type="checkbox" name="deviceGrid" class="lego-grid-row"/>';
            tr.appendChild(check);
            var names = ['moId', 'name', 'ipAddress'];
            for (var j = 0; j < names.length; j++) {
                var td = document.createElement('td');
                td.setAttribute('data-name', names[j]);
                td.setAttribute('data-value', devices[i][names[j]]);
                td.appendChild(document.createTextNode(devices[i][names[j]]));
                if (j == 0) {
                    td.style.display = 'none';
                }
                tr.appendChild(td);
            }
            body.appendChild(tr);
        }
    }

    function chooseDevices() {
        LegoTag.frameWindow(WEB_ROOT_ABS_PATH + '/defendgroup/showAddFirewallList.do?pageSize=10&editType=' + EDIT_TYPE,
                'deviceWindow', 'title = <s:text name="atic.bis.defend.group.window.device"/>, height=260, width=560', true);
    }

    function removeDevices() {
        var rows = LegoTag.getGridSelectedData('deviceGrid');
        if (rows.length == 0) {
            LegoTag.Msg.alert(SELECT_DEVICE);
            return;
        }
        var query = ['editType=' + EDIT_TYPE];
        for (var i = 0; i < rows.length; i++) {
            query.push('removeIds=' + rows[i].moId);
        }
        LegoTag.Ajax.request({
            url : WEB_ROOT_ABS_PATH + '/defendgroup/removeFromFirewallList.do?' + query.join('&'),
            method : 'POST',
            success : function () {
                var boxes = document.getElementById('deviceGrid').querySelectorAll('input.lego-grid-row');
                for (var i = 0; i < boxes.length; i++) {
                    if (boxes[i].checked) {
                        var tr = boxes[i].parentNode.parentNode;
                        tr.parentNode.removeChild(tr);
                    }
                }
            }
        });
    }

    function saveGroup() {
        if (LegoTag.validFormResult('groupForm', true, true) != null) {
            return;
        }
        var ids = [];
        var cells = document.getElementById('deviceGrid').querySelectorAll('td[data-name="moId"]');
        for (var i = 0; i < cells.length; i++) {
            ids.push(cells[i].getAttribute('data-value'));
        }
        document.getElementById('devices').value = ids.join(',');
        LegoTag.Ajax.request({
            url : WEB_ROOT_ABS_PATH + '/defendgroup/' + (EDIT_TYPE == 'edit' ? 'editDefendGroup' : 'addDefendGroup') + '.do',
            form : 'groupForm',
            method : 'POST',
            success : function (response) {
                if (response.responseText == 'success') {
                    LegoTag.Msg.succeed(SAVE_SUCCESS, function () {
                        LegoTag.getSelfWindow().close();
                    });
                } else {
                    LegoTag.Msg.failed(RESUBMIT);
                }
            }
        });
    }
    </script>
  </head>
  <body>
    <lego:window>
      <lego:panel>
        <lego:form id="groupForm" name="groupForm" focus="groupName" onEnter="saveGroup()">
          <s:hidden name="submitToken"/>
          <s:if test="defendGroupForm.id != null">
            <s:hidden name="defendGroupForm.id"/>
            <s:if test="defendGroupForm.upstreamGroupId != null"><s:hidden name="defendGroupForm.upstreamGroupId"/></s:if>
            <s:if test="defendGroupForm.cleanMode != null"><s:hidden name="defendGroupForm.cleanMode"/></s:if>
          </s:if>
          <input type="hidden" id="devices" name="defendGroupForm.devices" value=""/>
          <table class="tag-win-table">
            <tr>
              <th><span class="rendar-star">*</span><s:text name="atic.bis.defend.group.name"/><s:text name="atic.public.punctuation.colon"/></th>
              <td><lego:textfield id="groupName" name="defendGroupForm.groupName" required="true" maxlength="64"
                  blankText="%{getText('lego.ver.com.required')}" regex="/^(?!null$)[\u4e00-\u9fa5\w\-*?!=+@|]+$/i"
                  regexText="%{getText('atic.bis.defend.group.name.invalid')}"/></td>
            </tr>
            <tr>
              <th><s:text name="atic.bis.defend.group.detect.mode"/><s:text name="atic.public.punctuation.colon"/></th>
              <td><lego:combobox id="detectMode" combName="defendGroupForm.detectMode" simpleData="detectModeCombData"
                  valueField="key" displayField="label" combValue="%{detectModeValue}"/></td>
            </tr>
            <tr>
              <th><s:text name="atic.bis.defend.group.remark"/><s:text name="atic.public.punctuation.colon"/></th>
              <td><lego:textarea id="remark" name="defendGroupForm.remark" maxlength="256" width="320" height="48"
                  regex="/^(?!null$)[\u4e00-\u9fa5\w !:;?.,\-|\r\n。，：；！？、《》“”‘’￥（）【】…]*$/i"
                  regexText="%{getText('atic.bis.defend.group.remark.invalid')}"/></td>
            </tr>
          </table>
        </lego:form>
        <lego:buttonArea>
          <lego:button id="chooseDevices" value="%{getText('atic.bis.defend.group.button.addDevice')}" onclick="chooseDevices()"/>
          <lego:button id="removeDevices" value="%{getText('atic.bis.defend.group.button.removeDevice')}" onclick="removeDevices()"/>
        </lego:buttonArea>
        <lego:grid id="deviceGrid" list="firewallListBelongMe" width="100%" checkbox="checkbox">
          <lego:column name="moId" hidden="true"/>
          <lego:column name="name" head="%{getText('atic.bis.defend.group.device.name')}"/>
          <lego:column name="ipAddress" head="%{getText('atic.bis.defend.group.device.ip')}"/>
        </lego:grid>
      </lego:panel>
      <lego:buttonArea>
        <lego:button id="saveGroup" value="%{getText('atic.bis.defend.group.button.ok')}" onclick="saveGroup()"/>
        <lego:button id="cancelGroup" value="%{getText('atic.bis.defend.group.button.cancel')}" onclick="LegoTag.getSelfWindow().close()"/>
      </lego:buttonArea>
    </lego:window>
  </body>
</html>
