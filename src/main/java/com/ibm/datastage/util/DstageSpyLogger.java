package com.ibm.datastage.util;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Writes one tab-separated line per begin, returns or caught event. The nesting depth is tracked
 * so each closing line can show elapsed time and exclusive time, meaning time not spent in nested
 * calls.
 */
public class DstageSpyLogger implements ISpyLogger {

    private static final String format = "{0,date,yyyy-MM-dd} {0,time,HH:mm:ss.SSS}";  //$NON-NLS-1$
	/**
	 * Holds whichever instance was constructed last; getSpyLogger() returns that one, or null if
	 * none was constructed.
	 */
	private static ISpyLogger m_spyLogger = null;
	private MessageFormat	  formatter = new MessageFormat(format);
	private PrintWriter 	  m_outFile = null;
	private int			  m_seq = 0;
	private int			  m_level_no = 0;
	private Date 			  m_dat = new Date();
	private long			  m_time = System.currentTimeMillis();
	/**
	 * Both arrays are indexed by nesting level. Level 1 is the first open call, and slot 0 only
	 * collects the child time of level-1 calls. At most 19 calls can be open at once before an
	 * ArrayIndexOutOfBoundsException.
	 */
	private long			  m_timer[] = new long[20];
	private long			  m_children_timer[] = new long[20];
	/**
	 * The array holds m_dat itself, so calling setTime() on m_dat changes what the formatter
	 * prints.
	 */
	private Object       m_args[] = {m_dat};
	private HiRes        hr = null;

	public static ISpyLogger getSpyLogger() {
		return(m_spyLogger);
	}
	
	public DstageSpyLogger(PrintWriter pw) {
		m_spyLogger = this;
		m_outFile = pw;
		hr = new HiRes();
		// The two headers differ only in their time units. The millisecond header matches HiRes
		// falling back to System.currentTimeMillis().
		if (!hr.isHiResTimerAvailable())
			m_outFile.println("seqno" + "\t"  //$NON-NLS-1$ //$NON-NLS-2$
					        + "millisec" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
					        + "elapsedms" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
					        + "exclusivems" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
					        + "datetime" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
					        + "classname" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
					        + "level" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
					        + "methodname" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
					        + "code" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
					        + "detail"); //$NON-NLS-1$
		else
			m_outFile.println("seqno" + "\t"  //$NON-NLS-1$ //$NON-NLS-2$
			        + "microsec" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
			        + "elapsedus" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
			        + "exclusiveus" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
			        + "datetime" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
			        + "classname" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
			        + "level" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
			        + "methodname" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
			        + "code" + "\t" //$NON-NLS-1$ //$NON-NLS-2$
			        + "detail"); //$NON-NLS-1$
	}

