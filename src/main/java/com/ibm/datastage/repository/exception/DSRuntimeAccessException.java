/*
 * A DSException subtype with no state or behaviour of its own; its four constructors mirror the
 * superclass so callers can give a message, a cause, both or neither.
 */
package com.ibm.datastage.repository.exception;

import com.ibm.datastage.exception.DSException;

public class DSRuntimeAccessException extends DSException
{

    static final long serialVersionUID = 4726645438674241641L;

    public DSRuntimeAccessException()
    {
    }

    public DSRuntimeAccessException(String message)
    {
        super(message);
    }

    public DSRuntimeAccessException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DSRuntimeAccessException(Throwable cause)
    {
        super(cause);
    }

}
