/*
 * Adapts a BufferedReader to the IDSXReader interface, handing back one line per call.
 */
package com.ibm.datastage.importer.dsx;

import java.io.BufferedReader;
import java.io.IOException;

public class DSXBufferedReader implements IDSXReader {

	BufferedReader m_bufferedReader = null;
	private static final String NEWLINE = System.getProperty("line.separator");

	public DSXBufferedReader (BufferedReader bufferedReader) {
		m_bufferedReader = bufferedReader;
	}

	/**
	 * Reads the next line from the DSX file. 
	 */
	public String getNextDSXLine (String charSet) throws IOException {
		// charSet is ignored; returns null at end of stream, and lines come back without
		// terminators.
		return m_bufferedReader.readLine();
	}

}
