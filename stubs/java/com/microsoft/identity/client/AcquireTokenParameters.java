// Stand-in for MSAL, the Microsoft Authentication Library (com.microsoft.identity.client:msal), which Maven Central does not serve.
// What an interactive sign-in needs: the activity to show it in, the sign-in server (authority), the scopes
// and the callback that gets the result.
package com.microsoft.identity.client;

import android.app.Activity;

import java.util.List;

public final class AcquireTokenParameters {
    final Activity activity;
    final String authority;
    final List<String> scopes;
    final List<String> extraScopesToConsent;
    final AuthenticationCallback callback;

    private AcquireTokenParameters(Builder builder) {
        activity = builder.activity;
        authority = builder.authority;
        scopes = builder.scopes;
        extraScopesToConsent = builder.extraScopesToConsent;
        callback = builder.callback;
    }

    public static final class Builder {
        private Activity activity;
        private String authority;
        private List<String> scopes;
        private List<String> extraScopesToConsent;
        private AuthenticationCallback callback;

        public Builder startAuthorizationFromActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder fromAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        public Builder withScopes(List<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder withOtherScopesToAuthorize(List<String> extraScopesToConsent) {
            this.extraScopesToConsent = extraScopesToConsent;
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public AcquireTokenParameters build() {
            return new AcquireTokenParameters(this);
        }
    }
}
