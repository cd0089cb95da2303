// Stand-in for AccountKit's PhoneNumber (see AccountKit).
package com.facebook.accountkit;

public class PhoneNumber {

    private final String phoneNumber;

    public PhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
