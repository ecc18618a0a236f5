package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The header's back button: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
	private final Activity activity;

	public BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This only finishes this screen, so the screen below it in the back stack shows again.
		activity.finish();
	}
}
