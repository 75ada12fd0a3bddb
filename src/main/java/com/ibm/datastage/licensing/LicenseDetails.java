package com.ibm.datastage.licensing;

import com.ibm.datastage.exception.DSLicenseException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.iis.isf.config.ConfigService;
import com.ibm.iis.isf.service.ServiceFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/*
 * This class acts as a wrapper to encapsulate all license information.
 * It isn't intended to be called directly by callers - it exists to
 * provide common functionality to LicenseChecker and others.
 */

public class LicenseDetails
{
	/* Job type constants */

	public static final int DSC_JOBTYPE_SERVER = 0;
	public static final int DSC_JOBTYPE_MAINFRAME = 1;
	public static final int DSC_JOBTYPE_SEQUENCE = 2;
	public static final int DSC_JOBTYPE_PARALLELSERVER = 3;
	/**
	 * DSC_JOBTYPE_ALL is licensed whenever DataStage or QualityStage is licensed at all.
	 */
	public static final int DSC_JOBTYPE_ALL = -1;

	/* Names of components */

	private static String DSCOMPONENT = "DataStage and QualityStage Server";
	private static String DSLICENSE_PROPERTYVALUE = "DataStage";
	private static String QSLICENSE_PROPERTYVALUE = "QualityStage";

	/* License job type values */

	private static String LICENSE_JOBTYPE_SERVER = "Server";
	private static String LICENSE_JOBTYPE_PARALLEL = "Parallel";
	private static String LICENSE_JOBTYPE_MAINFRAME = "MVS";

	public static final String PLATFORM_SEPARATOR = ",";
	
	/**
	 * Count of single-character flags at the start of the encoded string. EncodeLicenseInfo and
	 * DecodeLicenseInfo must write and read them in the same order.
	 */
	private static final int NUM_LICENSE_FLAGS = 9;

    /* License details for this object */

	private boolean m_DSLicensed = false;
	private boolean m_QSLicensed = false;
	private boolean m_SVLicensed = false;
	private boolean m_PXLicensed = false;
	private boolean m_MFLicensed = false;
	private boolean m_SeqLicensed = false;
	private boolean m_JTAllLicensed = false;
	private boolean m_IMSLicensed = false;
	/**
	 * Starts as expired, so an object whose expiry was never determined reports an expired
	 * license. GetDataStageLicenseExpiry and DecodeLicenseInfo both overwrite it.
	 */
	private boolean m_DSLicenseExpired = true;
	/**
	 * Key and value are the same platform name. Only keys are tested and only values are encoded.
	 */
	private Hashtable m_platformList = null;

	/* Basic constructor. Creates an instance of a LicenseDetails object
	   and uses the UV accessor passed in together with a ConfigService
	   obtained from the service factory to determine the license details.
	*/

	public LicenseDetails (UVAccessor uvAccessor)
		throws DSLicenseException
	{
		this(uvAccessor, null);
	}

	public LicenseDetails (UVAccessor uvAccessor,
						   boolean fullCheck)
		throws DSLicenseException
	{
		this(uvAccessor, null, fullCheck);
	}

	public LicenseDetails (UVAccessor uvAccessor,
						   ConfigService configService)
		throws DSLicenseException
	{
		this(uvAccessor, configService, true);
	}

	/**
	 * Constructor. 
	 * 
	 * Creates a LicenseDetails object based on a specified ConfigService object and
	 * a connected UVAccessor object.
	 * 
	 * The UVAccessor parameter must not be null. If the ConfigService is null,
	 * one is obtained from the service factory.
	 *
 	 * If fullCheck is set, non-basic license details (such as machine profile
	 * platforms and IMS details) are also obtained from the UV repository.
     * @param uvAccessor a UVAccessor object
     * @param configService a ConfigService object
     * @param fullCheck indicate if all licensing info should be obtained
	 * @throws DSLicenseException if any problems obtaining the license details.
     */

	public LicenseDetails (UVAccessor uvAccessor, 
						   ConfigService configService, 
						   boolean fullCheck)
		throws DSLicenseException 
	{
		if (uvAccessor == null)
			throw new DSLicenseException(1);
			
		if (configService == null) {
			try {
				configService = (ConfigService) ServiceFactory.getInstance().getService(ConfigService.class);
			} catch (Exception e) {
				throw new DSLicenseException(2, e);
			}
			
			// The factory may return null without throwing, and that is reported with the same
			// code 2.
			if (configService == null)
				throw new DSLicenseException(2);
		}
		
		// Get expiry date first.
		
		// At the moment, it is not an error for the license to be expired -
		// this fact is recorded using the m_DSLicenseExpired flag.
		
		GetDataStageLicenseExpiry();

		// When expired, no product flags are read, so every licensed check stays false.
		if (!HasLicenseExpired())
		{
			// Now get the main part of the information.

			GetBasicLicenseInfo (configService);

			// Without fullCheck the platform list stays null and IMS stays unlicensed.
			if (fullCheck == true)
			{
				GetPlatformList (uvAccessor);
				GetIMSLicenseInfo (uvAccessor);
			}
		}
	}

