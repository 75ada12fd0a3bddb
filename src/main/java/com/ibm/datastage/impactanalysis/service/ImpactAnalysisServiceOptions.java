package com.ibm.datastage.impactanalysis.service;

import com.ibm.datastage.mapping.util.ClassNameMapper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The ImpactAnalysisServiceOptions object contains all the options that will 
 * be considered during a Impact Analysis.
 * 
 * 
 * @ibm-api
 */
public class ImpactAnalysisServiceOptions extends ImpactAnalysisServiceRawOptions
{
  /**
   * Instances are Serializable. Changing this value makes previously serialized options
   * unreadable.
   */
  private static final long serialVersionUID = -5914548938851027809L;

  /**
   * The context RID that specifies how far the query should be distributed 
   * among the RROs.  The context can be a Project, Folder, object, or list
   * of objects.
   */
  private String analysisContext_;

  /**
   * A list of ImpactAnalysisFilterInfo objects that specify which types
   * of objects to include or ignore.
   */
  private List filterInfoList_;
  
  /**
   * The separator character between filters in the filter info string.
   * <p>
   * Each filter consists of the className, the jobType and the extended 
   * subtype, individually separated by a comma; the jobType and the 
   * extended subtype are optional.
   * <p>
   * The filter info string has the following format:
   * <pre>
   * "className,jobType,extSubType|className,jobType,extSubType|..."
   * </pre>
   */
  public static final String SEPARATOR_FILTERCLASS = "|";
  
  /**
   * The maximum number of sample paths per target node.
   */
  private int maxPathsPerTarget_;
  

  /**
   * Creates an instance of ImpactAnalysisServiceOptions.
   */
  public ImpactAnalysisServiceOptions()
  {
  }
  
  /**
   * Returns the context.
   * 
   * @return String The context for the lineage.  
   */
  public String getContext()
  {
    return analysisContext_;
  }

  /**
   * Returns the List of Impact Analysis FilterInfo Objects 
   * 
   * @return List of filter info objects.
   */
  public List getFilterInfoList()
  {
    return filterInfoList_;
  }

  /**
   * Returns the maximum number of sample paths per traced node.
   * 
   * @return int The maximum number of paths to trace for each node.
   */
  public int getMaxPathsPerTarget()
  {
    return maxPathsPerTarget_;
  }

  /**
   * Overrides the base reset method and initializes a new instance of 
   * ImpactAnalysisServiceOptions.  Default values are set as follows:
   * <li>filterInfoList_<br>
   *   null</li>
   * <li>analysisContext_<br>
   *   ""</li>
   * <li>maxPathsPerTarget_<br>
   *   3</li>
   */
  public void reset()
  {
    // This runs from the superclass constructor, before this class's constructor body. These
    // fields have no initializers, so the values set here survive construction; adding an
    // initializer to any of them would overwrite the value set here.
    super.reset();    
    filterInfoList_ = null;
    analysisContext_ = "";
    maxPathsPerTarget_ = 3;
  }

  
  /**
   * Sets the context of the analysis.
   * 
   * @param context The context RID for the analysis.
   */
  public void setContext(String context)
  {
    analysisContext_ = context;
  }
  
  /**
   * @param filterInfoList The filter list of ImpactAnalysisFilterInfo Objects
   */
  public void setFilterInfoList(List filterInfoList)
  {
    filterInfoList_ = filterInfoList;
  }

  /**
   * Sets the filter list from a filter info string.
   * 
   * The string is split at SEPARATOR_FILTERCLASS, each part is parsed into 
   * an ImpactAnalysisFilterInfo object whose className is mapped to its 
   * persistent name, and the resulting list is set as the filter list.  
   * A null or empty string clears the filter list.
   * 
   * @param filterClasses The filter info string.
   * 
   * @throws ImpactAnalysisException 
   *           Thrown if a parsed filter cannot take a className.
   */
  public void setFilterInfoAsString(String filterClasses) 
    throws ImpactAnalysisException 
  {
    List filterList = null;
    
    if ((filterClasses != null) && (filterClasses.length() > 0))
    {
      // split takes a regular expression, and an unescaped "|" matches the empty string, splitting
      // between every character. The backslash makes it a literal bar, so "A,1|B" gives "A,1" and
      // "B".
      List filterStrings = Arrays.asList(filterClasses.split("\\"+SEPARATOR_FILTERCLASS));
      if (filterStrings != null)
      {
        ClassNameMapper classNameMapper = new ClassNameMapper();
        filterList = new ArrayList();
      
        for (Iterator i = filterStrings.iterator(); i.hasNext();)
        {
          ImpactAnalysisFilterInfo filterInfo =
            ImpactAnalysisFilterInfo.parseFilterString((String) i.next());
          // Only the className part is mapped to its persistent name. setClassName cannot throw
          // here, because parsed filters never carry a RID.
          filterInfo.setClassName(classNameMapper.toPersistent(filterInfo.getClassName()));
          filterList.add(filterInfo);
        }
      }
    }
    
    // Null or empty input sets the list to null rather than to an empty list, the same as the
    // reset default.
    setFilterInfoList(filterList);
  }

  /**
   * Sets the maximum number of paths to be traced from a node.
   * 
   * @param maxPathsPerTarget The maximum number of paths to
   * be traced from each node.
   */
  public void setMaxPathsPerTarget(int maxPathsPerTarget)
  {
    maxPathsPerTarget_ = maxPathsPerTarget;
  }
  
  /**
   * Returns the string representation of this ImpactAnalysisServiceOptions 
   * object.
   * 
   * @return String The string representation of the Impact Analysis options.
   */
  public String toString()
  {
	String types = "";
	  
	if (filterInfoList_ != null)
	{
		Object o;
		ImpactAnalysisFilterInfo info;
		
		for (Iterator i = filterInfoList_.iterator();
				i.hasNext();)
		{
			// The first filter is written without a leading ", ". For example, filters "A,2,x" and
			// "B,," print as "A,2,x, B,,".
			if (types.length()==0) {
				o = i.next();
				info = (ImpactAnalysisFilterInfo) o;
				types = info.toString();
	        }
			else {
				o = i.next();
				info = (ImpactAnalysisFilterInfo) o;
				types=types + ", " + info.toString();
	        }
		}
	}
    
	  
    // A null context is written as "null", and an empty filter list leaves Types blank.
    String options = MessageFormat.format("{0}  Context: {1}  " +
    		"Types: {2}  ",
      super.toString(), analysisContext_, types);
 
    return options;
  }

}
