package unnamed;

import android.view.View;
import android.widget.TextView;

import net.dalterel.pstemp.activities.MiniDalterelActivity;

import java.util.Collections;
import java.util.Comparator;

import dalterel.dalterel.sampleapp.R;

/**
 * The sort, once the list is loaded: the cards go newest first, and tapping the sort text switches
 * between newest first and most taken first; the text names the order shown.
 */
public class SortCallback implements TaskCallback, View.OnClickListener, Comparator<ListItem> {
	private final MiniDalterelActivity activity;
	/**
	 * false means newest first and true means most taken first. It starts false, so the first sort
	 * is newest first.
	 */
	private boolean byCount;

	public SortCallback(MiniDalterelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskDone(Object result) {
		// The tap listener is set only once the list is loaded, so there is no sorting before
		// then.
		MiniDalterelActivity.getSortView(activity).setOnClickListener(this);
		sort();
	}

	@Override
	public void onClick(View v) {
		byCount = !byCount;
		sort();
	}

	@Override
	public int compare(ListItem a, ListItem b) {
		// Both orders are descending, b before a: the larger count or the later date comes first.
		return byCount ? b.count - a.count : b.date.compareTo(a.date);
	}

	@SuppressWarnings("unchecked")
	private void sort() {
		// Sorts the activity's list in place, then names the order and redraws the cards.
		Collections.sort(MiniDalterelActivity.getCardItems(activity), this);
		TextView sortView = MiniDalterelActivity.getSortView(activity);
		sortView.setText(byCount ? R.string.mt_sort_count : R.string.mt_sort_new);
		MiniDalterelActivity.getAdapter(activity).notifyDataSetChanged();
	}
}
