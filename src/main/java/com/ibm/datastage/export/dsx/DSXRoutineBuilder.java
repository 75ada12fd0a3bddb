package com.ibm.datastage.export.dsx;

import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.universe.UVAccessor;

/**
 * This class contains the logic to add routine binary data to the dsx stream.
 * <p>
 * The dsx format for a routine is:
 * <ul>
 * <li>BEGIN DSROUTINES</li>
 * <li>BEGIN DSUBINARY</li>
 * <li>Identifier "&lt;routine-name&gt;"</li>
 * <li>B1 ...</li>
 * <li>B41 ...</li>
 * <li>and so on until all the binary data for the routine has been exported.</li>
 * <li>END DSUBINARY</li>
 * <li>END DSROUTINES</li>
 * </ul>
 * <p>
 * 
 */
public class DSXRoutineBuilder extends DSXBuilder {

    /**
     * Constructor. Sets up to generate DSX for the named object using the
     * specified accessor. The repository object must exist in the account (as
     * set when the accessor was created). The superclass sets up the internal
     * buffer and adds the header, leaving it ready for insertion of
     * object-specific data.
     * @param routineName the name of the object for which the DSX stream will
     *            be generated.
     * @param uvAccessor a UVAccessor to use for retrieving object data.
     */
    public DSXRoutineBuilder(String routineName, UVAccessor uvAccessor) {
        super(routineName, uvAccessor);
    }

    /**
     * Method to actually generate the dsx for the specified routine object. See
     * the class comments for the line-by-line format of the generated text
     * stream. If any errors occur reading the data, an exception is thrown.
     * @param scrName the identifier for the repository object.
     * @return the runtime portion as a String
     * @throws DSRuntimeAccessException
     */
    public String buildDSX(String scrName) throws DSRuntimeAccessException {
        // Two nested blocks are opened with indent, so the B lines sit two levels in; the two
        // undents below return to level zero.
        addLine("BEGIN DSROUTINES", true);

        addLine("BEGIN DSUBINARY", true);
        addLine("Identifier", scrName);
        String binString = null;
        try {
            // Any read failure becomes DSRuntimeAccessException, and the BEGIN lines already in
            // the buffer are never returned.
            binString = m_uvAccessor.readRawData(21, scrName, true);
        } catch (Exception e) {
            throw new DSRuntimeAccessException(e.getLocalizedMessage());
        }
        // Labels run B1, B41, B81 for each 80 characters; all-'0' lines except the last are
        // omitted.
        addBinaryString(binString);
        addLine(true, "END DSUBINARY");

        addLine(true, "END DSROUTINES");
        return dsxOutput();
    }
}
