/*
 * Adapts the home activity's card item list to a ListView. Each row is an mt_card view showing the
 * item's title and its current image.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.dalterel.pstemp.activities.MiniDalterelActivity;

import dalterel.dalterel.sampleapp.R;

/**
 * The home's cards: one per item of the home's card items, with its title and image.
 */
public class CardAdapter extends ArrayAdapter<ListItem> {
	@SuppressWarnings("unchecked")
	public CardAdapter(MiniDalterelActivity activity) {
		// ArrayAdapter keeps a reference to the list it is given, so items and images changed in
		// that list appear after notifyDataSetChanged; layout id 0 is never inflated because
		// getView is overridden.
		super(activity, 0, MiniDalterelActivity.getCardItems(activity));
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row view is reused, and only a missing one is inflated.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.mt_card, parent, false);
		}
		ListItem item = getItem(position);
		((TextView) view.findViewById(R.id.mt_card_title)).setText(item.title);
		((ImageView) view.findViewById(R.id.mt_card_img)).setImageBitmap(item.image);
		return view;
	}
}
