package com.ibm.datastage.export.dsx;

import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.universe.UVAccessor;

/**
 * This class contains the logic to add quality stage output to the dsx stream.
 * <p>
 * The dsx format for the QS information is:
 * <ul>
 * <li>BEGIN DSQSRULEASSEMBLY</li>
 * <li>... (the entire file ...)</li>
 * <li>END DSQSRULEASSEMBLY</li>
 * </ul>
 * 
 */
public class DSXQSBuilder extends DSXBuilder {

    /**
     * Constructor. Sets up to generate DSX for the named object using the
     * specified accessor. The repository object must exist in the account (as
     * set when the accessor was created). The superclass sets up the internal
     * buffer and adds the header, leaving it ready for insertion of
     * object-specific data.
     * @param objectName the name of the object for which the runtime DSX stream
     *            will be generated.
     * @param uvAccessor a UVAccessor to use for retrieving object data.
     */
    public DSXQSBuilder(String objectName, UVAccessor uvAccessor) {
        super(objectName, uvAccessor);
    }

    /**
     * Method to actually generate the DSX for the specified QS object. The
     * output format for this object is:
     * <ul>
     * <li>BEGIN DSQSRULEASSEMBLY</li>
     * <li>BEGIN DSQSRUNTIME</li>
     * <li>Identifier</li>
     * <li>Option: the content of the file in the Quality folder</li>
     * <li>END DSQSRUNTIME</li>
     * <li>END DSQSRULEASSEMBLY</li>
     * </ul>
     * @param qsName the identifier for the repository object, also the name of
     *            the file in the Quality folder.
     * @param recValue Used to verify no change in QS content; the file content
     *            is only written if it differs. Can be null.
     * @return the QS object as a DSX stream.
     * @throws DSRuntimeAccessException
     */
    public String buildDSX(String qsName, String recValue) throws DSRuntimeAccessException {

        // Local variables
        String dsxQSObjectName = ""; // The name the file uses internally in the
                                     // DSX
        String rawFileString = ""; // Raw file data

        // The constructor has already written the header, so this block follows END HEADER at
        // level zero.
        addLine("BEGIN DSQSRULEASSEMBLY", true);

        // Build block for each compiled QS object
        dsxQSObjectName = qsName;

        // Output begin record, identifier
        addLine("BEGIN DSQSRUNTIME", true);
        addLine("Identifier", dsxQSObjectName);

        // Open UV file first
        boolean fileExists = false;
        // The path is relative, joining Quality and the object name with the system file
        // separator.
        String filePath = "Quality" + m_dsxSeparator + qsName;
        try {
            fileExists = m_uvAccessor.isExistingFile(filePath);
        } catch (Exception e) {
            throw new DSRuntimeAccessException(e.getLocalizedMessage());
        }
        // A missing file is not an error: the DSQSRUNTIME block is written with only its
        // Identifier.
        if (fileExists) {
            String qsFile = "";
            try {
                qsFile = m_uvAccessor.openFile(filePath, "NONE");
            } catch (Exception e) {
                throw new DSRuntimeAccessException(e.getLocalizedMessage());
            }
            // Once the file is opened, finally always closes it. Close errors are ignored so they
            // never replace an earlier exception.
            try {
                try {
                    rawFileString = m_uvAccessor.readFile(qsFile);
                } catch (Exception e) {
                    throw new DSRuntimeAccessException(e.getLocalizedMessage());
                }

                // Skip the data if it matches the given content, allowing for
                // one trailing newline
                boolean writeData = true;
                // A null recValue always writes. Equal lengths write only if the texts differ. If
                // recValue is longer by exactly one system newline, the data is skipped when
                // recValue ends with it and the rest equals the file: with "\n", recValue abc plus
                // newline matches a file abc. Any other length difference writes.
                if (recValue != null) {
                    if (recValue.length() == rawFileString.length()) {
                        writeData = (recValue.compareTo(rawFileString) != 0);
                    } else if (recValue.length() == rawFileString.length() + m_dsxNewline.length()) {
                        writeData = (!recValue.endsWith(m_dsxNewline))
                                || (recValue.substring(0,
                                        recValue.length() - m_dsxNewline.length()).compareTo(
                                        rawFileString) != 0);
                    }
                }

                // Add data
                if (writeData) {
                    // The file text is split on the system newline and written as a single
                    // TERMINATOR block.
                    this.addMultilineData(rawFileString);
                }
            } finally {
                try {
                    m_uvAccessor.closeFile(qsFile);
                } catch (Exception e) {
                    // DO NOTHING
                }
            }
        }

        // These two undents return the level to zero.
        this.addLine(true, "END DSQSRUNTIME");

        this.addLine(true, "END DSQSRULEASSEMBLY");

        // Return dsx output
        return this.dsxOutput();
    }

}
