/*
 * SAX handler that collects news items into MsgContent records. Text of id, icon, title and total
 * elements is appended into buffers. Closing a news element copies id, icon and title into the
 * pending record and adds it to msg_list. Those three buffers and the record are then reset.
 */
package com.privilio.trip.handler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MsgHandler extends AppHandler{
	private String severAddr = "http://app.trip-server.example:80/TourismServer/news-totalMethod.do";
	public String getUrl()
	{
		return this.severAddr;
	}
	
	private final String TOTAL = "total";
    private final String NEWS = "news";
    
    private final String ID = "id";
    private final String ICON = "icon";
    private final String TITLE = "title";
   
    
    private StringBuffer ele_total = new StringBuffer();
    private StringBuffer ele_id = new StringBuffer();
    private StringBuffer ele_icon = new StringBuffer();
    private StringBuffer ele_title = new StringBuffer();

    private ArrayList<MsgContent> msg_list = new ArrayList<MsgContent>();

    private MsgContent msg = new MsgContent();
    
    public ArrayList<MsgContent> getMsgList(){
        return msg_list;
    }

    public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * SAX may split an element's text across calls, so it is appended. Tag names match regardless
     * of case.
     */
    public void characters(char ch[], int start, int length)throws SAXException {
    	String data = new String(ch, start, length);
        if(ID.equalsIgnoreCase(getCurrentTab())){
            ele_id.append(data);
        }else if (ICON.equalsIgnoreCase(getCurrentTab())) {
            ele_icon.append(data);
        }else if(TITLE.equalsIgnoreCase(getCurrentTab())){
        	ele_title.append(data);
        }else if(TOTAL.equalsIgnoreCase(getCurrentTab())){
        	ele_total.append(data);
        }
    }

    public void endElement(String uri, String localName, String qName)throws SAXException {
        if(NEWS.equalsIgnoreCase(getCurrentTab())){
            msg.id = ele_id.toString();
            msg.icon = ele_icon.toString();
            msg.title = ele_title.toString();
            msg_list.add(msg);
            // Resetting here keeps one item's text from running into the next.
            ele_id = new StringBuffer();
            ele_icon = new StringBuffer();
            ele_title = new StringBuffer();
            msg = new MsgContent();
        }
        super.endElement(uri, localName, qName);
    }
}
