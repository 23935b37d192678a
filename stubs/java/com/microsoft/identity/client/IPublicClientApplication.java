// Stand-in for MSAL, the Microsoft Authentication Library (com.microsoft.identity.client:msal), which Maven Central does not serve.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface IPublicClientApplication {

    interface ISingleAccountApplicationCreatedListener {
        void onCreated(ISingleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}
