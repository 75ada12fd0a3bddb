package com.ibm.datastage.licensing;

import com.ibm.datastage.exception.DSLicenseException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.iis.isf.config.ConfigService;

/**
 * LicenseChecker provides services for checking if a particular DataStage
 * class, or a DataStage object, is allowed to be accessed based on the
 * current software license.
 *
 * NOTE: this class is designed to be called by users of this package
 * to determine if access to classes and objects is allowed; if the
 * LicenseChecker object throws an exception or it returns that a
 * class/object is not licensed, the calling process should issue an
 * appropriate error message and abandon processing the class/object.
 *
 * "Classes" (such as DSJOB, DSROUTINES...) here refer to the internal class
 * names associated with DataStage objects.
 */

public class LicenseChecker
{
	/* Handler of the license details */
	private LicenseDetails m_licenseDetails = null;

	/**
	 * Constructor. 
	 * 
	 * Creates a LicenseChecker object based on a UVAccessor object.
	 *
 	 * A full license check is performed: non-basic license details (such as 
	 * machine profile platforms and IMS details) are obtained and updated from
	 * the UV repository. Any object access check is thus a 
	 * relatively quick operation (all details held in memory).
     *
     * @param uvAccessor a UVAccessor object
	 * @throws DSLicenseException if any problems obtaining the license details.
     */

	public LicenseChecker (UVAccessor uvAccessor)
		throws DSLicenseException
	{
		this(uvAccessor, true);
	}

    /**
	 * Constructor.
	 * 
     * Creates a LicenseChecker object based on a UVAccessor object.
	 *
     * The fullCheck argument indicates whether all license details should be
     * retrieved from the UV repository; if set to false no details are read
     * from the UV repository, in which case only the basic product license
	 * information (DataStage Server and/or Parallel being licensed) can be
	 * determined. (Basic licensing is based on the values of various
	 * properties in the configuration service.)
     *
     * @param uvAccessor a UVAccessor object
     * @param fullCheck indicate if all licensing info should be obtained
	 * @throws DSLicenseException if any problems obtaining the license details.
     */

	public LicenseChecker (UVAccessor uvAccessor, boolean fullCheck)
		throws DSLicenseException
	{
		// With fullCheck false the platform list is never read. IsObjectLicensed then returns
		// false for any non-empty platformType on job, routine, stage type, table definition and
		// machine profile checks.
		m_licenseDetails = new LicenseDetails (uvAccessor, fullCheck);
	}

    /**
	 * Constructor.
	 * 
     * Creates a LicenseChecker object based on a specified ConfigService object
	 * and a connected UVAccessor object.
     *
     * The UVAccessor parameter must not be null. If the ConfigService is null,
	 * one is obtained from the service factory.
	 *
     * The fullCheck argument indicates whether all license details should be
     * retrieved from the UV repository; if set to false no details are read
     * from the UV repository, in which case only the basic product license
	 * information (DataStage Server and/or Parallel being licensed) can be
	 * determined. (Basic licensing is based on the values of various
	 * properties in the configuration service.)
     * @param uvAccessor a UVAccessor object
     * @param configService a ConfigService object
     * @param fullCheck indicate if all licensing info should be obtained
	 * @throws DSLicenseException if any problems obtaining the license details.
     */

	public LicenseChecker (UVAccessor uvAccessor,
						   ConfigService configService, 
						   boolean fullCheck)
		throws DSLicenseException
	{
		m_licenseDetails = new LicenseDetails (uvAccessor, configService, fullCheck);
	}

    /**
	 * Constructor. Creates a LicenseChecker object based on a
	 * pre-saved license information string. The string should be
	 * a copy of the one returned from the LicenseInfo() method
	 * below. This allows a cached copy of the license details to be
	 * used, rather than reading them from the repository again.
     *
     * @param licenseInfo a license info string (returned from LicenseInfo)
	 * @throws DSLicenseException if any problems obtaining the license details.
     */

