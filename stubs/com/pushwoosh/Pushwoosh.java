// Stand-in for the Pushwoosh 5.x SDK (not served; the push server can't be had): it keeps this
// device's tags in memory and gives them back, with only the members that the app calls.
package com.pushwoosh;

import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.tags.Tags;

public class Pushwoosh {

    private static final Pushwoosh INSTANCE = new Pushwoosh();

    private final Tags deviceTags = new Tags();

    public static Pushwoosh getInstance() {
        return INSTANCE;
    }

    /** Each tag sent replaces the device's tag of that name. */
    public synchronized void sendTags(Tags tags) {
        deviceTags.putAll(tags);
    }

    public synchronized void getTags(Callback<Tags> callback) {
        Tags copy = new Tags();
        copy.putAll(deviceTags);
        callback.process(new Result<>(copy));
    }
}
