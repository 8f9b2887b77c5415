/*
 * Parses the XML answer of the city.do endpoint into SceneCityInfoContent items. characters
 * appends text to the buffer whose tag constant equals the inherited getCurrentTab(). On a closing
 * param tag, endElement moves the six buffers into the current item, stores it, and resets the
 * buffers and the item. Results are read through getSceneCityInfoList once parsing ends.
 */
package com.privilio.trip.handler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * 获取城市列表某些信息接口:如城市O2O、城市公交等
 */
public class SceneCityInfoHandler extends AppHandler {
	private String severAddr = "http://app.tourism.example:80/TourismServer/city.do";

	// 以下：从结点中获取内容
	private final String PIC = "pic";
	private final String ID = "id";
	private final String PARAM = "param";
	private final String CLASS = "class";
	private final String FIELD = "field";
	private final String ICON = "icon";
	private final String TITLE = "title";

	// 以下：结点中各元素内容保存结构
	private StringBuffer ele_pic = new StringBuffer();
	private StringBuffer ele_id = new StringBuffer();
	private StringBuffer ele_class = new StringBuffer();
	private StringBuffer ele_field = new StringBuffer();
	private StringBuffer ele_icon = new StringBuffer();
	private StringBuffer ele_title = new StringBuffer();

	// 以下：用来放结点的容器
	private ArrayList<SceneCityInfoContent> scene_cityInfo_list = new ArrayList<SceneCityInfoContent>();
	// 以下：结点内容
	private SceneCityInfoContent scene_cityInfo = new SceneCityInfoContent();

	public String getUrl() {
		return severAddr;
	}

	// 以下：获取list内容
	public ArrayList<SceneCityInfoContent> getSceneCityInfoList() {
		return this.scene_cityInfo_list;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text is kept only when getCurrentTab() equals one of the six tag names; other text is
		// dropped, and a null tab matches none.
		String data = new String(ch, start, length);
		if (PIC.equalsIgnoreCase(getCurrentTab())) {
			this.ele_pic.append(data);
		} else if (ID.equalsIgnoreCase(getCurrentTab())) {
			this.ele_id.append(data);
		} else if (CLASS.equalsIgnoreCase(getCurrentTab())) {
			this.ele_class.append(data);
		} else if (FIELD.equalsIgnoreCase(getCurrentTab())) {
			this.ele_field.append(data);
		} else if (ICON.equalsIgnoreCase(getCurrentTab())) {
			this.ele_icon.append(data);
		} else if (TITLE.equalsIgnoreCase(getCurrentTab())) {
			this.ele_title.append(data);
		}
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// param, not a field name, closes a record. Example: if "3" arrives while the tab is id
		// and "Mall" while it is title, the stored item has id "3", title "Mall" and empty strings
		// elsewhere.
		if (PARAM.equalsIgnoreCase(getCurrentTab())) {
			 this.scene_cityInfo.pic = this.ele_pic.toString();
			 this.scene_cityInfo.id = this.ele_id.toString();
			 this.scene_cityInfo._class = this.ele_class.toString();
			 this.scene_cityInfo.field = this.ele_field.toString();
			 this.scene_cityInfo.icon = this.ele_icon.toString();
			 this.scene_cityInfo.title = this.ele_title.toString();

			 // The item is stored before a new one replaces it, so each list entry is a separate
			 // object.
			 this.scene_cityInfo_list.add(this.scene_cityInfo);
			 this.ele_pic = new StringBuffer();
			 this.ele_id = new StringBuffer();
			 this.ele_class = new StringBuffer();
			 this.ele_field = new StringBuffer();
			 this.ele_icon = new StringBuffer();
			 this.ele_title = new StringBuffer();

			 this.scene_cityInfo = new SceneCityInfoContent();
		}
		super.endElement(uri, localName, qName);
	}

}
