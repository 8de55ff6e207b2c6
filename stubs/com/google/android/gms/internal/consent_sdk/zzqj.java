// Stand-in for the builder base class of the protobuf-lite runtime that Google's consent SDK carries
// renamed inside it (not served by any registry here). Only what zzgu and zzgv use.
package com.google.android.gms.internal.consent_sdk;

public abstract class zzqj implements zzrr {
    private final zzqm defaultInstance;
    /** The message being built; the default instance until the first write. */
    protected zzqm zza;

    protected zzqj(zzqm defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.zza = defaultInstance;
    }

    /** Copy on write: gives the builder its own message before a field is set. */
    protected final void zzm() {
        if (zza == defaultInstance) {
            zza = (zzqm) defaultInstance.zzb(4, null, null);
        }
    }
}
