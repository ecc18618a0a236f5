package net.dalterel.pstemp.framework;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON file from the app's assets. A missing or unreadable file leaves an empty object.
 */
public class JSONManager {
	/**
	 * The object starts out empty, so getJson never returns null, even when reading fails.
	 */
	private JSONObject json = new JSONObject();

	public JSONManager(String file_name, Resources res) {
		try {
			InputStream in = res.getAssets().open(file_name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			// The bytes are decoded as UTF-8 whatever the device's default charset.
			json = new JSONObject(out.toString("UTF-8"));
		} catch (IOException | JSONException e) {
			Utility.log(getClass().getName(), "JSONの読み込み失敗: " + e);
		}
	}

	public JSONObject getJson() {
		return json;
	}
}
