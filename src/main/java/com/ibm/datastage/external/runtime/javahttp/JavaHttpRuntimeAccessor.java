/*
 * Implements the runtime accessor interface as a thin client. Every method builds a fixed
 * operation path: /checked/, then the interface name, then the method name followed by each
 * parameter type. Each argument is wrapped with getWrapper and passed to the inherited
 * callOperation. The returned Object is cast to the declared type. Every method handles errors the
 * same way: AccessorException and RemoteException pass through unchanged, and any other Throwable,
 * including a failed cast, is rethrown as a RemoteException that keeps it as the cause. This class
 * holds no fields besides the context root constant, so it imposes no call order.
 */
package com.ibm.datastage.external.runtime.javahttp;

import com.ibm.datastage.external.dtos.JobControlInfo;
import com.ibm.datastage.external.dtos.JobExecutableInfo;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.dtos.RTConfigProperties;
import com.ibm.datastage.external.dtos.RTEngineInfo;
import com.ibm.datastage.external.dtos.RTProjectInfo;
import com.ibm.datastage.external.dtos.RTServiceInfo;
import com.ibm.datastage.external.dtos.results.JobControlResult;
import com.ibm.datastage.external.dtos.results.JobExecutableResult;
import com.ibm.datastage.external.dtos.results.JobExecutableResults;
import com.ibm.datastage.external.dtos.results.JobRunCountResult;
import com.ibm.datastage.external.dtos.results.JobRunLinkResults;
import com.ibm.datastage.external.dtos.results.JobRunLiveLogResults;
import com.ibm.datastage.external.dtos.results.JobRunLogResults;
import com.ibm.datastage.external.dtos.results.JobRunPXConfigResults;
import com.ibm.datastage.external.dtos.results.JobRunParameterResults;
import com.ibm.datastage.external.dtos.results.JobRunStatusResult;
import com.ibm.datastage.external.dtos.results.JobRunStatusResults;
import com.ibm.datastage.external.dtos.results.JobRunTimesliceResults;
import com.ibm.datastage.external.dtos.results.RTEngineResult;
import com.ibm.datastage.external.dtos.results.RTProjectEnvVarResults;
import com.ibm.datastage.external.dtos.results.RTProjectResults;
import com.ibm.datastage.external.dtos.results.RTServiceResults;
import com.ibm.datastage.external.dtos.results.WLMJSONResults;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.external.runtime.JobExecutableFilter;
import com.ibm.datastage.external.runtime.JobRunLinkFilter;
import com.ibm.datastage.external.runtime.JobRunLogFilter;
import com.ibm.datastage.external.runtime.JobRunParameterFilter;
import com.ibm.datastage.external.runtime.JobRunStatusFilter;
import com.ibm.datastage.external.runtime.PagingFilter;
import com.ibm.datastage.external.runtime.RuntimeAccessor;
import com.ibm.datastage.external.runtime.TimesliceFilter;
import com.ibm.iis.isf.binding.javahttp.runtime.JavaHttpServiceCreator;
import com.ibm.iis.isf.util.security.CachedObject;

import java.rmi.RemoteException;

/**
 * Java HTTP client for the DataStage & QualityStage runtime interface.
 * Each method forwards its arguments as a checked operation to the service container.
 */

public class JavaHttpRuntimeAccessor extends JavaHttpServiceCreator implements RuntimeAccessor {

  /**
   * Default constructor
   */
  public JavaHttpRuntimeAccessor() {}

  /**
   * Name of context root for the application.
   */
  public static final String CONTEXT_ROOT = "/ibm/iis/isf/javahttp";

  /**
   * Returns the CONTEXT_ROOT constant, so every instance reports the same root whatever calls were
   * made before.
   */
  public String getContextRoot() {
    return CONTEXT_ROOT;
  }

