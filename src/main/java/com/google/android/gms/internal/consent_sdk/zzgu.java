/*
 * Builder for zzhc: each setter calls zzm, writes one field of the zzhc held in zza and returns
 * itself, so calls can be chained. Single-field setters also set a presence bit in zzd: 1 for zze,
 * 2 for zzf, 4 for zzg, 8 for zzh and 16 for zzi. zza(String) appends to the list zzj and sets no
 * bit.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzgu extends zzqj implements zzrr {
    zzgu(zzhb marker) {
        super(zzhc.zzc());
    }

    public final zzgu zza(String value) {
        zzm();
        zzhc message = (zzhc) zza;
        // getClass throws NullPointerException for a null value before the list is touched.
        value.getClass();
        zzqr list = message.zzj;
        // When zzc returns false, the list is replaced by zzd called with twice its size, e.g.
        // size 4 gives zzd(8), before the value is appended.
        if (!list.zzc()) {
            int size = list.size();
            message.zzj = list.zzd(size + size);
        }
        message.zzj.add(value);
        return this;
    }

    public final zzgu zzb(String value) {
        zzm();
        zzhc message = (zzhc) zza;
        message.zzd |= 2;
        message.zzf = value;
        return this;
    }

    public final zzgu zzc(zzgt value) {
        zzm();
        zzhc message = (zzhc) zza;
        message.zzi = value;
        message.zzd |= 16;
        return this;
    }

    public final zzgu zzd(zzgw value) {
        zzm();
        zzhc message = (zzhc) zza;
        value.getClass();
        message.zzh = value;
        message.zzd |= 8;
        return this;
    }

    public final zzgu zze(zzgy value) {
        zzm();
        zzhc message = (zzhc) zza;
        value.getClass();
        message.zze = value;
        message.zzd |= 1;
        return this;
    }

    public final zzgu zzf(zzha value) {
        zzm();
        zzhc message = (zzhc) zza;
        value.getClass();
        message.zzg = value;
        message.zzd |= 4;
        return this;
    }

    /**
     * Always throws, since throw null raises NullPointerException.
     */
    private zzgu() {
        super(null);
        throw null;
    }
}
