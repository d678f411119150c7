/*
 * Tells whether a name was already seen in the current scope. The first two names sit in plain
 * fields, and a HashSet is built only on the third distinct name.
 */
package jsongen;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

import java.util.HashSet;

/**
 * Tracks the names seen so far to detect duplicates.
 */
public class DuplicateDetector {
	public final Object source;

	public String firstName, secondName;

	public HashSet<String> seen;

	public DuplicateDetector(Object src) {
		source = src;
	}

	public static DuplicateDetector forGenerator(JsonGenerator g) {
		return new DuplicateDetector(g);
	}

	public static DuplicateDetector forTokens(JsonParser p) {
		return new DuplicateDetector(p);
	}

	/**
	 * The copy shares the source but starts with no names.
	 */
	public DuplicateDetector copy()
	{
		return new DuplicateDetector(source);
	}

	/**
	 * Only a parser source has a location; any other source gives null.
	 */
	public JsonLocation getOutputContext()
	{
		if (source instanceof JsonParser) {
			return ((JsonParser) source).getCurrentLocation();
		}
		return null;
	}

	public Object getSource() {
		return source;
	}

	/**
	 * Example: the names a, b, c, a return false, false, false (the set {a, b, c} is created on
	 * c), then true.
	 */
	public boolean checkUniqueName(String name) throws JsonParseException {
		// First two names: raw comparison
		if (firstName == null) {
			firstName = name;
			return false;
		}
		if (name.equals(firstName)) {
			return true;
		}
		if (secondName == null) {
			secondName = name;
			return false;
		}
		if (name.equals(secondName)) {
			return true;
		}
		if (seen == null) {
			seen = new HashSet<>(16);
			seen.add(firstName);
			seen.add(secondName);
		}
		return !seen.add(name); // true if already there
	}

	public void reset() {
		firstName = null;
		secondName = null;
		seen = null;
	}
}