	/* Basic construction from a pre-stored information string.
	   This version of the constructor should be used with care:
	   it must only be used to determine license information for
	   transient operations.

	   The caller of this constructor is required to know the
	   validity of the information - there is no way to verify
	   this.
	*/

	public LicenseDetails (String licenseInfo)
		throws DSLicenseException
	{
		// The flags are taken exactly as written, with no check that they are consistent with one
		// another.
		DecodeLicenseInfo (licenseInfo);
	}

	/* Returns the currently held information in the form of a string,
	 * which can be used in future to create a LicenseChecker object.
	 */

	public String LicenseInfo()
	{
		return EncodeLicenseInfo();
	}

	/* Indicates whether or not the DataStage license has expired.
	   Returns true if it has, false otherwise.
	*/

	public boolean HasLicenseExpired()
	{
		return m_DSLicenseExpired;
	}

	/* This method is used to check whether the given job type
	   is licensed - e.g. server or parallel jobs.
	*/

	public boolean IsJobTypeLicensed (int jobType)
		throws DSLicenseException
	{
		boolean result = false;

		switch (jobType)
		{
			case DSC_JOBTYPE_ALL :
				result = IsJTAllLicensed();
				break;
			case DSC_JOBTYPE_SERVER :
				result = IsSVLicensed();
				break;
			case DSC_JOBTYPE_MAINFRAME :
				result = IsMFLicensed();
				break;
			case DSC_JOBTYPE_SEQUENCE :
				result = IsSeqLicensed();
				break;
			case DSC_JOBTYPE_PARALLELSERVER :
				result = IsPXLicensed();
				break;
			default :
				throw new DSLicenseException(3); 
		}

		return result;
	}

	/* Returns true if DataStage itself is licensed */

	public boolean IsDSLicensed()
	{
		return m_DSLicensed;
	}

	/* Returns true if QualityStage is licensed for access */

	public boolean IsQSLicensed()
	{
		return m_QSLicensed;
	}

	/* Returns true if IMS is licensed for access */

	public boolean IsIMSLicensed()
	{
		return m_IMSLicensed;
	}

	/* Returns true if the specified platform type is "licensed"
	   (based on the list of platforms). If neither DataStage nor
	   QualityStage is licensed, returns false. If the platform
	   type passed in is blank or null, returns true.
	*/

	public boolean IsPlatformLicensed (String platformType)
	{
		boolean result = false;

		if ((IsDSLicensed() == false) && (IsQSLicensed() == false))
			return false;

		// A blank platform passes only after the DataStage/QualityStage check above, so it is not
		// enough on its own.
		if (platformType == null || platformType.length() == 0)
			return true;

		if (m_platformList != null)
		{
			result = m_platformList.containsKey (platformType);
		}

		return result;
	}

	/* Internal method to determine whether the license has expired.
	   No expiry date is currently read, so the license is never
	   treated as expired.
	*/

	private void GetDataStageLicenseExpiry()
		throws DSLicenseException
    {
		Date licDate = null;
		Date today = new Date();
		
		m_DSLicenseExpired = false;
        if ((licDate != null) && (licDate.before(today)))
		   m_DSLicenseExpired = true;
    }

	/* Internal method to get the license information for all
	   basic functionality - e.g. is server/parallel/QualityStage details.
	   Reads the license option properties from the configuration service.
	*/

	private void GetBasicLicenseInfo (ConfigService configService)
		throws DSLicenseException
    {
		try {
			// A missing property leaves its flag false, and any value other than "1" also means
			// false.
			HashMap hm = configService.getProperties("com.ibm.iis.datastage.license.option*");
			
			Object obj = hm.get("com.ibm.iis.datastage.license.option.server");
			if(obj != null){
				m_SVLicensed = obj.toString().equals("1");
			}
			
			obj = hm.get("com.ibm.iis.datastage.license.option.parallel");
			if(obj != null){
				m_PXLicensed = obj.toString().equals("1");
			}
			
			obj = hm.get("com.ibm.iis.datastage.license.option.mainframe");
			if(obj != null){
				m_MFLicensed = obj.toString().equals("1");
			}
			
			// Computed before the QualityStage promotion below, so a QualityStage-only license
			// does not count as DataStage even though it enables parallel jobs. Example: with only
			// the qualitystage option at 1, DS is false, QS true, PX true, SV false, and sequence
			// and all-types are true.
			m_DSLicensed = m_SVLicensed || m_PXLicensed || m_MFLicensed;
			
			obj = hm.get("com.ibm.iis.datastage.license.option.qualitystage");
			if(obj != null){
				m_QSLicensed = obj.toString().equals("1");
			}
			
			// A parallel license implies server jobs too. Without one, parallel jobs follow the
			// QualityStage flag.
			if (m_PXLicensed) {
				m_SVLicensed = true;
			}
			else {
				m_PXLicensed = m_QSLicensed;
			}

			// Sequence jobs and DSC_JOBTYPE_ALL need only some product license, not a particular
			// job type.
			if (m_DSLicensed || m_QSLicensed) {
				m_SeqLicensed = true;
				m_JTAllLicensed = true;
			}
		} catch (Exception e) {
			// Any failure, including a null property map, is reported as code 5.
			throw new DSLicenseException(5, e);
		}
    }

