/*
 * Parses the XML answer of the sight.do endpoint into SceneSightListContent records plus a total
 * string. characters appends each text chunk to the buffer whose tag constant equals the inherited
 * getCurrentTab(). On a closing sight tag, endElement copies eleven buffers into the current
 * record, adds it to list, and starts new buffers and a new record. The total buffer sits outside
 * that cycle and is read through getTotal; both results are complete only after parsing ends.
 */
package com.privilio.trip.handler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * 获取景点搜索列表接口
 */
public class SceneSightListHandler extends AppHandler {
	private String severAddr = "http://app.tourism.example:80/TourismServer/sight.do";

	// 以下：从结点中获取内容
	private final String ID = "id";
	private final String ICON = "icon";
	private final String NAME = "name";
	private final String STYPE = "stype";
	private final String RANK = "rank";
	private final String ADDR = "addr";
	private final String HITS = "hits";
	private final String CNUM = "cnum";
	private final String SPACE = "space";
	private final String XX = "xx";
	private final String YY = "yy";
	private final String SIGHT = "sight";
	private final String TOTAL = "total";

	// 以下：结点中各元素内容保存结构
	private StringBuffer id = new StringBuffer();
	private StringBuffer icon = new StringBuffer();
	private StringBuffer name = new StringBuffer();
	private StringBuffer stype = new StringBuffer();
	private StringBuffer rank = new StringBuffer();
	private StringBuffer addr = new StringBuffer();
	private StringBuffer hits = new StringBuffer();
	private StringBuffer cnum = new StringBuffer();
	private StringBuffer space = new StringBuffer();
	private StringBuffer xx = new StringBuffer();
	private StringBuffer yy = new StringBuffer();
	/**
	 * Not copied into any record and not replaced at a sight's end, so it keeps every chunk
	 * received under total for the whole parse.
	 */
	private StringBuffer total = new StringBuffer();

	// 以下：用来放结点的容器
	private ArrayList<SceneSightListContent> list = new ArrayList<SceneSightListContent>();
	// 以下：结点内容
	private SceneSightListContent content = new SceneSightListContent();
	
	/**
	 * Example: if "42" is the only text received while the tab is total, this returns "42"; before
	 * any such text it returns "".
	 */
	public String getTotal(){
	    return this.total.toString();
	}

	public String getUrl() {
		return severAddr;
	}

	

	// 以下：获取list内容
	public ArrayList<SceneSightListContent> getList() {
		return this.list;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Each chunk goes to at most one buffer; text under sight or any unlisted tab is dropped,
		// and a null tab matches nothing.
		String data = new String(ch, start, length);
		if (ID.equalsIgnoreCase(getCurrentTab())) {
			this.id.append(data);
		} else if (ICON.equalsIgnoreCase(getCurrentTab())) {
			this.icon.append(data);
		} else if (NAME.equalsIgnoreCase(getCurrentTab())) {
			this.name.append(data);
		} else if (STYPE.equalsIgnoreCase(getCurrentTab())) {
			this.stype.append(data);
		} else if (RANK.equalsIgnoreCase(getCurrentTab())) {
			this.rank.append(data);
		} else if (ADDR.equalsIgnoreCase(getCurrentTab())) {
			this.addr.append(data);
		} else if (SPACE.equalsIgnoreCase(getCurrentTab())) {
			this.space.append(data);
		} else if (TOTAL.equalsIgnoreCase(getCurrentTab())) {
			this.total.append(data);
		} else if (HITS.equalsIgnoreCase(getCurrentTab())) {
			this.hits.append(data);
		} else if (CNUM.equalsIgnoreCase(getCurrentTab())) {
			this.cnum.append(data);
		} else if (XX.equalsIgnoreCase(getCurrentTab())) {
			this.xx.append(data);
		} else if (YY.equalsIgnoreCase(getCurrentTab())) {
			this.yy.append(data);
		} 
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Checked before super.endElement, so it uses the current tab as it was before the base
		// class handles this end. Example: with "1" received under xx and "2" under yy, the record
		// gets xx "1", yy "2" and "" for the other nine fields.
		if (SIGHT.equalsIgnoreCase(getCurrentTab())) {
			this.content.id = this.id.toString();
			this.content.icon = this.icon.toString();
			this.content.name = this.name.toString();
			this.content.stype = this.stype.toString();
			this.content.rank = this.rank.toString();
			this.content.addr = this.addr.toString();
			this.content.space = this.space.toString();
			this.content.hits = this.hits.toString();
			this.content.cnum = this.cnum.toString();
			this.content.xx = this.xx.toString();
			this.content.yy = this.yy.toString();

			// New buffers keep one sight's text out of the next; total is left alone.
			this.id = new StringBuffer();
			this.icon = new StringBuffer();
			this.name = new StringBuffer();
			this.stype = new StringBuffer();
			this.rank = new StringBuffer();
			this.addr = new StringBuffer();
			this.space = new StringBuffer();
			this.hits = new StringBuffer();
			this.cnum = new StringBuffer();
			this.xx = new StringBuffer();
			this.yy = new StringBuffer();

			this.list.add(this.content);
			// A new object here keeps the record just added from being overwritten.
			this.content = new SceneSightListContent();
		}
		super.endElement(uri, localName, qName);
	}
}
