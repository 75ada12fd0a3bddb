package com.ibm.datastage.export.dsx;

import com.ibm.datastage.export.exception.DSRepositoryExportException;
import com.ibm.datastage.export.utils.StringEscaper;
import com.ibm.datastage.repository.universe.UVAccessor;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * This abstract class provides the basic dsx building functionality shared by
 * all the DSX export implementations. It is expected to be sub-classed by a
 * class that will provide the necessary logic to insert specific types of object
 * data into its dsx stream. Once that type-specific insertion is performed, the
 * dsx data can be retrieved through the <code>dsxOutput()</code> method.
 * 
 */
abstract class DSXBuilder {

    // Indent string to be used a multiples according to level
    private static final String DSX_INDENT = "   ";

    // Unicode Character Set used in header
    private static final String DSX_CHARSET_UNICODE = " \"UNICODE\"";

    // Exporting tool used in header
    private static final String DSX_EXPORTING_TOOL = " \"IBM InfoSphere DataStage Export Service\"";

    // Exporting tool version used in header
    private static final String DSX_TOOL_VERSION_ID = " \"8\"";

    // MDIS version used in header
    private static final String DSX_MDIS_VERSION = " \"1.0\"";

    // --- ALSO USED BY SUBCLASSES ---

    // System line separator
    protected static String m_dsxNewline = System.getProperty("line.separator");

    // System file separator
    protected static String m_dsxSeparator = System.getProperty("file.separator");

    // --- INSTANCE ATTRIBUTES ---

    // Buffer for dsx results that ends up being dsx text
    private StringBuffer m_dsxString = null;

    // Current indentation level
    private String m_indentString = "";

    // Name of UV object being processed
    protected String m_objectName = null;

    // UVAccessor for getting repository data
    protected UVAccessor m_uvAccessor = null;

    /**
     * Constructor. Sets up to generate DSX for the named object using the
     * specified accessor. Initialises the internal buffer and adds the header,
     * leaving the buffer ready for insertion of object-specific data.
     * @param objectName the name of the object for which the DSX will be
     *            generated.
     * @param uvAccessor a UVAccessor to use for retrieving object data.
     */
    protected DSXBuilder(String objectName, UVAccessor uvAccessor) {

        // Initialise DSX generation variables
        m_dsxString = new StringBuffer();
        m_objectName = objectName;
        // The accessor must be set before the header is written, because addHeader reads the host
        // name, project name and project version through it. Every builder therefore starts with a
        // complete header block at level zero.
        m_uvAccessor = uvAccessor;

        // All DSX files have the same header
        addHeader();
    }

    /**
     * Returns the dsx text built so far.
     * @return the complete dsx output
     */
    public String dsxOutput() {
        // Returns everything appended so far. The buffer is never cleared, so a second build on
        // the same instance appends after the first output; use one builder per object.
        return m_dsxString.toString();
    }

    /**
     * Adds the specified string, a sequence of binary digits, to the dsx
     * stream, in the format which will enable it to be imported to the
     * repository.
     * @param binaryString the binary sequence as a "0" / "1" string.
     */
    protected void addBinaryString(String binaryString) {

        // If there is no data, quit
        if (binaryString.length() == 0) {
            // Empty input writes no B lines, leaving the caller's BEGIN/END block empty. The
            // argument must not be null, since length() is called on it.
            return;
        }

        int startByte;
        int startChar;
        int endChar;
        int i;

        // Build a 'zero' string to compare

        StringBuffer zeroStringBuf = new StringBuffer(80);
        // The comparison string is exactly one full 80-character line, so a shorter final section
        // can never match it.
        for (i = 0; i < 80; i++) {
            zeroStringBuf.append("0");
        }
        String zeroString = zeroStringBuf.toString();

        // Output string in 80 character lines

        int numSections = (binaryString.length() + 79) / 80;

        // The section count rounds up: 170 characters give (170 + 79) / 80 = 3 sections, covering
        // characters 0-79, 80-159 and 160-169.
        for (i = 0; i < numSections; i++) {
            // The label advances by 40 for every 80 characters, so sections 0, 1 and 2 are
            // labelled B1, B41 and B81. Each line carries its own offset, so a skipped line does
            // not shift the labels of the lines after it.
            startByte = (i * 40) + 1;
            startChar = i * 80;
            endChar = startChar + 80;
            if (endChar > binaryString.length()) {
                endChar = binaryString.length();
            }

            // OPTIMISATION: Chop lines which are all '0'
            if (i != numSections - 1
                    && binaryString.substring(startChar, endChar).compareTo(zeroString) == 0) {
                // All-'0' lines are dropped, except the final section, which is always written
                // even if it is all '0'.
                continue;
            }

            // Each line has the form B41 "<up to 80 characters>" and is written at the current
            // indent level.
            String thisLine = new StringBuilder().append("B").append(startByte).append(" ")
                    .append("\"").append(binaryString.substring(startChar, endChar)).append("\"")
                    .toString();
            this.addLine(thisLine);
        }
        return;
    }

