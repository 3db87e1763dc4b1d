// Stands in for the outside DataSnap client library's JSON object, over org.json's JSONObject.
package com.embarcadero.javaandroid;

import org.json.JSONArray;
import org.json.JSONObject;

public class TJSONObject extends TJSONValue {
	public TJSONObject(JSONObject pJson) {
		super(pJson);
	}

	/** The pair named pName, or null when the object has none. */
	public TJSONPair get(String pName) {
		final JSONObject lJson = (JSONObject) json;
		return lJson.has(pName) ? new TJSONPair(of(lJson.opt(pName))) : null;
	}

	/** The array named pName, or null when absent or not an array. */
	public TJSONArray getJSONArray(String pName) {
		final JSONArray lArray = ((JSONObject) json).optJSONArray(pName);
		return lArray == null ? null : new TJSONArray(lArray);
	}

	@Override
	public JSONValueType getJsonValueType() {
		return JSONValueType.JSONObject;
	}
}