  /**
   * The operation takes no parameters, so the path ends at the method name and null is passed
   * where the other methods pass their wrapped argument array.
   */
  public String getInterfaceVersion()
         throws AccessorException, 
                RemoteException
  {
    // ret is only read inside the try block; the same pattern repeats in every method below.
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getInterfaceVersion",
        null, false);
      // If the reply is not a String, the ClassCastException thrown here is caught by the
      // Throwable clause below and reaches the caller as a RemoteException. A null reply casts
      // cleanly and is returned as null.
      return (String)ret;
    }
    catch(AccessorException e) {
      // Accessor errors are rethrown as they are, so callers can catch the service's own exception
      // type rather than unwrapping a cause.
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      // The specific catches must come before this one, or Java rejects them as unreachable.
      // e.getMessage() may be null, in which case the new RemoteException gets a null detail
      // message but still keeps e as its cause.
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * The path suffix .RTEngineInfo records the single parameter type. getRTEngineInfo below takes
   * the same context type, and the two are told apart only by the method segment of the path.
   */
  public RTConfigProperties getRTConfigProperties(RTEngineInfo _context)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getRTConfigProperties.RTEngineInfo", new Object[]{getWrapper(_context)}, false);
      // The cast is the only check on the reply's shape; a mismatched reply becomes a
      // RemoteException through the last catch.
      return (RTConfigProperties)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Same shape as getRTConfigProperties: one wrapped RTEngineInfo argument, cast to
   * RTEngineResult.
   */
  public RTEngineResult getRTEngineInfo(RTEngineInfo _context)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getRTEngineInfo.RTEngineInfo", new Object[]{getWrapper(_context)}, false);
      return (RTEngineResult)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * The boolean flag goes through getWrapper just like the object argument, and the path records
   * it as .boolean. The full suffix is therefore .RTServiceInfo.boolean.
   */
  public RTServiceResults getRTServiceInfo(RTServiceInfo _context, boolean _full)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getRTServiceInfo.RTServiceInfo.boolean", new Object[]{getWrapper(_context),getWrapper(_full)}, false);
      return (RTServiceResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Takes the same RTProjectInfo context as getRTProjectEnvVarInfo below; only the method segment
   * of the path differs between the two.
   */
  public RTProjectResults getRTProjectInfo(RTProjectInfo _context)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getRTProjectInfo.RTProjectInfo", new Object[]{getWrapper(_context)}, false);
      return (RTProjectResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Reuses the project context type but expects an RTProjectEnvVarResults reply; any other reply
   * type becomes a RemoteException.
   */
  public RTProjectEnvVarResults getRTProjectEnvVarInfo(RTProjectInfo _context)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getRTProjectEnvVarInfo.RTProjectInfo", new Object[]{getWrapper(_context)}, false);
      return (RTProjectEnvVarResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Sends two wrapped arguments, the context and the filter, giving the path suffix
   * .JobExecutableInfo.JobExecutableFilter. Null for either argument is still wrapped and sent;
   * this class does no validation.
   */
  public JobExecutableResults getJobExecutableInfo(JobExecutableInfo _context, JobExecutableFilter _filter)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobExecutableInfo.JobExecutableInfo.JobExecutableFilter", new Object[]{getWrapper(_context),getWrapper(_filter)}, false);
      return (JobExecutableResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Single-argument counterpart of getJobExecutableInfo that expects one JobExecutableResult
   * rather than a results collection.
   */
  public JobExecutableResult getCurJobExecutableInfo(JobExecutableInfo _context)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getCurJobExecutableInfo.JobExecutableInfo", new Object[]{getWrapper(_context)}, false);
      return (JobExecutableResult)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Path suffix .JobRunInfo.TimesliceFilter; the two arguments travel in that order.
   */
  public JobRunTimesliceResults getJobRunTimesliceInfo(JobRunInfo _context, TimesliceFilter _filter)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobRunTimesliceInfo.JobRunInfo.TimesliceFilter", new Object[]{getWrapper(_context),getWrapper(_filter)}, false);
      return (JobRunTimesliceResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * The method name alone would collide for overloads, so the path appends every parameter type.
   * This overload ends in .JobRunInfo.JobRunStatusFilter, while the paged overload below ends in
   * .JobRunInfo.JobRunStatusFilter.PagingFilter.
   */
  public JobRunStatusResults getJobRunStatusInfo(JobRunInfo _context, JobRunStatusFilter _filter)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobRunStatusInfo.JobRunInfo.JobRunStatusFilter", new Object[]{getWrapper(_context),getWrapper(_filter)}, false);
      return (JobRunStatusResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Three arguments are wrapped in declaration order (context, _filter1, _filter2), and the array
   * order follows the type order listed in the path.
   */
  public JobRunStatusResults getJobRunStatusInfo(JobRunInfo _context, JobRunStatusFilter _filter1, PagingFilter _filter2)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobRunStatusInfo.JobRunInfo.JobRunStatusFilter.PagingFilter", new Object[]{getWrapper(_context),getWrapper(_filter1),getWrapper(_filter2)}, false);
      return (JobRunStatusResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Takes only a run context and returns the same JobRunStatusResults type as the filtered status
   * queries above.
   */
  public JobRunStatusResults getChildJobRunStatusInfo(JobRunInfo _context)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getChildJobRunStatusInfo.JobRunInfo", new Object[]{getWrapper(_context)}, false);
      return (JobRunStatusResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * The one-argument overload of getJobRunParameterInfo. Its path ends in .JobRunInfo alone, which
   * keeps it apart from the three-argument form below.
   */
  public JobRunParameterResults getJobRunParameterInfo(JobRunInfo _context)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobRunParameterInfo.JobRunInfo", new Object[]{getWrapper(_context)}, false);
      return (JobRunParameterResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Combines a status filter and a parameter filter. The suffix
   * .JobRunInfo.JobRunStatusFilter.JobRunParameterFilter identifies this overload.
   */
  public JobRunParameterResults getJobRunParameterInfo(JobRunInfo _context, JobRunStatusFilter _filter1, JobRunParameterFilter _filter2)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobRunParameterInfo.JobRunInfo.JobRunStatusFilter.JobRunParameterFilter", new Object[]{getWrapper(_context),getWrapper(_filter1),getWrapper(_filter2)}, false);
      return (JobRunParameterResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * First of four getJobRunLogInfo overloads, all returning JobRunLogResults. Each one is selected
   * on the service side only by its parameter-type suffix.
   */
  public JobRunLogResults getJobRunLogInfo(JobRunInfo _context, JobRunLogFilter _filter)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobRunLogInfo.JobRunInfo.JobRunLogFilter", new Object[]{getWrapper(_context),getWrapper(_filter)}, false);
      return (JobRunLogResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Both this overload and the next take three arguments. They are distinguished by type order:
   * this one is .JobRunInfo.JobRunLogFilter.PagingFilter, the next is
   * .JobRunInfo.JobRunStatusFilter.JobRunLogFilter.
   */
  public JobRunLogResults getJobRunLogInfo(JobRunInfo _context, JobRunLogFilter _filter1, PagingFilter _filter2)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobRunLogInfo.JobRunInfo.JobRunLogFilter.PagingFilter", new Object[]{getWrapper(_context),getWrapper(_filter1),getWrapper(_filter2)}, false);
      return (JobRunLogResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * The status filter comes before the log filter here, both in the parameter list and in the
   * path.
   */
  public JobRunLogResults getJobRunLogInfo(JobRunInfo _context, JobRunStatusFilter _filter1, JobRunLogFilter _filter2)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobRunLogInfo.JobRunInfo.JobRunStatusFilter.JobRunLogFilter", new Object[]{getWrapper(_context),getWrapper(_filter1),getWrapper(_filter2)}, false);
      return (JobRunLogResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * The widest overload, with four wrapped arguments. The path lists all four types, ending in
   * .PagingFilter.
   */
  public JobRunLogResults getJobRunLogInfo(JobRunInfo _context, JobRunStatusFilter _filter1, JobRunLogFilter _filter2, PagingFilter _filter3)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobRunLogInfo.JobRunInfo.JobRunStatusFilter.JobRunLogFilter.PagingFilter", new Object[]{getWrapper(_context),getWrapper(_filter1),getWrapper(_filter2),getWrapper(_filter3)}, false);
      return (JobRunLogResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Single-context query whose reply is cast to JobRunPXConfigResults.
   */
  public JobRunPXConfigResults getJobRunPXConfigInfo(JobRunInfo _context)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobRunPXConfigInfo.JobRunInfo", new Object[]{getWrapper(_context)}, false);
      return (JobRunPXConfigResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Returns a primitive long, so the reply is cast to Long and then unboxed.
   */
  public long countJobRuns(JobRunInfo _context, JobRunStatusFilter _filter)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/countJobRuns.JobRunInfo.JobRunStatusFilter", new Object[]{getWrapper(_context),getWrapper(_filter)}, false);
      // A null reply throws NullPointerException during unboxing, and a reply of another numeric
      // type, such as Integer, throws ClassCastException. Both are caught by the Throwable clause
      // and surface as RemoteException.
      return (Long)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Sends the same two arguments as countJobRuns, but the different method segment selects an
   * operation whose reply is a JobRunCountResult object rather than a bare number.
   */
  public JobRunCountResult getJobRunCount(JobRunInfo _context, JobRunStatusFilter _filter)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobRunCount.JobRunInfo.JobRunStatusFilter", new Object[]{getWrapper(_context),getWrapper(_filter)}, false);
      return (JobRunCountResult)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Returns a single JobRunStatusResult. A null reply casts without error and is handed back to
   * the caller as null.
   */
  public JobRunStatusResult getLatestJobRunStatusInfo(JobRunInfo _context)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getLatestJobRunStatusInfo.JobRunInfo", new Object[]{getWrapper(_context)}, false);
      return (JobRunStatusResult)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * The three int values are wrapped individually and recorded as .int.int.int in the path. For
   * example, arguments 1, 50, 0 are sent exactly as given, since this method checks no ranges or
   * directions.
   */
  public JobRunLiveLogResults getLiveJobRunLogInfo(JobRunInfo _context, int _firstLogNumber, int _numLogs, int _direction)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getLiveJobRunLogInfo.JobRunInfo.int.int.int", new Object[]{getWrapper(_context),getWrapper(_firstLogNumber),getWrapper(_numLogs),getWrapper(_direction)}, false);
      return (JobRunLiveLogResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Pairs a status filter with a link filter. The suffix is
   * .JobRunInfo.JobRunStatusFilter.JobRunLinkFilter.
   */
  public JobRunLinkResults getJobRunLinkInfo(JobRunInfo _context, JobRunStatusFilter _filter1, JobRunLinkFilter _filter2)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobRunLinkInfo.JobRunInfo.JobRunStatusFilter.JobRunLinkFilter", new Object[]{getWrapper(_context),getWrapper(_filter1),getWrapper(_filter2)}, false);
      return (JobRunLinkResults)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
/**
 * Associates the ASB agent with the given server name.
 * @param _serverName  Server Name
 */
public CachedObject[] internal_associateASBAgentWithServerName(String _serverName)
       throws AccessorException, 
              RemoteException
{
  // Uses the same call pattern; the only parameter is a String, recorded as .String in the path.
  Object ret = null;
  try {
    ret = callOperation(
      "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/internal_associateASBAgentWithServerName.String", new Object[]{getWrapper(_serverName)}, false);
    // The reply must be a CachedObject array. An array of another element type fails this cast and
    // becomes a RemoteException.
    return (CachedObject[])ret;
  }
  catch(AccessorException e) {
    throw e;
  }
  catch(RemoteException e) {
    throw e;
  }
  catch(Throwable e) {
    throw new RemoteException(e.getMessage(), e);
  }
}
/**
 * %5B%5D is the percent-encoded form of [] (square brackets), used here to name the Object[]
 * parameter type in the path. The input array is wrapped as a single argument rather than spread
 * into separate entries.
 */
public WLMJSONResults getWLMQueueNamesInfo(Object _context, Object[] _inputArgs)
       throws AccessorException, 
              RemoteException
{
  Object ret = null;
  try {
    ret = callOperation(
      "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getWLMQueueNamesInfo.Object.Object%5B%5D", new Object[]{getWrapper(_context),getWrapper(_inputArgs)}, false);
    // The remaining WLM methods share this exact shape and differ only in the method segment of
    // the path.
    return (WLMJSONResults)ret;
  }
  catch(AccessorException e) {
    throw e;
  }
  catch(RemoteException e) {
    throw e;
  }
  catch(Throwable e) {
    throw new RemoteException(e.getMessage(), e);
  }
}
/**
 * Same (Object, Object[]) signature and WLMJSONResults reply as getWLMQueueNamesInfo, selected by
 * the getWLMJobsInfo path segment.
 */
public WLMJSONResults getWLMJobsInfo(Object _context, Object[] _inputArgs)
       throws AccessorException, 
              RemoteException
{
  Object ret = null;
  try {
    ret = callOperation(
      "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getWLMJobsInfo.Object.Object%5B%5D", new Object[]{getWrapper(_context),getWrapper(_inputArgs)}, false);
    return (WLMJSONResults)ret;
  }
  catch(AccessorException e) {
    throw e;
  }
  catch(RemoteException e) {
    throw e;
  }
  catch(Throwable e) {
    throw new RemoteException(e.getMessage(), e);
  }
}
/**
 * Same (Object, Object[]) pattern as the other WLM calls. The context and input array are passed
 * through untyped, so this class checks nothing about their contents.
 */
public WLMJSONResults doWLMControlInfo(Object _context, Object[] _inputArgs)
       throws AccessorException, 
              RemoteException
{
  Object ret = null;
  try {
    ret = callOperation(
      "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/doWLMControlInfo.Object.Object%5B%5D", new Object[]{getWrapper(_context),getWrapper(_inputArgs)}, false);
    return (WLMJSONResults)ret;
  }
  catch(AccessorException e) {
    throw e;
  }
  catch(RemoteException e) {
    throw e;
  }
  catch(Throwable e) {
    throw new RemoteException(e.getMessage(), e);
  }
}
/**
 * Read counterpart to putWLMConfigInfo below; both send the same argument shape.
 */
public WLMJSONResults getWLMConfigInfo(Object _context, Object[] _inputArgs)
       throws AccessorException, 
              RemoteException
{
  Object ret = null;
  try {
    ret = callOperation(
      "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getWLMConfigInfo.Object.Object%5B%5D", new Object[]{getWrapper(_context),getWrapper(_inputArgs)}, false);
    return (WLMJSONResults)ret;
  }
  catch(AccessorException e) {
    throw e;
  }
  catch(RemoteException e) {
    throw e;
  }
  catch(Throwable e) {
    throw new RemoteException(e.getMessage(), e);
  }
}
/**
 * Sends the context and input array unchanged and casts the reply to WLMJSONResults, like the
 * other WLM operations.
 */
public WLMJSONResults putWLMConfigInfo(Object _context, Object[] _inputArgs)
       throws AccessorException, 
              RemoteException
{
  Object ret = null;
  try {
    ret = callOperation(
      "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/putWLMConfigInfo.Object.Object%5B%5D", new Object[]{getWrapper(_context),getWrapper(_inputArgs)}, false);
    return (WLMJSONResults)ret;
  }
  catch(AccessorException e) {
    throw e;
  }
  catch(RemoteException e) {
    throw e;
  }
  catch(Throwable e) {
    throw new RemoteException(e.getMessage(), e);
  }
}
  /**
   * Uses the same untyped (Object, Object[]) argument shape as the WLM calls, but expects a
   * JobControlResult reply.
   */
  public JobControlResult doJobControlInfo(Object _context, Object[] _inputArgs)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/doJobControlInfo.Object.Object%5B%5D", new Object[]{getWrapper(_context),getWrapper(_inputArgs)}, false);
      return (JobControlResult)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * The reply is cast to JobControlInfo, a DTO type, not one of the results wrappers the other
   * methods return. A reply of any other type becomes a RemoteException through the last catch.
   */
  public JobControlInfo getJobRunSettingsInfo(Object _context, Object[] _inputArgs)
         throws AccessorException, 
                RemoteException
  {
    Object ret = null;
    try {
      ret = callOperation(
        "/checked/com.ibm.datastage.external.runtime.RuntimeAccessor/getJobRunSettingsInfo.Object.Object%5B%5D", new Object[]{getWrapper(_context),getWrapper(_inputArgs)}, false);
      return (JobControlInfo)ret;
    }
    catch(AccessorException e) {
      throw e;
    }
    catch(RemoteException e) {
      throw e;
    }
    catch(Throwable e) {
      throw new RemoteException(e.getMessage(), e);
    }
  }

}
