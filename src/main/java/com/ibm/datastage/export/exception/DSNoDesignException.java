package com.ibm.datastage.export.exception;

import com.ibm.datastage.exception.DSException;

/**
 * An exception class used to indicate that the given DataStage object does not have any design information.
 * 
 */
public class DSNoDesignException extends DSException

{
  // -----------------------------------------------------------------
  // Public Methods
  // -----------------------------------------------------------------
  
  /**
   * Constructs a new <code>DSNoDesignException</code> with <code>null</code> as its detail message and 
   * <code>null</code> as its cause.
   */
  public DSNoDesignException()
  {
    // DSExporter throws this when a job definition has a null or empty top-level container, so
    // exportDesign fails before any export call is made.
    super();
  }

  /**
   * Constructs a new <code>DSNoDesignException</code> with a detail <code>message</code>. The cause is not 
   * initialized.
   * @param message - the detail message. The detail message is saved for later retrieval by the <code>getMessage()</code> 
   * method.
   */
  public DSNoDesignException(String message)
  {
    // DSExporter uses this form, with the job name formatted into the localized message.
    super(message);
  }

  /**
   * Constructs a new <code>DSNoDesignException</code> with <code>message</code> as its detail message and the 
   * specified <code>cause</code>.
   * 
   * @param message - the detail message. The detail message is saved for later retrieval by the <code>getMessage()</code> 
   * method.
   * @param cause - the cause (which is saved for later retrieval by the <code>getCause()</code> method). A <code>null</code> 
   * value is permitted, and indicates that the cause is nonexistent or unknown.
   */
  public DSNoDesignException(String message, Throwable cause)
  {
    // Message and cause handling are left entirely to DSException; this class adds no state of its
    // own.
    super(message, cause);
  }

  /**
   * Constructs a new <code>DSNoDesignException</code> with the specified <code>cause</code> value. The detail message is 
   * set to <code>(cause == null ?null : cause.toString())</code>, which typically contains the class and detail message of 
   * cause.
   * 
   * @param cause - the cause (which is saved for later retrieval by the <code>getCause()</code> method). A <code>null</code> 
   * value is permitted, and indicates that the cause is nonexistent or unknown.
   */
  public DSNoDesignException(Throwable cause)
  {
    // It exists so callers can catch a missing design separately from other DSException failures.
    super(cause);
  }

  // -----------------------------------------------------------------
  // Private and Protected Methods
  // -----------------------------------------------------------------
  
  /** Serial version id. */
  private static final long serialVersionUID = 2725680343834578615L;
}
