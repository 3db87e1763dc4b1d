// Stands in for the outside DataSnap client library's JSON value kinds.
package com.embarcadero.javaandroid;

public enum JSONValueType {
	JSONNull, JSONString, JSONNumber, JSONTrue, JSONFalse, JSONObject, JSONArray
}
