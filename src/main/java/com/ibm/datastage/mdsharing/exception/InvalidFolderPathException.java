package com.ibm.datastage.mdsharing.exception;

import com.ibm.datastage.exception.DSException;

/**
 * Thrown when a folder path is invalid.
 */
public class InvalidFolderPathException extends DSException
{
   /**
    * Fixed so serialized instances stay readable after the class changes; altering it makes
    * reading back previously serialized instances fail with InvalidClassException.
    */
   private static final long serialVersionUID = -1755176343239603944L;
    
    /**
     * Creates an Exception without a detail message.
     */
    public InvalidFolderPathException()
    {
        super();
    }

    /**
     * Creates an Exception with a detail message.
     *
     * @param msg detail message
     */
    public InvalidFolderPathException(String msg)
    {
        super(msg);
    }

    /**
     * Creates an Exception with a detail message and a root cause.
     *
     * @param msg detail message
     * @param cause root cause
     */
    public InvalidFolderPathException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

    /**
     * Creates an Exception with a root cause.
     *
     * @param cause root cause
     */
    public InvalidFolderPathException(Throwable cause)
    {
        super(cause);
    }
}
