package unnamed;

import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * One mini test of the list data: a card with its title and image.
 */
public class ListItem {
	public final String id;
	public final String title;
	/** The card image's file under the image data URL, and the image once loaded. */
	public final String img;
	public Bitmap image;
	/** Sort keys: the date it came out ("yyyy-MM-dd") and how often it was taken. */
	public final String date;
	public final int count;

	/**
	 * Missing keys give "" and count 0, never null. A "yyyy-MM-dd" date sorts as plain text in
	 * date order.
	 */
	public ListItem(JSONObject entry) {
		id = entry.optString("id");
		title = entry.optString("title");
		img = entry.optString("img");
		date = entry.optString("date");
		count = entry.optInt("count");
	}
}
