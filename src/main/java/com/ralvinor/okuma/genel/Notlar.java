/*
 * A note tied to a book position, with a highlight range, a colour, an underline flag and links.
 * The three-argument constructor reads an alias and a date from an "@"-separated uniqueName. It
 * then reads a "="-separated record with file name, book name, highlight start, shNo, fihrist and
 * note text, which may be followed by "=_=_=_=" and the highlight end, colour, flags, dates and
 * alias. Links arrive as "=_=_="-separated pairs.
 */
package com.ralvinor.okuma.genel;

import java.util.ArrayList;
import java.util.List;

public class Notlar {
    public String notUniqueName;
    public String notMetin;
    public String shNo;
    public int kitapBoyamaBas, kitapBoyamaSon, renkRGB;
    public boolean boyamaVarMi;
    public String fihristName, fName, kName;
    public boolean altCizgi;
    public String notTarihSirala, notTarihGoster;
    public String notAlias;
    public List<LinkType> links;

    /**
     * The defaults turn highlighting on with colour 0 and range 0..0 and give an empty link list.
     * The string fields stay null.
     */
    public Notlar() {
        renkRGB = 0x0;
        kitapBoyamaBas = kitapBoyamaSon = 0;
        boyamaVarMi = true;
        altCizgi = false;
        links = new ArrayList<>();
    }

    public Notlar(String uniqueName, String not, String links) {
        this.notUniqueName = uniqueName;
        int indxUniqueName = uniqueName.indexOf('@');
        // An alias is read only when '@' comes after the first character. The date part needs at
        // least three ':' fields, and the first two are zero-padded: "5:3:Y" shows as "05:03:Y"
        // and sorts as "Y:03:05".
        if (indxUniqueName > 0) {
            notAlias = uniqueName.substring(0, indxUniqueName);
            int indxUniqueName2 = uniqueName.indexOf('@', indxUniqueName + 1);
            String uniqueNameDate;
            if (indxUniqueName2 > 0)
                uniqueNameDate = uniqueName.substring(indxUniqueName + 1, indxUniqueName2);
            else uniqueNameDate = uniqueName.substring(indxUniqueName + 1);
            String[] notTarihleri = uniqueNameDate.split(":");
            if (notTarihleri[0].length() == 1) notTarihleri[0] = "0" + notTarihleri[0];
            if (notTarihleri[1].length() == 1) notTarihleri[1] = "0" + notTarihleri[1];
            notTarihGoster = notTarihleri[0] + ":" + notTarihleri[1] + ":" + notTarihleri[2];
            notTarihSirala = notTarihleri[2] + ":" + notTarihleri[1] + ":" + notTarihleri[0];
        }

        int indx1;
        int indx2 = 0;
        // Each of the first five '=' separators must be present, or substring throws. Text after
        // the fifth separator may itself contain '='.
        indx1 = not.indexOf('=');
        fName = not.substring(indx2, indx1);
        indx2 = not.indexOf('=', indx1 + 1);
        kName = not.substring(indx1 + 1, indx2);
        indx1 = not.indexOf('=', indx2 + 1);
        kitapBoyamaBas = Integer.parseInt(not.substring(indx2 + 1, indx1));
        indx2 = not.indexOf('=', indx1 + 1);
        shNo = not.substring(indx1 + 1, indx2);
        indx1 = not.indexOf('=', indx2 + 1);
        fihristName = not.substring(indx2 + 1, indx1);
        // Without the suffix, the highlight fields keep Java defaults (0, 0, false, false),
        // because this constructor does not run the default one.
        indx2 = not.indexOf("=_=_=_=", indx1 + 1);
        if (indx2 <= 0) notMetin = not.substring(indx1 + 1);
        else {
            notMetin = not.substring(indx1 + 1, indx2);
            // Adding 7 skips the seven-character separator. Fields 0 to 5 are required, and a
            // seventh field replaces any alias taken from uniqueName.
            String[] notBoyamaText = not.substring(indx2 + 7).split("=");
            kitapBoyamaSon = Integer.parseInt(notBoyamaText[0]);
            renkRGB = Integer.parseInt(notBoyamaText[1]);

            boyamaVarMi = Boolean.parseBoolean(notBoyamaText[2]);
            altCizgi = Boolean.parseBoolean(notBoyamaText[3]);
            notTarihGoster = notBoyamaText[4];
            notTarihSirala = notBoyamaText[5];
            if (notBoyamaText.length > 6) notAlias = notBoyamaText[6];
            else notAlias = "";
        }
        linkStringsInit(links);
    }

    /**
     * Reads pairs two at a time, so an odd number of parts throws ArrayIndexOutOfBoundsException.
     * A null argument gives an empty list.
     */
    private void linkStringsInit(String links) {
        this.links = new ArrayList<>();
        if (links != null) {
            String[] _links = links.split("=_=_=");
            for (int i = 0; i < _links.length; i = i + 2) {
                this.links.add(new LinkType(_links[i], _links[i + 1]));
            }
        }
    }

}
