package unnamed;

import android.app.Activity;
import android.util.Log;

import net.dalterel.pstemp.activities.OldTitleActivity;

/**
 * Push registration: once the device has its token, registers the device record
 * (OldTitleActivity.registerDeviceToken).
 */
public class RegistrationCallback implements DeviceRegistration.Callback {
	private final Activity act;
	private final DeviceRegistration dr;

	public RegistrationCallback(Activity act, DeviceRegistration dr) {
		this.act = act;
		this.dr = dr;
	}

	@Override
	public void done(Exception e) {
		// A null exception means success, and only then is the token registered.
		if (e == null) {
			OldTitleActivity.registerDeviceToken(dr);
		} else {
			// Failure is only logged, tagged with the activity's class name. Nothing retries here.
			Log.w(act.getClass().getSimpleName(), "push registration failed", e);
		}
	}
}
