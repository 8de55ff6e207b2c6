package com.belmerio.chat.ads;

public final class R {
    private R() {}
}
