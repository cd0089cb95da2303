// Stand-in for Pushwoosh's Callback (see com.pushwoosh.Pushwoosh).
package com.pushwoosh.function;

public interface Callback<T> {
    void process(Result<T> result);
}
