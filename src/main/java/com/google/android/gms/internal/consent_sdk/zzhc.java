/*
 * Message whose fields zzgu sets: zzd holds presence bits for zze, zzf, zzg, zzh and zzi, while
 * zzj is a list with no bit. The static block builds the default instance shared by zzc() and
 * zza().
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzhc extends zzqm implements zzrr {
    private static final zzhc zzb;
    int zzd;
    String zzf;
    zzha zzg;
    zzgt zzi;
    zzqr zzj = zzqm.zzt();
    zzgw zzh;
    zzgy zze;

    private zzhc() {
        // Only zzf gets a starting value; the message-typed fields stay null until set.
        this.zzf = "";
    }

    static {
        zzhc defaultInstance = new zzhc();
        zzb = defaultInstance;
        zzqm.zzz(zzhc.class, defaultInstance);
    }

    public static zzgu zza() {
        return (zzgu) zzb.zzp();
    }

    @Override
    protected final Object zzb(int methodId, Object firstArg, Object secondArg) {
        // methodId 1 returns byte 1, 3 returns zzw's result with a seven-element array, 4 a new
        // zzhc, 5 a new zzgu and 6 the default instance; any other id throws NullPointerException.
        int index = methodId - 1;
        if (index != 0) {
            if (index == 2) {
                return zzw(zzb, "", new Object[]{"", "", "", "", "", "", ""});
            } else if (index != 3) {
                if (index == 4) {
                    return new zzgu(null);
                }
                if (index != 5) {
                    throw null;
                }
                return zzb;
            } else {
                return new zzhc();
            }
        } else {
            return (byte) 1;
        }
    }

    static zzhc zzc() {
        return zzb;
    }
}
