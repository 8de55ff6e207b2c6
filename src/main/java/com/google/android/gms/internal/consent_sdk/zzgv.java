/*
 * Builder for zzgw: each setter calls zzm, writes one field of the zzgw held in zza, sets that
 * field's presence bit in zzd and returns itself for chaining. The bits are 1 for zze, 2 for zzf,
 * 4 for zzg and 8 for zzh, and both String setters throw on null through getClass.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzgv extends zzqj implements zzrr {
    zzgv(zzhb marker) {
        super(zzgw.zzc());
    }

    public final zzgv zza(int value) {
        zzm();
        zzgw message = (zzgw) zza;
        message.zzd |= 8;
        message.zzh = value;
        return this;
    }

    public final zzgv zzb(String value) {
        zzm();
        zzgw message = (zzgw) zza;
        value.getClass();
        message.zzd |= 4;
        message.zzg = value;
        return this;
    }

    public final zzgv zzc(String value) {
        zzm();
        zzgw message = (zzgw) zza;
        value.getClass();
        message.zzd |= 2;
        message.zzf = value;
        return this;
    }

    public final zzgv zzd(int value) {
        zzm();
        zzgw message = (zzgw) zza;
        message.zze = value;
        message.zzd |= 1;
        return this;
    }

    /**
     * Always throws NullPointerException.
     */
    private zzgv() {
        super(null);
        throw null;
    }
}
