package com.ibm.datastage.impactanalysis.service;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.g11n.MessagesKeys_datastageanalysis;
import com.ibm.datastage.repository.ReposObjectDetails;

import java.io.Serializable;

/**
 * This is a class representation of filter types that either
 * specify to include or to ignore specified container types during
 * the impact analysis.
 * 
 * 
 *  @ibm-api
 */
public class ImpactAnalysisFilterInfo implements Serializable
{
  /**
   * Instances are Serializable. Changing this value makes previously serialized filters
   * unreadable.
   */
  private static final long serialVersionUID = 6167870500610530090L;
  
  /**
   * The className specifies the fully qualified 
   * className of the container
   */
  private String className_;
  
  /**
   * Specifies the extended sub-type for the class.
   */
  private String extSubType_;
  /**
   * The JobType applies only to ReposObjects representing a DSJob
   */
  private String jobType_;
  
  /**
   * The RID of the metadata object to filter by. 
   */
  private String rid_;
  
  /**
   * The delimiter between the parts of a single filter in the 
   * filter info string.
   */
  public static final String SUBTYPE_DELIMITER = ",";
  
  /**
   * Creates an INSTANCE of ImpactAnalysisFilterInfo.
   * 
   * @param rid
   *          The Repository ID (RID) of the element to be filtered
   */
  public ImpactAnalysisFilterInfo(String rid)
  {
    // A RID filter leaves className_, jobType_ and extSubType_ null. That is what makes isMatch
    // compare RIDs only.
    rid_ = rid;
  }
  
  /**
   * Creates an INSTANCE of ImpactAnalysisFilterInfo.
   * 
   * @param className 
   *  The fully qualified class name
   *  
   * @param jobType 
   *  The jobType applies only to ReposObjects representing a DSJob;
   *  -1 or an empty value matches any job type
   * 
   * @param extSubType 
   *  The extended subtype for the class
   */
  public ImpactAnalysisFilterInfo(String className,String jobType,String extSubType)
  {
    className_ = className;
    // A null subtype or job type becomes "", which isMatch treats as a wildcard. className is kept
    // as given, and it must be non-null for type matching, since compareTo(null) throws
    // NullPointerException.
    extSubType_ = (extSubType == null) ? "" : extSubType; 
	jobType_ = (jobType == null) ? "" : jobType;
  }

  /**
   * @return Returns the className.
   */
  public String getClassName()
  {
    return className_;
  }
  /**
   * @return Returns the extended sub-Type.
   */
  public String getExtSubType()
  {
    return extSubType_;
  }  
  /**
   * @return Returns the job type.
   */
  public String getJobType()
  {
    return jobType_;
    
  } 
  
  /**
   * 
   * @return the rid of object to be filtered
   */
  public String getRid()
  {
	  return rid_;
  }
  
  /**
   * @param className
   *              The className to pass to the VCIs.
   * 
   * @param jobType
   *              The jobType to pass to the VCIs.
   * 
   * @param extSubType 
   *               The ExtSubType to pass to VCIs.
   * 
   * @return True, if the filter matches this object, false otherwise.
   */
  private boolean isMatch(String className, String jobType,
      String extSubType)
  {
    if (className.compareTo(className_) != 0)
    {
      return false;
    }
    else 
    {
    	// Job types match when they are equal or when either side is "-1" or "". For example, a
    	// filter of "-1" matches object type "3", but a filter of "2" does not match object type
    	// "3".
    	if ((jobType.compareTo(jobType_) != 0) &&
    			(jobType.compareTo("-1") != 0) &&
    			(jobType.compareTo("") != 0) &&
    			(jobType_.compareTo("-1") != 0) &&
    			(jobType_.compareTo("") != 0))
    	{
    		return false;
    	}
    }
    // A null object subtype skips the subtype check entirely. Otherwise "" on either side acts as
    // a wildcard, as it does for job type.
    if (extSubType != null)
    {
    	if ((extSubType.compareTo(extSubType_) != 0) &&
    			(extSubType.compareTo("") != 0) && (extSubType_.compareTo("")!= 0))
    		return false;
    }
    
    return true;
  }
  
