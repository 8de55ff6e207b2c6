// Stand-in for the marker type that the consent SDK's builder constructors take (not served here).
package com.google.android.gms.internal.consent_sdk;

public final class zzhb {
    private zzhb() { }
}
