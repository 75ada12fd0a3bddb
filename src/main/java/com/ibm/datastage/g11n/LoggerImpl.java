/*
 * Writes timestamped log lines to a named file, opening, appending to and closing the file on
 * every call. Each level method builds one entry from the JDBC Timestamp string, a level tag and
 * the message. When an exception is given, it also adds a line separator and the full stack trace.
 * appendToFile then adds a trailing separator. The file name is read through getLogFile at each
 * call, so setLogFile redirects later entries without reopening anything.
 */
package com.ibm.datastage.g11n;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.Date;

public class LoggerImpl implements ILogger 
{

	String logFile;
	static final String lineSep = System.getProperty("line.separator");
	
	public  LoggerImpl(String logFile)
	{
		this.logFile = logFile;
	}
	
    
    /**
     * info and error are extra to ILogger, so callers holding only an ILogger reach just debug and
     * warn.
     */
    public  void info(String msg)
    {
        String infoMsg = getTimeStamp() + " INFO: " + msg;
        appendToFile(getLogFile(), infoMsg);
    }	

    public  void debug(String msg)
    {
        String debugMsg = getTimeStamp() + " DEBUG: " + msg;
        appendToFile(getLogFile(), debugMsg);
    }
    
    public  void warn(String msg)
    {
        String warnMsg = getTimeStamp() + " WARNING: " + msg;
        appendToFile(getLogFile(), warnMsg);
    }
    
    
    public  void debug(String msg, Exception e)
    {
        String debugMsg = getTimeStamp() + " DEBUG: " + msg + lineSep + exceptionToString(e);
        appendToFile(getLogFile(), debugMsg);
    }
    
    public  void warn(String msg, Exception e)
    {
        String warnMsg = getTimeStamp() + " WARNING: " + msg + lineSep + exceptionToString(e);
        appendToFile(getLogFile(), warnMsg);
    }
    
    
    public  void error(String msg)
    {
        String errorMsg = getTimeStamp() + " ERROR: " + msg;
        appendToFile(getLogFile(), errorMsg);
    }
    
    public  void error(String msg, Exception e)
    {
        String errorMsg = getTimeStamp() + " ERROR: " + msg + lineSep + exceptionToString(e);
        appendToFile(getLogFile(), errorMsg);
    }
    
    /**
     * IO failures are printed to stderr and swallowed, so logging never throws to the caller; the
     * true flag makes FileWriter append instead of truncating.
     */
    private  void appendToFile(String fileName, String data)
    {
        FileWriter writer = null;
        BufferedWriter out = null;

        try{

            writer = new FileWriter(fileName, true);
            out = new BufferedWriter(writer);
            out.write(data);
            out.write(lineSep);
            
            out.flush();
            writer.flush();
        }
        catch (IOException x){
            x.printStackTrace();
        }
        finally {

            // Closing the BufferedWriter also closes the wrapped FileWriter, so the second close
            // has nothing left to release.
            try{
                if (out != null)
                    out.close();

                if (writer != null)
                    writer.close();

            }
            catch (IOException x){
                x.printStackTrace();
            }
        }
    }
    
    
    /**
     * Renders the printStackTrace output into a string so it goes out in the same file write;
     * returns the exception's toString if that fails.
     */
    private  String exceptionToString(Exception e)
    {
        try
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            return sw.toString();
        }
        catch (Exception ex) {
            return ex.toString();
        }
    }
    
    
    private  String getTimeStamp()
    {
        Date date = new Date();
        Timestamp timestamp = new Timestamp(date.getTime());
        return timestamp.toString();
    }


	public String getLogFile() {
		return logFile;
	}

	public void setLogFile(String logFile) {
		this.logFile = logFile;
	}
	
	
	
}
