/*
 * Runs after the card list has loaded. It attaches the adapter to the home list and starts one
 * image download per card; as each download finishes, its bitmap is stored on the card and the
 * list redraws. A tapped card becomes the activity's selected item, and its contents are requested
 * with a new ListTask. The result argument is ignored: the cards are read from the activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.dalterel.pstemp.activities.MiniDalterelActivity;

/**
 * The cards, once the list is loaded: shows them in the home's list, loads each card's image,
 * and on a chosen card loads its contents data (handled by ListLoadCallback).
 */
public class CardCallback implements TaskCallback {
	private final MiniDalterelActivity activity;

	public CardCallback(MiniDalterelActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskDone(Object result) {
		final CardAdapter adapter = MiniDalterelActivity.getAdapter(activity);
		ListView listView = MiniDalterelActivity.getCardListView(activity);
		listView.setAdapter(adapter);
		for (Object each : MiniDalterelActivity.getCardItems(activity)) {
			final ListItem item = (ListItem) each;
			ImageTask task = new ImageTask(new TaskCallback() {
				@Override
				public void onTaskDone(Object image) {
					// The result may be null if the download failed, and the card then shows no
					// image; notifyDataSetChanged makes the visible rows rebind.
					item.image = (Bitmap) image;
					adapter.notifyDataSetChanged();
				}
			});
			// Each task is recorded in the activity's image task list before it starts, and its
			// URL is the image data base URL plus the item's img value.
			MiniDalterelActivity.getImageTasks(activity).add(task);
			task.execute(MiniDalterelActivity.getImageDataUrl(activity) + item.img);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every tap starts a new ListTask for the selected item's id and adds it to the
				// activity's list tasks; earlier tasks are neither checked nor stopped here.
				ListItem item = MiniDalterelActivity.setSelectedItem(activity, adapter.getItem(position));
				ListTask task = MiniDalterelActivity.createListTask(activity);
				MiniDalterelActivity.getListTasks(activity).add(task);
				task.execute(MiniDalterelActivity.getContentsDataUrl(activity) + item.id);
			}
		});
	}
}
