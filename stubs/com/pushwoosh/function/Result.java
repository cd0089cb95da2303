// Stand-in for Pushwoosh's Result (see com.pushwoosh.Pushwoosh): the data a call returns.
package com.pushwoosh.function;

public class Result<T> {

    private final T data;

    public Result(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
