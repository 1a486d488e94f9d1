package com.ralvinor.okuma;

/** What the plan dialogs ask of their host: open a plan, rebuild the plan shelf, tell a dismissal. */
public interface ProgramDegisikCommunicator {
    void prgDirekKalinanYeriAc(String pName);

    void prgProgramdakiYeriAc(String pName);

    void prgProgramRafOlustur();

    void programSecildi(String programAdi, int secimNo);

    void dialogDismissed();
}
