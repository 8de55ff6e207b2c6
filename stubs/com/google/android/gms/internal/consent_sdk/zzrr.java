// Stand-in for the message interface of the protobuf-lite runtime that Google's consent SDK carries
// renamed inside it (not served by any registry here).
package com.google.android.gms.internal.consent_sdk;

public interface zzrr {
}
