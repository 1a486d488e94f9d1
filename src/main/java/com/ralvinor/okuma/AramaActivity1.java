package com.ralvinor.okuma;

/**
 * The search screen; the whole search lives in AramaActivityBase.
 */
public class AramaActivity1 extends AramaActivityBase {
}
