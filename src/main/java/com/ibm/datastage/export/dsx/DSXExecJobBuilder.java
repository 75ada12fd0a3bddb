package com.ibm.datastage.export.dsx;

import ASCLModel.JobTypeEnum;

import com.ibm.datastage.export.exception.DSNoRuntimeException;
import com.ibm.datastage.export.exception.DSRepositoryExportException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.universe.UVAccessor;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * This class contains the logic to build the dsx stream for a compiled job
 * object. The processing logic provided for the runtime code is:
 * <ol>
 * <li>DSRECORD</li>
 * <li>DSBPSOURCE</li>
 * <li>DSBPBINARY</li>
 * <li>Option: DSSCRIPT</li>
 * <li>Option: DSQSRUNTIME</li>
 * </ol>
 * <p>
 * The expected entry conditions assumed by this logic are:
 * <ul>
 * <li>A job object exists in the repository.</li>
 * <li>The account is the one containing the job.</li>
 * <li>A UVAccessor instance has been successfully instantiated.</li>
 * </ul>
 * <p>
 * The expected exit conditions provided by this logic are:
 * <ul>
 * <li>The object runtime export has been completed or a suitable exception has
 * been thrown.</li>
 * </ul>
 *
 */
public class DSXExecJobBuilder extends DSXBuilder {

    /**
     * The suffix check is a plain endsWith, so any ID ending in these letters is skipped, not only
     * those after a dot: calib and myexp are both skipped.
     */
    private static final String LIB_SUFFIX = "lib";
    private static final String EXP_SUFFIX = "exp";

    /**
     * Constructor. Sets up to generate DSX for the named object using the
     * specified accessor. The job object must exist in the repository, must be
     * in the project account (as set when the accessor was created). The
     * superclass sets up the internal buffer and adds the header, leaving it
     * ready for insertion of object-specific data.
     * @param jobName the name of the object for which the runtime DSX stream
     *            will be generated.
     * @param uvAccessor a UVAccessor to use for retrieving object data.
     */
    public DSXExecJobBuilder(String jobName, UVAccessor uvAccessor) {
        super(jobName, uvAccessor);
    }

    /**
     * Method to actually generate the DSX for the specified job object. The
     * sequence is:
     * <ol>
     * <li>BEGIN DSEXECJOB</li>
     * <li>Identifier</li>
     * <li>Option: DateModified, TimeModified</li>
     * <li>DSRECORD records</li>
     * <li>DSBPSOURCE records</li>
     * <li>DSBPBINARY records</li>
     * <li>PARALLEL jobs only: DSSCRIPT records</li>
     * <li>PARALLEL jobs only: DSQSRUNTIME records</li>
     * <li>END DSEXECJOB</li>
     * </ol>
     * <p>
     * An exception is thrown if the job is not compiled (no DSRECORD records)
     * or has no modification timestamp.
     * @param jobID the identifier for the repository object.
     * @param jobType the type of job being built (PARALLEL, SERVER, etc.).
     * @return the runtime portion as a DSX stream.
     * @throws DSRuntimeAccessException
     * @throws DSNoRuntimeException
     * @throws DSRepositoryExportException
     */
    public String buildDSX(String jobID, JobTypeEnum jobType) throws DSRuntimeAccessException,
            DSNoRuntimeException, DSRepositoryExportException {

        // Local variables
        String dateModified = "";
        String timeModified = "";
        String dateTimeModified = "";

        // Lock job object
        this.lockExecJob(); // Throws DSRuntimeAccessException if cannot lock.
        // The lock is taken before the try, so a failed lock throws without reaching the unlock in
        // finally. Once the job is locked, it is always unlocked, whether the build returns or
        // throws.
        try {
            // Parse date (first 10 characters) and time from the
            // modification timestamp
            dateTimeModified = this.getDateTimeModified(); // Throws
                                                           // DSRepositoryExportException
                                                           // if no timestamp

            if ((dateTimeModified != null) && (dateTimeModified.length() > 0)) {
                // A non-empty timestamp must be at least 11 characters long, or substring throws.
                // The first ten characters become the date, the character at index 10 is dropped,
                // and the rest is the time.
                dateModified = dateTimeModified.substring(0, 10);
                timeModified = dateTimeModified.substring(11);
            }

            // Build DSX array
            addLine("BEGIN DSEXECJOB", true);
            addLine("Identifier", jobID);

            // When the timestamp is empty, neither DateModified nor TimeModified is written.
            if (dateModified.length() > 0) {
                addLine("DateModified", dateModified);
            }
            if (timeModified.length() > 0) {
                addLine("TimeModified", timeModified);
            }

            // Add DSRECORD
            int recordCount = this.addMultilineFieldRecords(15, "DSRECORD",
                    true, false); // Append
                                  // with
                                  // no
                                  // change
            if (recordCount == 0) {
                // DSRECORD data is written as plain F lines. If no block was written, the job
                // counts as not compiled; the lines already added stay in the buffer, but no
                // output is returned.
                throw new DSNoRuntimeException(MessageFormat.format(
                        Messages.getString("DSXExecJobBuilder_NOT_COMPILED"), m_objectName)); //$NON-NLS-N$
            }

            // Add DSBPSOURCE
            this.addMultilineFieldRecords(19, "DSBPSOURCE");

            // Add DSBPBINARY
            this.exportBPBinary(); // (Throws DSRuntimeAccessException)

            // Scripts and dsqs entries are only exported for parallel jobs
            if (jobType.equals(JobTypeEnum.PARALLEL_LITERAL)) {
                // Add DSSCRIPT
                this.addMultilineFieldRecords(29, "DSSCRIPT", false, true);

                // Add DSQSRUNTIME
                this.addMultilineFieldRecords(33, "DSQSRUNTIME");
            }

            addLine(true, "END DSEXECJOB");
        } finally {
            // Unlock failures are ignored, so they never replace an exception thrown while
            // building.
            this.unlockExecJob(); // Attempt to unlock the job object
        }

        // Return dsx output
        return this.dsxOutput();
    }

