// Stand-in for MSAL, the Microsoft Authentication Library (com.microsoft.identity.client:msal), which Maven Central does not serve.
// The failure of an MSAL operation.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    public MsalException(String message, Throwable cause) {
        super(message, cause);
    }
}
