/*
 * Builds two consent request messages through their builders and checks each field, the presence
 * bits the builders set, and the empty default instances.
 */
package com.google.android.gms.internal.consent_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class ConsentRequestMessagesTest {

    @Test
    public void eachBuilderCallSetsItsFieldAndBit() {
        zzgv infoBuilder = zzgw.zza();
        infoBuilder.zza(7).zzb("g").zzc("f").zzd(2);
        zzgw info = (zzgw) infoBuilder.zza;
        // 15 is 0b1111, one bit for each of the four builder calls.
        assertEquals(15, info.zzd);
        assertEquals(7, info.zzh);
        assertEquals("g", info.zzg);
        assertEquals("f", info.zzf);
        assertEquals(2, info.zze);

        zzgy device = new zzgy();
        zzha app = new zzha();
        zzgt extra = new zzgt();
        zzgu requestBuilder = zzhc.zza();
        requestBuilder.zze(device).zzb("id").zzf(app).zzd(info).zzc(extra).zza("a").zza("b").zza("c");
        zzhc request = (zzhc) requestBuilder.zza;
        // 31 is 0b11111, one bit for each of the five single fields. The three zza calls append to
        // the zzj list in order and set no bit.
        assertEquals(31, request.zzd);
        assertSame(device, request.zze);
        assertEquals("id", request.zzf);
        assertSame(app, request.zzg);
        assertSame(info, request.zzh);
        assertSame(extra, request.zzi);
        assertEquals(List.of("a", "b", "c"), request.zzj);

        // Default instances have no bits set and empty fields.
        assertEquals(0, zzhc.zzc().zzd);
        assertTrue(zzhc.zzc().zzj.isEmpty());
        assertEquals(0, zzgw.zzc().zzd);
        assertEquals("", zzgw.zzc().zzf);
    }
}
