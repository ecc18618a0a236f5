/*
 * Stand-in, written for this project, for the NCMB SDK's push installation (the device's record)
 * under the hidden name OldTitleActivity gives it: no network; the device token is made up at once
 * from the sender id, and saved records stay in memory (installations), as the backend would keep
 * them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceRegistration {
    public static final List<DeviceRegistration> installations = new ArrayList<DeviceRegistration>();
    private final Map<String, Object> values = new HashMap<String, Object>();

    public interface Callback {
        void done(Exception e);
    }

    public static DeviceRegistration getCurrent() {
        return new DeviceRegistration();
    }

    public void requestRegistrationId(String senderId, Callback callback) {
        values.put("deviceToken", "device-token-" + senderId);
        callback.done(null);
    }

    public String getDeviceToken() {
        return (String) get("deviceToken");
    }

    public Object get(String key) {
        return values.get(key);
    }

    public static RequestBuilder<DeviceRegistration> query() {
        return new RequestBuilder<DeviceRegistration>(installations);
    }

    /**
     * Saving twice lists it twice here; NCMB updates the one saved record.
     */
    public void save() {
        installations.add(this);
    }

    public static void reset() {
        installations.clear();
    }
}
