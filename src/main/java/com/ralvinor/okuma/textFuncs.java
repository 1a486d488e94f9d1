/*
 * Converts text between a single-byte code scheme and Unicode, and turns small byte codes into
 * letters of particular alphabets. singleByteToAutoUnicode and singleUnicodeToByteDon are
 * near-inverse tables covering Arabic-block letters, digits and marks (codes 0x82 and up) plus
 * some punctuation; byteToAutoUnicode and autoUnicodeToByte apply them to whole strings and drop
 * any code that maps to 0. The to* methods each map a few byte codes to one alphabet's letters and
 * pass every other code down a chain that ends in toTurkce or toRussian. The predicates classify a
 * char by its code in the reverse table. Every member is static and no state is shared.
 */
package com.ralvinor.okuma;

import java.util.Locale;

public class textFuncs {

    /**
     * Sorts one character into a class string: an upper-case letter, a two-character "_x" code, or
     * "A" as the catch-all. The rules differ by mode: with arapcamiKarakterler true, 'ş' gives
     * "_s" and 'i' gives "_i"; with it false they give "S" and "I".
     */
    static String istimalHarfBul(char aBuHarf, boolean arapcamiKarakterler) {
        // Only the Ü/ü cases (both modes) and the Û/û cases (Arabic mode) break out of the switch,
        // so this value reaches the final return only for them. Every other branch returns
        // directly.
        String s = "U";
        // 'X' is checked before either switch, so upper-case 'X' gives "X" in both modes.
        // Lower-case 'x' is listed only in the non-Arabic switch, so in Arabic mode it falls to
        // the default and gives "A".
        if (aBuHarf=='X')
            return "X";
        // In Arabic mode, Q, W and lower-case x have no case of their own, so they end in the
        // inner default and give "A".
        if (arapcamiKarakterler) {
            switch (aBuHarf) {
                case 'I':
                    return "I";
                case 'i':
                    return "_i";
                case 'A':
                case 'a':
                case 'B':
                case 'b':
                case 'C':
                case 'c':
                case 'D':
                case 'd':
                case 'E':
                case 'e':
                case 'F':
                case 'f':
                case 'G':
                case 'g':
                case 'H':
                case 'h':
                case 'J':
                case 'j':
                case 'K':
                case 'k':
                case 'L':
                case 'l':
                case 'M':
                case 'm':
                case 'N':
                case 'n':
                case 'O':
                case 'o':
                case 'P':
                case 'p':
                case 'R':
                case 'r':
                case 'S':
                case 's':
                case 'T':
                case 't':
                case 'U':
                case 'u':
                case 'V':
                case 'v':
                case 'Y':
                case 'y':
                case 'Z':
                case 'z':
                    return String.valueOf(Character.toUpperCase(aBuHarf));
                // Ü and ü break out of the switch after setting s, and return "_u" at the end of
                // the method.
                case 'Ü':
                case 'ü':
                    s = "_u";
                    break;
                // Û and û break with s still "U", so they return "U". The non-Arabic switch has no
                // case for them, so there they give "A".
                case 'Û':
                case 'û':
                    break;
                case 'Ç':
                    return "_c";
                case '\u0131':
                    return "I";
                case 'Ö':
                case 'ö':
                    return "_o";
                // The inner switch holds the remaining letters with marks: Ê/ê give "E", Î/î/İ
                // give "_i", ç gives "_c" (the same as Ç above), and Ş/ş give "_s".
                default:
                    switch (aBuHarf) {
                        case '\u00ca':
                        case 'ê':
                            return "E";
                        case '\u00ce':
                        case 'î':
                        case '\u0130':
                            return "_i";
                        case 'ç':
                            return "_c";
                        case '\u015e':
                        case 'ş':
                            return "_s";
                        default:
                            // Digits, spaces, punctuation and any letter not listed above all land
                            // here and give "A".
                            return "A";
                    }
            }
        } else {
            // Without Arabic mode, marked letters fold to their base upper-case letter (Ç/ç → "C",
            // Ö/ö → "O", ı/İ/Î/î → "I", Ş/ş → "S"), and no "_" codes are produced.
            switch (aBuHarf) {
                case 'I':
                case 'i':
                    return "I";
                case 'A':
                case 'a':
                case 'B':
                case 'b':
                case 'C':
                case 'c':
                case 'D':
                case 'd':
                case 'E':
                case 'e':
                case 'F':
                case 'f':
                case 'G':
                case 'g':
                case 'H':
                case 'h':
                case 'J':
                case 'j':
                case 'K':
                case 'k':
                case 'L':
                case 'l':
                case 'M':
                case 'm':
                case 'N':
                case 'n':
                case 'O':
                case 'o':
                case 'P':
                case 'p':
                case 'Q':
                case 'q':
                case 'R':
                case 'r':
                case 'S':
                case 's':
                case 'T':
                case 't':
                case 'U':
                case 'u':
                case 'V':
                case 'v':
                case 'W':
                case 'w':
                case 'x':
                case 'Y':
                case 'y':
                case 'Z':
                case 'z':
                    return String.valueOf(Character.toUpperCase(aBuHarf));
                case 'Ü':
                case 'ü':
                    s = "U";
                    break;
                case 'Ç':
                case 'ç':
                    return "C";
                case '\u0131':
                case '\u0130':
                case '\u00ce':
                case 'î':
                    return "I";
                case 'Ö':
                case 'ö':
                    return "O";
                default:
                    switch (aBuHarf) {
                        case '\u015e':
                        case 'ş':
                            return "S";
                        default:
                            return "A";
                    }


            }
        }
        // Only reached for the Ü/ü cases (both modes) and the Û/û cases (Arabic mode). Every other
        // input has already returned.
        return s;
    }


