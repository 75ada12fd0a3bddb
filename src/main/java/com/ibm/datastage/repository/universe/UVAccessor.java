package com.ibm.datastage.repository.universe;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.DSUVServerLockException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.datastage.util.ds4j.DataStageServerImpl;
import com.ibm.datastage.util.ds4j.UVCommandWrapper;
import com.ibm.datastage.util.ds4j.UnprotectedSubroutineWrapper;
import com.ibm.iis.ds4j.Project;
import com.ibm.iis.ds4j.SessionDisconnectException;
import com.ibm.iis.isf.security.auth.AuthorizationService;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.security.directory.DataStageCredential;
import com.ibm.iis.isf.service.ServiceFactory;
import com.ibm.iis.isf.util.security.DSEncryption;
import com.ibm.iis.uo4j.uniobjects.UniSession;

import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.zip.CRC32;

/**
 * Access to the engine for one host, port and project: the engine login, the mark characters, and
 * the engine's records and files of the project.
 * 
 * Nothing connects until it is needed: authorise or openProject logs in with the credentials that
 * were set (or else the current user's credentials for the host) and opens the project, and every
 * other engine call opens it when it is not open. Each engine call is one command of the project's
 * engine session (see UVCommandWrapper), its arguments URL-encoded. A record id is the path of the
 * record in the project: the engine file, a slash, and the id in that file.
 */
public class UVAccessor
{
	// Engine commands
	private static final String READ = "READ";
	private static final String WRITE = "WRITE";
	private static final String DELETE = "DELETE";
	private static final String SELECT = "SELECT";
	private static final String STAT = "STAT";
	private static final String LOCK = "LOCK";
	private static final String UNLOCK = "UNLOCK";
	private static final String ENGINE = "ENGINE";
	private static final String HEX = "HEX";

	// Engine files and records of the project
	private static final String JOBS = "JOBS/";
	private static final String EXECUTABLES = "EXECUTABLES/";
	private static final String CHECKSUM = "CHECKSUM";
	private static final String CONTAINERS = "CONTAINERS/";
	private static final String VALUE_SETS = "VALUESETS/";
	private static final String ROUTINES = "ROUTINES/";
	private static final String STAGE_TYPES = "STAGETYPES/";
	private static final String DATA_ELEMENTS = "DATAELEMENTS/";
	private static final String LIBRARIES = "LIBRARIES/";
	private static final String ENVVAR_DEFINITIONS = "ENVVARS/DEFINITIONS";
	private static final String ENVVAR_VALUES = "ENVVARS/VALUES";
	private static final String PROJECT_PROTECTED = "PROJECT/PROTECTED";
	private static final String QUALITY = "Quality/";

	/**
	 * The engine's mark characters, by the letter that escapes them in DSX: item, field, value,
	 * subvalue and text marks. The repository keeps the same marks.
	 */
	private static final Hashtable<String, String> MARKS = new Hashtable<String, String>();
	static
	{
		MARKS.put("I", String.valueOf((char)255));
		MARKS.put("F", String.valueOf((char)254));
		MARKS.put("V", String.valueOf((char)253));
		MARKS.put("S", String.valueOf((char)252));
		MARKS.put("T", String.valueOf((char)251));
	}
	private static final String FIELD_MARK = MARKS.get("F");

	private String m_host = null;
	private int m_port = -1;
	private String m_project = null;
	private String m_dsUser = null;
	private String m_dsEncryptedPassword = null;

	private DataStageServerImpl m_server = null;
	private Project m_dsProject = null;

	/**
	 * Read when the project opens: the engine's version, platform, NLS flag, IMS flag and the
	 * platforms it is licensed for (value-mark separated).
	 */
	private String[] m_engineInfo = null;

	/**
	 * The job whose executable is attached. Its runtime records are those of the record types 15
	 * (DSRECORD), 17 (DSBPBINARY), 19 (DSBPSOURCE), 29 (DSSCRIPT) and 33 (DSQSRUNTIME).
	 */
	private String m_attachedJob = null;

	public UVAccessor(String host, int port, String project)
	{
		m_host = host;
		m_port = port;
		m_project = project;
	}

