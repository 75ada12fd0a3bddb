package com.ibm.datastage.export.exception;

import com.ibm.datastage.exception.DSException;

/**
 * An exception class used to indicate that the given DataStage object does not have any runtime information.
 * 
 */
public class DSNoRuntimeException extends DSException

{
  // -----------------------------------------------------------------
  // Public Methods
  // -----------------------------------------------------------------
  
  /**
   * Constructs a new <code>DSNoRuntimeException</code> with <code>null</code> as its detail message and <code>null</code> 
   * as its cause.
   */
  public DSNoRuntimeException()
  {
    // DSExporter.exportRuntime throws this when the object's class has no runtime exporter, and
    // JobRuntimeExporter throws it for mainframe jobs.
    super();
  }

  /**
   * Constructs a new <code>DSNoRuntimeException</code> with a detail <code>message</code>. The cause is not initialized.
   * @param message - the detail message. The detail message is saved for later retrieval by the <code>getMessage()</code> 
   * method.
   */
  public DSNoRuntimeException(String message)
  {
    // Both of those throwers use this form with a localized message.
    super(message);
  }

  /**
   * Constructs a new <code>DSNoRuntimeException</code> with <code>message</code> as its detail message and the 
   * specified <code>cause</code>.
   * 
   * @param message - the detail message. The detail message is saved for later retrieval by the <code>getMessage()</code> 
   * method.
   * @param cause - the cause (which is saved for later retrieval by the <code>getCause()</code> method). A <code>null</code> 
   * value is permitted, and indicates that the cause is nonexistent or unknown.
   */
  public DSNoRuntimeException(String message, Throwable cause)
  {
    // Adds no state of its own; message and cause are kept by DSException.
    super(message, cause);
  }

  /**
   * Constructs a new <code>DSNoRuntimeException</code> with the specified <code>cause</code> value. The detail message is 
   * set to <code>(cause == null ?null : cause.toString())</code>, which typically contains the class and detail message of 
   * cause.
   * 
   * @param cause - the cause (which is saved for later retrieval by the <code>getCause()</code> method). A <code>null</code> 
   * value is permitted, and indicates that the cause is nonexistent or unknown.
   */
  public DSNoRuntimeException(Throwable cause)
  {
    // It exists so callers can tell a missing runtime apart from other DSException failures.
    super(cause);
  }

  // -----------------------------------------------------------------
  // Private and Protected Methods
  // -----------------------------------------------------------------
  
  /** Serial version id. */
  private static final long serialVersionUID = -8624357544202510185L;

}
