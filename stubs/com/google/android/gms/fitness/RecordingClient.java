// Stand-in for play-services-fitness com.google.android.gms.fitness.RecordingClient (not served).
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the data types subscribed to.
 */
public class RecordingClient {
    private static final Set<DataType> subscriptions = Collections.synchronizedSet(new LinkedHashSet<>());

    private final GoogleSignInAccount account;

    RecordingClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * Only records the type and succeeds at once; the public client subscribes through Google Fit.
     */
    public Task<Void> subscribe(DataType dataType) {
        subscriptions.add(dataType);
        return Tasks.forResult(null);
    }
}
