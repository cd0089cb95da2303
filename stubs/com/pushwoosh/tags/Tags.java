// Stand-in for Pushwoosh's Tags (see com.pushwoosh.Pushwoosh): named lists of strings.
package com.pushwoosh.tags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tags {

    private final Map<String, List<String>> lists = new HashMap<>();

    public static Tags listTag(String name, List<String> values) {
        Tags tags = new Tags();
        tags.lists.put(name, new ArrayList<>(values));
        return tags;
    }

    /** A copy, so a caller's changes reach the device only through sendTags. */
    public List<String> getList(String name) {
        List<String> values = lists.get(name);
        return values == null ? null : new ArrayList<>(values);
    }

    public void putAll(Tags other) {
        for (Map.Entry<String, List<String>> entry : other.lists.entrySet()) {
            lists.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }
}
