/*
 * Writes a line to standard error, for diagnostic messages.
 */
package ca.zalrilia.utils;

public class Debug {
	
	public static void println(String s) {
		System.err.println(s);
	}

}
