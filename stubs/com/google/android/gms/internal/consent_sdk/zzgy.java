// Stand-in for a message of Google's consent SDK that zzhc holds (not served here); no field of it is used.
package com.google.android.gms.internal.consent_sdk;

public final class zzgy {
}
