/*
 * Parses application-template XML into a list of beans. The string overload wraps the text in a
 * byte stream and hands it to the stream overload. That overload builds a DOM with DOCTYPE
 * declarations refused, then turns each demo element into a ShenQingMuBanBean that holds its title
 * and desc text.
 */
package com.fenlenor.yueju.net.xml.parser;

import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ShenQingMuBanBean;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * xml解析工具类
 */
public class XMLParser {

    public static ArrayList<ContentBean> readMuBanXml(String xmlStr) throws Exception {
        // getBytes encodes with the platform default charset, but the parser decodes the bytes by
        // the XML declaration or its own detection. The two must agree, or non-ASCII text is
        // misread.
        InputStream in = new ByteArrayInputStream(xmlStr.getBytes());
        return readMuBanXml(in);
    }


    /**
     * 解析申请模板
     */
    public static ArrayList<ContentBean> readMuBanXml(InputStream in)
            throws Exception {
        ArrayList<ContentBean> muBanListBean = new ArrayList<ContentBean>();
        DocumentBuilderFactory factory = null;
        DocumentBuilder builder = null;

        factory = DocumentBuilderFactory.newInstance();
        // 禁止DOCTYPE，防止外部实体注入；解析器不支持该特性时忽略
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        factory.setExpandEntityReferences(false);
        builder = factory.newDocumentBuilder();
        Document document = builder.parse(in);
        // 获取所有的"demo"元素 返回值是一个NodeList
        NodeList nodes = document.getDocumentElement().getElementsByTagName(
                "demo");
        // getElementsByTagName matches demo elements at any depth below the root, in document
        // order, not only direct children. A document with no demo gives an empty list.
        for (int i = 0; i < nodes.getLength(); i++) {
            Element element = (Element) nodes.item(i);
            //提取每个demo节点中的元素节点: title desc
            Element titleElement = (Element) element.getElementsByTagName(
                    "title").item(0);
            Element descElement = (Element) element
                    .getElementsByTagName("desc").item(0);
            //将之存入Bean对象中
            ShenQingMuBanBean muBanBean = new ShenQingMuBanBean();
            // Each demo needs a title and a desc whose first child is a text node. If either
            // element is missing or empty, item(0) or getFirstChild returns null and this line
            // throws. Only that first child is read, so text split by a comment keeps just its
            // first part.
            muBanBean.setTitle(titleElement.getFirstChild().getNodeValue());
            muBanBean.setDesc(descElement.getFirstChild().getNodeValue());
            //存到List中
            muBanListBean.add(muBanBean);
        }
        return muBanListBean;
    }
}
