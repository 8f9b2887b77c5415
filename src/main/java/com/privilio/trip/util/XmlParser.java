package com.privilio.trip.util;

import com.privilio.trip.handler.AppHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class XmlParser {
	/**
	 * One parser is created lazily and reused across calls; the calls are synchronized, as the
	 * parser cannot run two parses at once.
	 */
	private static SAXParser parser;
	
	 public static synchronized void parse(String in,AppHandler handler) throws Exception{
		 if(parser==null){
			  SAXParserFactory factory=SAXParserFactory.newInstance();
			  // 不解析外部实体;解析器不支持这些特性时忽略
			  try{
				  factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				  factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			  }catch(Exception e){
			  }
			  parser = factory.newSAXParser();
		 }
		  StringReader sr = new StringReader(in);
		  InputSource is = new InputSource(sr);
		  parser.parse(is, handler);
	 }
}
