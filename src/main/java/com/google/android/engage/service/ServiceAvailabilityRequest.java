/*
 * Collects the cluster types a caller intends to publish, adding them one int at a time to an
 * ImmutableListBuilder held by the Builder. Each type is checked as it is added, and build refuses an empty set. The
 * constructor then builds the ImmutableList that the getter returns.
 */
package com.google.android.engage.service;

import java.util.List;

import app.core.StringFormatter;
import core.ImmutableList;
import app.core.ImmutableListBuilder;

public class ServiceAvailabilityRequest {
    private final ImmutableList zza;

    public ServiceAvailabilityRequest(Builder builder, zzar marker) {
        zza = Builder.zza(builder).build();
    }
    
    public ImmutableList getIntendedClusterTypes() {
        return zza;
    }
    
    public static class Builder {
        /**
         * Types accumulate for the life of the builder and nothing clears them, so a second build
         * still includes everything added before the first.
         */
        private final ImmutableListBuilder zza = ImmutableList.builder();

        public static ImmutableListBuilder zza(Builder builder) {
            return builder.zza;
        }
        
        public Builder addAllIntendedClusterTypes(List<Integer> types) {
            // Each element goes through addIntendedClusterType, so one invalid value throws midway
            // and leaves earlier elements already added. A null element fails on unboxing.
            for (Integer type : types) {
                addIntendedClusterType(type);
            }
            return this;
        }
        
        public Builder addIntendedClusterType(int type) {
            // Only cluster types 1 to 14 are accepted.
            switch (type) {
                case 1:
                case 2:
                case 14:
                case 13:
                case 12:
                case 11:
                case 10:
                case 9:
                case 8:
                case 7:
                case 6:
                case 5:
                case 4:
                case 3:
                    zza.add(type);
                    return this;
                default:
                    // For example, 0 or 15 lands here and throws before anything is added.
                    throw new IllegalArgumentException(StringFormatter.O0(type, "Invalid cluster type: "));
            }
        }
        
        public ServiceAvailabilityRequest build() {
            // build is called here only to test for emptiness. The constructor calls it again to get
            // the value it stores.
            if (zza.build().isEmpty()) {
                throw new IllegalStateException("intendedClusterTypes cannot be empty");
            }
            return new ServiceAvailabilityRequest(this, null);
        }
    }
}
