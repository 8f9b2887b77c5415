/*
 * SAX content handler that turns a city list response into CityContent records. Text of id, name,
 * pid and cid elements is appended into buffers as it arrives. When a city or provinces element
 * closes, the current id and name text goes into the pending record and the record joins
 * city_list. The buffers and the record are then replaced for the next entry.
 */
package com.privilio.trip.handler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CityHandler extends AppHandler{
	private String severAddr = "http://app.trip-server.example:80/TourismServer/city-totalMethod.do";
	public String getUrl()
	{
		return this.severAddr;
	}
	
	private final String PROVINCES = "provinces";
    private final String CITY = "city";
    private final String ID = "id";
    private final String NAME = "name";
    private final String CID = "cid";
    private final String PID = "pid";
    
    private StringBuffer cid = new StringBuffer();
    private StringBuffer pid = new StringBuffer();
    private StringBuffer ele_id = new StringBuffer();
    private StringBuffer ele_name = new StringBuffer();

    private ArrayList<CityContent> city_list = new ArrayList<CityContent>();

    private CityContent city = new CityContent();
    
    public ArrayList<CityContent> getCityList(){
        return city_list;
    }
    
    /**
     * Returns the very same list object as getCityList. City and province entries share it, in the
     * order their elements closed.
     */
    public ArrayList<CityContent> getProvinceList(){
        return city_list;
    }

    public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * SAX may deliver one element's text in several calls, so text is appended rather than
     * assigned. Tags are matched without regard to case.
     */
    public void characters(char ch[], int start, int length)throws SAXException {
    	String data = new String(ch, start, length);
        if(ID.equalsIgnoreCase(getCurrentTab())){
            ele_id.append(data);
        }else if (NAME.equalsIgnoreCase(getCurrentTab())) {
            ele_name.append(data);
        }else if(PID.equalsIgnoreCase(getCurrentTab())){
        	pid.append(data);
        }else if(CID.equalsIgnoreCase(getCurrentTab())){
        	cid.append(data);
        }
    }

    public void endElement(String uri, String localName, String qName)throws SAXException {
        if(CITY.equalsIgnoreCase(getCurrentTab())){
            city.id = ele_id.toString();
            city.name = ele_name.toString();
            city_list.add(city);
            // Fresh buffers keep one record's text from leaking into the next.
            ele_id = new StringBuffer();
            ele_name = new StringBuffer();
            city = new CityContent();
        }else if(PROVINCES.equalsIgnoreCase(getCurrentTab())){
        	city.id = ele_id.toString();
            city.name = ele_name.toString();
            city_list.add(city);
            ele_id = new StringBuffer();
            ele_name = new StringBuffer();
            city = new CityContent();
        }
        // The tab checks above run before this call, so they see the tab as it stands before the
        // superclass handles the closing element.
        super.endElement(uri, localName, qName);
    }
}
