// Stands in for the outside DataSnap client library's JSON name/value pair (its value is what the app reads).
package com.embarcadero.javaandroid;

public class TJSONPair {
	public final TJSONValue value;

	public TJSONPair(TJSONValue pValue) {
		value = pValue;
	}
}
