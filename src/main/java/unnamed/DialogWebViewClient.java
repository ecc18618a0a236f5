package unnamed;

import android.app.Activity;

/**
 * The cut-in and push dialogs' web view: a tapped link opens as the title's web banner opens it.
 */
public class DialogWebViewClient extends TitleWebViewClient {
	/**
	 * Adds nothing; all link handling is TitleWebViewClient's.
	 */
	public DialogWebViewClient(Activity act) {
		super(act);
	}
}
