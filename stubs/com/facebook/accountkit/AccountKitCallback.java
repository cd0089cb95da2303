// Stand-in for AccountKit's AccountKitCallback (see AccountKit).
package com.facebook.accountkit;

public interface AccountKitCallback<T> {
    void onSuccess(T result);

    void onError(AccountKitError error);
}
