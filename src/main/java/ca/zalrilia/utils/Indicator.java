/*
 * Declares a string value that implementers let callers set and read.
 */
package ca.zalrilia.utils;

public interface Indicator {

	public void setValue(String value);
	
	public String getValue();
}
