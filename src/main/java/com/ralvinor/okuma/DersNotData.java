package com.ralvinor.okuma;

/**
 * Passages collected for a lesson. Each row of data is {header "Book - … (…)", text, start offset,
 * end offset}; OkumaBaseActivity.dersNotSave rebuilds their text from the books.
 */
public class DersNotData {
    public String[][] data;
}
