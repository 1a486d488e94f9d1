package com.ralvinor.okuma;

/** Script of a word or a line: Latin, Arabic, Ottoman/Persian, a mix of the two Arabic scripts, or not known. */
public enum LatArabOsm {
    latin, arab, osmArFrs, arab_osmArFrs_karisik, tanimsiz
}
