package com.ralvinor.okuma;

/** Implemented by screens that take a word chosen from the speech recogniser's results. */
public interface SpeechComm {
    void speechAranacakKelime(String kelime);
}
