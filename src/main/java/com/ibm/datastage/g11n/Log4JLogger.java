/*
 * Adapts ILogger onto a DSJulLogger, forwarding each call unchanged.
 */
package com.ibm.datastage.g11n;

import com.ibm.datastage.jlog.DSJulLogger;

public class Log4JLogger implements ILogger {

	private DSJulLogger m_logger = DSJulLogger.getLogger();
	
	/**
	 * The class argument is ignored; every instance writes through the logger from the no-argument
	 * getLogger.
	 */
	public Log4JLogger(@SuppressWarnings("rawtypes") Class clazz ) {
	}

	@Override
	public void debug( String msg ) {
		m_logger.debug( msg );
	}

	@Override
	public void warn( String msg ) {
		m_logger.warn( msg );
	}

	@Override
	public void debug( String msg, Exception e ) {
		m_logger.debug( msg, e );
	}

	@Override
	public void warn( String msg, Exception e ) {
		m_logger.warn( msg, e );
	}
}
