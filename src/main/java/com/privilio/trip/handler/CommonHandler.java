/*
 * Generic SAX handler that collects one CommonContent per record element. keys names the child
 * elements whose text is gathered, and nodes names the elements that mark a record. Opening a
 * record element resets every key buffer, and text inside key elements is appended to its buffer.
 * Closing a record element copies all buffers into the pending map, tags it with the matching node
 * name and adds it to the list.
 */
package com.privilio.trip.handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommonHandler extends AppHandler {
	
	HashMap<String, StringBuffer> paras = new HashMap<String, StringBuffer>();
	private ArrayList<CommonContent> commenList = new ArrayList<CommonContent>();
	
	private CommonContent commenContent;
	
	String[] nodes;
	String[] keys;

	/**
	 * Convenience form for a single record element name.
	 */
	public CommonHandler(String[] keys, String node) 
	{
		this(keys, new String[] { node });
	}
	
	public CommonHandler(String[] keys, String[] nodes)
	{
		commenContent = new CommonContent();
		this.nodes = nodes;
		this.keys = keys;
		// Duplicate keys share one map entry and therefore one buffer.
		for(String s: keys)
		{
			paras.put(s, new StringBuffer());
		}
	}

	public ArrayList<CommonContent> getList() {
		return this.commenList;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		for (String s : nodes) {
			if (s.equalsIgnoreCase(getCurrentTab())) {
				// Resetting here means a key absent from a record yields "" rather than text left
				// over from the previous record.
				for (int i = 0; i < keys.length; i++) {
					paras.put(keys[i], new StringBuffer());
				}
			}
		}
	}

	public void characters(char ch[], int start, int length)
			throws SAXException {
		String data = new String(ch, start, length);
		
		for(String s: keys)
		{
			if (s.equalsIgnoreCase(getCurrentTab())) {
				paras.get(s).append(data);
			}
		}
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// For example, keys {"id","name"} and node "item" turn
		// <item><id>7</id><name>A</name></item> into map {id=7, name=A} with node "item".
		for (String node : nodes) {
			if (node.equalsIgnoreCase(getCurrentTab())) {
				Set<Map.Entry<String, StringBuffer>> set = paras.entrySet();
				Iterator<Map.Entry<String, StringBuffer>> entry_iter = set.iterator();
				while(entry_iter.hasNext())
				{
					Map.Entry<String, StringBuffer> entry = entry_iter.next();
					commenContent.map.put(entry.getKey(), entry.getValue().toString());
				}
				
				commenContent.node = node;
				
				commenList.add(commenContent);
				commenContent = new CommonContent();
			}
		}
		super.endElement(uri, localName, qName);
	}
}
