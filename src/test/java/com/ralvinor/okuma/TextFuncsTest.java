package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextFuncsTest {

    @Test
    public void turkishLettersDecodeFromTheCodePageAndArabicRoundTrips() {
        // "çağışı" as the book files store it: ç 0x10, ğ 0x12, ı 0x14, ş 0x0E, ASCII as is
        byte[] kelime = {0x10, 'a', 0x12, 0x14, 0x0E, 0x14};
        StringBuilder sb = new StringBuilder();
        for (byte b : kelime) sb.append(textFuncs.toTurkce(b));
        assertEquals("çağışı", sb.toString());

        String arabi = "\u0643\u062a\u0627\u0628";
        String bytes = textFuncs.autoUnicodeToByte(arabi);
        assertEquals(4, bytes.length());
        for (int i = 0; i < bytes.length(); i++) assertEquals(true, bytes.charAt(i) >= 0x83);
        assertEquals(arabi, textFuncs.byteToAutoUnicode(bytes));
        // a note's final-form tcheh folds to the letter the code page stores
        assertEquals('\u0686', textFuncs.fromUnicodeToAutoUnicode('\uFB7B'));
        // parentheses keep their sides through the code page, as a search for one needs
        assertEquals("(", textFuncs.byteToAutoUnicode(textFuncs.autoUnicodeToByte("(")).substring(2));
    }
}
