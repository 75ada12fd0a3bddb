package com.ibm.datastage.export.utils;

import com.ibm.datastage.repository.universe.UVAccessor;

/**
 * Escape character data to be stored in the DataStage Repository.
 * This class only handles escaping and not unescaping.
 * 
 */
public class StringEscaper {

    /**
     * Escape the passed data.  This will escape any characters that cannot
     * be properly represented in the Universe repository, including the
     * quote character (") and new line characters.
     * @param origString - in plain text.
     * @param uvAccessor - to get the mark characters for the Pick system.
     * @return the input data in escaped form.  If no escaping is required,
     * the input data will be returned unchanged.
     */
    public static String escapeData(String origString, UVAccessor uvAccessor) {
    	// Defaults to false, so double quotes are escaped.
    	return escapeData( origString, uvAccessor, false);
    }
    
    /**
     * Escape the passed data.  This will escape any characters that cannot
     * be properly represented in the Universe repository.  If allowMultilineText is enabled, the
     * quote character is NOT escaped; new line characters are still escaped as \(A).
     * @param origString - in plain text.
     * @param uvAccessor - to get the mark characters for the Pick system.
     * @param allowMultilineText - whether the quote character is left unescaped
     * @return the input data in escaped form.  If no escaping is required,
     * the input data will be returned unchanged.
     */
    public static String escapeData(String origString, UVAccessor uvAccessor, boolean allowMultilineText) {
        // Quickly escape those structural characters we know we must escape
        origString = origString.replaceAll("\\\\", "\\\\\\\\");
        // Backslashes are doubled first, so the backslashes added by these escapes are not doubled
        // again; for example a\b becomes a\\b. A null origString throws NullPointerException
        // before this point.
        origString = origString.replaceAll(uvAccessor.GetMarkCharacter("F"), "\\\\F");
        origString = origString.replaceAll(uvAccessor.GetMarkCharacter("V"), "\\\\V");
        origString = origString.replaceAll(uvAccessor.GetMarkCharacter("S"), "\\\\S");
        origString = origString.replaceAll(uvAccessor.GetMarkCharacter("I"), "\\\\I");
        origString = origString.replaceAll(uvAccessor.GetMarkCharacter("T"), "\\\\T");

        // String escaping is complicated due to the thousands of characters in
        // the character set both on the low end and extended.
        StringBuffer escapedData = new StringBuffer((int)(origString.length() * 1.25));

        // origString[dataBegin, dataEnd) is the pending run of characters kept as they are; it is
        // flushed before each escape.
        int dataBegin = 0;
        int dataEnd = 0;
        for (int i = 0; i < origString.length(); i++) {
            boolean dataAdded = false;

            // Get the current character to evaluate; note that only one char
            // will be worked with at a time, so any value that must be displayed
            // in the string will be added and the data begin and end values will
            // be updated to reflect that.
            char c = origString.charAt(i);

            // Escape double-quotes
            if (!allowMultilineText && c == '"') {
                // For example ab"c becomes ab\"c.
                escapedData.append(origString.substring(dataBegin, dataEnd) + "\\\"");
                dataAdded = true;
            }
            // Escape newline characters
            else if (!allowMultilineText && c == '\n') {
                escapedData.append(origString.substring(dataBegin, dataEnd) + "\\(A)");
                dataAdded = true;
            }
            // Escape any characters outside the printable ASCII range (32 - 126)
            else if (c < 32 || c > 126) {
                // The hex is not padded, so a tab becomes \(9) and é becomes \(E9). The work is
                // done per UTF-16 char, so a character outside the BMP yields two escapes.
                escapedData.append(origString.substring(dataBegin, dataEnd) + "\\(" + Integer.toHexString(c).toUpperCase() + ")");
                dataAdded = true;
            }
            else {
                dataEnd++;
            }

            // If data was processed, set the dataBegin value to the current
            // location in the string + 1 (or i + 1 as a short-cut).
            if (dataAdded) {
                // Skips the escaped character so the next run starts right after it.
                dataBegin = i + 1;
                dataEnd = dataBegin;
            }
        }
        // Since the string could have all been alphanumeric or some characters
        // escaped and some not, we need a last step to append any remaining
        // non-escaped data that went unadded.
        if (dataEnd > dataBegin) {
            // Appends the run after the last escape, or the whole string when nothing was escaped.
            escapedData.append(origString.substring(dataBegin, dataEnd));
        }

        return escapedData.toString();
    }

}