  /**
   * Determines whether the specified class is a match with this ReposObject
   * represented by this ImpactAnalysisFilterInfo object instance
   * 
   * @param reposObject
   *          The ReposObject to check.
   * 
   * @return boolean true, if the filter matches this object, false otherwise.
   */
  public boolean isMatch(ReposObjectDetails reposObject)
  {
	  // Without a RID the filter matches by type; with a RID only the RID counts. The object's job
	  // type goes through String.valueOf so it compares as text with the filter's job type.
	  if (rid_ == null ) {
		  return isMatch(reposObject.className_, String.valueOf(reposObject.jobType_),
				  reposObject.extSubType_);
	  }else {
		  return rid_.equals(reposObject.rid_);
	  }
  }

  /**
   * Parses a filter info string, and returns an
   * ImpactAnalysisFilterInfo object which represents the filter.
   * 
   * @param filterString
   *          The filter info string to parse.
   * 
   * @return ImpactAnalysisFilterInfo The parsed ImpactAnalysisFilterInfo object.
   */
  public static ImpactAnalysisFilterInfo parseFilterString(String filterString)
  {
    // split drops trailing empty parts, and missing parts default to "". For example, "Cls,2,"
    // yields className "Cls", jobType "2" and extSubType "". A null filterString throws
    // NullPointerException here.
    String[] filterClassDetails = filterString.split(SUBTYPE_DELIMITER);
    return new ImpactAnalysisFilterInfo(
        filterClassDetails[0],
        (filterClassDetails.length > 1) ? filterClassDetails[1] : "",
        (filterClassDetails.length > 2)  ? filterClassDetails[2] : "");
  }
     
  /**
   * Sets the className
   * 
   * @param className
   *          The className to pass to the VCIs.
   *          
   * @throws ImpactAnalysisException
   */
  public void setClassName(String className) throws ImpactAnalysisException
  {
	  // Once a RID is set, the type setters always throw, so a RID filter can never become a type
	  // filter.
	  if (rid_ != null) {
		  throw new ImpactAnalysisException(Messages
		          .getString(MessagesKeys_datastageanalysis.ImpactAnalysisFilterInfo_FILTER_ALREADY_SET_TYPE));
	  } 
	  else {
		  className_ = className;
	  }
  }
 
  /**
   * Sets the ExtSubType
   * 
   * @param extSubType
   *          The extendedSubType to pass to the VCIs.
   * 
   * @throws ImpactAnalysisException
   */
  public void setExtSubType(String extSubType) throws ImpactAnalysisException
  {
		if (rid_ != null) {
			throw new ImpactAnalysisException(
				Messages.getString(MessagesKeys_datastageanalysis.ImpactAnalysisFilterInfo_FILTER_ALREADY_SET_TYPE));
		}
		else {
			extSubType_ = extSubType;
		}
  }

  /**
   * Sets the job type
   * 
   * @param jobType
   *          The jobType to pass to the VCIs.
   * 
   * @throws ImpactAnalysisException 
   */
  public void setJobType(String jobType) throws ImpactAnalysisException
  {
	  if (rid_ != null) {
		  throw new ImpactAnalysisException(Messages
				  .getString(MessagesKeys_datastageanalysis.ImpactAnalysisFilterInfo_FILTER_ALREADY_SET_TYPE));
	  }
	  else {
		  jobType_ = jobType; 
	  }
  }
  
	/**
	 * Sets the RID for an object to be filtered.
	 * 
	 * @param rid
	 *            The objects RID
	 * 
	 * @throws ImpactAnalysisException
	 */
	public void setRid(String rid) throws ImpactAnalysisException {
		// Only an object built with the RID constructor has all three type fields null. An object
		// built with the three-argument constructor always has non-null jobType_ and extSubType_,
		// so this throws for it.
		if ((className_ == null) && (jobType_ == null) && (extSubType_ == null)) {
			rid_ = rid;
		} else {
			throw new ImpactAnalysisException(
				Messages.getString(MessagesKeys_datastageanalysis.ImpactAnalysisFilterInfo_FILTER_ALREADY_SET_RID));
		}
	}  

  /**
   * Return the string representation of this object.
   * 
   * @return The string representation of this object.
   */
  public String toString()
  {
	  // A type filter prints in the format parseFilterString reads, e.g. "Cls,," for empty parts.
	  // A RID filter prints the bare RID, which would parse back as a className rather than a RID.
	  if (rid_ == null ) {	  
		  String info = className_; 
		  if (jobType_ != null)
			  info += "," + jobType_;
		  if (extSubType_ != null)
			  info += "," + extSubType_;
	  
		  return info;
	  }
	  return rid_;
  }

}
