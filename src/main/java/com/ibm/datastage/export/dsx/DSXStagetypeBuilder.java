package com.ibm.datastage.export.dsx;

import com.ibm.datastage.export.exception.DSNoRuntimeException;
import com.ibm.datastage.export.exception.DSRepositoryExportException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.datastage.servicesutil.StagetypeUtility;

/**
 * This class contains the logic to build the dsx stream for a stage type
 * object. A buildop stage type is exported as its binary executable;
 * any other stage type is exported as a wrapped stage with its runtime
 * source.
 * <p>
 * The expected entry conditions assumed by this logic are:
 * <ul>
 * <li>A stage type object exists in the repository.</li>
 * <li>The account is the one containing the stage type.</li>
 * <li>A UVAccessor instance has been successfully created.</li>
 * </ul>
 * <p>
 * The expected exit conditions provided by this logic are:
 * <ul>
 * <li>The object runtime export has been completed or a suitable exception has
 * been thrown.</li>
 * </ul>
 *
 */
public class DSXStagetypeBuilder extends DSXBuilder {

    /**
     * Constructor. Sets up to generate DSX for the named object using the
     * specified accessor. The stage type object must exist in the repository,
     * must be in the project account (as set when the accessor was created).
     * The superclass sets up the internal buffer and adds the header, leaving
     * it ready for insertion of object-specific data.
     * @param stageTypeName the name of the object for which the runtime DSX
     *            stream will be generated.
     * @param uvAccessor a UVAccessor to use for retrieving object data.
     */
    public DSXStagetypeBuilder(String stageTypeName, UVAccessor uvAccessor) {
        super(stageTypeName, uvAccessor);
    }

    /**
     * Method to actually generate the dsx for the specified stage type. The
     * format to be returned is:
     * <ul>
     * <li>BEGIN DSEXECSTAGETYPE</li>
     * <li>Identifier [object-name]</li>
     * <li>Option: PlatformType, OBinarySuffix and DSOBINARY block (for buildop stages)</li>
     * <li>Option: DSOSOURCE block (for other stages)</li>
     * <li>END DSEXECSTAGETYPE</li>
     * </ul>
     * If any errors occur, an exception is thrown.
     * @param stagetypeID The identifier for the repository object.
     * @param subType The executable type of this stagetype. 1 means BUILDOP;
     *            any other value is treated as a wrapped stage.
     * @param runtimeFilePath the path of the runtime file, relative to the
     *            project account path.
     * @return the runtime portion as a DSX stream.
     * @throws DSNoRuntimeException
     * @throws DSRuntimeAccessException
     * @throws DSRepositoryExportException
     */
    public String buildDSX(String stagetypeID, int subType, String runtimeFilePath)
            throws DSRepositoryExportException, DSRuntimeAccessException, DSNoRuntimeException {

        // Both branches below add their lines inside this block, and the final undent closes it at
        // level zero.
        addLine("BEGIN DSEXECSTAGETYPE", true);
        addLine("Identifier", stagetypeID);

        String accountPath = "";
        try {
            accountPath = m_uvAccessor.getProjectAccountPath();
        } catch (Exception e) {
            throw new DSRepositoryExportException(e.getLocalizedMessage());
        }
        // runtimeFilePath is relative to the account path. For buildops the result still lacks its
        // suffix, which exportBuildopExecutable appends.
        String runtimeFullPath = accountPath + m_dsxSeparator + runtimeFilePath;

        // Only the value 1 selects the buildop path; every other value, including 0 and negative
        // values, takes the wrapped path.
        if (subType == 1) {
            this.exportBuildopExecutable(stagetypeID, runtimeFullPath);
        } else {
            this.exportWrappedExecutable(stagetypeID, runtimeFullPath);
        }

        addLine(true, "END DSEXECSTAGETYPE");
        return dsxOutput();
    }

    /**
     * This method performs the actions required to get the built-op executable
     * dsx for a stage type. If the binary cannot be read with any of the
     * platform's suffixes, an exception is thrown.
     * @param identifier The identifier for the repository object.
     * @param runtimeFilePathBase the full path of the runtime file, without
     *            its suffix.
     * @throws DSRepositoryExportException
     * @throws DSRuntimeAccessException
     * @throws DSNoRuntimeException
     */
    private void exportBuildopExecutable(String identifier, String runtimeFilePathBase)
            throws DSRepositoryExportException, DSRuntimeAccessException, DSNoRuntimeException {
        String binString;
        String platform = "";

        // Add line with PlatformType to dsx
        try {
            platform = m_uvAccessor.getCurrentPlatform();
        } catch (Exception e) {
            throw new DSRepositoryExportException(e.getLocalizedMessage());
        }
        // PlatformType is written before the binary is found, and the same platform value decides
        // which suffixes are tried.
        addLine("PlatformType", platform);

        // Try each binary suffix for the platform until one can be read
        binString = "";
        String[] suffixList = StagetypeUtility.getBuildopRuntimeSuffixList(platform);
        String actualSuffix = null;
        String exceptionMessage = null;
        // Suffixes are tried in list order, and the loop stops at the first readable file. Each
        // failure overwrites exceptionMessage, so only the last error is kept.
        for (int i = 0; (i < suffixList.length) && (actualSuffix == null); i++) {
            try {
                binString = m_uvAccessor.readPathBinaryData(runtimeFilePathBase + suffixList[i],
                        true); // Throws Exception
                actualSuffix = suffixList[i];
            } catch (Exception e) {
                // Remember the error and try the next suffix
                exceptionMessage = e.getLocalizedMessage();
            }
        }
        // If no suffix could be read, or the list is empty, DSNoRuntimeException is thrown; with
        // an empty list its message is null.
        if (actualSuffix == null) {
            throw new DSNoRuntimeException(exceptionMessage);
        }

        // The suffix that actually worked is recorded, so OBinarySuffix always names the file
        // whose data follows.
        addLine("OBinarySuffix", actualSuffix);

        // Begin record block for object
        addLine("BEGIN DSOBINARY", true);

        // Export the name of the object
        addLine("Identifier", identifier); // Name of DSOBINARY object

        // Split content into 80 char lines and export
        this.addBinaryString(binString);

        // End record block for object
        this.addLine(true, "END DSOBINARY");

        return;
    }

    /**
     * This method performs the actions required to get the wrapped executable
     * dsx for a stage type. If the source cannot be read, an exception is
     * thrown.
     * @param identifier The identifier for the repository object.
     * @param runtimeFilePath the full path of the runtime source file.
     * @throws DSRepositoryExportException
     * @throws DSRuntimeAccessException
     * @throws DSNoRuntimeException
     */
    private void exportWrappedExecutable(String identifier, String runtimeFilePath)
            throws DSRepositoryExportException, DSRuntimeAccessException, DSNoRuntimeException {
        String srcString;
        // Begin record block for object
        addLine("BEGIN DSOSOURCE", true);

        // Export the name of the object
        addLine("Identifier", identifier); // Name of DSOSOURCE object

        // Add the stage type source
        srcString = "";
        try {
            // A read failure is reported as DSNoRuntimeException rather than as an access error,
            // so unreadable source counts as missing runtime.
            srcString = m_uvAccessor.readPathRawData(runtimeFilePath, false);
        } catch (Exception e) {
            throw new DSNoRuntimeException(e.getLocalizedMessage());
        }
        // The source is split on the system newline and written as one TERMINATOR block. An empty
        // file still produces a block with empty data.
        this.addMultilineData(srcString);

        // End record block for object
        this.addLine(true, "END DSOSOURCE");

        return;
    }

}
