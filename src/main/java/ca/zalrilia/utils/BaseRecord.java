/*
 * Holds a lot number, NO_NOLOT (-1) until set from an int or parsed from a decimal string.
 */
package ca.zalrilia.utils;

public class BaseRecord {
	public static final int NO_NOLOT = -1;
	private int nolot = NO_NOLOT;
	

	public int getNolot() {
		return nolot;
	}

	public void setNolot(int nolot) {
		this.nolot = nolot;
	}

	public void setNolot(String nolot) throws NumberFormatException {
		this.nolot = Integer.parseInt(nolot);
	}
}
