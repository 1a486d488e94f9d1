package com.ralvinor.okuma;

import java.io.File;

/** Answers of AlertDosyaKlasorSecDialog to the activity that showed it. */
public interface DosyaSecCommunicator {
    /** A file (mode 0) or a folder (mode 1) was chosen. */
    void secimTamamlandi(String path);

    /** Mode 2: the folder to move selectedFile into was chosen. */
    void secimTamamlandi(File pastePath, File selectedFile);

    void dialogCancelEt();
}
