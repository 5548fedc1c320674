/*
 * Builds a server-address XML string from the connector, LVS and file-server host/port pairs by
 * string concatenation, prefixed with the UTF-8 declaration in xmlTitle.
 */
package com.fenlenor.yueju.util;

public class YunTongXunUtil {
	/**
	 * setUpXml reads this field on every call, so reassigning it changes all later output.
	 */
	public static String xmlTitle="<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
	public static String setUpXml(String connect,String connectPort,String lvs,String lvsport,String file,String fileport){
		String xmlStr = "<ServerAddr version=\"2\">"
				+ "<Connector><server>"+"<host>"+connect+"</host>"+"<port>"+connectPort+"</port>"+"</server></Connector>"
				+"<LVS><server>"+"<host>"+lvs+"</host>"+"<port>"+lvsport+"</port>"+"</server></LVS>"
				+"<FileServer><server>"+"<host>"+file+"</host>"+"<port>"+fileport+"</port>"+"</server></FileServer>"
				+"</ServerAddr>";
		return xmlTitle+xmlStr;
	}
}
