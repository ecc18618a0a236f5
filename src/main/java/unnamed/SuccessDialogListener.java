package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dalterel.dalterel.sampleapp.R;
import net.dalterel.pstemp.activities.PuzzleActivity;

/**
 * The finished board's time over a banner. OK: in the local course the share dialog; in the ranking
 * course the name form for a first record without a user, else the ranking.
 */
public class SuccessDialogListener extends ListenerBase implements PuzzleAlertDialogListener {
	public SuccessDialogListener(PuzzleActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateContent(PuzzleAlertDialog dialog) {
		LinearLayout root = headed(dialog, R.string._puzzle_success_title);
		LinearLayout share = PuzzleActivity.getShareLayout(activity);
		// The share layout is one reused view. A view that has a parent can't be added again, so
		// it is taken off any earlier dialog first.
		if (share.getParent() != null) {
			((ViewGroup) share.getParent()).removeView(share);
		}
		root.addView(share);
		// Cleared before loading, so a reopened dialog doesn't stack a second banner.
		PuzzleActivity.getBannerArea(activity).removeAllViews();
		BannerLoader.loadBanner(activity, PuzzleActivity.getBannerCallback(activity), PuzzleActivity.getBannerArea(activity));
		return root;
	}

	@Override
	public void onOk(PuzzleAlertDialog dialog) {
		dialog.dismiss();
		// Mode 0 is the local course, which sends no ranking request.
		if (PuzzleActivity.getMode(activity) == 0) {
			PuzzleActivity.showShareDialog(activity);
		} else if (PuzzleActivity.isNewBestTime(activity) && "".equals(PuzzleActivity.getUserName(activity))) {
			PuzzleActivity.showSaveDialog(activity);
		} else if (!PuzzleActivity.postRankRequest(activity)) {
			PuzzleActivity.showErrorDialog(activity);
		}
	}
}
