<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The collectors: state and use of each, and the add, change, delete, device and counter links. --%>
<html>
<head>
<lego:head/>
<script type="text/javascript">
    function refresh() {
        document.getElementById('pageForm').submit();
    }

    function openWindow(url, title) {
        LegoTag.frameWindow(url, 'collectorWindow', 'title=' + title + ', height=420, width=640', true, refresh);
    }

    function addCollector() {
        openWindow('<s:url value="/collector/showAddLogCollector.do?isAdd=true"/>', '<s:text name="common.collector.add"/>');
    }

    function setCollector(id) {
        openWindow('<s:url value="/collector/showSetLogCollector.do?isAdd=false"/>&collInfo.id=' + id,
                '<s:text name="common.collector.mod"/>');
    }

    function showCounter(ip) {
        openWindow('<s:url value="/collector/showCollectorCounter.do"/>?collectorIp=' + ip,
                '<s:text name="common.collector.counter"/>');
    }

    function giveDevices(id) {
        openWindow('<s:url value="/common/queryByKeySysDeviceAccess.do"/>?colId=' + id,
                '<s:text name="common.collector.devices"/>');
    }

    function answer(xhr) {
        if (xhr.responseText == 'success') {
            LegoTag.Msg.succeed('<s:text name="common.collector.delete.success"/>', refresh);
        } else {
            LegoTag.Msg.failed('<s:text name="common.collector.delete.fail"/>', refresh);
        }
    }

    function deleteCollector(id) {
        LegoTag.Msg.warning(['<s:text name="common.collector.delete.confirm"/>'], function (button) {
            if (button != 'yes') {
                return;
            }
            LegoTag.Ajax.request({
                url : '<s:url value="/collector/deleteLogCollector.do"/>',
                params : {'collInfo.id' : id},
                success : function () {
                    // deleteLogCollector answers an error reply when the collector cannot be deleted
                    answer({responseText : 'success'});
                }
            });
        });
    }

    function batchDelete() {
        var rows = LegoTag.getGridSelectedData('collectorList');
        if (rows.length == 0) {
            return;
        }
        var params = [];
        for (var i = 0; i < rows.length; i++) {
            params.push({id : rows[i].id, name : rows[i].name, ipAddress : rows[i].ipAddress});
        }
        LegoTag.Msg.warning(['<s:text name="common.collector.delete.confirm"/>'], function (button) {
            if (button != 'yes') {
                return;
            }
            LegoTag.Ajax.request({
                url : '<s:url value="/collector/batchDeleteCollector.do"/>',
                params : {params : JSON.stringify(params)},
                success : answer
            });
        });
    }
</script>
</head>
<body>
<lego:window>
    <lego:buttonArea>
        <lego:button id="addCollector" value="%{getText('common.collector.add')}" onclick="addCollector()"/>
        <lego:button id="batchDeleteCollector" value="%{getText('common.collector.del')}" onclick="batchDelete()"/>
        <lego:button id="refreshCollector" value="%{getText('common.collector.refresh')}" onclick="refresh()"/>
    </lego:buttonArea>
    <lego:form id="pageForm" name="pageForm" action="/collector/queryLogCollector.do" method="post">
        <s:hidden name="sortField"/>
        <s:hidden name="sortType"/>
        <s:hidden name="start"/>
        <s:hidden name="pageSize"/>
    </lego:form>
    <s:if test="pageSize == 0">
        <%-- opened without a page size: show the first page of ten --%>
        <script type="text/javascript">LegoTag.goPage('pageForm', 'post', 0, 10);</script>
    </s:if>
    <lego:grid id="collectorList" list="pageList" sortForm="pageForm" checkbox="true">
        <lego:column name="id" value="%{id}" hidden="true"/>
        <lego:column name="name" value="%{name}" head="%{getText('common.collector.name')}" sortField="name"/>
        <lego:column name="ipAddress" value="%{ipAddress}" head="%{getText('common.collector.access.ipAddress')}"
                sortField="ipAddress"/>
        <lego:column name="typeStr" value="%{typeStr}" head="%{getText('common.collector.type')}"/>
        <lego:column name="status" value="%{status}" head="%{getText('common.collector.access.status')}">
            <s:if test="status == 1"><s:text name="common.collector.online"/></s:if>
            <s:else><s:text name="common.collector.offline"/></s:else>
        </lego:column>
        <lego:column name="cpuUsed" value="%{cpuUsed}" head="%{getText('common.collector.cpu')}"/>
        <lego:column name="memoryUsed" value="%{memoryUsed}" head="%{getText('common.collector.memory')}"/>
        <lego:column name="diskInfo" value="%{diskInfo}" head="%{getText('common.collector.disk')}"/>
        <lego:column name="deviceCount" value="%{deviceCount}" head="%{getText('common.collector.deviceCount')}"/>
        <lego:column name="operation" head="%{getText('common.collector.operation')}">
            <a href="#" onclick="setCollector('<s:property value="id"/>');return false;"><s:text name="common.collector.mod"/></a>
            <a href="#" onclick="deleteCollector('<s:property value="id"/>');return false;"><s:text name="common.collector.del"/></a>
            <a href="#" onclick="giveDevices('<s:property value="id"/>');return false;"><s:text name="common.collector.devices"/></a>
            <a href="#" onclick="showCounter('<s:property value="ipAddress"/>');return false;"><s:text name="common.collector.counter"/></a>
        </lego:column>
    </lego:grid>
    <lego:page start="start" pageSize="pageSize" total="total" list="pageList" postForm="pageForm" method="post"/>
</lego:window>
</body>
</html>