    /**
     * Picks a byte mapper by prefix of Locale.getLanguage(): "es" uses the Spanish table, "al" the
     * German one, "ru_" the Russian one, and anything else falls back to toTurkce.
     */
    static char toLanguage(byte c, Locale l) {
        String langu = l.getLanguage();
        if (langu.startsWith("es")) return toIspanyolca(c);
        if (langu.startsWith("al")) return toAlmanca(c);
        if (langu.startsWith("ru_")) return toRussian(c);
        return toTurkce(c);
    }

    /**
     * Overrides codes 18, 27 and 28 with German letters and sends every other code to toTurkce.
     */
    static char toAlmanca(byte c) {
        switch (c) {
            case (byte) 18: return 'ß';
            case 27: return 'ä';
            case 28: return 'Ä';
            default: return toTurkce(c);
        }
    }

    /**
     * Only code 28 is overridden, giving a typographic apostrophe. The rest goes to toTurkce.
     */
    static char toLatOzbekce(byte c) {
        switch (c) {
            case 28: return '’';
            default: return toTurkce(c);
        }
    }

        /**
         * Codes 3, 6, 8, 14, 15, 17, 18 and 19 give Dutch accented vowels. Any other code goes to
         * toTurkce.
         */
        static char toHollandaca(byte c) {
        switch (c) {
            case 3: return 'ó';
            case 14: return 'ë';
            case 6: return 'É';
            case 19: return 'Ï';
            case 8: return 'Ó';
            case 18: return 'ï';
            case 15: return 'Ë';
            case 17: return 'é';
            default: return toTurkce(c);
        }
    }

    /**
     * Codes 1–6 are handled here. Unlike its siblings, the fallback is toAlmanca, so 18 yields
     * 'ß', 27 and 28 yield 'ä' and 'Ä', and only then does a code reach toTurkce.
     */
    static char toTurkmence(byte c) {
        switch (c) {
            case 1: return 'ý';
            case 2: return 'Ý';
            case 3: return 'ň';
            case 4: return 'Ň';
            case 5: return 'ž';
            case 6: return 'Ž';
        }
        return toAlmanca(c);
    }

    /**
     * Maps codes 1–8, 11, 12 and 14–17 to Spanish vowels, ñ/Ñ and the inverted marks ¿ and ¡.
     * Every other code goes to toTurkce.
     */
    static char toIspanyolca(byte c) {
        switch (c) {
            case 1: return 'á';
            case 2: return 'í';
            case 3: return 'ó';
            case 4: return 'ú';
            case 5: return 'Á';
            case 6: return 'É';
            case 7: return 'Í';
            case 8: return 'Ó';
            case 15: return '¿';
            case 16: return '¡';
            case 17: return 'é';
            case 12: return 'ñ';
            case 14: return 'Ñ';
            case 11: return 'Ú';
            default: return toTurkce(c);
        }
    }

    /**
     * Codes 5, 6, 11, 12 and 14–19 give letters with carons and the stroked d. Anything else goes
     * to toTurkce.
     */
    static char toBosnakca(byte c) {
        switch (c) {
            case 5: return 'ž';
            case 6: return 'Ž';
            case 17: return 'Č';
            case 16: return 'č';
            case 12: return 'Ć';
            case 11: return 'ć';
            case 14: return 'š';
            case 15: return 'Š';
            case 18: return 'đ';
            case 19: return 'Đ';
        }
        return toTurkce(c);
    }