	public String getHostName()
	{
		return m_host;
	}

	public String getProjectName()
	{
		return m_project;
	}

	public void setDSUser(String user)
	{
		m_dsUser = user;
	}

	/**
	 * @param encryptedPassword the engine password, encrypted with DSEncryption
	 */
	public void setDSEncryptedPassword(String encryptedPassword)
	{
		m_dsEncryptedPassword = encryptedPassword;
	}

	/**
	 * @return the engine user and encrypted password that the services framework holds for the
	 * current user on this host
	 * @throws DataStageServerNotFoundException if the host is not an engine of the suite
	 */
	public DataStageCredential getDataStageCredentials()
		throws RemoteException, DataStageServerNotFoundException, DSServiceException
	{
		AuthorizationService authorizationService = null;
		try
		{
			authorizationService = (AuthorizationService)ServiceFactory.getInstance().getService(AuthorizationService.class);
		}
		catch (Exception e)
		{
			throw new DSServiceException(e);
		}
		return authorizationService.getDataStageCredential(m_host);
	}

	/**
	 * Logs in to the engine and opens the project, unless it is open already.
	 * @return true once the project is open; a refused login or project throws
	 * UniverseAuthorizationException
	 */
	public boolean authorise()
		throws RemoteException, DSServiceException, DataStageServerNotFoundException, UniverseAuthorizationException
	{
		if (m_dsProject == null)
		{
			setCredentials();
			try
			{
				openProject();
			}
			catch (Exception e)
			{
				throw new UniverseAuthorizationException(e.getLocalizedMessage(), e);
			}
		}
		return true;
	}

	/**
	 * Takes the current user's credentials for the host when none were set.
	 */
	private void setCredentials() throws RemoteException, DataStageServerNotFoundException, DSServiceException
	{
		if (m_dsUser == null)
		{
			DataStageCredential credential = getDataStageCredentials();
			m_dsUser = credential.getUserName();
			m_dsEncryptedPassword = credential.getPassword();
		}
	}

	/**
	 * Logs in to the engine and opens the project, unless it is open already.
	 */
	public void openProject() throws Exception
	{
		if (m_dsProject == null)
		{
			setCredentials();
			m_server = new DataStageServerImpl(m_host, m_port, m_dsUser, DSEncryption.decrypt(m_dsEncryptedPassword));
			m_dsProject = m_server.openProject(m_project);
			try
			{
				m_engineInfo = command(ENGINE).split(FIELD_MARK, -1);
			}
			catch (Exception e)
			{
				closeProject();
				throw e;
			}
		}
	}

	/**
	 * Closes the project. The engine session ends, and with it the session's locks.
	 */
	public void closeProject()
	{
		if (m_dsProject != null)
		{
			try
			{
				m_server.closeProject(m_dsProject);
			}
			catch (SessionDisconnectException e)
			{
				// The project is given up either way.
			}
			m_dsProject = null;
			m_attachedJob = null;
		}
	}

	public void disconnect()
	{
		closeProject();
		m_server = null;
	}

	/**
	 * @return the engine session of the project, which is opened when needed
	 */
	public UniSession GetUniSession() throws Exception
	{
		openProject();
		return UnprotectedSubroutineWrapper.getUnprotectedUniSession(m_dsProject);
	}

	public boolean isNLSOn() throws Exception
	{
		openProject();
		return m_engineInfo[2].equals("1");
	}

	public boolean isProjectProtected() throws Exception
	{
		StringBuffer flag = new StringBuffer();
		return execute(READ, flag, PROJECT_PROTECTED) == 0 && flag.toString().equals("1");
	}

	/**
	 * @return the absolute path of the project's folder on the engine host
	 */
	public String getProjectAccountPath() throws Exception
	{
		return GetUniSession().getAccountPath();
	}

	/**
	 * @return the engine's version; the project must have been opened
	 */
	public String getProjectVersion()
	{
		return m_engineInfo[0];
	}

	/**
	 * @return the engine's platform, e.g. WINNT
	 */
	public String getCurrentPlatform() throws Exception
	{
		openProject();
		return m_engineInfo[1];
	}

