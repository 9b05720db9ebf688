package ca.zalrilia.utils;

/**
 * One name and its value, as parsed from a tag by ArgList. The value is null for a name given
 * without one.
 */
public class NVPair {
	private String name;
	private String value;

	public NVPair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
