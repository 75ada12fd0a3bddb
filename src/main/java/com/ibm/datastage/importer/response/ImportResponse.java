/*
 * Carries the outcome of one import call: a success flag and identifier set on the inherited
 * Response, plus the imported class name, whether it was a runtime import, the overwrite outcome
 * and any environment variables added. The static setResponse helpers fill in all of these in one
 * step, while the ImportStatus link is set separately through its own setter.
 */
package com.ibm.datastage.importer.response;

import com.ibm.datastage.importer.envvar.IEnvVarItem;
import com.ibm.datastage.service.response.Response;

import java.util.ArrayList;

public class ImportResponse extends Response {
	private static final long serialVersionUID = 1976483370723334280L;
	/**
	 * Overwrite outcome codes stored in m_overwritten; a new response starts at
	 * OVERWRITE_NOT_REQUIRED (1) until setoverwritten stores OVERWRITTEN (2).
	 */
	public static final int OVERWRITE_NOT_REQUIRED = 1;
	public static final int OVERWRITTEN = 2;

	private String m_className = null;
	private int m_overwritten = OVERWRITE_NOT_REQUIRED;
    /**
     * Boxed, but only ever assigned from a primitive, so isRuntime unboxes without meeting null.
     */
    private Boolean m_runtime = Boolean.FALSE;
    private ArrayList<IEnvVarItem> m_envvarsAdded = null;
    private ImportStatus m_importStatus = null;
    
    public boolean isRuntime() {
        return m_runtime;
    }
    
    public void setRuntime(boolean runtime) {
        m_runtime = runtime;
    }

	public String getClassName() {
		return m_className;
	}
	public void setClassName(String className) {
		m_className = className;
	}
	public int overwritten() {
		return m_overwritten;
	}
	public void setoverwritten(int overwritten) {
		m_overwritten = overwritten;
	}
	
	public ArrayList<IEnvVarItem> getEnvVarsAdded() {
        return m_envvarsAdded;
    }

    public void setEnvVarsAdded(ArrayList<IEnvVarItem> envvarsAdded) {
        m_envvarsAdded = envvarsAdded;
    }
    
    public void setImportStatus(ImportStatus importStatus)
    {
    	m_importStatus = importStatus;
    }
    
    public ImportStatus getImportStatus()
    {
    	return m_importStatus;
    }

	/**
	 * Shorthand for the six-argument form with the overwrite flag fixed at OVERWRITE_NOT_REQUIRED.
	 */
	static public void setResponse(ImportResponse response,
                                   boolean isRuntime,
                                   String className,
                                   String id,
                                   ArrayList<IEnvVarItem> envvarsAdded) {
		setResponse(response, isRuntime, className, id, envvarsAdded, OVERWRITE_NOT_REQUIRED);
	}
	
	static public void setResponse(ImportResponse response ,
                                   boolean isRuntime,
                                   String className,
                                   String id,
                                   ArrayList<IEnvVarItem> envvarsAdded,
                                   int overwriteFlag) {
		// Marks success before storing the rest; the import status field is left as it was.
		response.setSuccessful(true);
		response.setRuntime(isRuntime);
        response.setClassName(className);
		response.setIdentifier(id);
		response.setEnvVarsAdded(envvarsAdded);
		response.setoverwritten(overwriteFlag);
	}
    
}
