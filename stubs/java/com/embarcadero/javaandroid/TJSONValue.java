// Stands in for the outside DataSnap client library's JSON value, over the org.json that Android has.
package com.embarcadero.javaandroid;

import org.json.JSONArray;
import org.json.JSONObject;

public class TJSONValue {
	protected final Object json;

	protected TJSONValue(Object pJson) {
		json = pJson;
	}

	/** Wraps an org.json value in the matching TJSON type. */
	static TJSONValue of(Object pJson) {
		if (pJson instanceof JSONObject) {
			return new TJSONObject((JSONObject) pJson);
		}
		if (pJson instanceof JSONArray) {
			return new TJSONArray((JSONArray) pJson);
		}
		if (pJson instanceof String) {
			return new TJSONString((String) pJson);
		}
		if (pJson instanceof Number) {
			return new TJSONNumber((Number) pJson);
		}
		return new TJSONValue(pJson);
	}

	public JSONValueType getJsonValueType() {
		if (json == null || JSONObject.NULL.equals(json)) {
			return JSONValueType.JSONNull;
		}
		return Boolean.TRUE.equals(json) ? JSONValueType.JSONTrue : JSONValueType.JSONFalse;
	}

	@Override
	public String toString() {
		return String.valueOf(json);
	}
}
