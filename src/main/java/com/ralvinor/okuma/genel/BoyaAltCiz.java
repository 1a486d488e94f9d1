package com.ralvinor.okuma.genel;

/** How a highlight is drawn: painted, underlined or both. */
public enum BoyaAltCiz {
    HER_IKISDE, SADECE_BOYA, SADECE_ALT_CIZ
}
