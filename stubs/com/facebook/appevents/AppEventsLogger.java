// Stand-in for the Facebook SDK's app events logger: each event, purchase, user data and user ID
// is logged under this class's name instead of being sent. Parameters are logged with their kinds.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.TreeSet;

public class AppEventsLogger {
    /**
     * Every method here only writes a line to the Android log; the Facebook SDK's logger records
     * the events for sending to Facebook.
     */
    private static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    private static String describe(Bundle parameters) {
        StringBuilder text = new StringBuilder();
        for (String key : new TreeSet<>(parameters.keySet())) {
            Object value = parameters.get(key);
            text.append(' ').append(key).append('=').append(value).append(" (")
                    .append(value == null ? "null" : value.getClass().getSimpleName()).append(')');
        }
        return text.toString();
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    public void logEvent(String eventName, double valueToSum) {
        Log.i(TAG, "event " + eventName + " valueToSum=" + valueToSum);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "event " + eventName + describe(parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, "event " + eventName + " valueToSum=" + valueToSum + describe(parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.i(TAG, "purchase " + purchaseAmount + " " + currency);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i(TAG, "purchase " + purchaseAmount + " " + currency + describe(parameters));
    }

    public static void setUserData(String email, String firstName, String lastName, String phone,
                                   String dateOfBirth, String gender, String city, String state,
                                   String zip, String country) {
        Log.i(TAG, "user data " + email + " " + firstName + " " + lastName + " " + phone + " "
                + dateOfBirth + " " + gender + " " + city + " " + state + " " + zip + " " + country);
    }

    public static void setUserID(String userID) {
        Log.i(TAG, "user ID " + userID);
    }

    public static void clearUserData() {
        Log.i(TAG, "clear user data");
    }

    public static void clearUserID() {
        Log.i(TAG, "clear user ID");
    }
}
