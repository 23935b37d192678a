// Stand-in for MSAL, the Microsoft Authentication Library (com.microsoft.identity.client:msal), which Maven Central does not serve.
// What a sign-in gives the app: the token that the app's backend then checks, and the account.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();

    IAccount getAccount();
}