	public void begin(String className, String methodName, String args) {
		m_seq++;
		m_outFile.print(String.valueOf(m_seq) + "\t"); //$NON-NLS-1$
		m_time = hr.getHiResTime();
		m_outFile.print(String.valueOf(m_time) + "\t"); //$NON-NLS-1$
		// A begin line has no elapsed or exclusive time yet, so both columns are 0.
		m_outFile.print("0" + "\t"); //$NON-NLS-1$ //$NON-NLS-2$
		m_outFile.print("0" + "\t"); //$NON-NLS-1$ //$NON-NLS-2$
		m_dat.setTime(System.currentTimeMillis());
		StringBuffer dt = new StringBuffer();
		// The pattern formats argument 0 twice: once as a date and once as a time with
		// milliseconds.
		formatter.format(m_args, dt, null);
		m_outFile.print(dt + "\t"); //$NON-NLS-1$
		m_outFile.print(className + "\t"); //$NON-NLS-1$
		// The level is incremented before the start time is stored, so m_timer[level] always holds
		// the start of the innermost open call.
		m_outFile.print(String.valueOf(++m_level_no) + "\t"); //$NON-NLS-1$
		m_timer[m_level_no] = m_time;
		m_children_timer[m_level_no] = 0;
		m_outFile.print(methodName + "\t"); //$NON-NLS-1$
		m_outFile.print("begin" + "\t"); //$NON-NLS-1$ //$NON-NLS-2$
		m_outFile.print("(" + args + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		m_outFile.println();
		m_outFile.flush();
	}

	/**
	 * Log the beginning of a method execution.
	 * @param method
	 * @param args
	 */
	public void begin(Method method, Object args[]) {
		
		// begin and returns skip the same method names. This keeps each skipped begin from leaving
		// an unmatched returns, which would unbalance m_level_no.
		String methodName = method.getName();
		// We do nothing when the method to be traced starts with "spy", which
		// is our proxy method.
		if( methodName.startsWith("spy")) //$NON-NLS-1$
			return;
		
		// Don't trace 'toString'
		if( methodName.compareTo("toString") == 0 ) //$NON-NLS-1$
			return;
		
		m_seq++;
		m_outFile.print(String.valueOf(m_seq) + "\t"); //$NON-NLS-1$
		m_time = hr.getHiResTime();
		m_outFile.print(String.valueOf(m_time) + "\t"); //$NON-NLS-1$
		m_outFile.print("0" + "\t"); //$NON-NLS-1$ //$NON-NLS-2$
		m_outFile.print("0" + "\t"); //$NON-NLS-1$ //$NON-NLS-2$
		m_dat.setTime(System.currentTimeMillis());
		StringBuffer dt = new StringBuffer();
		formatter.format(m_args, dt, null);
		m_outFile.print(dt + "\t"); //$NON-NLS-1$
		m_outFile.print(method.getDeclaringClass().getName() + "\t"); //$NON-NLS-1$
		m_outFile.print(String.valueOf(++m_level_no) + "\t"); //$NON-NLS-1$
		m_timer[m_level_no] = m_time;
		m_children_timer[m_level_no] = 0;
		m_outFile.print(methodName + "\t"); //$NON-NLS-1$
		m_outFile.print("begin" + "\t"); //$NON-NLS-1$ //$NON-NLS-2$
		m_outFile.print("("); //$NON-NLS-1$
		if( args != null ) {
			for( int i = 0; i < args.length; i++) {
				if( i != 0 )
					m_outFile.print(", "); //$NON-NLS-1$
				
				// print(Object) writes null arguments as "null".
				m_outFile.print(args[i]);
			}
		}
		m_outFile.println(")"); //$NON-NLS-1$
		m_outFile.flush();
	}
	
	public void caught(String className, String methodName, String exception) {
		m_seq++;
		m_outFile.print(String.valueOf(m_seq) + "\t"); //$NON-NLS-1$
		m_time = hr.getHiResTime();
		m_outFile.print(String.valueOf(m_time) + "\t" + String.valueOf(m_time - m_timer[m_level_no]) + "\t"); //$NON-NLS-1$ //$NON-NLS-2$
		// This call's elapsed time is added to its parent's child total. Example: the parent
		// starts at 100, a child runs from 120 to 150, and the parent returns at 200. The parent's
		// elapsed time is 100, its child total is 30, and its exclusive time is 70.
		m_children_timer[m_level_no - 1] += m_time - m_timer[m_level_no];
		m_outFile.print(String.valueOf(m_time - m_timer[m_level_no] - m_children_timer[m_level_no]) + "\t"); //$NON-NLS-1$
		m_dat.setTime(System.currentTimeMillis());
		StringBuffer dt = new StringBuffer();
		formatter.format(m_args, dt, null);
		m_outFile.print(dt + "\t"); //$NON-NLS-1$
		m_outFile.print(className + "\t"); //$NON-NLS-1$
		// Post-decrement prints the level of the call being closed and then pops it.
		m_outFile.print(String.valueOf(m_level_no--) + "\t"); //$NON-NLS-1$
		m_outFile.print(methodName + "\t"); //$NON-NLS-1$
		m_outFile.print("caught" + "\t"); //$NON-NLS-1$ //$NON-NLS-2$
		m_outFile.print("(" + exception); //$NON-NLS-1$ 
		m_outFile.println();
		m_outFile.flush();
	}
	
	/**
	 * Log a caught exception.
	 * @param method
	 * @param t
	 */
	public void caught(Method method, Throwable t) {
		// Skip the same method names as begin, so no unmatched level is closed.
		String methodName = method.getName();
		if( methodName.startsWith("spy") || methodName.compareTo("toString") == 0 ) //$NON-NLS-1$ //$NON-NLS-2$
			return;
		// If we catch a throwable we want to record the exception
		caught( method.getDeclaringClass().getName(), method.getName(), t.getClass().getName() + " - " + t.getMessage() ); //$NON-NLS-1$
	}
	
	public void returns(String className, String methodName, String result) {
		m_seq++;
		m_outFile.print(String.valueOf(m_seq) + "\t"); //$NON-NLS-1$
		m_time = hr.getHiResTime();
		m_outFile.print(String.valueOf(m_time) + "\t" + String.valueOf(m_time - m_timer[m_level_no]) + "\t"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		m_children_timer[m_level_no - 1] += m_time - m_timer[m_level_no];
		m_outFile.print(String.valueOf(m_time - m_timer[m_level_no] - m_children_timer[m_level_no]) + "\t"); //$NON-NLS-1$
		m_dat.setTime(System.currentTimeMillis());
		StringBuffer dt = new StringBuffer();
		formatter.format(m_args, dt, null);
		m_outFile.print(dt + "\t"); //$NON-NLS-1$
		m_outFile.print(className + "\t"); //$NON-NLS-1$
		m_outFile.print(String.valueOf(m_level_no--) + "\t"); //$NON-NLS-1$
		m_outFile.print(methodName + "\t"); //$NON-NLS-1$
		m_outFile.print("returns" + "\t"); //$NON-NLS-1$ //$NON-NLS-2$
		m_outFile.print(result);
		m_outFile.println();
		m_outFile.flush();
	}
	
	/**
	 * Log the result of a method execution.
	 * 
	 * @param method				Method being called.
	 * @param result				Result of the method execution.
	 */
	public void returns(Method method, Object result) {
		String methodName = method.getName();
		// We do nothing when the method to be traced starts with "spy", which
		// is our proxy method.
		if( methodName.startsWith("spy")) //$NON-NLS-1$
			return;
		
		// Don't trace 'toString'
		if( methodName.compareTo("toString") == 0 ) //$NON-NLS-1$
			return;

		m_seq++;
		m_outFile.print(String.valueOf(m_seq) + "\t"); //$NON-NLS-1$
		m_time = hr.getHiResTime();
		m_outFile.print(String.valueOf(m_time) + "\t" + String.valueOf(m_time - m_timer[m_level_no]) + "\t"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		m_children_timer[m_level_no - 1] += m_time - m_timer[m_level_no];
		m_outFile.print(String.valueOf(m_time - m_timer[m_level_no] - m_children_timer[m_level_no]) + "\t"); //$NON-NLS-1$
		m_dat.setTime(System.currentTimeMillis());
		StringBuffer dt = new StringBuffer();
		formatter.format(m_args, dt, null);
		m_outFile.print(dt + "\t"); //$NON-NLS-1$
		m_outFile.print(method.getDeclaringClass().getName() + "\t"); //$NON-NLS-1$
		m_outFile.print(String.valueOf(m_level_no--) + "\t"); //$NON-NLS-1$
		m_outFile.print(methodName + "\t"); //$NON-NLS-1$
		m_outFile.print("returns"); //$NON-NLS-1$
		// Void methods print "(void)" rather than the null result.
		if( method.getReturnType() == void.class ) {
			m_outFile.println("\t(void)"); //$NON-NLS-1$
		} else {
			m_outFile.println("\t"+result); //$NON-NLS-1$
		}
		m_outFile.flush();
	}
}
