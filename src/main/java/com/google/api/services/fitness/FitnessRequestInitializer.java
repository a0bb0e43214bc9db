/*
 * Initializes Fitness API requests. The superclass first applies the shared key and user-IP setup.
 * Each request is then cast to FitnessRequest and handed to initializeFitnessRequest, an empty
 * hook that subclasses override to change each request.
 */
package com.google.api.services.fitness;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer;

import java.io.IOException;

public class FitnessRequestInitializer extends CommonGoogleJsonClientRequestInitializer
{

    public FitnessRequestInitializer()
    {

    }

    public FitnessRequestInitializer(String key)
    {
        super(key);
    }

    public FitnessRequestInitializer(String key, String userIp)
    {
        super(key, userIp);
    }

    @Override
    public final void initializeJsonRequest(AbstractGoogleJsonClientRequest<?> an_abstract_google_json_client_request)
            throws IOException
    {
        super.initializeJsonRequest(an_abstract_google_json_client_request);
        // The cast throws ClassCastException for a request that is not a FitnessRequest, and by
        // then the base setup has already run.
        initializeFitnessRequest((FitnessRequest<?>) an_abstract_google_json_client_request);
    }

    protected void initializeFitnessRequest(FitnessRequest<?> googleJsonRequest)
    {

    }
}
