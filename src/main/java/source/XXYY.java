/*
 * Serializable pair of string values xx and yy, with an optional name and id, which can also be
 * built from doubles or read back as doubles.
 */
package source;

import java.io.Serializable;

public class XXYY implements Serializable{
	private static final long serialVersionUID = 6304743664009155333L;
	private String xx = "";
	private String yy = "";
	
	private String name;
	private String id;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public XXYY(){
		
	}

	public XXYY(String _xx, String _yy) {
		this.setXx(_xx);
		this.setYy(_yy);
	}
	
	/**
	 * Doubles become strings by concatenation, so 39.9 becomes "39.9".
	 */
	public XXYY(double _xx, double _yy) {
		this(_xx+"",_yy+"");
	}
	
	
	
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setXx(String xx) {
		this.xx = xx;
	}

	public void setYy(String yy) {
		this.yy = yy;
	}

	public double getYyDouble(){
		// Parsing throws NumberFormatException on an empty value, which is the no-arg default, and
		// on non-numeric text.
		return Double.parseDouble(yy);
	}
	
	public double getXxDouble(){
		return Double.parseDouble(xx);
	}
	
	public String getYyString(){
		return yy;
	}
	
	public String getXxString(){
		return xx;
	}
	
}
