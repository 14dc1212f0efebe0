package com.huawei.atic.collector.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.junit.Test;

public class CollectorUtilTest {

    private static final String TYPES = "<types><language key=\"en\"><x key=\"3\">Syslog</x>"
            + "<x key=\"5\">Flow</x></language><language key=\"zh_CN\"><x key=\"3\">S</x></language></types>";

    @Test
    public void readsTheCollectorTypesByLanguage() throws Exception {
        Document doc = XMLParseProcess.read(new ByteArrayInputStream(TYPES.getBytes(StandardCharsets.UTF_8)));
        List<Element> languages = XMLParseProcess.getChilds(XMLParseProcess.getRootElement(doc), "language");
        assertEquals(2, languages.size());
        assertEquals("en", XMLParseProcess.getAtrribute(languages.get(0), "key"));
        List<Element> types = XMLParseProcess.getChilds(languages.get(0));
        assertEquals("5", XMLParseProcess.getAtrribute(types.get(1), "key"));
        assertEquals("Flow", types.get(1).getText());
        assertEquals(3, XMLParseProcess.getElementsByName(new ArrayList<Element>(), doc.getRootElement(), "X").size());
        assertEquals("", XMLParseProcess.getChildAtrribute(languages.get(0), "missing", "key"));
        assertNull(XMLParseProcess.getFirstElement(languages.get(1), "missing"));
    }

    @Test
    public void leavesExternalEntitiesUnresolved() throws Exception {
        String xml = "<!DOCTYPE t [<!ENTITY e SYSTEM \"file:///etc/hostname\">]><t>&e;</t>";
        Document doc = XMLParseProcess.read(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals("", doc.getRootElement().getText());
    }

    @Test(expected = IllegalArgumentException.class)
    public void badJsonIsAnIllegalArgument() {
        JsonUtils.getInstance().jsonStringToObject("{ip", Map.class);
    }

    @Test
    public void missingKeysFallBackToTheTrimmedKey() {
        assertEquals("no.such.key", ResourceBundleProcess.getString(" no.such.key ", "collector-test", Locale.ENGLISH));
        assertEquals("Collector", ResourceBundleProcess.getString("collector.name", "collector-test", Locale.ENGLISH));
        assertEquals(" ", ResourceBundleProcess.getString("", "collector-test", Locale.ENGLISH));
    }
}
