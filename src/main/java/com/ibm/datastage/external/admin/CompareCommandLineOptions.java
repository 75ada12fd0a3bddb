/*
 * Holds the settings for comparing job runs as plain values. These are login and connection
 * details, a summary report file, a trace flag, the project and job to pick, and switches that
 * choose which parts of a run are checked. No method has logic: each setter overwrites one field
 * and its getter returns it unchanged, so the last call wins and calls may come in any order. A
 * field that is never set reads as null for strings and false for booleans.
 */
package com.ibm.datastage.external.admin;

import java.io.Serializable;

public class CompareCommandLineOptions implements Serializable
{
    /**
     * User name, password, domain, server and engine name match the connection fields of
     * ImportCommandParams, and each is stored and returned exactly as given.
     */
    private String m_userName;
    private String m_password;
    private String m_domain;
    private String m_serverName;
    private String m_engineName;
    private String m_summaryReportFile;
    /**
     * Trace stays false until setTrace(true) is called.
     */
    private boolean m_trace;
    private String m_projectName;
    private String m_jobName;
    /**
     * Every check switch starts as false, so a new object asks for no checks until each switch is
     * set.
     */
    private boolean m_checkStatus;
    private boolean m_checkMessageNumber;
    /**
     * Deviation limits are kept as the raw String passed to the setter. Nothing here parses or
     * range-checks them, so "10" and "abc" are stored alike, and null means the limit was not
     * supplied.
     */
    private String m_checkRowsInDeviation;
    private String m_checkRowsOutDeviation;
    /**
     * The per-second limits follow the same rule as the row count limits: they are stored as raw
     * text, returned unchanged, and null when unset.
     */
    private String m_checkRowsInPerSecDeviation;
    private String m_checkRowsOutPerSecDeviation;
    private boolean m_checkParameters;
    /**
     * markChecked and markUnchecked are separate fields, and setting one leaves the other as it
     * was, so both can read true at once.
     */
    private boolean m_markChecked;
    private boolean m_markUnchecked;
    /**
     * This field is read and written through setCheckElapsedTimeDeviation and
     * getCheckElapsedTimeDeviation, whose names carry a Check prefix that the field name lacks.
     */
    private String  m_elapsedTimeDeviation;
    /**
     * The warning and fatal message switches are separate from m_checkMessageNumber and from each
     * other, and each has its own setter and starts as false.
     */
    private boolean m_checkWarningMessageNumber;
    private boolean m_checkFatalMessageNumber;

    public void setUserName (String userName)
    {
        m_userName = userName;
    }
    
    public String getUserName ()
    {
        return m_userName;
    }
    
    public void setPassword (String password)
    {
        m_password = password;
    }
    
    public String getPassword ()
    {
        return m_password;
    }

    public void setDomain (String domain)
    {
        m_domain = domain;
    }
    
    public String getDomain ()
    {
        return m_domain;
    }

    public void setServerName (String serverName)
    {
        m_serverName = serverName;
    }
    
    public String getServerName ()
    {
        return m_serverName;
    }
    
    public void setEngineName (String engineName)
    {
        m_engineName = engineName;
    }
    
    public String getEngineName ()
    {
        return m_engineName;
    }

    public void setSummaryReportFile (String summaryReportFile)
    {
        m_summaryReportFile = summaryReportFile;
    }

    public String getSummaryReportFile ()
    {
        return m_summaryReportFile;
    }
    
    public void setTrace (boolean trace)
    {
        m_trace = trace;
    }
    
    public boolean getTrace ()
    {
        return m_trace;
    }

    public void setProjectName (String projectName)
    {
        m_projectName = projectName;
    }
    
    public String getProjectName ()
    {
        return m_projectName;
    }

    public void setJobName (String jobName)
    {
        m_jobName = jobName;
    }
    
    public String getJobName ()
    {
        return m_jobName;
    }

    public void setCheckStatus (boolean checkStatus)
    {
        m_checkStatus = checkStatus;
    }
    
    public boolean getCheckStatus ()
    {
        return m_checkStatus;
    }
    
    public void setCheckMessageNumber (boolean checkMessageNumber)
    {
        m_checkMessageNumber = checkMessageNumber;
    }
    
    public boolean getCheckMessageNumber ()
    {
        return m_checkMessageNumber;
    }

    public void setCheckRowsInDeviation (String checkRowsInDeviation)
    {
        m_checkRowsInDeviation = checkRowsInDeviation;
    }

    public String getCheckRowsInDeviation ()
    {
        return m_checkRowsInDeviation;
    }

    public void setCheckRowsOutDeviation (String checkRowsOutDeviation)
    {
        m_checkRowsOutDeviation = checkRowsOutDeviation;
    }

    public String getCheckRowsOutDeviation ()
    {
        return m_checkRowsOutDeviation;
    }

    public void setCheckRowsInPerSecDeviation (String checkRowsInPerSecDeviation)
    {
        m_checkRowsInPerSecDeviation = checkRowsInPerSecDeviation;
    }

    public String getCheckRowsInPerSecDeviation ()
    {
        return m_checkRowsInPerSecDeviation;
    }

    public void setCheckRowsOutPerSecDeviation (String checkRowsOutPerSecDeviation)
    {
        m_checkRowsOutPerSecDeviation = checkRowsOutPerSecDeviation;
    }

    public String getCheckRowsOutPerSecDeviation ()
    {
        return m_checkRowsOutPerSecDeviation;
    }

    public void setCheckParameters (boolean checkParameters)
    {
        m_checkParameters = checkParameters;
    }
    
    public boolean getCheckParameters ()
    {
        return m_checkParameters;
    }
    
    public void setMarkChecked (boolean markChecked)
    {
        m_markChecked = markChecked;
    }
    
    public boolean getMarkChecked ()
    {
        return m_markChecked;
    }
    
    public void setMarkUnchecked (boolean markUnchecked)
    {
        m_markUnchecked = markUnchecked;
    }
    
    public boolean getMarkUnchecked ()
    {
        return m_markUnchecked;
    }

    public void setCheckElapsedTimeDeviation (String elapsedTimeDeviation) 
    {
        m_elapsedTimeDeviation = elapsedTimeDeviation;
    }

    public String getCheckElapsedTimeDeviation ()
    {
        return m_elapsedTimeDeviation;
    }

	/**
	 * @param m_checkWarningMessageNumber whether the number of warning messages is checked
	 */
	public void setCheckWarningMessageNumber(boolean m_checkWarningMessageNumber) 
	{
		// The this. prefix is needed because the parameter has the same name as the field; without
		// it the parameter would be assigned to itself and the field would stay false.
		this.m_checkWarningMessageNumber = m_checkWarningMessageNumber;
	}

	/**
	 * @return whether the number of warning messages is checked. 
	 */
	public boolean getCheckWarningMessageNumber() {
		return m_checkWarningMessageNumber;
	}

	/**
	 * @param m_checkFatalMessageNumber whether the number of fatal messages is checked
	 */
	public void setCheckFatalMessageNumber(boolean m_checkFatalMessageNumber) 
	{
		// The same shadowing as in setCheckWarningMessageNumber applies here, so the this. prefix
		// is what actually writes the field.
		this.m_checkFatalMessageNumber = m_checkFatalMessageNumber;
	}

	/**
	 * @return whether the number of fatal messages is checked. 
	 */
	public boolean getCheckFatalMessageNumber() {
		return m_checkFatalMessageNumber;
	}
}
