// Stand-in for the message base class of the protobuf-lite runtime that Google's consent SDK carries
// renamed inside it (not served by any registry here). Only what zzgw and zzhc use.
package com.google.android.gms.internal.consent_sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class zzqm implements zzrr {
    private static final Map<Class<?>, zzqm> defaultInstances = new ConcurrentHashMap<>();

    /** methodId 1 is-initialized, 3 message info, 4 new instance, 5 new builder, 6 default instance. */
    protected abstract Object zzb(int methodId, Object firstArg, Object secondArg);

    /** Registers the default instance of a message class. */
    protected static void zzz(Class<?> type, zzqm defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    /** A new builder for this message type. */
    protected final zzqj zzp() {
        return (zzqj) zzb(5, null, null);
    }

    /** The message info: the default instance, its info string and the field objects. */
    protected static Object zzw(zzrr defaultInstance, String info, Object[] objects) {
        return new Object[] {defaultInstance, info, objects};
    }

    /** The empty, unchangeable repeated field. */
    protected static zzqr zzt() {
        return zzqr.EMPTY;
    }
}
