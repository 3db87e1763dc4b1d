// Stands in for the outside DataSnap client library's JSON number.
package com.embarcadero.javaandroid;

public class TJSONNumber extends TJSONValue {
	public TJSONNumber(Number pValue) {
		super(pValue);
	}

	public Number getValue() {
		return (Number) json;
	}

	@Override
	public JSONValueType getJsonValueType() {
		return JSONValueType.JSONNumber;
	}
}
