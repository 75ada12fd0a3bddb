package com.ibm.datastage.impactanalysis.service;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 * The ImpactAnalysisServiceRawOptions object contains the minimum options 
 * that will be considered during a raw Impact Analysis.
 * 
 * 
 * @ibm-api
 */
public class ImpactAnalysisServiceRawOptions implements Serializable
{
  /**
   * Instances are Serializable. Changing this value makes previously serialized options
   * unreadable.
   */
  private static final long serialVersionUID = 3359577274246877840L;
  
  /**
   * The analysis to perform which can either be "USES" or "USED_BY". 
   */
  private String analysisType_;
  
  /**
   * A flag that, if set to true, indicates that intermediate nodes 
   * (source nodes and their containers) should be left out of the 
   * results.
   */
  private boolean ignoreIntermediateNodes_;
  
  /**
   * A flag that indicates whether all the objects with a package in the 
   * object in the sourceRID should be included in the structure analysis.
   */
  private boolean recurseProjectObjects_;
  
  /**
   * The source object RID to perform the Impact Analysis upon.
   */
  private String sourceRID_;
  
  /**
   * The identifier to indicate that the impact analysis is to 
   * be done on objects that are used by the object(s) specified. 
   * This essentially is the lineage analysis. 
   */
  public static final String ANALYSIS_USES = "USES";
  
  /**
   * The identifier to indicate that the impact analysis is to 
   * be done on objects that use the object(s) specified.
   */
  public static final String ANALYSIS_USED_BY = "USED_BY";
	
  
  /**
   * Creates an instance of ImpactAnalysisServiceRawOptions.
   */
  public ImpactAnalysisServiceRawOptions()
  {
    // reset is overridable, so a subclass override runs here before the subclass constructor body.
    // Such an override must not depend on state the subclass sets up in its own constructor or
    // field initializers.
    reset();
  }
  
  /**
   * 
   * @return String The analysisType value.
   */
  public String getAnalysisType()
  {
    // setAnalysisType accepts any string, so this is not guaranteed to be ANALYSIS_USES or
    // ANALYSIS_USED_BY. After reset it is "".
    return analysisType_;
  }
  
  /**
   * Returns the flag that indicates if intermediate nodes are to be left out 
   * of the results.
   *  
   * @return boolean The flag that indicates if intermediate nodes are to be 
   * left out of the results.
   */
  public boolean getIgnoreIntermediateNodes()
  {
    return ignoreIntermediateNodes_;
  }
  
  /**
   * Returns whether all objects in the object's package are present in the 
   * Structure Analysis.
   * 
   * @return boolean Indicates whether or not all objects in the object's package are present 
   * in the Structure Analysis.
   * True, to indicate that the entire package will be included in the Structure Analysis.
   * False, to do a raw analysis.
   */
  public boolean getRecurseProjectObjects()
  {
    return recurseProjectObjects_;
  }
  
  /**
   * Returns the source object RID
   * 
   * @return String The object RIDs list 
   */
  public String getSourceRID()
  {
    return sourceRID_;
  }

  /**
   * Resets the ImpactAnalysisServiceRawOptions object to the default values.
   * <br>The Impact Analysis is initialized with default values set as follows:
   * <li>recurseProjectObjects_<br>
   *    true</li>
   * <li>sourceRID_<br>
   *    null</li>
   * <li>analysisType_<br>
   *    ""</li>
   * <li>ignoreIntermediateNodes_<br>
   *    false</li>
   * 
   */
  public void reset()
  {
	// Every field is assigned here, so calling reset later also discards values set earlier, not
	// only the initial state.
	recurseProjectObjects_ = true;
    sourceRID_ = null;
    analysisType_ = "";
    ignoreIntermediateNodes_ = false;
    
  }
  
  /**
   * Set the analysisType.  The analysisType can be either "USES" or 
   * "USED_BY".
   * 
   * <p>The string that is used is "USES" or "USED_BY".  
   * 
   * @param analysisType The analysisType to perform:
   * <ul>
   * <li>"USES" to execute an Impact Analysis on objects that are used by 
   * the object specified.</li>
   * <li>"USED_BY" to execute an Impact Analysis on objects that use the object 
   * specified.</li>
   * </ul>
   * 
   */
  public void setAnalysisType(String analysisType)
  {
    analysisType_ = analysisType;
  }

  /**
   * Sets a boolean to indicate whether or not intermediate nodes should be 
   * left out of the results.
   * <p> 
   * Intermediate nodes are source nodes and the containers they are located 
   * in.  If the parameter is set to true, these nodes are not included in 
   * the results.
   * 
   * @param ignoreIntermediateNodes A boolean to indicate whether or not 
   * intermediate nodes should be left out of the results. True, to exclude 
   * intermediate nodes, false otherwise.
   */
  public void setIgnoreIntermediateNodes(boolean ignoreIntermediateNodes)
  {
    ignoreIntermediateNodes_ = ignoreIntermediateNodes;
  }

  /**
   * Sets whether to include all objects with the same parent package when 
   * performing the Structure Analysis.
   * <p>
   * A boolean value of 'true' indicates that all the objects in the package
   * will be included in the analysis, 'false' indicates that only raw Link
   * information should be included.
   * 
   * @param recurseProjectObjects A boolean indicating whether or not all 
   * the objects in an object's parent package are included in the analysis.
   * 
   */
  public void setRecurseProjectObjects(boolean recurseProjectObjects)
  {
    recurseProjectObjects_ = recurseProjectObjects;
  }
  
  /**
   * Sets the source RID(s) that this Analysis uses to retrieve source 
   * columns and container information during the analysis.
   * 
   * @param sourceRIDs The source RID(s) 
   * 
   */
  public void setSourceRID(String sourceRIDs)
  {
    // The RID list is stored as one string, as given, with no splitting or checking here.
    sourceRID_ = sourceRIDs;
  }

  /**
   * Returns the string representation of this ImpactAnalysisServiceRawOptions 
   * object.
   * 
   * @return String The string representation of the Impact Analysis options.
   */
  public String toString()
  {
    // A null sourceRID_ is written as "null", and an empty analysis type leaves Type blank.
    String options = MessageFormat.format("Type: {0}  " 
      + "IgnoreIntermediateNodes: {1}  " 
      + "RecurseProjectObjects: {2}  " 
      + "SourceRID: {3}  ",
      analysisType_, 
      String.valueOf(ignoreIntermediateNodes_), 
      String.valueOf(recurseProjectObjects_), 
      sourceRID_);
    
    return options;
  }
  
}
