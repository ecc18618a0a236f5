/*
 * Stand-in, written for this project, for the NCMB SDK's query under the hidden name
 * OldTitleActivity gives it: finds, among the records kept in memory, those equal to every
 * condition, and hands them to the callback at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestBuilder<T extends DeviceRegistration> {
    private final List<T> records;
    private final Map<String, Object> conditions = new HashMap<String, Object>();

    public interface Callback<T> {
        void done(List<T> results, Exception e);
    }

    RequestBuilder(List<T> records) {
        this.records = records;
    }

    public void addCondition(String key, Object value) {
        conditions.put(key, value);
    }

    public void execute(Callback<T> callback) {
        List<T> results = new ArrayList<T>();
        for (T record : records) {
            boolean match = true;
            for (Map.Entry<String, Object> condition : conditions.entrySet()) {
                match &= condition.getValue().equals(record.get(condition.getKey()));
            }
            if (match) {
                results.add(record);
            }
        }
        callback.done(results, null);
    }
}
