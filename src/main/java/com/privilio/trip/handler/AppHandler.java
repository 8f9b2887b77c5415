package com.privilio.trip.handler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base SAX handler that keeps the stack of open elements; subclasses read getCurrentTab() in
 * characters and in endElement before calling super, so it still names the closing element there.
 */
public class AppHandler extends DefaultHandler {

	private ArrayList<String> tabs = new ArrayList<String>();

	public String getCurrentTab() {
		return tabs.isEmpty() ? "" : tabs.get(tabs.size() - 1);
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		tabs.add(localName.length() > 0 ? localName : qName);
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (!tabs.isEmpty()) {
			tabs.remove(tabs.size() - 1);
		}
	}
}
