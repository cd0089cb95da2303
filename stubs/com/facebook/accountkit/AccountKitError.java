// Stand-in for AccountKit's AccountKitError (see AccountKit).
package com.facebook.accountkit;

public class AccountKitError {

    public enum Type {
        /**
         * The only error type here; the library's enum has several more.
         */
        LOGIN_INVALIDATED("Oturum geçersiz");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }
}