	/**
	 * @return the platforms the engine is licensed for, each its own key and value
	 */
	public Hashtable getPlatformList() throws Exception
	{
		openProject();
		Hashtable<String, String> platforms = new Hashtable<String, String>();
		for (String platform : m_engineInfo[4].split(MARKS.get("V")))
		{
			if (platform.length() > 0)
				platforms.put(platform, platform);
		}
		return platforms;
	}

	public boolean getIsIMSEnabled() throws Exception
	{
		openProject();
		return m_engineInfo[3].equals("1");
	}

	/**
	 * @param key the letter that escapes the mark in DSX: F, V, S, I or T
	 */
	public String GetMarkCharacter(String key)
	{
		return MARKS.get(key);
	}

	public Hashtable GetMarkCharacters()
	{
		return new Hashtable<String, String>(MARKS);
	}

	/**
	 * @return the mark characters of the repository's data, by the same letters
	 */
	public Hashtable GetMappedMarkCharacters()
	{
		return new Hashtable<String, String>(MARKS);
	}

	/**
	 * Maps the marks of repository data (GetMappedMarkCharacters) to the engine's marks. The
	 * repository keeps the engine's marks, so the data stays as it is.
	 */
	public String mapToUVMarks(String data)
	{
		return data;
	}

	// Environment variables of the project: one record of definitions and one of values, an entry a
	// field, each named by its text up to the first backslash.

	/**
	 * @return the values, each "NAME"\1\"value"
	 */
	public String[] getProjectEnvVars() throws Exception
	{
		return readList(ENVVAR_VALUES);
	}

	/**
	 * @return the definitions, each NAME\ followed by the rest of the definition
	 */
	public String[] getProjectEnvVarDefns() throws Exception
	{
		return readList(ENVVAR_DEFINITIONS);
	}

	public void addProjectEnvVarDefns(String[] definitions) throws Exception
	{
		addToList(ENVVAR_DEFINITIONS, definitions);
	}

	public void addProjectEnvVarValues(String[] values) throws Exception
	{
		addToList(ENVVAR_VALUES, values);
	}

	private String[] readList(String record) throws Exception
	{
		StringBuffer list = new StringBuffer();
		if (execute(READ, list, record) != 0 || list.length() == 0)
			return new String[0];
		return list.toString().split(FIELD_MARK, -1);
	}

	/**
	 * Adds the entries to the list; each replaces the entry of its name.
	 */
	private void addToList(String record, String[] entries) throws Exception
	{
		LinkedHashMap<String, String> list = new LinkedHashMap<String, String>();
		for (String entry : readList(record))
			list.put(entry.split("\\\\")[0], entry);
		for (String entry : entries)
			list.put(entry.split("\\\\")[0], entry);
		command(WRITE, record, String.join(FIELD_MARK, list.values()));
	}

	// Jobs (record: category, job type, short description) and shared containers (record: category).
	// A job's lock is also the lock of its executable.

	public boolean isJobExisting(String job) throws Exception
	{
		return exists(JOBS + job);
	}

	/**
	 * Creates the job, and leaves it locked.
	 */
	public void createJob(String category, String job) throws Exception
	{
		lock(JOBS + job);
		command(WRITE, JOBS + job, category);
	}

	public void syncJob(String job, String jobType, String category, String shortDesc) throws Exception
	{
		command(WRITE, JOBS + job, fields(new Object[] { category, jobType, shortDesc }));
	}

	/**
	 * @throws DSUVServerLockException if another session holds the job's lock
	 */
	public void lockForDeleteJob(String job) throws Exception
	{
		lock(JOBS + job);
	}

	public void unlockForDeleteJob(String job) throws Exception
	{
		command(UNLOCK, JOBS + job);
	}

	public void unlockJob(String job) throws Exception
	{
		command(UNLOCK, JOBS + job);
	}

	/**
	 * Deletes the job with its executable, and drops its lock.
	 */
	public void deleteJob(String job) throws Exception
	{
		deleteExecJob(job);
		command(DELETE, JOBS + job);
		command(UNLOCK, JOBS + job);
	}

	/**
	 * Deletes the job's executable only.
	 */
	public void deleteExecJob(String job) throws Exception
	{
		command(DELETE, EXECUTABLES + job);
	}

