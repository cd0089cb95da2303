// Stand-in for Facebook AccountKit (a sign-in service, not rebuilt): the account is the phone
// number last given on the stand-in's AccountKitActivity.
package com.facebook.accountkit;

public final class AccountKit {

    private static Account currentAccount;

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        if (currentAccount != null) {
            callback.onSuccess(currentAccount);
        } else {
            callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
        }
    }

    public static void logIn(String phoneNumber) {
        currentAccount = new Account(new PhoneNumber(phoneNumber));
    }
}