    /**
     * Letters are shifted into a higher code range, and a few low control codes are mapped to
     * marked or capital forms. Remaining codes, such as 10 (newline), pass through toTurkce.
     */
    static char toYunanca(byte c) {
        // Upper-case ASCII is shifted by a fixed offset: 'A' (65) + 860 = 925, and 'Z' (90) gives
        // 950.
        if (c >= 65 && c <= 90) return (char) (c + 860);
        // Lower-case ASCII uses a smaller offset: 'a' (97) + 854 = 951, and 'z' (122) gives 976.
        if (c >= 97 && c <= 122) return (char) (c + 854);
        // These cases run only for codes below 65, or between 91 and 96, or above 122, because the
        // two range checks have already returned for the letters.
        switch (c) {
            case 1: return 'Ά';
            case 2: return 'Έ';
            case 3: return 'Ή';
            case 4: return 'Ί';
            case 5: return 'Ό';
            case 6: return 'Ύ';
            case 7: return 'Ώ';
            case 8: return 'ΐ';
            case 9: return 'Α';
            case 22: return 'Β';
            case 11: return 'Γ';
            case 12: return 'Δ';
            case 14: return 'Ε';
            case 15: return 'Ζ';
            case 16: return 'Η';
            case 17: return 'Θ';
            case 18: return 'Ι';
            case 19: return 'Κ';
            case 20: return 'Λ';
            case 21: return 'Μ';
        }
        return toTurkce(c);
    }

    /**
     * The Kazakh letters sit on low control codes and on 38, 43 and 94–96. These would otherwise
     * be shifted or blanked by toRussian, so handling them here first overrides that.
     */
    static char toKazak(byte c) {
        switch (c) {
            case 1: return 'һ';
            case 2: return 'ә';
            case 9: return '\u04b0';
            case 43: return 'ө';
            case 94: return 'Һ';
            case 38: return 'ұ';
            case 26: return '\u04ae';
            case 18: return 'І';
            case 19: return 'і';
            case 20: return 'Ғ';
            case 21: return 'ғ';
            case 22: return 'Қ';
            case 23: return 'қ';
            case 24: return 'Ң';
            case 25: return 'ң';
            case 27: return 'ү';
            case 96: return 'Ө';
            case 95: return '\u04d8';
            // Codes not listed here get the Russian mapping. For example, 126 becomes 126 + 975 =
            // 1101 in toRussian.
            default: return toRussian(c);
        }
    }

    /**
     * Replaces codes 1 and 2, and adds 126 and 127. Everything else uses toKazak, and through it
     * toRussian.
     */
    static char toKirgiz(byte c) {
        switch (c) {
            case 1: return 'Ё';
            case 2: return 'ё';
            case 126: return 'һ';
            case 127: return 'ә';
            default: return toKazak(c);
        }
    }

    /**
     * Overrides the same codes toKazak uses (9, 26, 27, 38, 43, 94–96) and adds 126 and 127. Codes
     * 1, 2 and 18–25 still get the Kazakh letters through the fallback.
     */
    static char toTacik(byte c) {
        switch (c) {
            case 38: return '\u04b7';
            case 9: return '\u04b6';
            case 43: return 'ӯ';
            case 26: return 'Ў';
            case 27: return 'ў';
            case 127: return '\u04b3';
            case 126: return 'ӣ';
            case 94: return 'Ӣ';
            case 95: return '\u04b2';
            case 96: return 'Ӯ';
            default: return toKazak(c);
        }
    }

    /**
     * Wraps the input in a StringBuilder and delegates to the overload below. Each char of the
     * input is treated as one byte code.
     */
    public static String byteToAutoUnicode(String okunanByteText) {
        return byteToAutoUnicode(new StringBuilder(okunanByteText));
    }

