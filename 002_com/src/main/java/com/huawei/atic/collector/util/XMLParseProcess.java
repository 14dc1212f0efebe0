/*
 * Static helpers that read XML into dom4j documents and pull elements, attributes and text out of
 * them. Both read methods turn off external DTD loading and external general and parameter
 * entities before parsing. Helpers returning text give "" for a missing element or attribute,
 * while those returning an element or list give null for a null parent.
 */
package com.huawei.atic.collector.util;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public abstract class XMLParseProcess {

	public XMLParseProcess() {

	}

	/**
	 * Returns null rather than throwing when the file does not exist; an unsupported feature
	 * raises SAXException, which this overload passes on.
	 */
	public static Document read(File file) throws MalformedURLException,
			DocumentException, SAXException {

		SAXReader reader = new SAXReader();

		if (true == file.exists()) {

			reader.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd",
					false);
			// 禁止解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			Document document = reader.read(file);

			return document;

		} else {
			return null;
		}
	}

	/**
	 * Goes through newReader, so unsupported parser features surface here as DocumentException.
	 */
	public static Document read(InputStream in)
			throws MalformedURLException, DocumentException {
		SAXReader reader = newReader();

		Document document = reader.read(in);

		return document;

	}

	/**
	 * A reader that loads no external DTD and resolves no external entities.
	 */
	public static SAXReader newReader() throws DocumentException {
		SAXReader reader = new SAXReader();
		// 禁止解析外部实体
		try {
			// setFeature throws SAXException for a feature the parser does not recognise; it is
			// wrapped so callers handle one exception type.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd",
					false);
		} catch (SAXException e) {
			throw new DocumentException(e);
		}
		return reader;
	}

	public static boolean isExistDir(String dirStr) {
		File file = new File(dirStr);

		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	public static Element getRootElement(Document doc) {
		if (null == doc) {
			return null;
		}

		return doc.getRootElement();
	}

	public static String getAtrribute(Element element, String atrributeName) {
		if (null == element) {
			return "";
		}

		Attribute attribute = element.attribute(atrributeName);
		if (null == attribute) {
			return "";
		}

		return attribute.getText();
	}

	/**
	 * Collects every direct child in document order; a childless element gives an empty list, not
	 * null.
	 */
	public static List<Element> getChilds(Element element) {
		if (null == element) {
			return null;
		}

		List<Element> elesList = new ArrayList<Element>();
		Element child = null;

		Iterator<Element> i = element.elementIterator();

		while (i.hasNext()) {
			child = i.next();
			elesList.add(child);
		}

		return elesList;
	}

	public static List<Element> getChilds(Element element, String childName) {
		if (null == element) {
			return null;
		}

		List<Element> eleList = new ArrayList<Element>();
		Element child = null;
		// Only direct children with exactly this name, not deeper descendants.
		Iterator<Element> it = element.elementIterator(childName);
		while (it.hasNext()) {
			child = it.next();

			eleList.add(child);

		}
		return eleList;
	}

	public static String getChildAtrribute(Element parent, String childName,
			String atrributeName) {
		if (null == parent) {
			return "";
		}

		// Takes the first direct child with this name; later siblings with the same name are
		// ignored.
		Element element = parent.element(childName);
		if (null == element) {
			return "";
		}

		return XMLParseProcess.getAtrribute(element, atrributeName);
	}

	public static String getChildText(Element parent, String childName) {
		if (null == parent) {
			return "";
		}
		Element element = parent.element(childName);
		if (null == element) {
			return "";
		}

		return element.getText();
	}

	/**
	 * Depth-first, parent before children, with case-insensitive names: for <a><B/><c><b/></c></a>
	 * and "b" the list gets B then b. Matches are appended to the caller's list, which is also
	 * returned.
	 */
	public static List<Element> getElementsByName(List<Element> elementList,
			Element element, String nodeName) {
		// 名称匹配时加入结果列表
		if (element.getName().equalsIgnoreCase(nodeName)){
			elementList.add(element);
		}
			

		Iterator<Element> it = element.elementIterator();
		// 遍历子元素
		while (it.hasNext()) {
			Element child = it.next();
			// 递归遍历
			getElementsByName(elementList,child, nodeName);
		}

		return elementList;
	}

	public static Element getFirstElement(Element element, String childName) {

		// Null when element is null or has no such child, otherwise the first one in document
		// order.
		List<Element> childs = XMLParseProcess.getChilds(element, childName);
		
		if(childs != null){
			if(!childs.isEmpty()){
				return childs.get(0);
		    }
			else{
				return null;
			}
		}
		else{
			return null;
		}
	}

}
