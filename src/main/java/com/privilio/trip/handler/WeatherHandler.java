/*
 * Parses the XML answer of the weather.do endpoint into WeatherContent entries. characters appends
 * text to the buffer whose tag constant equals the inherited getCurrentTab(). On a closing weather
 * tag, endElement copies the seven buffers into the current entry, adds it to weather_list, and
 * then replaces the buffers and the entry. getList returns the entries gathered so far.
 */
package com.privilio.trip.handler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * 获取天气预报接口
 */
public class WeatherHandler extends AppHandler {
	private String severAddr = "http://app.tourism.example:80/TourismServer/weather.do";

	// 以下：从结点中获取内容
	private final String DATE = "date";
	private final String WEEK = "week";
	private final String TEMP = "temp";
	private final String PHEN = "phen";
	private final String WIND = "wind";
	private final String IMG = "img";
	private final String ICON = "icon";
	private final String WEATHER = "weather";

	// 以下：结点中各元素内容保存结构
	public StringBuffer date = new StringBuffer();
	public StringBuffer week = new StringBuffer();
	public StringBuffer temp = new StringBuffer();
	public StringBuffer phen = new StringBuffer();
	public StringBuffer wind = new StringBuffer();
	public StringBuffer img = new StringBuffer();
	public StringBuffer icon = new StringBuffer();

	// 以下：用来放结点的容器
	private ArrayList<WeatherContent> weather_list = new ArrayList<WeatherContent>();
	// 以下：结点内容
	private WeatherContent weather = new WeatherContent();

	public String getUrl() {
		return severAddr;
	}

	// 以下：获取weather_list内容
	public ArrayList<WeatherContent> getList() {
		return this.weather_list;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may call this several times for one element, hence append; text under unlisted tabs
		// is dropped.
		String data = new String(ch, start, length);
		if (DATE.equalsIgnoreCase(getCurrentTab())) {
			this.date.append(data);
		} else if (WEEK.equalsIgnoreCase(getCurrentTab())) {
			this.week.append(data);
		} else if (TEMP.equalsIgnoreCase(getCurrentTab())) {
			this.temp.append(data);
		} else if (PHEN.equalsIgnoreCase(getCurrentTab())) {
			this.phen.append(data);
		} else if (WIND.equalsIgnoreCase(getCurrentTab())) {
			this.wind.append(data);
		} else if (IMG.equalsIgnoreCase(getCurrentTab())) {
			this.img.append(data);
		} else if (ICON.equalsIgnoreCase(getCurrentTab())) {
			this.icon.append(data);
		}
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Example: with "Mon" received under date and "20" under temp, the entry gets date "Mon",
		// temp "20" and "" for the rest. The check precedes super.endElement, so it sees the tab
		// before the base class handles this end.
		if (WEATHER.equalsIgnoreCase(getCurrentTab())) {
			this.weather.date = this.date.toString();
			this.weather.week = this.week.toString();
			this.weather.temp = this.temp.toString();
			this.weather.phen = this.phen.toString();
			this.weather.wind = this.wind.toString();
			this.weather.img = this.img.toString();
			this.weather.icon = this.icon.toString();

			this.weather_list.add(this.weather);
			this.date = new StringBuffer();
			this.week = new StringBuffer();
			this.temp = new StringBuffer();
			this.phen = new StringBuffer();
			this.wind = new StringBuffer();
			this.img = new StringBuffer();
			this.icon = new StringBuffer();

			this.weather = new WeatherContent();
		}
		super.endElement(uri, localName, qName);
	}

}
