/*
 * Collects sight records from the XML answer of the circum.do endpoint that getUrl returns.
 * characters appends each text chunk to the buffer whose tag constant equals the inherited
 * getCurrentTab(). On a closing sight tag, endElement copies the buffers into the current
 * RangeListContent, adds it to list, and starts new buffers and a new record. getList returns the
 * records stored so far, so it is complete only once parsing ends.
 */
package com.privilio.trip.handler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * 通过周边查询获取景点列表的接口
 */
public class RangeListHandler extends AppHandler {
	private String severAddr = "http://app.tourism.example:80/TourismServer/circum.do";

    // 以下：从结点中获取内容
    private final String ID = "id";
    private final String ICON = "icon";
    private final String NAME = "name";
    private final String STYPE = "stype";
    private final String RANK = "rank";
    private final String ADDR = "addr";
    private final String SPACE = "space";
    private final String SIGHT = "sight";
    private final String TOTAL = "total";
    private final String HITS = "hits";
    private final String CNUM = "cnum";

    // 以下：结点中各元素内容保存结构
    private StringBuffer id = new StringBuffer();
    private StringBuffer icon = new StringBuffer();
    private StringBuffer name = new StringBuffer();
    private StringBuffer stype = new StringBuffer();
    private StringBuffer rank = new StringBuffer();
    private StringBuffer addr = new StringBuffer();
    private StringBuffer space = new StringBuffer();
    private StringBuffer total = new StringBuffer();
    private StringBuffer hits = new StringBuffer();
    private StringBuffer cnum = new StringBuffer();

    // 以下：用来放结点的容器
    private ArrayList<RangeListContent> list = new ArrayList<RangeListContent>();
    // 以下：结点内容
    private RangeListContent content = new RangeListContent();
    
	public String getUrl() {
		return severAddr;
	}
    
    // 以下：获取list内容
    public ArrayList<RangeListContent> getList() {
            return this.list;
    }

    public void startElement(String uri, String localName, String qName,
                    Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);
    }

    public void characters(char[] ch, int start, int length)
                    throws SAXException {
            // Text lands in at most one buffer. While the current tab is sight or any other
            // unlisted name the text is dropped, and a null current tab matches nothing.
            String data = new String(ch, start, length);
            if (ID.equalsIgnoreCase(getCurrentTab())) {
                    this.id.append(data);
            } else if (ICON.equalsIgnoreCase(getCurrentTab())) {
            	this.icon.append(data);
            } else if (NAME.equalsIgnoreCase(getCurrentTab())) {
            	this.name.append(data);
            } else if (STYPE.equalsIgnoreCase(getCurrentTab())) {
            	this.stype.append(data);
            } else if ( RANK.equalsIgnoreCase(getCurrentTab())) {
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
            } 
    }

    public void endElement(String uri, String localName, String qName)
                    throws SAXException {
            // Runs before super.endElement, so it sees the current tab as it stands before the
            // base class handles this end. Example: if "7" arrives while the tab is id and "Lake"
            // while it is name, closing sight gives id "7", name "Lake" and "" for the other
            // fields.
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

                    // Fresh buffers stop one sight's text leaking into the next.
                    this.id = new StringBuffer();
                    this.icon = new StringBuffer();
                    this.name = new StringBuffer();
                    this.stype = new StringBuffer();
                    this.rank = new StringBuffer();
                    this.addr = new StringBuffer();
                    this.space = new StringBuffer();
                    this.hits = new StringBuffer();
                    this.cnum = new StringBuffer();

                    this.list.add(this.content);
                    this.content = new RangeListContent();
            }
            super.endElement(uri, localName, qName);
    }
}
