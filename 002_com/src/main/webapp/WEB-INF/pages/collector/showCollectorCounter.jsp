<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<%@ taglib prefix="lego" uri="/lego-tags"%>
<%-- The counters of one collector, as showCollectorCounter puts them in the request. --%>
<html>
<head>
<lego:head/>
</head>
<body>
<lego:window>
    <lego:panel>
        <table id="collectorCounter">
            <tr><td><s:text name="common.collector.access.ipAddress"/></td><td><s:property value="#request.collectorIp"/></td></tr>
            <tr><td><s:text name="common.collector.counter.rate"/></td><td><s:property value="#request.packetReceviceRate"/></td></tr>
            <tr><td><s:text name="common.collector.counter.lastTime"/></td><td><s:property value="#request.packetReceviedLastTime"/></td></tr>
            <tr><td><s:text name="common.collector.counter.beginTime"/></td><td><s:property value="#request.beginCountTime"/></td></tr>
            <tr><td><s:text name="common.collector.counter.receiveCount"/></td><td><s:property value="#request.receiveCount"/></td></tr>
            <tr><td><s:text name="common.collector.counter.unresolvedFlow"/></td><td><s:property value="#request.unResoledFlowPacketCount"/></td></tr>
            <tr><td><s:text name="common.collector.counter.unresolvedCapture"/></td><td><s:property value="#request.unResolvedCapturePacketCount"/></td></tr>
            <tr><td><s:text name="common.collector.counter.allIps"/></td><td><s:property value="#request.allIpsNum"/></td></tr>
            <tr><td><s:text name="common.collector.counter.maxMemory"/></td><td><s:property value="#request.maxJVMMemory"/></td></tr>
            <tr><td><s:text name="common.collector.counter.usedMemory"/></td><td><s:property value="#request.usedJVMMemory"/></td></tr>
            <tr><td><s:text name="common.collector.counter.freeMemory"/></td><td><s:property value="#request.freeJVMMemory"/></td></tr>
        </table>
    </lego:panel>
    <lego:buttonArea>
        <lego:button id="closeCounter" value="%{getText('common.collector.cancel')}" onclick="LegoTag.getSelfWindow().close()"/>
    </lego:buttonArea>
</lego:window>
</body>
</html>