    /**
     * Adds the specified string, a list of subfields separated by Universe
     * Field Marks, to the dsx stream, in the format which will enable it to be
     * imported to the repository.
     * @param fieldString the list of fields separated by Universe Field Marks
     *            (char 254).
     */
    protected void addFieldString(String fieldString) {

        if (fieldString.length() == 0) {
            return;
        }

        int i;

        // Export the value, one field per line

        String[] fieldList = fieldString.split(m_uvAccessor.GetMarkCharacter("F"));
        // split treats the mark character as a regular expression and drops trailing empty fields.
        // Numbering follows the original position, so empty fields leave gaps: a, empty, c gives
        // F1 and F3 only.
        for (i = 0; i < fieldList.length; i++) {
            if (fieldList[i].length() > 0) {
                // Each field goes through the property form of addLine, so it is escaped and
                // quoted.
                this.addLine("F" + (i + 1), fieldList[i]);
            }
        }
        return;
    }

    /**
     * Adds the file header block to the dsx stream.
     */
    protected void addHeader() {

        // The true flag indents the header properties one level. The undent on END HEADER brings
        // the level back to zero before any object data is added.
        addLine("BEGIN HEADER", true); // Begin dsx header
        addLine("CharacterSet" + DSX_CHARSET_UNICODE);
        addLine("ExportingTool" + DSX_EXPORTING_TOOL);
        addLine("ToolVersion" + DSX_TOOL_VERSION_ID);
        addLine("ServerName \"" + StringEscaper.escapeData(m_uvAccessor.getHostName(), m_uvAccessor)
                + "\"");
        addLine("ToolInstanceID \""
                + StringEscaper.escapeData(m_uvAccessor.getProjectName(), m_uvAccessor) + "\"");
        addLine("MDISVersion" + DSX_MDIS_VERSION);

        // Insert current date/time
        Date currentDate = new Date();
        // Date and time come from the local clock and the default time zone at the moment the
        // builder is constructed.
        SimpleDateFormat dsxDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dsxTimeFormat = new SimpleDateFormat("HH.mm.ss");
        addLine("Date \"" + dsxDateFormat.format(currentDate) + "\"");
        addLine("Time \"" + dsxTimeFormat.format(currentDate) + "\"");

        // Use real project version
        addLine("ServerVersion \"" + m_uvAccessor.getProjectVersion() + "\"");

        addLine(true, "END HEADER"); // End dsx header
    }

    /**
     * Adds a line with the specified text to the dsx stream. As this method
     * does not specify any indentation, the line is added at the current level
     * and there is no change in level.
     * @param lineText The text to add to the current line.
     */
    protected void addLine(String lineText) {
        addLine(false, lineText, false);
    }

    /**
     * Adds a line with the specified text to the dsx stream. As this method
     * implies a level increase, the line starts at the current level, but will
     * indent subsequent lines.
     * @param lineText The text to add to the current line.
     * @param indent For purposes of this line only, this value is ignored.
     *            However, if this value is <code>true</code>, all subsequent
     *            lines will be indented by one additional indent level.
     */
    protected void addLine(String lineText, boolean indent) {
        addLine(false, lineText, indent);
    }

    /**
     * Adds a line with the specified text to the dsx stream. As this method
     * implies a level decrease, the line starts at an indent level which has
     * been decreased by one level. Subsequent lines will retain the decreased
     * indent level.
     * @param undent If this value is <code>true</code>, the line is added at
     *            an indent level which is one less than the current level.
     * @param lineText The text to add to the current line.
     */
    protected void addLine(boolean undent, String lineText) {
        addLine(undent, lineText, false);
    }

    /**
     * Adds a line with the specified text to the dsx stream. This method may
     * imply a level increase or decrease.
     * @param undent If this value is <code>true</code>, the line is added at
     *            an indent level which is one less than the current level.
     * @param lineText The text to add to the current line.
     * @param indent If this value is <code>true</code>, all subsequent lines
     *            will be indented by one additional indent level.
     */
    protected void addLine(boolean undent, String lineText, boolean indent) {

        // The undent is applied before the line is written and the indent after it. As a result,
        // BEGIN lines sit at the outer level, their contents one level in, and END lines back at
        // the outer level.
        if (undent) {
            if (m_indentString.length() >= 0) {
                // This removes one three-space unit. When no indent is left the string is
                // unchanged, so extra undents keep the level at zero.
                m_indentString = m_indentString.replaceFirst(DSX_INDENT, "");
            }
        }
        // Only the start of this text gets the indent. Text with embedded newlines, such as a
        // TERMINATOR block, has its later lines written from column zero.
        m_dsxString.append(m_indentString + lineText + m_dsxNewline);

        if (indent) {
            m_indentString = m_indentString + DSX_INDENT;
        }
    }