    /**
     * Decodes each char as a byte code through singleByteToAutoUnicode and appends the result.
     * Codes that map to 0 (for example 0x00–0x08 and 0x0b) are dropped, and both 0x0d and 0x0a
     * become '\n'.
     */
    static String byteToAutoUnicode(StringBuilder okunacakText) {
        StringBuilder acb = new StringBuilder();
        // Records whether the previous kept char was one of U+0660–U+0669. It is reset after every
        // kept char, so a skipped code does not break a digit-then-punctuation pair.
        boolean oncekiRakam = false;
        for (int ii = 0; ii < okunacakText.length(); ii++) {
            // The mi test reads the raw byte, not the decoded char. This matters because raw 0xb1
            // and 0xb2 decode to '(' and ')', and the mi check matches only the raw byte values,
            // not those decoded chars.
            char c = singleByteToAutoUnicode(okunacakText.charAt(ii));
            if (c == 0) continue;

            // parantezlerin ve rakamdan sonra gelen noktalamanın önüne ZWNJ + tatvil eklenir
            boolean mi = okunacakText.charAt(ii) == 0xbb ||
                    okunacakText.charAt(ii) == 0xbc ||okunacakText.charAt(ii) == 0xb1 ||okunacakText.charAt(ii) == 0xb2;
            // Covers ASCII '.', '/' and ':' and the Arabic comma, semicolon and question mark
            // (U+060C, U+061B, U+061F).
            boolean fidt = (c == '.' || c == '/' || c == ':') ||
                    (c == '\u060c' || c == '\u061b' || c == '\u061f');

            // Example: raw bytes 0xbe then 0xb4 decode to U+0661 and '.'. On the second char
            // oncekiRakam is true and fidt is true, so the output is U+0661, ZWNJ, tatweel, '.'.
            if (mi || (oncekiRakam && fidt)) acb.append("\u200C" + "\u0640");

            // Updated after the prefix test, so it describes the char being appended now, for use
            // by the next iteration.
            oncekiRakam = c >= 0x660 && c <= 0x669;

            acb.append(c);

        }
        return acb.toString();
    }

    /**
     * True when the char's reverse code lies in 0x83–0xAF (letters), 0xBB–0xC6 (the two ornate
     * brackets and the digits) or 0xD2–0xF0 (marks). A space (0x82) and unmapped chars (0) are
     * excluded. The repeated lookups are pure switches, so they all return the same value.
     */
    static boolean unicodeCharArabicMiSadeceHarf(char acb) {
        return (singleUnicodeToByteDon(acb) >= 0x83 && singleUnicodeToByteDon(acb) <= 0xAF) || (
                singleUnicodeToByteDon(acb) >= 0xBB && singleUnicodeToByteDon(acb) <= 0xC6) || (
                singleUnicodeToByteDon(acb) >= 0xD2 && singleUnicodeToByteDon(acb) <= 0xF0);
    }

    /**
     * Same ranges as unicodeCharArabicMiSadeceHarf, but starting at 0x82, so a plain space also
     * counts.
     */
    static boolean unicodeCharArabicMiSadeceHarfBosluklu(char acb) {
        return (singleUnicodeToByteDon(acb) >= 0x82 && singleUnicodeToByteDon(acb) <= 0xAF) || (
                singleUnicodeToByteDon(acb) >= 0xBB && singleUnicodeToByteDon(acb) <= 0xC6) || (
                singleUnicodeToByteDon(acb) >= 0xD2 && singleUnicodeToByteDon(acb) <= 0xF0);
    }

    /**
     * Any char whose reverse code is 0x82 or higher counts, which includes a space and all
     * punctuation in the table. Tab and newline map below 0x82, and unmapped chars map to 0, so
     * they return false.
     */
    static boolean unicodeCharArabicMi(char acb) {
        return singleUnicodeToByteDon(acb) >= 0x82;
    }

    /**
     * Encodes Unicode text back to byte codes, one char per code. Chars with no table entry,
     * including most ASCII letters and '[' and ']', are silently dropped.
     */
    public static String autoUnicodeToByte(String text) {
        StringBuilder acb = new StringBuilder();
        // Trimming runs before encoding, so leading or trailing tabs and newlines are lost even
        // though they have codes.
        text = text.trim();
        for (int si = 0; si < text.length(); si++) {
            char c = text.charAt(si);
            int acp = singleUnicodeToByteDon(c);
            // Codes do not always round-trip. Byte 0x2e decodes to '.' by the ASCII rule, but '.'
            // encodes back to 0xb4. Byte 0x82 decodes to a space and returns as 0x82.
            if (acp == 0) continue;
            acb.append((char) acp);

        }
        return (acb.toString());
    }

    /**
     * True for language strings starting with "kz", "ki_", "tc_" or "ozb_". Only the "kz" prefix
     * has no underscore.
     */
    public static boolean extKirilMi(String dil) {
        return (dil.startsWith("kz") || dil.startsWith("ki_") || dil.startsWith("tc_") || dil.startsWith("ozb_"));
    }
    /**
     * The same prefixes as extKirilMi except "kz", matching the mappers that give codes 126 and
     * 127 letters of their own (toKirgiz and toTacik). toKazak leaves those codes to toRussian.
     */
    public static boolean ch126_127NormalCharMi(String dil) {
        return (dil.startsWith("ki_") || dil.startsWith("tc_") || dil.startsWith("ozb_"));
    }

