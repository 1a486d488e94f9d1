package com.ralvinor.okuma;

/** Told by a dialog when it is dismissed. */
public interface SplashComm {
    void dialogDismissed();
}
