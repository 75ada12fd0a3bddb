package com.ibm.datastage.reference;

/**
 * simple class used to contain information about whether a CanLock call succeeded
 * and whether the object was already held by the session
 */
public class CanLockInfo
{
    private boolean m_IsHeld = false;
    private boolean m_WasAlreadyHeld = false;

    /**
     * @param isHeld - boolean true if the object is locked by the session
     * @param wasAlreadyHeld - boolean - only set this true if isHeld is true and the object was already held by
     *      by the session before the call to CanLock.
     */
    public CanLockInfo(boolean isHeld, boolean wasAlreadyHeld)
    {
        // Nothing here checks that wasAlreadyHeld implies isHeld. ReferenceFixer only ever builds
        // (true, true), (true, false) or (false, false), and reads WasAlreadyHeld only after
        // IsHeld is true.
        m_IsHeld = isHeld;
        m_WasAlreadyHeld = wasAlreadyHeld;
    }

    /**
     * @return boolean - if true then the object is held by the session
     */
    public boolean IsHeld()
    {
        return m_IsHeld;
    }

    /**
     * @return boolean - true if this object was already held by the session before CanLock was called (i.e. if CanLock
     *      locked the object then he returns false). Doesn't matter what IsHeld returns.
     */
    public boolean WasAlreadyHeld()
    {
        return m_WasAlreadyHeld;
    }
}
