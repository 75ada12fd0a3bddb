package com.ibm.datastage.repository.locking;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.repository.IDSRepository;
import com.ibm.datastage.util.IteratorHelper;
import com.ibm.datastage.util.RIDResolver;
import com.ibm.iis.xmeta.client.exception.data.SessionLockException;
import com.ibm.iis.xmeta.client.result.ILockInfo;
import com.ibm.xmeta.locking.LockInfo;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;

/**
 * Static helpers that wrap a lower-level lock failure in a DSSessionLockException, adding the
 * locked object's class name and display name where these can be found.
 */
public class DSSessionLockHelper {

	// disable instantiation
	private DSSessionLockHelper() {}
	
	/**
	 * Create a {@link com.ibm.datastage.exception.DSSessionLockException DSSessionLockException}
	 * initialized from passed in {@link com.ibm.iis.xmeta.client.exception.data.SessionLockException SessionLockException}.
	 * If the passed in SessionLockException has any lock information and the passed in repository is not null, then
	 * this method will try to populate the name field of the DSSessionLockException.
	 * 
	 * @param lockException a SessionLockException that you wish to create a DSSessionLockException for.
	 * @param repos the IDSRepository this lock is being created on.
	 * @return a DSSessionLockException.
	 */
	public static DSSessionLockException createDSSessionLockException( SessionLockException lockException, IDSRepository repos ) {
		DSSessionLockException dslockException = new DSSessionLockException( lockException );
	
		// guard against a lock exception that carries no lock information
		if ( lockException.getLockInfo() != null ) {
			String lockedRID = lockException.getLockInfo().getRid();
			
			// Stays null if the rid cannot be resolved to a class, which also skips the name
			// lookup below.
			String lockClassName = null;
			try {
				RIDResolver ridResolver = new RIDResolver();
				EClass eclass = ridResolver.getEClassFromRID( lockedRID );
				lockClassName = eclass.getName();
				dslockException.SetClassName( lockClassName );
			}
			catch( DSException e1 ) {
				DSJulLogger.getLogger().warn( "Unable to get class of object that is locked.  RID is '" + lockedRID + "'", e1 );    
			}
			// Without a repository or a resolved class, no name is set, so the exception carries
			// at most the class name.
			if ( repos != null && lockClassName != null ) {
				// find name of currently locked object
				String lockName = null;
				StringBuilder sb = new StringBuilder( 100 );
				sb.append( "select x.name from x in DataStageX::" );
				sb.append( lockClassName );
				sb.append( " where rid(x) = '" );
				sb.append( lockedRID );
				sb.append( "'" );
				try {
					Iterator iter = repos.getQueryHelper().doQuery( sb.toString() );
					IteratorHelper iterHelper = new IteratorHelper();
					// Each value overwrites the previous one, so if several rows match, the name
					// from the last row is kept.
					while ( iter.hasNext() ) {
						Iterator rowIter = iterHelper.GetRow( iter );
						while ( rowIter.hasNext() ) {
							lockName = (String)rowIter.next();
						}
					}
					if ( lockName == null ) {
						// query returned 0 results.
						DSJulLogger.getLogger().debug( "Unable to get name of object that is locked (query returned 0 results).  RID is '" + lockedRID + "'" + ", class is '" + lockClassName + "'" );
						lockName = lockedRID;  // we'll give them the rid instead.
					}
				}
				catch( Exception e ) {
					// A failed query is only logged at debug level; the exception is still
					// returned, using the rid as its name.
					DSJulLogger.getLogger().debug( "Unable to get name of object that is locked.  RID is '" + lockedRID + "'" + ", class is '" + lockClassName + "'", e );
					lockName = lockedRID;  // we'll give them the rid instead.
				}
				dslockException.setName( lockName );
			}
		}
		return dslockException;
	}
			
	/**
	 * Create a {@link com.ibm.datastage.exception.DSSessionLockException DSSessionLockException}
	 * initialized from passed in {@link com.ibm.iis.xmeta.client.result.ILockInfo ILockInfo}, which must be a
	 * {@link com.ibm.xmeta.locking.LockInfo LockInfo}.
	 * If the lock information is present and the passed in repository is not null, then
	 * this method will try to populate the name field of the DSSessionLockException.
	 * 
	 * @param lockInfo a LockInfo that you wish to create a DSSessionLockException for.
	 * @param repos the IDSRepository this lock is being created on.
	 * @return a DSSessionLockException.
	 */
	public static DSSessionLockException createDSSessionLockException( ILockInfo lockInfo, IDSRepository repos ) {
		// Only LockInfo implementations are accepted; any other ILockInfo fails here with a
		// ClassCastException before any lookup runs.
		SessionLockException lockException = new SessionLockException( (LockInfo)lockInfo );
		return createDSSessionLockException( lockException, repos );
	}
}
