package com.belmerio.chat.setting;

public final class R {
    private R() {}
}