    /**
     * Folds Arabic presentation-form code points back to their base letters. Every base letter
     * returned here has an entry in singleUnicodeToByteDon. Any other char is returned unchanged.
     */
    public static char fromUnicodeToAutoUnicode(char c) {
        switch (c) {
            case 0xFB56:
            case 0xFB57:
            case 0xFB58:
            case 0xFB59:
                return 'پ';
            case 0xFB7A:
            case 0xFB7C:
            case 0xFB7D:
            case 0xFB7B:
                return 'چ';
            case 0xFB8A:
            case 0xFB8B:
                return 'ژ';
            case 0xFB92:
            case 0xFB93:
            case 0xFB94:
            case 0xFB95:
                return 'گ';
            case 0xFBD3:
            case 0xFBD4:
            case 0xFBD5:
            case 0xFBD6:
                return 'ڭ';
            case 0xFE80:
                return 'ء';
            case 0xFE81:
            case 0xFE82:
                return 'آ';
            case 0xFE83:
            case 0xFE84:
                return 'أ';
            case 0xFE85:
            case 0xFE86:
                return 'ؤ';
            case 0xFE87:
            case 0xFE88:
                return 'إ';
            case 0xFE89:
            case 0xFE8A:
            case 0xFE8B:
            case 0xFE8C:
                return 'ئ';
            case 0xFE8D:
            case 0xFE8E:
                return 'ا';
            case 0xFE8F:
            case 0xFE90:
            case 0xFE91:
            case 0xFE92:
                return 'ب';
            case 0xFE93:
            case 0xFE94:
                return 'ة';
            case 0xFE95:
            case 0xFE96:
            case 0xFE97:
            case 0xFE98:
                return 'ت';
            case 0xFE99:
            case 0xFE9A:
            case 0xFE9B:
            case 0xFE9C:
                return 'ث';
            case 0xFE9D:
            case 0xFE9E:
            case 0xFE9F:
            case 0xFEA0:
                return 'ج';
            case 0xFEA1:
            case 0xFEA2:
            case 0xFEA3:
            case 0xFEA4:
                return 'ح';
            case 0xFEA5:
            case 0xFEA6:
            case 0xFEA7:
            case 0xFEA8:
                return 'خ';
            case 0xFEA9:
            case 0xFEAA:
                return 'د';
            case 0xFEAB:
            case 0xFEAC:
                return 'ذ';
            case 0xFEAD:
            case 0xFEAE:
                return 'ر';
            case 0xFEAF:
            case 0xFEB0:
                return 'ز';
            case 0xFEB1:
            case 0xFEB2:
            case 0xFEB3:
            case 0xFEB4:
                return 'س';
            case 0xFEB5:
            case 0xFEB6:
            case 0xFEB7:
            case 0xFEB8:
                return 'ش';
            case 0xFEB9:
            case 0xFEBA:
            case 0xFEBB:
            case 0xFEBC:
                return 'ص';
            case 0xFEBD:
            case 0xFEBE:
            case 0xFEBF:
            case 0xFEC0:
                return 'ض';
            case 0xFEC1:
            case 0xFEC2:
            case 0xFEC3:
            case 0xFEC4:
                return 'ط';
            case 0xFEC5:
            case 0xFEC6:
            case 0xFEC7:
            case 0xFEC8:
                return 'ظ';
            case 0xFEC9:
            case 0xFECA:
            case 0xFECB:
            case 0xFECC:
                return 'ع';
            case 0xFECD:
            case 0xFECE:
            case 0xFECF:
            case 0xFED0:
                return 'غ';
            case 0xFED1:
            case 0xFED2:
            case 0xFED3:
            case 0xFED4:
                return 'ف';
            case 0xFED5:
            case 0xFED6:
            case 0xFED7:
            case 0xFED8:
                return 'ق';
            case 0xFED9:
            case 0xFEDA:
            case 0xFEDB:
            case 0xFEDC:
                return 'ك';
            case 0xFEDD:
            case 0xFEDE:
            case 0xFEDF:
            case 0xFEE0:
                return 'ل';
            case 0xFEE1:
            case 0xFEE2:
            case 0xFEE3:
            case 0xFEE4:
                return 'م';
            case 0xFEE5:
            case 0xFEE6:
            case 0xFEE7:
            case 0xFEE8:
                return 'ن';
            case 0xFEE9:
            case 0xFEEA:
            case 0xFEEB:
            case 0xFEEC:
                return 'ه';
            case 0xFEED:
            case 0xFEEE:
                return 'و';
            case 0xFEEF:
            case 0xFEF0:
                return 'ى';
            case 0xFEF1:
            case 0xFEF2:
            case 0xFEF3:
            case 0xFEF4:
                return 'ي';
            // Code points not listed, such as the lam-alef ligature forms U+FEF5–U+FEFC and the
            // other forms of the letters that only list two, come back unchanged. In
            // autoUnicodeToByte these would find no code and be dropped.
            default:
                return c;
        }
    }