    /**
     * Attempts to attach and lock the job executable. Throws an exception if
     * it cannot attach or lock the job object.
     * @throws DSRuntimeAccessException Thrown if the accessor object cannot
     *             attach or lock the job object. See getMessage().
     */
    private void lockExecJob() throws DSRuntimeAccessException {
        boolean attached = false;
        try {
            // Attach comes before lock; unlockExecJob reverses the order, unlocking before
            // detaching.
            m_uvAccessor.attachJobExecutable(m_objectName);
            attached = true;
            m_uvAccessor.lockJobExecutable(m_objectName);
        } catch (Exception e) {
            if (attached) {
                try {
                    m_uvAccessor.unattachJobExecutable(m_objectName);
                } catch (Exception e2) {
                    // Do nothing
                }
            }
            throw new DSRuntimeAccessException(e.getLocalizedMessage());
        }
        return;
    }

    /**
     * Attempts to unlock the job object.
     */
    private void unlockExecJob() {
        try {
            m_uvAccessor.unlockJobExecutable(m_objectName);
            m_uvAccessor.unattachJobExecutable(m_objectName);
        } catch (Exception e) {
            // Do nothing
        }
        return;
    }

    /**
     * Gets all the DSBPBINARY records and adds dsx lines, describing each one,
     * to the internal dsx stream, with appropriate line formatting and escaping.
     * @throws DSRuntimeAccessException
     */
    private void exportBPBinary() throws DSRuntimeAccessException {

        int recordNo;
        String thisID;
        String[] recordIDs = null;

        // Get a list of all the object names for this record type and loop
        // through them. 'recordIDs' can be null.
        try {
            // Read failures here surface as DSRuntimeAccessException, not as the
            // DSRepositoryExportException used for the other record groups.
            recordIDs = m_uvAccessor.getRecordIDs(17);
        } catch (Exception e) {
            throw new DSRuntimeAccessException(e.getLocalizedMessage());
        }

        if ((recordIDs == null) || (recordIDs.length == 0)) {
            return;
        }

        // Sort the array of record names.
        Arrays.sort(recordIDs);

        String binString = null;
        // The sort above is case-sensitive natural order, so uppercase names come before lowercase
        // ones. This differs from the case-insensitive order used by addMultilineFieldRecords.
        for (recordNo = 0; recordNo < recordIDs.length; recordNo++) {

            // Skip lib and exp suffixed items
            thisID = recordIDs[recordNo];
            if (thisID.endsWith(LIB_SUFFIX) || thisID.endsWith(EXP_SUFFIX)) {
                continue;
            }

            // Begin record block for object
            addLine("BEGIN DSBPBINARY", true);

            // Export the name of the object
            addLine("Identifier", thisID);

            // Split content into 80 character lines and export
            binString = null;
            try {
                binString = m_uvAccessor.readRawData(17, thisID, true);
            } catch (Exception e) {
                throw new DSRuntimeAccessException(e.getLocalizedMessage());
            }
            // A record with empty data still gets a BEGIN/Identifier/END block, because an empty
            // string writes no B lines.
            this.addBinaryString(binString);

            // End record block for object
            this.addLine(true, "END DSBPBINARY");
        }
        return;
    }

    /**
     * Gets the date and time modified from the record details of the
     * specified job object, where it is the second detail value.
     * @return the string that contains the date-time modified value.
     * @throws DSRuntimeAccessException
     * @throws DSRepositoryExportException
     */
    private String getDateTimeModified() throws DSRuntimeAccessException,
            DSRepositoryExportException {

        String[] recDetails = null;
        try {
            // Failures reading the details are access errors. A record with fewer than two detail
            // values is reported instead as a missing timestamp.
            recDetails = m_uvAccessor.getRecordDetails(15, m_objectName);
        } catch (Exception e) {
            throw new DSRuntimeAccessException(e.getLocalizedMessage());
        }
        if (recDetails.length > 1) {
            // The value is returned even when empty; buildDSX then writes no date or time lines.
            return recDetails[1];
        }

        throw new DSRepositoryExportException(MessageFormat.format(
                Messages.getString("DSXExecJobBuilder_NO_TIMEDATE"), m_objectName)); //$NON-NLS-N$
    }
}