	public LicenseChecker (String licenseInfo)
		throws DSLicenseException 
	{
		// Neither the repository nor the configuration service is read. All flags and platforms
		// come from the string, which is checked only for being at least nine characters long.
		m_licenseDetails = new LicenseDetails(licenseInfo);
	}

	/**
	 * Returns the current license information string. This is basically 
	 * an encoded version of all license flags (e.g. DataStage and/or
	 * QualityStage being licensed) and the machine profile platform
	 * information associated with the license.
	 *
	 * This string can be cached off and passed into a LicenseChecker
	 * constructor to provide quick access to license information.
	 *
	 * @return An encoded string representing all current license information
	 */

	public String LicenseInfo()
	{
		// The string holds nine single-character flags followed by the comma-separated platform
		// list.
		return m_licenseDetails.LicenseInfo();
	}


	/**
	 * Verifies that the current license information is valid 
	 * (not expired etc).
	 *
	 * @throws DSLicenseException if the license is not valid.
	 */
	
	public void VerifyLicenseValid()
		throws DSLicenseException
	{
		// Expiry is checked first, so an expired license reports code 13 rather than 11. When
		// expired, LicenseDetails built from the repository also has every product flag false.
		if (m_licenseDetails.HasLicenseExpired())
			throw new DSLicenseException (13);

		// Either DataStage or QualityStage alone is enough to pass.
		if ((!m_licenseDetails.IsDSLicensed()) && (!m_licenseDetails.IsQSLicensed()))
			throw new DSLicenseException (11);
	}

	/**
	 * Verifies that a particular DataStage class is licensed for
	 * use. Returns true if so, false otherwise.
	 *
	 * Note: this method checks if particular *classes* are licensed -
	 * for example, use of the DSSTAGETYPES class may be permitted when
	 * access to specific stage types is not.
	 *
	 * To check access to specific *objects*, use the IsObjectLicensed method.
	 *
	 * @param className class name to check
	 * @throws DSLicenseException if the class is invalid.
	 */

	public boolean IsClassLicensed (String className)
		throws DSLicenseException
	{
		// When the license is invalid, false is returned without examining className, so an
		// unknown name only throws while the license is valid. className must not be null once the
		// license is valid.
		boolean licensed = isLicenseValid();
		
		if (licensed == true)
		{
			// Each branch replaces the result, so a class is licensed only when both the general
			// check and its own check pass. Names are matched exactly, including case.
			if ((className.compareTo ("DSTRANSFORMS") == 0) ||
				(className.compareTo ("DSDATATYPES") == 0))
				licensed = m_licenseDetails.IsJobTypeLicensed (
								LicenseDetails.DSC_JOBTYPE_SERVER);
			else	
				if ((className.compareTo ("DSIMSDATABASE") == 0) ||
					(className.compareTo ("DSIMSVIEWSET") == 0))
					licensed = m_licenseDetails.IsIMSLicensed();
				else
					if (className.compareTo ("DSQSRULEASSEMBLY") == 0)
						licensed = m_licenseDetails.IsQSLicensed();
					else
						if (className.compareTo ("DSMACHINEPROFILES") == 0)
							licensed = m_licenseDetails.IsJobTypeLicensed (
									LicenseDetails.DSC_JOBTYPE_MAINFRAME);
						else
							if ((className.compareTo ("DSJOB") == 0) ||
								(className.compareTo ("DSROUTINES") == 0) ||
								(className.compareTo ("DSSTAGETYPES") == 0) ||
								(className.compareTo ("DSSHAREDCONTAINER") == 0) ||
								(className.compareTo ("DSTABLEDEFS") == 0) ||
								(className.compareTo ("DSPARAMETERSETS") == 0) ||
								(className.compareTo ("DSDATACONNECTIONS") == 0) ||
								(className.compareTo ("DSEXECJOB") == 0))
								// All those classes are licensed if DataStage/QualityStage is licensed
								licensed = true;
								else
								{
									// Unknown object type - this is an error
									throw new DSLicenseException(10);
									
								}
		}
		return licensed;
	}

