/*
 * Message with two int fields and two String fields, plus the bit mask zzd, which zzgv updates as
 * it sets them. The static block builds a single default instance that backs zzc() and zza(). zzb
 * dispatches on methodId.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzgw extends zzqm implements zzrr {
    private static final zzgw zzb;
    int zzd;
    int zzh;
    String zzg;
    int zze;
    String zzf;

    private zzgw() {
        // Both strings start empty, so an unset field reads as an empty string rather than null.
        this.zzf = "";
        this.zzg = "";
    }

    static {
        zzgw defaultInstance = new zzgw();
        zzb = defaultInstance;
        zzqm.zzz(zzgw.class, defaultInstance);
    }

    public static zzgv zza() {
        return (zzgv) zzb.zzp();
    }

    @Override
    protected final Object zzb(int methodId, Object firstArg, Object secondArg) {
        // methodId 1 returns byte 1, 3 returns zzw's result with a five-element array, 4 a new
        // zzgw, 5 a new zzgv and 6 the default instance; any other id, such as 2, throws
        // NullPointerException.
        int index = methodId - 1;
        if (index != 0) {
            if (index == 2) {
                return zzw(zzb, "", new Object[]{"", "", "", "", ""});
            } else if (index != 3) {
                if (index == 4) {
                    return new zzgv(null);
                }
                if (index != 5) {
                    throw null;
                }
                return zzb;
            } else {
                return new zzgw();
            }
        } else {
            return (byte) 1;
        }
    }

    static zzgw zzc() {
        return zzb;
    }
}
