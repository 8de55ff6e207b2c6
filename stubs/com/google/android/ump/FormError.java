// Stand-in for the consent SDK's FormError (not served here); no member of it is used.
package com.google.android.ump;

public final class FormError {
    private FormError() { }
}