    /**
     * Maps one byte code (0–255 expected) to a Unicode char. It returns 0 for codes with no
     * mapping, and byteToAutoUnicode skips those.
     */
    static char singleByteToAutoUnicode(int code) {
        // sekme ve düz ASCII karakterler olduğu gibi kalır
        if (code == 0x9 || (code >= 0x20 && code < 0x81))
            return (char) code;
        switch (code) {
            // Both carriage return and line feed become '\n', so a CR LF pair yields two line
            // breaks.
            case 0xa: case 0xd:
                return 0xa;

            // 0x82 is a second code for space, and it is the one singleUnicodeToByteDon produces
            // for ' '.
            case 0x82:
                return 0x20;
            case 0x83:
                return 0x627;
            case 0x84:
                return 0x628;
            case 0x85:
                return 0x62a;
            case 0x86:
                return 0x62b;
            case 0x87:
                return 0x62c;
            case 0x88:
                return 0x62d;
            case 0x89:
                return 0x62e;
            case 0x8a:
                return 0x62f;
            case 0x8b:
                return 0x630;
            case 0x8c:
                return 0x631;
            case 0x8d:
                return 0x632;
            case 0x8e:
                return 0x633;
            case 0x8f:
                return 0x634;
            case 0x90:
                return 0x635;
            case 0x91:
                return 0x636;
            case 0x92:
                return 0x637;
            case 0x93:
                return 0x638;
            case 0x94:
                return 0x639;
            case 0x95:
                return 0x63a;
            case 0x96:
                return 0x641;
            case 0x97:
                return 0x642;
            case 0x98:
                return 0x643;
            case 0x99:
                return 0x644;
            case 0x9a:
                return 0x645;
            case 0x9b:
                return 0x646;
            case 0x9c:
                return 0x647;
            case 0x9d:
                return 0x648;
            case 0x9e:
                return 0x649;
            case 0x9f:
                return 0x64a;
            case 0xa0:
                return 0x629;
            case 0xa1:
                return 0x626;
            case 0xa2:
                return 0x624;
            case 0xa3:
                return 0x621;
            case 0xa4:
                return 0x623;
            case 0xa5:
                return 0x622;
            case 0xa6:
                return 0x625;
            case 0xa7:
                return 0x686;
            case 0xa8:
                return 0x67e;
            case 0xa9:
                return 0x698;
            case 0xaa:
                return 0x6af;
            case 0xab:
                return 0x6ad;
            case 0xac:
                return 0x6a4;
            case 0xad:
                return 0x66d;
            case 0xae:
                return 0x6c0;
            case 0xaf:
                return 0x200c;
            case 0xb1:
                return 0x28;
            case 0xb2:
                return 0x29;
            case 0xb0:
                return 0x21;
            case 0xb3:
                return 0x2d;
            case 0xb4:
                return 0x2e;
            case 0xb5:
                return 0x3a;
            case 0xb6:
                return 0x60c;
            case 0xb7:
                return 0x61b;
            case 0xb8:
                return 0x61f;
            case 0xb9:
                return 0x22;
            case 0xba:
                return 0x2f;
            // 0xbb and 0xbc are also the raw bytes that byteToAutoUnicode prefixes with ZWNJ and
            // tatweel.
            case 0xbb:
                return 0xfd3e;
            case 0xBc:
                return 0xfd3f;
            case 0xbd:
                return 0x660;
            case 0xbe:
                return 0x661;
            case 0xbf:
                return 0x662;
            case 0xc0:
                return 0x663;
            case 0xc1:
                return 0x664;
            case 0xc2:
                return 0x665;
            case 0xc3:
                return 0x666;
            case 0xc4:
                return 0x667;
            case 0xc5:
                return 0x668;
            case 0xc6:
                return 0x669;
            case 0xc9:
                return 0x640;
            case 0xda:
                return 0x670;
            case 0xd2:
                return 0x64e;
            case 0xd3:
                return 0x650;
            case 0xd4:
                return 0x64f;
            case 0xd5:
                return 0x651;
            case 0xd6:
                return 0x652;
            case 0xd7:
                return 0x64c;
            case 0xd8:
                return 0x64b;
            case 0xd9:
                return 0x64d;
            case 0xdb:
                return 0x6ea;
            case 0xdc:
                return 0x653;
            case 0xdd:
                return 0x654;
            case 0xde:
                return 0x655;
            case 0xdf:
                return 0x6e8;
            case 0xe0:
                return 0x6eb;
            case 0xe1:
                return 0x6ec;
            case 0xe2:
                return 0x6e3;
            case 0xe4:
                return 0x69b;
            case 0xe5:
                return 0x6ed;
            case 0xe6:
                return 0x6dc;
            case 0xe7:
                return 0x6da;
            case 0xe8:
                return 0x6d8;
            case 0xe9:
                return 0x6d6;
            case 0xea:
                return 0x6df;
            case 0xeb:
                return 0x6e2;
            case 0xec:
                return 0x6d9;
            case 0xed:
                return 0x6d7;
            case 0xee:
                return 0x6e0;
            case 0xef:
                return 0x6d4;
            case 0xf0:
                return 0x6db;
            case 0xfb:
                return (0x5d);//]
            case 0xfa:
                return (0x5b);
            // Unlisted codes fall through to here: 0x00–0x08, 0x0b, 0x0c, 0x0e–0x1f, 0xc7, 0xc8,
            // 0xca–0xd1, 0xe3, 0xf1–0xf9 and 0xfc upward.
            default:
                return 0;
        }
    }

