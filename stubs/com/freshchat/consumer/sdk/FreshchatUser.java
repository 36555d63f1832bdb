// Stand-in for a Freshchat user: holds the name, email and phone it is given.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String firstName;
    private String email;
    private String phone;

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public FreshchatUser setPhone(String countryCode, String number) {
        phone = countryCode + " " + number;
        return this;
    }

    @Override
    public String toString() {
        return firstName + ", " + email + ", " + phone;
    }
}
