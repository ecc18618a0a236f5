package unnamed;

import java.util.List;

/**
 * Answer to the query for the device's token: saves the device record only when none is stored yet.
 */
public class DeviceTokenCallback implements RequestBuilder.Callback<DeviceRegistration> {
	private final DeviceRegistration dr;

	public DeviceTokenCallback(DeviceRegistration dr) {
		this.dr = dr;
	}

	@Override
	public void done(List<DeviceRegistration> results, Exception e) {
		// A failed query saves nothing; a non-empty result means a record exists already, so no
		// second one is saved.
		if (e == null && results.isEmpty()) {
			dr.save();
		}
	}
}
