package com.kwad.sdk;

/**
 * The kwad module's resources that the app's code loads: the app's (com.idiom.app.R).
 */
public final class R {

    private R() {
    }

    public static final class id {
        public static final int text = com.idiom.app.R.id.text;
    }
}
