package com.belmerio.chat.event;

public final class R {
    private R() {}
}
