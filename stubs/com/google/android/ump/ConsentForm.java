// Stand-in for the consent SDK's ConsentForm (not served here): only its dismissed listener.
package com.google.android.ump;

public final class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private ConsentForm() { }
}
