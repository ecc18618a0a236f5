package unnamed;

import android.app.Activity;

import dalterel.dalterel.sampleapp.R;

/**
 * The yes/no dialog that offers a video break in the middle of the game.
 */
public class ConfirmDialog extends GameDialog {
	public ConfirmDialog(Activity activity, final ConfirmCallback callback) {
		super(activity, new DialogListener() {
			@Override
			public int[] texts() {
				// The order is the message, then the first and second button. onButton's index
				// follows that button order.
				return new int[]{R.string.play2_confirm_msg, R.string.play2_btn_yes, R.string.play2_btn_no};
			}

			@Override
			public void onButton(int which) {
				callback.onConfirm(which == 0);
			}
		});
	}
}
