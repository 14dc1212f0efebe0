package com.huawei.atic.secservice.policyengine.command;

import com.hs.lego.core.sdk.exception.LegoUncheckedException;
import com.huawei.atic.secservice.policyengine.commandutil.CmdParam;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Turns command ids into device command lines from a templates file on the classpath:
 * &lt;commands&gt;&lt;group name="..."&gt;&lt;command id="..."&gt;text with ${name}&lt;/command&gt;.
 * Each ${name} takes the value of that parameter.
 */
public class CommandAPI {

    /**
     * @param xmlPath the templates file, e.g. conf/aticCommands.xml
     * @param group the group of templates
     * @param params the commands, in the order they are to run
     * @return one command line per CmdParam
     * @throws LegoUncheckedException when the file, a template or a parameter value is missing
     */
    public List<String> doTranslate(String xmlPath, String group, List<CmdParam> params) {
        Element groupElement = null;
        for (Object element : read(xmlPath).getRootElement().elements("group")) {
            if (group.equals(((Element) element).attributeValue("name"))) {
                groupElement = (Element) element;
            }
        }
        if (null == groupElement) {
            throw new LegoUncheckedException(new IllegalArgumentException("no command group " + group));
        }
        List<String> commands = new ArrayList<String>();
        for (CmdParam param : params) {
            commands.add(translate(groupElement, param));
        }
        return commands;
    }

    private static String translate(Element group, CmdParam param) {
        for (Object element : group.elements("command")) {
            Element command = (Element) element;
            if (param.getCmdID().equals(command.attributeValue("id"))) {
                String text = command.getTextTrim();
                if (null != param.getParams()) {
                    for (Map.Entry<String, String> value : param.getParams().entrySet()) {
                        text = text.replace("${" + value.getKey() + "}", value.getValue());
                    }
                }
                if (text.contains("${")) {
                    throw new LegoUncheckedException(new IllegalArgumentException("no value for " + text));
                }
                return text;
            }
        }
        throw new LegoUncheckedException(new IllegalArgumentException("no command " + param.getCmdID()));
    }

    private static Document read(String xmlPath) {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(xmlPath);
        if (null == in) {
            throw new LegoUncheckedException(new IOException("no commands file " + xmlPath));
        }
        try {
            return new SAXReader().read(in);
        }
        catch (DocumentException e) {
            throw new LegoUncheckedException(e);
        }
        finally {
            try {
                in.close();
            }
            catch (IOException e) {
                // the document is read already
            }
        }
    }
}
