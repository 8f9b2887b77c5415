package com.privilio.trip.util;

import android.util.Log;

/**
 * XML生成类
 * 
 */
public class XMLCreator {
	private StringBuffer xml = new StringBuffer();
	String thisTab;
	public XMLCreator(){
		// The declaration is written once, at construction, ahead of every element.
		xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	}
	/**
	 * 添加元素
	 * @param tab
	 * @param value
	 */
	public void addElement(String tab,String value){
		// A null value is written as the literal text "null" and logged rather than failing.
		if(value==null){
			value="null";
			Log.i("mylog", String.format("addElement %s: is null!",tab));
		}
		// The value is escaped, so "<", ">" or "&" in it stays text; the tag is appended verbatim.
		xml.append('<').append(tab).append('>')
        .append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
        .append("</").append(tab).append('>');
	}
	public void addElement(String tab,long value){
		addElement(tab, String.valueOf(value));
	}
	/**
	 * 添加结点
	 * @param tab
	 */
	public void addTab(String tab){
		// Only the latest opened tag is remembered; closeCurrentTab after nested addTab calls
		// closes the innermost one, and outer tags need closeTab.
		thisTab=tab;
		xml.append('<').append(tab).append('>');
	}
	/**
	 * 结束当前结点
	 */
	public void closeCurrentTab(){
		xml.append("</").append(thisTab).append('>');
	}
	
	public void closeTab(String tab){
		xml.append("</").append(tab).append('>');
	}
	public String toString(){
		return xml.toString();
	}
}
