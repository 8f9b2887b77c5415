/*
 * SAX handler that builds MicroTripListContent records from a micro note response. Text of each of
 * the eight field elements is appended into its own buffer. When a micro element closes, the
 * buffers are copied into the pending record, the record is added to the list, and a new record
 * starts. getUrl returns the server address for this request.
 */
package com.privilio.trip.handler;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MicroTripListHandler extends AppHandler {
	private String severAddr = "http://app.trip-server.example:80/TourismServer/micronote.do";

	public String getUrl() {
		return this.severAddr;
	}

	private final String TOTAL = "total";// 总数
	private final String IMG = "img";// 图片
	private final String TITLE = "title";// 标题
	private final String CONTENT = "content";// 内容
	private final String AUTHOR = "author";// 作者 邮箱 空间地址
	private final String DATE = "date";// 发表日期
	private final String VNAME = "vname";
	private final String CNAME = "cname";
	private final String MICRO = "micro";

	HashMap<String, StringBuffer> paras = new HashMap<String, StringBuffer>();
	String[] key = new String[] { TOTAL, IMG, TITLE, CONTENT, AUTHOR, DATE,
			VNAME, CNAME };

	StringBuffer total = new StringBuffer();
	StringBuffer img = new StringBuffer();
	StringBuffer title = new StringBuffer();
	StringBuffer content = new StringBuffer();
	StringBuffer author = new StringBuffer();
	StringBuffer date = new StringBuffer();
	StringBuffer vname = new StringBuffer();
	StringBuffer cname = new StringBuffer();

	private ArrayList<MicroTripListContent> list = new ArrayList<MicroTripListContent>();

	private MicroTripListContent _content = new MicroTripListContent();

	public MicroTripListHandler() {
		for (String s : key) {
			paras.put(s, new StringBuffer());
		}
	}

	public ArrayList<MicroTripListContent> getList() {
		return list;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}

	/**
	 * Text may arrive in several pieces per element, so each branch appends. Tag names are
	 * compared without case, and only the first matching branch runs.
	 */
	public void characters(char ch[], int start, int length)
			throws SAXException {
		String data = new String(ch, start, length);

		if (TOTAL.equalsIgnoreCase(getCurrentTab())) {
			total.append(data);
		} else if (IMG.equalsIgnoreCase(getCurrentTab())) {
			img.append(data);
		} else if (TITLE.equalsIgnoreCase(getCurrentTab())) {
			title.append(data);
		} else if (CONTENT.equalsIgnoreCase(getCurrentTab())) {
			content.append(data);
		} else if (AUTHOR.equalsIgnoreCase(getCurrentTab())) {
			author.append(data);
		} else if (DATE.equalsIgnoreCase(getCurrentTab())) {
			date.append(data);
		} else if (VNAME.equalsIgnoreCase(getCurrentTab())) {
			vname.append(data);
		} else if (CNAME.equalsIgnoreCase(getCurrentTab())) {
			cname.append(data);
		}

	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// This check runs before super.endElement, so it reads the tab as it stands before the
		// superclass handles the close.
		if (MICRO.equalsIgnoreCase(getCurrentTab())) {
			_content.total = total.toString();
			_content.img = img.toString();
			_content.title = title.toString();
			_content.content = content.toString();
			_content.author = author.toString();
			_content.date = date.toString();
			_content.vname = vname.toString();
			_content.cname = cname.toString();

			// New buffers start the next record empty. Values already copied into _content are
			// unaffected, because toString produced separate strings.
			img = new StringBuffer();
			title = new StringBuffer();
			content = new StringBuffer();
			author = new StringBuffer();
			date = new StringBuffer();
			vname = new StringBuffer();
			cname = new StringBuffer();

			// The record is added only after all its fields are set. _content is then replaced, so
			// later assignments never touch an item already in the list.
			list.add(this._content);
			_content = new MicroTripListContent();
		}
		super.endElement(uri, localName, qName);
	}
}
