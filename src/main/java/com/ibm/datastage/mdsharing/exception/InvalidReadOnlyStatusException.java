package com.ibm.datastage.mdsharing.exception;

import com.ibm.datastage.exception.DSException;

/**
 * Thrown when a read-only status is invalid.
 */
public class InvalidReadOnlyStatusException extends DSException
{
    /**
     * Kept constant so serialized instances stay compatible across class changes; a different
     * value makes deserializing earlier serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8639842051824785626L;
    
   /**
     * Creates an Exception without a detail message.
     */
    public InvalidReadOnlyStatusException()
    {
        super();
    }

    /**
     * Creates an Exception with a detail message.
     *
     * @param msg detail message
     */
    public InvalidReadOnlyStatusException(String msg)
    {
        super(msg);
    }

    /**
     * Creates an Exception with a detail message and a root cause.
     *
     * @param msg detail message
     * @param cause root cause
     */
    public InvalidReadOnlyStatusException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

    /**
     * Creates an Exception with a root cause.
     *
     * @param cause root cause
     */
    public InvalidReadOnlyStatusException(Throwable cause)
    {
        super(cause);
    }
}
