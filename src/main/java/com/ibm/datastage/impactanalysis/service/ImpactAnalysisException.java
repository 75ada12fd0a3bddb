package com.ibm.datastage.impactanalysis.service;

import com.ibm.datastage.analysis.service.AnalysisException;

/**
 * ImpactAnalysisException is an exception class that is thrown whenever an 
 * error occurs while performing an impact analysis.  This exception extends 
 * AnalysisException and may also be thrown when performing an impact analysis.
 * 
 * 
 * @ibm-api
 */
public class ImpactAnalysisException extends AnalysisException 
{
  /**
   * Throwable is Serializable. Keeping this value fixed keeps previously serialized instances of
   * this exception readable.
   */
  private static final long serialVersionUID = 3593539398028659081L;
  

  /**
   * Constructs an <code>ImpactAnalysisException</code> with the specified 
   * detail message.
   * 
   * @param message The detail message for this Exception.
   */
  public ImpactAnalysisException(String message)
  {
    super(message);
  }

  /**
   * Constructs an <code>ImpactAnalysisException</code> with the specified
   * detail message and cause.
   * 
   * <p>Note that the detail message associated with {@code cause} is not
   * automatically incorporated into this exception's detail message.
   * 
   * @param message The detail message for this Exception.
   * 
   * @param cause The cause (which is saved for later retrieval by the 
   * {@link #getCause()} method).  (A {@code null} value is permitted, 
   * and indicates that the cause is nonexistent or unknown). 
   */
  public ImpactAnalysisException(String message, Throwable cause)
  {
    super(message, cause);
  }
  

}