	public boolean isSharedContainerExisting(String name) throws Exception
	{
		return exists(CONTAINERS + name);
	}

	/**
	 * Creates the shared container, and leaves it locked.
	 */
	public void createSharedContainer(String category, String name) throws Exception
	{
		lock(CONTAINERS + name);
		command(WRITE, CONTAINERS + name, category);
	}

	public void lockSharedContainer(String name) throws Exception
	{
		lock(CONTAINERS + name);
	}

	public void unlockSharedContainer(String name) throws Exception
	{
		command(UNLOCK, CONTAINERS + name);
	}

	/**
	 * Deletes the shared container, and drops its lock.
	 */
	public void deleteSharedContainer(String name) throws Exception
	{
		command(DELETE, CONTAINERS + name);
		command(UNLOCK, CONTAINERS + name);
	}

	/**
	 * @return the value sets of the parameter set; empty when it has none
	 */
	public String readValueSets(String paramSetName) throws Exception
	{
		StringBuffer valueSets = new StringBuffer();
		if (execute(READ, valueSets, VALUE_SETS + paramSetName) != 0)
			return "";
		return valueSets.toString();
	}

	public void writeValueSets(String paramSetName, String valueSets) throws Exception
	{
		command(WRITE, VALUE_SETS + paramSetName, valueSets);
	}

	public void deleteValueSets(String paramSetName) throws Exception
	{
		command(DELETE, VALUE_SETS + paramSetName);
	}

	public void deleteStageType(String name) throws Exception
	{
		command(DELETE, STAGE_TYPES + name);
	}

	public void deleteRoutine(String name) throws Exception
	{
		command(DELETE, ROUTINES + name);
	}

	public void deleteDataElement(String name) throws Exception
	{
		command(DELETE, DATA_ELEMENTS + name);
	}

	// Job executables and runtime records

	/**
	 * Attaches the executable of the job, which must exist.
	 */
	public void attachJobExecutable(String job) throws Exception
	{
		command(STAT, JOBS + job);
		m_attachedJob = job;
	}

	public void unattachJobExecutable(String job)
	{
		if (job.equals(m_attachedJob))
			m_attachedJob = null;
	}

	/**
	 * @throws DSUVServerLockException if another session holds the job's lock
	 */
	public void lockJobExecutable(String job) throws Exception
	{
		lock(JOBS + job);
	}

	public void unlockJobExecutable(String job) throws Exception
	{
		command(UNLOCK, JOBS + job);
	}

	/**
	 * Records the checksum of the job's runtime records.
	 */
	public void checksumExecutable(String job) throws Exception
	{
		CRC32 checksum = new CRC32();
		for (String id : list(EXECUTABLES + job))
		{
			if (!id.equals(CHECKSUM))
				checksum.update(command(READ, EXECUTABLES + job + "/" + id, HEX).getBytes("UTF-8"));
		}
		command(WRITE, EXECUTABLES + job + "/" + CHECKSUM, Long.toHexString(checksum.getValue()));
	}

	/**
	 * Writes a DSRECORD record of the attached job.
	 * @param fields field n at index n-1; null for an empty field
	 */
	public void writeExecJobRecord(String recordId, Object[] fields) throws Exception
	{
		command(WRITE, recordFile(15) + recordId, fields == null ? "" : fields(fields));
	}

	/**
	 * @return the ids of the records of the type
	 */
	public String[] getRecordIDs(int recordType) throws Exception
	{
		return list(recordFile(recordType));
	}

	/**
	 * @return the record's size, and the time it changed (yyyy-MM-dd HH.mm.ss)
	 */
	public String[] getRecordDetails(int recordType, String id) throws Exception
	{
		return command(STAT, recordFile(recordType) + id).split(FIELD_MARK);
	}

	public String readRawData(int recordType, String id, boolean asHex) throws Exception
	{
		return command(READ, recordFile(recordType) + id, asHex ? HEX : "");
	}

	public void writeRawData(int recordType, String id, String value, boolean isHex) throws Exception
	{
		command(WRITE, recordFile(recordType) + id, value, isHex ? HEX : "");
	}

