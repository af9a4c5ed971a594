/*
 * Objects that write themselves as JSON text and refill themselves from a JSONObject.
 */
package cf.android.jsonserialization;

import org.json.JSONObject;

public interface JsonSerializable {
	public String toJson();

	public void fromJson(JSONObject jsonObject);
}
