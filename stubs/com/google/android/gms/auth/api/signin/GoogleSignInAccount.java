// Stand-in for a Google sign-in account: getIdToken() gives the ID token.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String token;

    public GoogleSignInAccount(String token) {
        this.token = token;
    }

    public String getIdToken() {
        return token;
    }
}
