// Stand-in for play-services-fitness com.google.android.gms.fitness.HistoryClient (not served).
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps every data set it is given, in order, for the whole process.
 */
public class HistoryClient {
    private static final List<DataSet> insertedDataSets = Collections.synchronizedList(new ArrayList<>());

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertData(DataSet dataSet) {
        if (dataSet == null) {
            return Tasks.forException(new IllegalArgumentException("no data set"));
        }
        insertedDataSets.add(dataSet);
        return Tasks.forResult(null);
    }

    /** The data sets inserted so far, oldest first (stand-in only: lets a run read them back). */
    public static List<DataSet> getInsertedDataSets() {
        synchronized (insertedDataSets) {
            return new ArrayList<>(insertedDataSets);
        }
    }
}