	/**
	 * Writes a binary of a DSEXECJOB (DSBPBINARY) or of a routine (DSUBINARY).
	 */
	public void writeBinaryData(String dsxTypeName, String id, String hex) throws Exception
	{
		writeRawData(dsxTypeName.equals("DSEXECJOB") ? 17 : 21, id, hex, true);
	}

	public boolean isExistingRecord(String id, int recordType) throws Exception
	{
		return exists(recordFile(recordType) + id);
	}

	public boolean isExistingQSRuleAssembly(String name) throws Exception
	{
		return isExistingFile(QUALITY + name);
	}

	public void writeQSRuntimeData(String name, String content) throws Exception
	{
		command(WRITE, QUALITY + name, content);
	}

	/**
	 * @return the engine file of a record type: the routine binaries (7 and 21), or a part of the
	 * attached job's executable
	 */
	private String recordFile(int recordType)
	{
		if (recordType == 7 || recordType == 21)
			return ROUTINES;
		if (m_attachedJob == null)
			throw new IllegalStateException("No job executable is attached");
		return EXECUTABLES + m_attachedJob + "/" + recordType + "/";
	}

	// Files of the project folder, by path relative to it (or absolute, within it)

	public boolean isExistingFile(String path) throws Exception
	{
		return exists(path);
	}

	/**
	 * @return the handle of the file, for readFile and closeFile: the engine reads a file whole, so
	 * the handle is the path of the file, which must exist
	 */
	public String openFile(String path, String mode) throws Exception
	{
		command(STAT, path);
		return path;
	}

	public String readFile(String handle) throws Exception
	{
		return command(READ, handle);
	}

	public void closeFile(String handle)
	{
		// A handle holds nothing open.
	}

	public String readPathBinaryData(String path, boolean asHex) throws Exception
	{
		return command(READ, path, asHex ? HEX : "");
	}

	public String readPathRawData(String path, boolean asHex) throws Exception
	{
		return readPathBinaryData(path, asHex);
	}

	public void writePathBinaryData(String path, String data, boolean isHex) throws Exception
	{
		command(WRITE, path, data, isHex ? HEX : "");
	}

	/**
	 * Registers a library that was written to the project folder.
	 */
	public void registerLibrary(String path) throws Exception
	{
		command(WRITE, LIBRARIES + path, path);
	}

	// Engine commands

	/**
	 * Runs an engine command on the project, which is opened when needed.
	 * @param response receives the response
	 * @return the command's return code: 0 when it did what it was asked
	 */
	private int execute(String command, StringBuffer response, String... arguments) throws Exception
	{
		openProject();
		String[] encoded = new String[arguments.length];
		for (int i = 0; i < arguments.length; i++)
			encoded[i] = URLEncoder.encode(arguments[i], "UTF-8");
		return new UVCommandWrapper(command).call(GetUniSession(), encoded, response);
	}

	/**
	 * Runs an engine command that must succeed.
	 * @return the response
	 * @throws DSException with the engine's response when the command did not succeed
	 */
	private String command(String command, String... arguments) throws Exception
	{
		StringBuffer response = new StringBuffer();
		if (execute(command, response, arguments) != 0)
			throw new DSException(response.toString());
		return response.toString();
	}

	private boolean exists(String id) throws Exception
	{
		return execute(STAT, new StringBuffer(), id) == 0;
	}

	private String[] list(String file) throws Exception
	{
		String ids = command(SELECT, file);
		return ids.length() == 0 ? new String[0] : ids.split(FIELD_MARK);
	}

	/**
	 * @throws DSUVServerLockException if another session holds the lock
	 */
	private void lock(String id) throws Exception
	{
		StringBuffer response = new StringBuffer();
		if (execute(LOCK, response, id) != 0)
			throw new DSUVServerLockException(response.toString());
	}

	/**
	 * @return the values as the fields of a record
	 */
	private static String fields(Object[] values)
	{
		StringBuffer record = new StringBuffer();
		for (int i = 0; i < values.length; i++)
		{
			if (i > 0)
				record.append(FIELD_MARK);
			record.append(UnprotectedSubroutineWrapper.getProperty(values, i));
		}
		return record.toString();
	}
}
