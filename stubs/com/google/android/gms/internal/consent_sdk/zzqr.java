// Stand-in for the repeated-field list of the protobuf-lite runtime that Google's consent SDK carries
// renamed inside it (not served by any registry here). Only what zzhc and zzgu use.
package com.google.android.gms.internal.consent_sdk;

import java.util.ArrayList;

public final class zzqr<E> extends ArrayList<E> {
    static final zzqr EMPTY = new zzqr<>(0, false);

    private final boolean changeable;

    private zzqr(int capacity, boolean changeable) {
        super(capacity);
        this.changeable = changeable;
    }

    /** Whether the list may be changed. */
    public boolean zzc() {
        return changeable;
    }

    /** A changeable copy with room for capacity elements. */
    public zzqr<E> zzd(int capacity) {
        zzqr<E> copy = new zzqr<>(Math.max(capacity, size()), true);
        copy.addAll(this);
        return copy;
    }

    @Override
    public boolean add(E element) {
        if (!changeable) {
            throw new UnsupportedOperationException();
        }
        return super.add(element);
    }
}