	/**
	 * Verifies that a particular DataStage object is licensed for
	 * use. Returns true if so, false otherwise.
	 *
     * The className parameter should be a string representing the 
	 * DataStage class name the object belongs to (e.g. "DSJOB").
     *
	 * The jobType parameter should be one of the DSC_JOBTYPE_xxx 
	 * constants defined in LicenseDetails.
     *
     * The platformType parameter should be the platform of the object.
	 * If not known, or not relevant to the object being checked, pass in
	 * an empty string ("").
     *
     * You can check if QualityStage rule assemblies are licensed by passing
	 * in a className of "DSQSRULEASSEMBLY".
     *
     * This method returns true if the specified object can be read or
	 * otherwise used; this does not necessarily mean that the object can
	 * be *written*.
     *
	 * @param className class name that object belongs to
	 * @param jobType type of DataStage job
	 * @param platformType platform profile of object to be accessed
	 * @throws DSLicenseException if any of the object specifications 
	 * are invalid.
	 */

	public boolean IsObjectLicensed (String className,
									 int jobType,
									 String platformType)
		throws DSLicenseException
	{
		// An invalid license and unknown names are handled as in IsClassLicensed. jobType is used
		// only for the job, routine, stage type, shared container and exec job classes. An
		// unrecognised jobType there throws code 3 from IsJobTypeLicensed instead of returning
		// false.
		boolean licensed = isLicenseValid();
		
		if (licensed == true)
		{
			// The && short-circuits, so the platform is only checked once the job type is
			// licensed. A null or empty platformType passes the platform check.
			if ((className.compareTo ("DSJOB") == 0) ||
				(className.compareTo ("DSROUTINES") == 0) ||
				(className.compareTo ("DSSTAGETYPES") == 0))
				licensed = m_licenseDetails.IsJobTypeLicensed (jobType) && 
						   m_licenseDetails.IsPlatformLicensed (platformType);
			else
				if ((className.compareTo ("DSSHAREDCONTAINER") == 0) ||
					(className.compareTo ("DSEXECJOB") == 0))
					licensed = m_licenseDetails.IsJobTypeLicensed (jobType);
				else
					if (className.compareTo ("DSTABLEDEFS") == 0)
						// Table defs are checked against the licensed platforms only
						licensed = m_licenseDetails.IsPlatformLicensed (platformType);
					else
						if (className.compareTo ("DSQSRULEASSEMBLY") == 0)
							licensed = m_licenseDetails.IsQSLicensed();
						else
							if ((className.compareTo ("DSTRANSFORMS") == 0) 
								|| (className.compareTo ("DSDATATYPES") == 0))
								licensed = m_licenseDetails.IsJobTypeLicensed (
												LicenseDetails.DSC_JOBTYPE_SERVER);
							else	
								if ((className.compareTo ("DSIMSDATABASE") == 0) 
									|| (className.compareTo ("DSIMSVIEWSET") == 0))
									licensed = m_licenseDetails.IsIMSLicensed();
								else
									if (className.compareTo ("DSMACHINEPROFILES") == 0)
										licensed = m_licenseDetails.IsJobTypeLicensed (
														LicenseDetails.DSC_JOBTYPE_MAINFRAME) &&
													m_licenseDetails.IsPlatformLicensed (platformType);
									else
										if ((className.compareTo ("DSPARAMETERSETS") == 0) ||
											(className.compareTo ("DSDATACONNECTIONS") == 0))
											// All those informations are licensed if DataStage/QualityStage is licensed
											licensed = true;
										else
										{
											// Unknown object type - this is an error
											throw new DSLicenseException(10);
										}
		}
		return licensed;
	}

	/* Returns true if the license is valid, false otherwise */

	private boolean isLicenseValid()
	{
		boolean result = false;

		try {
			// The exception is swallowed so callers get only false. The specific code is available
			// only by calling VerifyLicenseValid directly.
			this.VerifyLicenseValid();
			result = true;
		} catch (DSLicenseException le) {
			// Leave result at false
		}
		return result;
	}

}
