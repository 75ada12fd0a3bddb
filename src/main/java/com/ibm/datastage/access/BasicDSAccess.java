/*
 * Holds what a caller needs to reach the model repository. That is a repository, a mapper, a
 * referencer and a singleton factory, plus a sandbox client, a namespace and string capabilities.
 * The constructors create a default for any collaborator not supplied. init() must then run before
 * use: it creates a sandbox client if none was given, then hands this object to the repository,
 * referencer and mapper in that order. The logging methods build a java.util.logging property set
 * and pass it to DSJulLogger, and the session id comes from a SessionAccess created on first
 * request.
 */
package com.ibm.datastage.access;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.IMapper;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.reference.IReferencer;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.repository.DSRepository;
import com.ibm.datastage.repository.IDSRepository;
import com.ibm.datastage.repository.SandboxClientHelper;
import com.ibm.datastage.util.DstageSpyLogger;
import com.ibm.datastage.util.ISingleton;
import com.ibm.datastage.util.ISpyLogger;
import com.ibm.datastage.util.SingletonFactory;
import com.ibm.datastage.util.SpyFactory;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.RemoteClientFactory;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class BasicDSAccess implements IDSAccess {
	
	/**
	 * Stays null until init() unless the four-argument constructor supplies one; init() creates a
	 * client only while this is still null.
	 */
	private ISandboxClient m_sandboxClient = null;
	private ISingleton m_singletonFactory = null;

	private IDSRepository m_dsRepository = null;
	private IMapper m_mapper = null;
	private IReferencer m_referencer = null;	
		
	private String m_nameSpace = null;
	
	/**
	 * Chooses which factory init() uses for the sandbox client; true by default, so
	 * setServiceContexts must be called before init() to have any effect.
	 */
	private boolean m_isManagedPOJO = true;
	
	/**
	 * Capability name/value pairs set through setCapability.
	 */	
	private Hashtable m_capabilityTable = null;
	private SessionAccess m_SessionAccess = null;

	/**
	 * Builds every collaborator itself. When DstageSpyLogger returns a spy logger, SpyFactory
	 * wraps the repository in a proxy exposing only IDSRepository, so repository calls go through
	 * the spy.
	 */
	public BasicDSAccess() {
		m_capabilityTable = new Hashtable();

		m_singletonFactory = new SingletonFactory();
		ISpyLogger spy= DstageSpyLogger.getSpyLogger();
		
		m_dsRepository = new DSRepository(m_singletonFactory);
		m_mapper = new Mapper();
		m_referencer = new ReferencerManager();			
		if( spy != null ) {
			Class[] interfaces = new Class[] { IDSRepository.class };			
			m_dsRepository = (IDSRepository)SpyFactory.createSpy(interfaces, m_dsRepository, spy);
		}		
	}

	/**
	 * Each null argument gets the same default the no-argument constructor builds, but no spy
	 * wrapping is applied here; a null sandbox client leaves its creation to init().
	 */
	public BasicDSAccess(IDSRepository repository, IMapper mapper,
			IReferencer referencer, ISandboxClient defaultSandBoxClient) {

		m_capabilityTable = new Hashtable();
		m_singletonFactory = new SingletonFactory();

		if (repository == null) {
			m_dsRepository = new DSRepository(m_singletonFactory);
		} else {
			m_dsRepository = repository;
		}

		if (mapper == null) {
			m_mapper = new Mapper();
		} else {
			m_mapper = mapper;
		}
		
		if (referencer == null) {
			m_referencer = new ReferencerManager();
		} else {
			m_referencer = referencer;
		} 
		m_sandboxClient = defaultSandBoxClient;	
	}

	/**
	 * The repository receives the sandbox client, while the referencer and mapper receive only
	 * this object and reach the others through its getters. Calling init() again keeps the
	 * existing client but repeats all three init calls.
	 */
	public void init() throws Exception {
		if (m_sandboxClient == null) {
			if(m_isManagedPOJO)
				m_sandboxClient = SandboxClientHelper.createSandboxClientForServices(m_isManagedPOJO);
			else 
				m_sandboxClient = RemoteClientFactory.createDefaultClient();
		}
		m_dsRepository.init(m_sandboxClient, this);
		m_referencer.init(this);
		m_mapper.init(this);
	}

	public void setServiceContexts(boolean isManagedPOJO){
		m_isManagedPOJO = isManagedPOJO;
	}
	public void setDefaultLoggerProperties() {
		Properties loggerProperties = new Properties();
		
		try {
			// A missing resource is turned into an IOException so it takes the same fallback as a
			// read failure; the finally block closes the stream even if load fails.
			InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("BasicDSAccess.properties"); //$NON-NLS-1$
			if (in == null)
				throw new IOException("BasicDSAccess.properties"); //$NON-NLS-1$
			try {
				loggerProperties.load(in);
			} finally {
				in.close();
			}
			
		}
		catch (IOException ioe) {
			// Fallback when the resource cannot be read: console-only logging, with the file
			// handler formatter property still set.
			loggerProperties.setProperty("handlers", "java.util.logging.ConsoleHandler"); //$NON-NLS-1$ //$NON-NLS-2$
			loggerProperties.setProperty("com.ibm.datastage.jlog.DSFileHandler.formatter", "com.ibm.datastage.jlog.DSFileHandler.formatter"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		setLoggerProperties(loggerProperties);
	}
	
	/**
	 * Puts the log file in a ds_logs directory under the user's home, e.g. home /home/u and
	 * fileName ds.log give the pattern /home/u/ds_logs/ds.log on a system using '/' as separator.
	 */
	public void setDefaultLoggerProperties(String fileName) {
		String pathSeperator = System.getProperty("file.separator"); //$NON-NLS-1$
		String filePath = System.getProperty("user.home") + pathSeperator + "ds_logs"; //$NON-NLS-1$ //$NON-NLS-2$
		setDefaultLoggerProperties(filePath, fileName);
	}

	/**
	 * Like the no-argument variant, but after a successful load it overrides the file handler
	 * pattern with filePath, the platform separator and fileName. The fallback path ignores both
	 * arguments.
	 */
	public void setDefaultLoggerProperties(String filePath, String fileName) {
		Properties loggerProperties = new Properties();
		String pathSeperator = System.getProperty("file.separator"); //$NON-NLS-1$

		try {
			InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("BasicDSAccess.properties"); //$NON-NLS-1$
			if (in == null)
				throw new IOException("BasicDSAccess.properties"); //$NON-NLS-1$
			try {
				loggerProperties.load(in);
			} finally {
				in.close();
			}
			loggerProperties.setProperty("com.ibm.datastage.jlog.DSFileHandler.pattern",filePath + pathSeperator + fileName); //$NON-NLS-1$
		}
		catch (IOException ioe) {
			loggerProperties.setProperty("handlers", "java.util.logging.ConsoleHandler"); //$NON-NLS-1$ //$NON-NLS-2$
			loggerProperties.setProperty("com.ibm.datastage.jlog.DSFileHandler.formatter", "com.ibm.datastage.jlog.DSFileHandler.formatter"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		setLoggerProperties(loggerProperties);
	}
		
	public void setLoggerProperties(Properties loggerProperties) {
		DSJulLogger.setLoggingProperties(loggerProperties);
	}	

	public void setNameSpace(String namespace) {
		m_nameSpace = namespace;
	}

	public String getNameSpace() {
		return m_nameSpace;
	}

	/**
	 * Returns the value previously stored under name, or null if there was none; Hashtable throws
	 * NullPointerException for a null name or value.
	 */
	public String setCapability(String name, String value) {
		if (null != m_capabilityTable)
			return (String) m_capabilityTable.put(name, value);
		else
			return null;
	}

	/**
	 * An unknown name gives null, the same as a name whose capability was never set.
	 */
	public String getCapability(String capabilityName) {
		if (null != m_capabilityTable && m_capabilityTable.containsKey(capabilityName))
			return (String) m_capabilityTable.get(capabilityName);
		else
			return null;
	}
	
	public String getReposId(EObject eobj) throws Exception {
		return XMetaUtils.getRid(eobj);
	}

	public EPackage getPersistentEPackage() {
		return DataStageXPackage.eINSTANCE;
	}

	/**
	 * Fixed answer: this implementation always reports locking as on, and updateReferencedObjects
	 * below always returns true.
	 */
	public boolean isLockingOn() {
		return true;
	}

	public boolean updateReferencedObjects() {
		return true;
	}

	public ISingleton getSingletonFactory() {
		return m_singletonFactory;
	}

	public IDSRepository getRepository() {
		return m_dsRepository;
	}

	public IMapper getMapper() {
		return m_mapper;
	}
	
	public IReferencer getReferencer() {
		return m_referencer;
	}
	
	/**
	 * The SessionAccess is created once and kept, so the id it caches is reused by later calls. A
	 * failure to obtain the id reaches the caller as the DSException thrown by SessionAccess.
	 */
	public String getSessionId() throws DSException
	{
		if (m_SessionAccess == null) {
			m_SessionAccess = new SessionAccess();
			if (m_SessionAccess == null) {
				throw new DSException(Messages.getString("BasicDSAccess_UNABLE_CREATE_SESSION")); //$NON-NLS-1$
			}
		
		}

		return m_SessionAccess.getSessionId();		
	}	
}
