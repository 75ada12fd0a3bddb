/*
 * Wraps a SessionLockException and encodes its lock details into the message as length-prefixed
 * fields. A constructor stores the wrapped exception's own cause, then setLockInfo reads the
 * ILockInfo and builds CurMsg from user, session, lock time and RID, each written as length, '>',
 * value. SetClassName and then setName may append two more fields; setName appends only once a
 * class name is set. The getters return the raw values rather than the encoded string.
 */
package com.ibm.datastage.exception;

import com.ibm.iis.xmeta.client.exception.data.SessionLockException;
import com.ibm.iis.xmeta.client.result.ILockInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DSSessionLockException extends DSException
{

	private static final long serialVersionUID = 1460364074085998531L;
	
	private String username;
	private String sessionId;
	private String lockRID;
	private String lockedAt;
	private String className;
	private String lockName;
	private String LEN_DELIM;
	private String CurMsg;

	public DSSessionLockException(SessionLockException lreCause) {
		// Passes the wrapped exception's cause, not the wrapped exception itself, so the
		// SessionLockException is left out of the cause chain.
		super(lreCause.getCause());
		className = null;
		lockName = null;
		// The delimiter has no initializer, so it must be set before setLockInfo appends it after
		// each length; otherwise the text "null" would be appended.
		LEN_DELIM = ">";
		setLockInfo(lreCause);
	}
	
	public DSSessionLockException(String message, SessionLockException lreCause) {
		super(message, lreCause.getCause());	
		className = null;
		lockName = null;
		LEN_DELIM = ">";
		setLockInfo(lreCause);
	}
	
	/**
	 * Builds the message as a sequence of length-prefixed fields: length, delimiter, value.
	 */
	@SuppressWarnings("nls")
	private void setLockInfo(SessionLockException lreCause)
	{
		ILockInfo lInfo = lreCause.getLockInfo();
		if (lInfo == null)
		{
			// Without lock info the message is empty and every lock field stays null, but later
			// SetClassName or setName calls still append to this empty string.
			CurMsg = "";
		}
		else
		{
			username = lInfo.getLockedByUser();
			sessionId= lInfo.getLockedBySession();
			Date lockedAtD = lInfo.getLockedAt();
			lockRID = lInfo.getRid();
			// The no-argument SimpleDateFormat uses the default pattern for the default locale, so
			// the text of the lock time depends on the JVM's locale.
			SimpleDateFormat lockedAtDF = new SimpleDateFormat();
			lockedAt = lockedAtD == null ? "" : lockedAtDF.format(lockedAtD);
			int userLen = username == null ? 0 : username.length();
			int sessionLen = sessionId == null ? 0 : sessionId.length();
			int atLen = lockedAt == null ? 0 : lockedAt.length();
			int RIDlen = lockRID == null ? 0 : lockRID.length();
			// Example: user "bob", session "s1", no date, RID "r9" gives "3>bob2>s10>2>r9"; a
			// reader must split by the lengths, because a value's last characters run straight
			// into the next length.
			CurMsg = userLen + LEN_DELIM;
			if (userLen > 0) CurMsg += username;
			CurMsg += sessionLen + LEN_DELIM;
			if (sessionLen > 0) CurMsg += sessionId;
			CurMsg += atLen + LEN_DELIM;
			if (atLen > 0) CurMsg += lockedAt;
			CurMsg += RIDlen + LEN_DELIM;
			if (RIDlen > 0) CurMsg += lockRID;
		}
	}
	
	@SuppressWarnings("nls")
	public void SetClassName(String name)
	{
		this.className = name;
		int nameLen = name == null ? 0 : name.length();
		// Adds the class name as another length-prefixed field; a null or empty name writes "0>"
		// with no value.
		CurMsg += nameLen + LEN_DELIM;
		if (nameLen > 0) CurMsg += name;		
	}
	
	@SuppressWarnings("nls")
	public void setName(String name)
	{
	    lockName = name;
	    // The name is recorded either way, but it is written to the message only after a class
	    // name has been set, so the encoded order stays class name, then name.
	    if (className != null)
	    {
	    	int nameLen = name == null ? 0 : name.length();
	    	CurMsg += nameLen  + LEN_DELIM;
	    	if (nameLen > 0) CurMsg += name;		    	
	    }		
	}
	
    @Override
	public String getMessage()
    {
        // Returns the encoded field string, so a message given to the constructor is held by the
        // superclass but not returned here.
        return CurMsg; 
    }

    public String getLockedByUserName()
    {
    	return username;
    }
    
    public String getSessionID()
    {
    	return sessionId;
    }
    
    public String getLockedRID()
    {
    	return lockRID;
    }
    
    public String getLockedAtTime()
    {
    	return lockedAt;
    }
    
    public String getClassName()
    {
    	return className;
    }
    
    public String getLockName()
    {
    	return lockName;
    }
}