    /**
     * Using the specified name and value, add a property line to the internal
     * dsx stream. The method handles quoting and escaping of the value, but the
     * name must consist of valid text, otherwise the results are undefined. The
     * line is inserted at the current indentation level.
     * @param propertyName The name of the property to insert.
     * @param propertyValue The value of the property to insert.
     */
    protected void addLine(String propertyName, String propertyValue) {
        // Only the value is escaped and quoted; the name is written exactly as given, for example
        // Identifier "name".
        String thisLine = new StringBuilder().append(propertyName).append(" ").append("\"")
                .append(StringEscaper.escapeData(propertyValue, m_uvAccessor)).append("\"")
                .toString();
        this.addLine(thisLine);
        return;
    }

    /**
     * Gets all the objects with the specified record type and addssimple dsx
     * lines, with the specified text, for each. Multilined data already has
     * line markers inserted, so by default, multilined data is written out as
     * field marked text.
     * @param recordType The current record type to be exported (such as table
     *            definitions or routines).
     * @param blockName The identifier in the dsx file which precedes this data.
     * @throws DSRepositoryExportException
     * @return The number of records written to dsx.
     */
    protected int addMultilineFieldRecords(int recordType, String blockName)
            throws DSRepositoryExportException {
        // With these defaults, data containing a field mark is written as a TERMINATOR block, and
        // whitespace-only data is still written.
        return addMultilineFieldRecords(recordType, blockName, false, false);
    }

    /**
     * Gets all the objects with the specified record type and addssimple dsx
     * lines, with the specified text, for each.
     * @param recordType The current record type to be exported (such as table
     *            definitions or routines).
     * @param blockName The identifier in the dsx file which precedes this data.
     * @param alwaysAsFields Do not interpret multilined data based on line
     *            marks. Write out fielded text only.
     * @param ignoreSpaceOnly Skip the data of records whose content is only
     *            whitespace.
     * @throws DSRepositoryExportException
     * @return The number of records written to dsx.
     */
    protected int addMultilineFieldRecords(int recordType, String blockName,
            boolean alwaysAsFields, boolean ignoreSpaceOnly) throws DSRepositoryExportException {

        int recordsWritten = 0;

        int recordNo;
        String thisID;
        String[] recordIDs = null;
        String fieldMark = "";

        // Get a list of all the object names for this record type and loop
        // through them. 'recordIDs' can be null.
        try {
            // Any accessor failure is rethrown as DSRepositoryExportException carrying only the
            // localized message.
            recordIDs = m_uvAccessor.getRecordIDs(recordType);
            fieldMark = m_uvAccessor.GetMarkCharacter("F");
        } catch (Exception e) {
            throw new DSRepositoryExportException(e.getLocalizedMessage());
        }

        if ((recordIDs == null) || (recordIDs.length == 0)) {
            // With no records, nothing is written (not even a BEGIN/END pair) and the method
            // returns 0.
            return recordsWritten;
        }

        // Note that the UniVerse sort order does not match the dsx
        // sort order as it is case-insensitive. The string sort order
        // must therefore be specified in the Arrays.sort() call.
        Arrays.sort(recordIDs, String.CASE_INSENSITIVE_ORDER);

        String fieldData = null;
        for (recordNo = 0; recordNo < recordIDs.length; recordNo++) {

            // Check for weird name transformations
            thisID = null;
            // For type 33, the converted ID (backslashes turned into forward slashes) is both the
            // Identifier written and the ID passed to readRawData.
            if (recordType == 33) {
                thisID = recordIDs[recordNo].replace('\\', '/');
            } else if (recordType == 19) {
                // Skip checkpoint files
                if (!recordIDs[recordNo].endsWith(".CHECKPOINT")) {
                    thisID = recordIDs[recordNo];
                }
            } else if (recordType == 29) {
                // Skip jpfile* files
                if (!recordIDs[recordNo].startsWith("jpfile")) {
                    thisID = recordIDs[recordNo];
                }
            } else {
                thisID = recordIDs[recordNo];
            }
            // A null thisID means the record is skipped: IDs ending in .CHECKPOINT for type 19, or
            // starting with jpfile for type 29, get no block and are not counted.
            if (thisID == null) {
                continue;
            }

            // Begin record block for object
            addLine("BEGIN " + blockName, true);
            // The count covers blocks written, so skipped IDs are excluded; callers use 0 to
            // detect that nothing was exported.
            recordsWritten++;

            // Export the name of the object
            addLine("Identifier", thisID);

            // Get the content of the record and check for blankness
            fieldData = null;
            try {
                fieldData = m_uvAccessor.readRawData(recordType, thisID, false);
            } catch (Exception e) {
                throw new DSRepositoryExportException(e.getLocalizedMessage());
            }
            // A null or empty record still produces a BEGIN/Identifier/END block. With
            // ignoreSpaceOnly set, whitespace-only data is dropped the same way.
            if ((fieldData != null) && (fieldData.length() > 0)) {
                // Strip whitespace-only text if appropriate
                if ((!ignoreSpaceOnly) || (fieldData.trim().length() > 0)) {
                    // Export record data
                    if (alwaysAsFields) {
                        // With alwaysAsFields, every record becomes F lines. Otherwise, data
                        // containing a field mark becomes one TERMINATOR block with one field per
                        // line, and data without a mark is written as a single F1 line.
                        this.addFieldString(fieldData);
                    } else if (fieldData.indexOf(fieldMark) >= 0) {
                        this.addMultilineData(fieldData, fieldMark); // Contains
                                                                     // fields
                                                                     // and/or
                                                                     // newlines
                    } else {
                        this.addFieldString(fieldData);
                    }
                }
            }

            // The undent closes the block at the level where BEGIN was written, so successive
            // blocks line up.
            this.addLine(true, "END " + blockName);
        }
        return recordsWritten;
    }

