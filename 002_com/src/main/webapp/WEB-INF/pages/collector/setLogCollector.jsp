<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- Add (isAdd=true) or change (isAdd=false) a collector: name, address and packet key. --%>
<html>
<head>
<lego:head/>
<script type="text/javascript">
    var IS_ADD = '<s:property value="isAdd" escapeJavaScript="true"/>' == 'true';
    var KEY_MASK = '********';

    LegoTag.onLoad = function () {
        if (!IS_ADD) {
            document.getElementById('collectorKey').value = KEY_MASK;
        }
    };

    function reply(xhr) {
        return JSON.parse(xhr.responseText);
    }

    function checkLogin(then) {
        LegoTag.Ajax.request({
            url : '<s:url value="/collector/checkLogin.do"/>',
            params : {'collInfo.ipAddress' : document.getElementById('collectorIp').value},
            success : function (xhr) {
                var ok = reply(xhr).returnCode == 1;
                if (then) {
                    then(ok);
                } else if (ok) {
                    LegoTag.Msg.succeed('<s:text name="common.collector.login.success"/>');
                } else {
                    LegoTag.Msg.failed('<s:text name="common.collector.login.failure"/>');
                }
            }
        });
    }

    function save(status) {
        LegoTag.Ajax.request({
            url : '<s:url value="/collector/addOrSetCollector.do"/>',
            form : 'collectorForm',
            params : {'collInfo.status' : status},
            success : function (xhr) {
                var result = reply(xhr);
                if (result.success) {
                    LegoTag.Msg.succeed('<s:text name="common.collector.save.success"/>', function () {
                        LegoTag.getSelfWindow().close();
                    });
                } else {
                    LegoTag.Msg.failed(result.msg);
                }
            }
        });
    }

    function submitCollector() {
        if (LegoTag.validFormResult('collectorForm', true, true, '<s:text name="common.collector.title"/>') != null) {
            return;
        }
        if (IS_ADD) {
            save(0);
            return;
        }
        // a collector is changed only while it answers
        checkLogin(function (ok) {
            if (ok) {
                save(1);
            } else {
                LegoTag.Msg.failed('<s:text name="common.collector.login.failure"/>');
            }
        });
    }
</script>
</head>
<body>
<lego:window>
    <lego:form id="collectorForm" name="collectorForm" action="/collector/addOrSetCollector.do" method="post">
        <s:hidden name="isAdd"/>
        <s:hidden name="collInfo.id" value="%{collectorVo == null ? 0 : collectorVo.collectorId}"/>
        <table>
            <tr>
                <td><s:text name="common.collector.name"/></td>
                <td><lego:textfield id="collectorName" name="collInfo.name" value="%{collectorVo.collectorName}"
                        required="true" maxlength="32"/></td>
            </tr>
            <tr>
                <td><s:text name="common.collector.access.ipAddress"/></td>
                <td><lego:ipfield id="collectorIp" name="collInfo.ipAddress" value="%{collectorVo.collectorIp}"
                        required="true"/></td>
            </tr>
            <tr>
                <td><s:text name="common.collector.key"/></td>
                <td><lego:secopassword id="collectorKey" name="collInfo.encrypKey" required="true"/></td>
            </tr>
        </table>
    </lego:form>
    <lego:buttonArea>
        <lego:button id="testCollector" value="%{getText('common.collector.test')}" onclick="checkLogin()"/>
        <lego:button id="saveCollector" value="%{getText('common.collector.comfirm')}" onclick="submitCollector()"/>
        <lego:button id="cancelCollector" value="%{getText('common.collector.cancel')}"
                onclick="LegoTag.getSelfWindow().close()"/>
    </lego:buttonArea>
</lego:window>
</body>
</html>
