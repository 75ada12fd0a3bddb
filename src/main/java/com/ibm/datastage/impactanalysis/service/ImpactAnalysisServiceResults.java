package com.ibm.datastage.impactanalysis.service;

import com.ibm.datastage.analysis.service.path.AnalysisPath;

import java.io.Serializable;
import java.util.List;

/**
 * The ImpactAnalysisServiceResults object contains all the results that 
 * are returned from an impact analysis.
 * 
 * 
 * @ibm-api
 */
public class ImpactAnalysisServiceResults implements Serializable
{
  /**
   * Instances are Serializable. Changing this value makes previously serialized results
   * unreadable.
   */
  private static final long serialVersionUID = -2521658984423340667L;
  
  /**
   * A list of the targets that were not queried during the analysis. 
   */
  private List targets_;
  
  /**
   * The sample analysis path.
   */
  private AnalysisPath analysisPath_;
  
  /**
   * The sample paths that were searched.
   */
  private List samplePaths_;
    

  /**
   * Creates an instance of ImpactAnalysisServiceResults.
   */
  public ImpactAnalysisServiceResults()
  {
  }
  
  /**
   * The analysis path that contains all the data found during the
   * analysis.
   * 
   * @return AnalysisPath The search analysis path.
   */
  public AnalysisPath getAnalysisPath()
  {
    // The constructor sets nothing, so all three getters return null until setResults is called.
    return analysisPath_;
  }

  /**
   * A list of the sample paths that were searched.
   * 
   * @return List The sample paths traversed during the search.
   */
  public List getSamplePaths()
  {
    return samplePaths_;
  }

  /**
   * A list of the nodes that were not queried during the analysis.
   * 
   * @return List The unqueried nodes.
   */
  public List getTargets()
  {
    return targets_;
  }
  
  /**
   * Sets the result data for this analysis.
   * 
   * @param analysisPath The analysis path that contains the data found 
   * during the analysis.
   * 
   * @param samplePaths The sample paths traversed during the analysis.
   * 
   * @param targets The targets that were not queried during the analysis.
   * 
   */
  public void setResults(AnalysisPath analysisPath, List samplePaths, List targets)
  {
    // All three values are replaced together. The lists are stored without copying, so later
    // changes made through the caller's references show through the getters.
    analysisPath_ = analysisPath;
    samplePaths_ = samplePaths;
    targets_ = targets;
  }
  

}