	/* Internal method to get the set of platform types for which this
	   server holds license.
	*/

    private void GetPlatformList (UVAccessor uvAccessor)
		throws DSLicenseException
	{
		try {
			m_platformList = uvAccessor.getPlatformList();
		} catch (Exception e) {
			throw new DSLicenseException(7, e);
		}
	}

	/* Internal method to get the current IMS license details for
	   this server.
	*/

	private void GetIMSLicenseInfo (UVAccessor uvAccessor)
		throws DSLicenseException
	{
		// IMS can only be licensed alongside mainframe, so basic info must already have been read.
		if (IsMFLicensed())
		{
			try {
				if (uvAccessor.getIsIMSEnabled())
					m_IMSLicensed = true;
			} catch (Exception e) {
				throw new DSLicenseException(8, e);
			}
		}
	}

	/* Internal methods to allow checking of individual license
	   components.
	*/

	private boolean IsSVLicensed()
	{
		return m_SVLicensed;
	}

	private boolean IsPXLicensed()
	{
		return m_PXLicensed;
	}

	private boolean IsMFLicensed()
	{
		return m_MFLicensed;
	}

	private boolean IsSeqLicensed()
	{
		return m_SeqLicensed;
	}

	private boolean IsJTAllLicensed()
	{
		return m_JTAllLicensed;
	}

	/* Internal methods to support encoding and decoding of license
	   details in string form */

	private String EncodeLicenseInfo()
	{
		// Example: not expired; DS, SV, PX, sequence and all-types licensed; platforms P1 and P2.
		// This encodes as "010110110P1,P2", with platform order following Hashtable iteration.
		String result = this.HasLicenseExpired() ? "1" : "0";

		result += this.IsDSLicensed() ? "1" : "0";
		result += this.IsQSLicensed() ? "1" : "0";
		result += this.IsSVLicensed() ? "1" : "0";
		result += this.IsPXLicensed() ? "1" : "0";
		result += this.IsMFLicensed() ? "1" : "0";
		result += this.IsSeqLicensed() ? "1" : "0";
		result += this.IsJTAllLicensed() ? "1" : "0";
		result += this.IsIMSLicensed() ? "1" : "0";

		// With no platforms the string is exactly nine characters, and decoding it leaves the list
		// null.
		if ((m_platformList != null) && (m_platformList.size() > 0))
		{
			String sepChar = "";
			Iterator iter = m_platformList.values().iterator();

			while (iter.hasNext())
			{
				String thisPlatform = (String) iter.next();

				result += sepChar + thisPlatform;
				sepChar = PLATFORM_SEPARATOR;
			}
		}

		return result;
	}

	private void DecodeLicenseInfo (String licenseInfo)
		throws DSLicenseException
	{
		// First check the basic structure of what we have: if the
		// string passed in is smaller than the number of fixed
		// flag fields, then something is wrong!

		if ((licenseInfo == null) ||
			(licenseInfo.length() < NUM_LICENSE_FLAGS))
			throw new DSLicenseException(9);
		
		// Only the character "1" reads as true, and any other character is false.
		m_DSLicenseExpired = (licenseInfo.substring (0, 1).compareTo ("1") == 0);
		m_DSLicensed = (licenseInfo.substring (1, 2).compareTo ("1") == 0);
		m_QSLicensed = (licenseInfo.substring (2, 3).compareTo ("1") == 0);
		m_SVLicensed = (licenseInfo.substring (3, 4).compareTo ("1") == 0);
		m_PXLicensed = (licenseInfo.substring (4, 5).compareTo ("1") == 0);
		m_MFLicensed = (licenseInfo.substring (5, 6).compareTo ("1") == 0);
		m_SeqLicensed = (licenseInfo.substring (6, 7).compareTo ("1") == 0);
		m_JTAllLicensed = (licenseInfo.substring (7, 8).compareTo ("1") == 0);
		m_IMSLicensed = (licenseInfo.substring (8, 9).compareTo ("1") == 0);
		if (licenseInfo.length() > 9)
		{
			String platformList = licenseInfo.substring (9);

			m_platformList = new Hashtable();

			// Each comma-separated name is stored as both key and value, matching the containsKey
			// lookup in IsPlatformLicensed.
			String[] fullList = platformList.split (PLATFORM_SEPARATOR);

			for (int j = 0; j < fullList.length; j++)
				m_platformList.put (fullList[j], fullList[j]);
		}
	}
}
