// Stands in for the outside DataSnap client library's JSON array, over org.json's JSONArray.
package com.embarcadero.javaandroid;

import org.json.JSONArray;
import org.json.JSONObject;

public class TJSONArray extends TJSONValue {
	public TJSONArray(JSONArray pJson) {
		super(pJson);
	}

	public int size() {
		return ((JSONArray) json).length();
	}

	/** The object at pIndex, or null when that element is not an object. */
	public TJSONObject getAsJsonObject(int pIndex) {
		final JSONObject lObjeto = ((JSONArray) json).optJSONObject(pIndex);
		return lObjeto == null ? null : new TJSONObject(lObjeto);
	}

	@Override
	public JSONValueType getJsonValueType() {
		return JSONValueType.JSONArray;
	}
}
