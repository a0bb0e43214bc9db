// Stand-in for play-services-fitness com.google.android.gms.fitness.FitnessOptions (not served).
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The data types and access an app asks for; sign-in turns them into OAuth scopes.
 */
public class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_WRITE = 1;

    private final Set<String> scopes;

    private FitnessOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return GoogleSignInOptionsExtension.FITNESS;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        List<Scope> list = new ArrayList<>();
        for (String scope : scopes) {
            list.add(new Scope(scope));
        }
        return list;
    }

    public static final class Builder {
        private final Set<String> scopes = new LinkedHashSet<>();

        public Builder addDataType(DataType dataType, int access) {
            scopes.add("https://www.googleapis.com/auth/fitness." + scopeGroup(dataType)
                    + (access == ACCESS_WRITE ? ".write" : ".read"));
            return this;
        }

        private static String scopeGroup(DataType dataType) {
            if (dataType == DataType.TYPE_DISTANCE_DELTA) {
                return "location";
            }
            if (dataType == DataType.TYPE_HEART_RATE_BPM || dataType == DataType.TYPE_WEIGHT
                    || dataType == DataType.TYPE_HEIGHT) {
                return "body";
            }
            // In this stub, every data type other than distance, heart rate, weight and height
            // falls back to the activity scope, while the real library gives some types their own
            // groups, such as nutrition.
            return "activity";
        }

        public FitnessOptions build() {
            return new FitnessOptions(new LinkedHashSet<>(scopes));
        }
    }
}