    /**
     * Writes the specified multi-line text in a 'simple' format. If there are
     * line markers in the data, they must already have been inserted internally
     * in the text being passed. New line characters in the passed text data
     * will therefore be put out literally. There is no change in indent level
     * for this method, and writing will continue from the current indent level.
     * @param multilineData The multiline text string to insert.
     */
    protected void addMultilineData(String multilineData) {
        // Splitting on the system line separator and rejoining with it keeps the text's own line
        // endings, changing only the escaping.
        this.addMultilineData(multilineData, m_dsxNewline);
    }

    /**
     * Writes the specified multi-line text in a 'simple' format. If there are
     * line markers in the data, they will be replaced by newline delimiters.
     * There is no change in indent level for this method, and writing will
     * continue from the current indent level.
     * @param multilineData The multiline text string to insert.
     * @param lineSeparator The string defined to mark the end of lines for this
     *            block of data.
     */
    protected void addMultilineData(String multilineData, String lineSeparator) {

        // Escape each line and rejoin with newlines
        String[] lineList = multilineData.split(lineSeparator, -1);
        StringBuffer expandedData = new StringBuffer((int)(multilineData.length() * 1.25));
        // The -1 limit on split keeps trailing empty strings, so data that ends with a separator
        // keeps its final empty line. A newline is added only between elements, never after the
        // last one.
        for (int i = 0; i < lineList.length; i++) {
            // Each line is escaped separately; the separator itself is never passed to escapeData.
            expandedData.append(StringEscaper.escapeData(lineList[i], m_uvAccessor, true));
            if (i < lineList.length - 1) {
                expandedData.append(m_dsxNewline);
            }
        }
        String resultData = expandedData.toString();
        // The terminator is chosen against the escaped text, because that is what appears between
        // the markers.
        String terminator = getTerminator(resultData);
        // This is a single addLine call, so only the TERMINATOR line is indented. The data and the
        // closing terminator line follow verbatim.
        this.addLine("TERMINATOR " + terminator + m_dsxNewline + resultData + m_dsxNewline
                + terminator);
        return;
    }

    /**
     * Gets a terminator for a string
     * 
     * @param exportValue - value that will have a terminator added
     * @return a unique termination string
     */
    private String getTerminator(String exportValue) {
        // The terminator must not start any line of the data. Only the data's start and each
        // position after a system newline are checked. Starting from =+=+=+=, "+=" is appended
        // until nothing matches: data with a line =+=+=+=x gives =+=+=+=+=.
        String result = "=+=+=+=";
        boolean stringFound = false;
        do { // Find a terminator that is not part of the string
            if (exportValue.startsWith(result)
                    || exportValue.indexOf(m_dsxNewline + result) >= 0) {
                stringFound = true;
                result += "+="; // If match add to terminator
            } else {
                stringFound = false;
            }
        } while (stringFound); // Continue until no match
        return result;
    }

}
