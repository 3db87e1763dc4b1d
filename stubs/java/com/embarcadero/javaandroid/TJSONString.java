// Stands in for the outside DataSnap client library's JSON string.
package com.embarcadero.javaandroid;

public class TJSONString extends TJSONValue {
	public TJSONString(String pValue) {
		super(pValue);
	}

	public String getValue() {
		return (String) json;
	}

	@Override
	public JSONValueType getJsonValueType() {
		return JSONValueType.JSONString;
	}
}