    /**
     * Reverse of singleByteToAutoUnicode for its non-ASCII codes. It returns 0 for chars it does
     * not know, which callers treat as "not encodable" or "not Arabic".
     */
    private static int singleUnicodeToByteDon(char ac) {
        switch (ac) {
            case 0x9:
                return ac;
            case 0xa:
            case 0xd:
                return 0xa;
            case   0x6df:return 0xea;
            case   0x6e2:return 0xeb;
            case   0x6dc: return 0xe6;
            case   0x6da: return 0xe7;
            case   0x6d8: return 0xe8;
            case   0x6d6: return 0xe9;
            case   0x6d9: return 0xec;
            case   0x6d7: return 0xed;
            case   0x6e0: return 0xee;
            case   0x6d4: return 0xef;
            case   0x6e3: return 0xe2;
            case   0x6ed: return 0xe5;
            case   0x6db: return 0xf0;
            case 0x660:
                return 0xbd;
            case 0x661:
                return 0xbe;
            case 0x662:
                return 0xbf;
            case 0x663:
                return 0xc0;
            case 0x664:
                return 0xc1;
            case 0x665:
                return 0xc2;
            case 0x666:
                return 0xc3;
            case 0x667:
                return 0xc4;
            case 0x668:
                return 0xc5;
            case 0x669:
                return 0xc6;
            // A space maps to 0x82, not to 0x20. This is why unicodeCharArabicMiSadeceHarfBosluklu
            // can detect spaces through its 0x82 lower bound.
            case 0x20:
                return 0x82;
            case 0x627:
                return 0x83;
            case 0x628:
                return 0x84;
            case 0x62a:
                return 0x85;
            case 0x62b:
                return 0x86;
            case 0x62c:
                return 0x87;
            case 0x62d:
                return 0x88;
            case 0x62e:
                return 0x89;
            case 0x62f:
                return 0x8a;
            case 0x630:
                return 0x8b;
            case 0x631:
                return 0x8c;
            case 0x632:
                return 0x8d;
            case 0x633:
                return 0x8e;
            case 0x634:
                return 0x8f;
            case 0x635:
                return 0x90;
            case 0x636:
                return 0x91;
            case 0x637:
                return 0x92;
            case 0x638:
                return 0x93;
            case 0x639:
                return 0x94;
            case 0x63a:
                return 0x95;
            case 0x641:
                return 0x96;
            case 0x642:
                return 0x97;
            case 0x643:
                return 0x98;
            case 0x644:
                return 0x99;
            case 0x645:
                return 0x9a;
            case 0x646:
                return 0x9b;
            case 0x647:
                return 0x9c;
            case 0x648:
                return 0x9d;
            case 0x649:
                return 0x9e;
            case 0x64a:
                return 0x9f;
            case 0x629:
                return 0xa0;
            case 0x626:
                return 0xa1;
            case 0x624:
                return 0xa2;
            case 0x621:
                return 0xa3;
            case 0x623:
                return 0xa4;
            case 0x622:
                return 0xa5;
            case 0x625:
                return 0xa6;
            case 0x686:
                return 0xa7;
            case 0x6ad:
                return 0xab;
            case 0x67e:
                return 0xa8;
            case 0x698:
                return 0xa9;
            case 0x6af:
                return 0xaa;
            case 0x6a4:
                return 0xac;
            case 0x66d:
                return 0xad;
            case 0x6c0:
                return 0xae;
            case 0x200c:
                return 0xaf;
            // Only these ASCII punctuation marks get codes: '!', '(', ')', '-', '.', ':', '"' and
            // '/'. Other ASCII chars, including letters, digits and '[' and ']', fall to the
            // default of 0.
            case 0x21:
                return 0xb0;
            case 0x28:
                return 0xb1;
            case 0x29:
                return 0xb2;
            case 0x2d:
                return 0xb3;
            case 0x2e:
                return 0xb4;
            case 0x3a:
                return 0xb5;
            case 0x60c:
                return 0xb6;
            case 0x61b:
                return 0xb7;
            case 0x61f:
                return 0xb8;
            case 0x22:
                return 0xb9;
            case 0x2f:
                return 0xba;
            case 0xfd3e:
                return 0xbb;
            case 0xfd3f:
                return 0xbc;
            case 0x64e:
                return 0xd2;
            case 0x650:
                return 0xd3;
            case 0x64f:
                return 0xd4;
            case 0x651:
                return 0xd5;
            case 0x652:
                return 0xd6;
            case 0x64c:
                return 0xd7;
            case 0x64b:
                return 0xd8;
            case 0x64d:
                return 0xd9;
            case 0x640:
                return 0xc9;
            case 0x670:
                return 0xda;
            case 0x6ea:
                return 0xdb;
            case 0x653:
                return 0xdc;
            case 0x654:
                return 0xdd;
            case 0x655:
                return 0xde;
            case 0x6e8:
                return 0xdf;
            case 0x6eb:
                return 0xe0;
            case 0x6ec:
                return 0xe1;
            case 0x69b:
                return 0xe4;


            // A result of 0 means the char has no code here. Both encoding and the predicates rely
            // on this value.
            default:
                return 0;
        }
    }

/**
 * Works on the signed value of the byte. Negative bytes (0x80–0xFF) pass every test and reach the
 * final cast, where (char) of -128 gives 0xFF80.
 */
static char toRussian(byte c){
    int a=c;
    // Brackets and braces are checked first so the letter shift below does not move them. This
    // includes '|' (0x7c), which toTurkce would turn into a space.
    if (a>=0x7b && a<=0x7d || a>=0x5b && a<=0x5d)return (char) a;
    // Every other code from 65 to 127 is shifted by 975: 'A' (65) gives 1040, 'a' (97) gives 1072,
    // and 127 gives 1102.
    if (a>=0x41) return (char) (a+975);
    switch (a){
        case 11: return 1069;
        case 12: return 1101;
        case 14: return 1070;
        case 15: return 1102;
        case 16: return 1071;
        case 17: return 1103;
        case 1: return 1025;
        case 2: return 1105;
        case 3: return 1066;
        case 4: return 1098;
        case 5: return 1067;
        case 6: return 1099;
        case 7: return 1068;
        case 8: return 1100;
    }
    // Reached only for codes below 65 that the switch above did not handle. The listed symbols
    // become spaces, and everything else, digits and newline included, is kept.
    switch (a){
        case 0x26:
        case 0x3c:
        case 0x3e:
        case 0x1d:
        case 0x1e:
        case 0x1f:
        case 0x25: return 0x20;
    }
    return (char) a;
}
    /**
     * Maps low control codes (1–8 and 0xb–0x1c) to code points between 192 and 351. It blanks a
     * fixed set of symbols and returns any other code as the char with the same value. This is the
     * last fallback for most of the to* methods.
     */
    static char toTurkce(byte c) {
        int a = c;
        switch (a) {
            case 0xb:
                return 234;
            case 0xc:
                return 202;
            case 0x3:
                return 251;
            case 0x4:
                return 219;
            case 0x5:
                return 244;
            case 0x6:
                return 212;
            case 0x7:
                return 238;
            case 0x8:
                return 206;
            case 0x1:
                return 226;
            case 0x2:
                return 194;
            case 0x10:
                return 231;
            case 0x11:
                return 199;
            case 0x16:
                return 246;
            case 0x17:
                return 214;
            case 0x12:
                return 287;
            case 0x13:
                return 286;
            case 0x18:
                return 252;
            case 0x19:
                return 220;
            case 0xe:
                return 351;
            case 0xf:
                return 350;
            case 0x1c:
                return 192;
            case 0x1b:
                return 224;
            case 0x14:
                return 305;
            case 0x15:
                return 304;

            // '%', '&', '<', '>', '|' and codes 0x1d–0x1f all become a space (32).
            case 0x25:
            case 0x1d:
            case 0x1e:
            case 0x1f:
            case 0x3c:
            case 0x3e:
            case 0x26:
            case 0x7c:
                return 32;
        }
        // Bytes with no case, such as ASCII letters, digits, tab and newline, keep their value.
        // Negative bytes cast to chars in 0xFF80–0xFFFF.
        return (char) a;
    }


}
