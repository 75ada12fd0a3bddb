/*
 * Indexes a DSX export file in one sequential pass, then serves its items back as raw bytes or
 * decoded lines by seeking to the byte ranges it recorded. The constructor runs markFile, which
 * fills a map from section type to item descriptors and builds a combined ordered list.
 * getNextDsxItemChunk walks those descriptors, using m_itemsRead, m_chunksRead, m_readingLines and
 * m_addedFooter as one shared cursor. Callers construct the reader, optionally call setDsxType,
 * then loop on hasNextDsxItem with getNextDsxItem or getNextDSXLine, and finally call close.
 */
package com.ibm.datastage.importer.dsx;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

public class DSXFileReader implements IDSXReader 
{
	
	/**
	 * Turns the raw bytes of a chunk into text for getNextDSXLine, using the caller's character
	 * set name.
	 */
	private IConvertDSX m_convertDSX = null;
	/**
	 * markFile reads this file sequentially; every later read seeks to a recorded offset first.
	 */
	private RandomAccessFile m_dsxFile = null;
	/**
	 * Holds the decoded text of the most recently fetched chunk until its lines run out.
	 */
	private BufferedReader m_bufferedReader = null;
	/**
	 * Maps a section type name to an ArrayList of items, each an Object[] of {Long start, Long
	 * end, String type, ArrayList of {Long from, Long to} chunk ranges}.
	 */
	private HashMap m_dsxMarkerMap = null;
	private ArrayList m_dsxTypeNameList = new ArrayList();
	private ArrayList m_sortedDSXItemList = null;
	private Object[] m_headerMarker = null;


	/**
	 * Null means iterate m_sortedDSXItemList; otherwise only that type's list in m_dsxMarkerMap.
	 */
	private String m_setDSXType = null;
	private int m_itemsRead = 0;
	/**
	 * Index of the next chunk to return within the current item.
	 */
	private int m_chunksRead = 0;
	/**
	 * True once the generated BEGIN line of the current record item has been returned.
	 */
	private boolean m_readingLines = false;
	/**
	 * True once the generated END line of the current record item has been returned.
	 */
	private boolean m_addedFooter = false;

	/**
	 * A threshold rather than a hard limit: a chunk closes at the first line end past it.
	 */
	private final int CHUNKSIZE = 1024 * 1024; // 1MB;
	
	public DSXFileReader(IConvertDSX convertUnicode, File dsxFile) throws IOException {
		
		
		m_convertDSX = convertUnicode;
		// Must run before markFile, which matches BEGIN lines against this list.
		setupDSXSectionIdentifiers();
		
		m_dsxFile = new RandomAccessFile(dsxFile, "r");
		// If markFile throws, indexed stays false and the finally block closes the file before the
		// exception leaves the constructor, since the caller gets no object to close.
		boolean indexed = false;
		try {
			markFile();
			indexed = true;
		} finally {
			if (! indexed) {
				m_dsxFile.close();
			}
		}
	}

	
	public void close() throws IOException {
		
		if (m_dsxFile != null) {
			
			m_dsxFile.close();
		}
	}

	// Scans the whole file once and records, per section type, the byte ranges of each item
	// split into chunks of at most CHUNKSIZE bytes.
	private void markFile() throws IOException {
		
		m_dsxMarkerMap = new HashMap();
		long chunkPos = -1;
		long startPos = 0;
		// filePos holds the offset of the start of the line about to be read, so a BEGIN line's
		// own bytes fall inside the item it opens.
		long filePos = 0;
		
		filePos = m_dsxFile.getFilePointer();
		
		ArrayList list = new ArrayList();
		boolean markerFound = false;
		String dsxTypeName = null;
		String dsxLine = null;
		
		while ((dsxLine = m_dsxFile.readLine()) != null) {

			if (dsxLine.startsWith("BEGIN") && dsxTypeName == null) {

				dsxTypeName = beginMarker(dsxLine);
				if (dsxTypeName != null && ! markerFound) {
					
					// These kinds become one item per section, closed by the outer END branch;
					// nested BEGIN and END lines inside them count as content because dsxTypeName
					// is no longer null.
					if (dsxTypeName.equals("HEADER") || dsxTypeName.equals("DSJOB")
							|| dsxTypeName.equals("DSEXECJOB") || dsxTypeName.equals("DSSHAREDCONTAINER") || dsxTypeName.equals("DSIMSDATABASE") || dsxTypeName.equals("DSIMSVIEWSET")) {

						startPos = filePos;
						chunkPos = filePos;
						markerFound = true;
					} else {

						// sections holding several records: every record becomes an item of its own
						filePos = m_dsxFile.getFilePointer();
						
						while ((dsxLine = m_dsxFile.readLine()) != null) {
							dsxLine = dsxLine.trim();
		
							// A record starts at its own BEGIN line, so the item holds both the
							// record's BEGIN and END lines; getNextDsxItemChunk later wraps them
							// in BEGIN and END lines for the section.
							if (dsxLine.equals(DSXParser.begin("DSRECORD")) || dsxLine.equals(DSXParser.begin("DSQSRUNTIME")) || dsxLine.equals(DSXParser.begin("DSUBINARY")) || dsxLine.equals(DSXParser.begin("DSOBINARY")) || dsxLine.equals(DSXParser.begin("DSOSOURCE"))) {
								
								startPos = filePos;
								chunkPos = filePos;
								markerFound = true;
							} else if (dsxLine.equals(DSXParser.end("DSRECORD"))) {
								
								processEndMarker(startPos, chunkPos, dsxLine, "DSRECORD", dsxTypeName, list);
								// processEndMarker stored the old list inside the item, so each
								// record needs a fresh list.
								list = new ArrayList();
								markerFound = false;
							} else if (dsxLine.equals(DSXParser.end("DSQSRUNTIME"))) {
								
								processEndMarker(startPos, chunkPos, dsxLine, "DSQSRUNTIME", dsxTypeName, list);
								list = new ArrayList();
								markerFound = false;
							} else if (dsxLine.equals(DSXParser.end("DSUBINARY"))) {
								
								processEndMarker(startPos, chunkPos, dsxLine, "DSUBINARY", dsxTypeName, list);
								list = new ArrayList();
								markerFound = false;
							} else if (dsxLine.equals(DSXParser.end("DSOBINARY"))) {
								
								processEndMarker(startPos, chunkPos, dsxLine, "DSOBINARY", dsxTypeName, list);
								list = new ArrayList();
								markerFound = false;
							} else if (dsxLine.equals(DSXParser.end("DSOSOURCE"))) {
								
								processEndMarker(startPos, chunkPos, dsxLine, "DSOSOURCE", dsxTypeName, list);
								list = new ArrayList();
								markerFound = false;
							} else if (dsxLine.equals(DSXParser.end(dsxTypeName))) {
								
								dsxTypeName = null;
								markerFound = false;
								break;
							} else {
				
								// Reading a multi-line value here consumes its body, so body lines
								// that look like BEGIN or END markers never reach the checks
								// above.
								if (! dsxLine.startsWith("COMMENT") && dsxLine.length() != 0) {
								
									try {
										
										chunkPos = processPossibleMultiLine(markerFound, chunkPos, dsxLine, list);
									} catch (Exception e) {
										
										throw new IOException(e.toString(), e);
									}
								}
							}
							filePos = m_dsxFile.getFilePointer();
							// Between records markerFound is false and processChunk does nothing,
							// so bytes outside records belong to no chunk.
							chunkPos = processChunk(markerFound, filePos, chunkPos, list);
						}
					}
				}
			} else if (dsxLine.startsWith("END") && dsxTypeName != null) {

				// Only the exact END line of the open section matches, so nested END lines inside
				// a DSJOB leave the item open.
				if (processEndMarker(startPos, chunkPos, dsxLine, dsxTypeName, dsxTypeName, list)) {
					list = new ArrayList();
					dsxTypeName = null;
					markerFound = false;
				}
			}else if (! dsxLine.startsWith("COMMENT") && dsxLine.length() != 0) {
				
				try {
					
					chunkPos = processPossibleMultiLine(markerFound, chunkPos, dsxLine, list);
				} catch (Exception e) {
					
					throw new IOException(e.toString(), e);
				}
			}
			
			filePos = m_dsxFile.getFilePointer();
			chunkPos = processChunk(markerFound, filePos, chunkPos, list);
		}
		
		// setHeader needs a HEADER section; without one the lookup yields null, the call throws,
		// and the constructor closes the file.
		setHeader();
		createCompleteSortedDSXList(m_dsxMarkerMap);
	}
	
	/**
	 * Returns true only when the trimmed line equals "END " plus markerName. The item is filed
	 * under dsxTypeName, which for records is the enclosing section. The last chunk runs from
	 * chunkPos to just past the END line and is dropped if empty. chunkArray becomes part of the
	 * stored item, so callers must not reuse it.
	 */
	private boolean processEndMarker(long startPos, long chunkPos, String dsxLine,
			String markerName, String dsxTypeName, ArrayList chunkArray) throws IOException {

		boolean found = false;

		if (endMarkerFound(dsxLine, markerName)) {
			
			found = true;
			ArrayList dsxTypeList = (ArrayList) m_dsxMarkerMap.get(dsxTypeName);
			
			if (dsxTypeList == null) {
				
				dsxTypeList = new ArrayList();
				m_dsxMarkerMap.put(dsxTypeName, dsxTypeList);
			}
			
			long fp = m_dsxFile.getFilePointer();

			if ((fp - chunkPos ) > 0) {
				chunkArray.add(new Object[] { new Long(chunkPos),
						new Long(fp) });
			}
			
			dsxTypeList.add(new Object[] { 
					new Long(startPos), new Long(fp),
					dsxTypeName, chunkArray });
		}
		return found;
	}
	
	/**
	 * For a name/value pair that DSXParser.isMultiLine accepts, reads raw lines up to a line that
	 * is exactly "=+=+=+=" or "TERMINATOR", leaving the pointer after it. The chunk check runs
	 * after every body line, so one long value can span several chunks, split only at line ends.
	 */
	private long processPossibleMultiLine(boolean markerFound, long chunkPos, String line, ArrayList chunkArray) throws Exception {
		
		String nameValuePair[] = DSXParser.splitString(line.trim());
		
		if (nameValuePair.length == 2 && DSXParser.isMultiLine(nameValuePair[0], nameValuePair[1])) {
		
			long filePos = m_dsxFile.getFilePointer();
		
			chunkPos = processChunk(markerFound, filePos, chunkPos, chunkArray);
			String multiline = null;
			
			while ((multiline = m_dsxFile.readLine()) != null) {
				if ("=+=+=+=".equals(multiline) || "TERMINATOR".equals(multiline)) {
					
					break;
				} 
				
				filePos = m_dsxFile.getFilePointer();
				chunkPos = processChunk(markerFound, filePos, chunkPos, chunkArray);
			}
		}
		
		return chunkPos;
	}
	
	/**
	 * Closes the current chunk at filePos once it has grown past CHUNKSIZE and starts the next
	 * there. filePos is always a line end, so chunks never split a line: chunkPos 0 and filePos
	 * 1,048,600 give chunk [0, 1048600] and a new chunkPos of 1,048,600.
	 */
	private long processChunk(boolean markerFound, long filePos, long chunkPos, ArrayList chunkPosArray) {
		
		if (markerFound && (filePos - chunkPos) > CHUNKSIZE ) {
			
			chunkPosArray.add(new Object[] { new Long(chunkPos), new Long(filePos) });
			chunkPos = filePos;
		}
		
		return chunkPos;
	}
	
	/**
	 * Null switches back to the combined list; either way iteration restarts at the first item.
	 */
	public void setDsxType(String dsxType) {
		
		m_setDSXType = dsxType;
		m_itemsRead = 0;
	}	

	/**
	 * Returns the whole first HEADER section, its BEGIN and END lines included, as raw bytes.
	 */
	public byte[] getDsxHeader() throws IOException {
		
		long startPos = (Long) m_headerMarker[0];
		long endPos = (Long) m_headerMarker[1];
		int length = (int) (endPos - startPos);
		
		byte[] headerBytes = new byte[length];
		m_dsxFile.seek(startPos);
		m_dsxFile.read(headerBytes);
		
		return headerBytes;
	}
	
	public boolean hasNextDsxItem() {
		
		boolean retVal = false;
		int itemsToRead = 0;
		
		// An unknown type name leaves itemsToRead at zero, so the result is false.
		if (m_setDSXType == null) { 
			
			itemsToRead = m_sortedDSXItemList.size();
		} else {
			
			ArrayList dsxItemList = (ArrayList) m_dsxMarkerMap.get(m_setDSXType);
			
			if (dsxItemList != null) {
			
				itemsToRead = dsxItemList.size();
			}
		}
		
		if (m_itemsRead < itemsToRead) {
			
			retVal = true;
		}
		
		return retVal;
	}

	
	/**
	 * Returns null at the end of each item, not only at the end of the file; the next call moves
	 * on to the following item. Each chunk is decoded on its own, which works because chunks end
	 * on line boundaries.
	 */
	@Override
	public String getNextDSXLine(String charSet) throws IOException 
	{
		String nextLine = null;
		
		if (m_bufferedReader != null) {
			
			nextLine = m_bufferedReader.readLine();
		}
		
		if (nextLine == null) {
			
			byte[] bytes = getNextDsxItemChunk();
			if (bytes != null) {
				
				if (m_bufferedReader != null) {
					
					m_bufferedReader.close();
				}
				
				m_bufferedReader = new BufferedReader(new StringReader(m_convertDSX.convertEncodedDSX(charSet, bytes)));
				nextLine = m_bufferedReader.readLine();	
			}
		}
		
		return nextLine;
	}

	/**
	 * Joins every chunk of the current item, including the generated BEGIN and END lines for
	 * record kinds, into one array. The null that ends the loop has already advanced m_itemsRead.
	 * Returns null when no item remains.
	 */
	public byte[] getNextDsxItem() throws IOException {

		byte[] dsxBytes = null;
		byte[] tempBytes = null;
		
		while ((tempBytes = getNextDsxItemChunk()) != null) {
			
			if (dsxBytes == null) {
				
				dsxBytes = tempBytes;
			} else {
				
				byte[] newBytes = new byte[dsxBytes.length + tempBytes.length];
				System.arraycopy(dsxBytes, 0, newBytes, 0, dsxBytes.length);
				System.arraycopy(tempBytes, 0, newBytes, dsxBytes.length, tempBytes.length);			
				tempBytes = null;
				dsxBytes = newBytes;
			}
		}
		
		return dsxBytes;
	}

	// Returns the next piece of the current item: a BEGIN line, then its chunks, then an END line.
	// Whole-section kinds (HEADER, DSJOB and the like) hold their own BEGIN and END lines in their chunks.
	private byte[] getNextDsxItemChunk() throws IOException {


		byte[] dsxBytes = null;

		Object[] dsxMarker = null;

		// Once the combined list is used up, this falls to the else branch with a null type;
		// HashMap returns null for that key, so null is returned.
		if (m_setDSXType == null && m_itemsRead < m_sortedDSXItemList.size()) {

			dsxMarker = (Object[]) m_sortedDSXItemList.get(m_itemsRead);
		} else {

			ArrayList dsxItemList = (ArrayList) m_dsxMarkerMap.get(m_setDSXType);

			if (dsxItemList != null) {

				if (m_itemsRead < dsxItemList.size()) {

					dsxMarker = (Object[]) dsxItemList.get(m_itemsRead);
				}
			}
		}
		if (dsxMarker != null) {

			String dsxType = (String) dsxMarker[2];

			if (! m_readingLines && (! dsxType.equals("HEADER") && ! dsxType.equals("DSJOB")
					&& ! dsxType.equals("DSEXECJOB") && ! dsxType.equals("DSSHAREDCONTAINER") && ! dsxType.equals("DSIMSDATABASE") && ! dsxType.equals("DSIMSVIEWSET"))) {

				m_readingLines = true;
				// The CRLF lets the line reader return this line on its own before the first chunk
				// is fetched.
				String beginLine = "BEGIN " + dsxType + "\r\n";
				return beginLine.getBytes();
			}

			ArrayList chunks = (ArrayList) dsxMarker[3];

			if (m_chunksRead < chunks.size()) {

				Object[] positions = (Object[]) chunks.get(m_chunksRead);

				long startPos = (Long) positions[0];
				long endPos = (Long) positions[1];
				int length = (int) (endPos - startPos);
				dsxBytes = new byte[length];
				m_dsxFile.seek(startPos);
				m_dsxFile.read(dsxBytes);
				m_chunksRead++;
			} else {
				
				// Whole-section kinds end here: the cursor moves to the next item and null is
				// returned.
				if (dsxType.equals("HEADER") || dsxType.equals("DSJOB") || dsxType.equals("DSEXECJOB") || dsxType.equals("DSSHAREDCONTAINER") || dsxType.equals("DSIMSDATABASE") || dsxType.equals("DSIMSVIEWSET")) {
					
					m_chunksRead = 0;
					m_readingLines = false;
					m_addedFooter = false;
					m_itemsRead++;
				} else if ( ! m_addedFooter) {

					m_addedFooter = true;
					String endLine = "END " + dsxType;
					dsxBytes = endLine.getBytes();
				} else { 

					m_chunksRead = 0;
					m_readingLines = false;
					m_addedFooter = false;
					m_itemsRead++;
				}
			}
		}

		return dsxBytes;
	}
	
	/**
	 * Only the first HEADER item is kept.
	 */
	private void setHeader() {
		
		ArrayList header = (ArrayList) m_dsxMarkerMap.get("HEADER");
		m_headerMarker = (Object[]) header.get(0);
		
		return;
	}
	
	// Collects the items of all sections except the header into one list, in a fixed section order.
	private void createCompleteSortedDSXList(HashMap dsxMap) {
		
		
		// HEADER is left out, so its bytes are reachable only through getDsxHeader or
		// setDsxType("HEADER").
		m_sortedDSXItemList = new ArrayList();
		ArrayList dsxItemList = null;

		dsxItemList = (ArrayList) dsxMap.get("DSDATATYPES");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}

		dsxItemList = (ArrayList) dsxMap.get("DSTABLEDEFS");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}
		
		dsxItemList = (ArrayList) dsxMap.get("DSSTAGETYPES");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}

		dsxItemList = (ArrayList) dsxMap.get("DSEXECSTAGETYPE");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}
		
		dsxItemList = (ArrayList) dsxMap.get("DSDATACONNECTIONS");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}
		
		dsxItemList = (ArrayList) dsxMap.get("DSIMSDATABASE");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}

		dsxItemList = (ArrayList) dsxMap.get("DSIMSVIEWSET");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}
		
		dsxItemList = (ArrayList) dsxMap.get("DSTRANSFORMS");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}
		
		dsxItemList = (ArrayList) dsxMap.get("DSPARAMETERSETS");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}

		dsxItemList = (ArrayList) dsxMap.get("DSMACHINEPROFILES");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}
		
		dsxItemList = (ArrayList) dsxMap.get("DSROUTINES");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}
		
		dsxItemList = (ArrayList) dsxMap.get("DSQSRULEASSEMBLY");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}
		
		dsxItemList = (ArrayList) dsxMap.get("DSSHAREDCONTAINER");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}
		
		dsxItemList = (ArrayList) dsxMap.get("DSJOB");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}
		
		dsxItemList = (ArrayList) dsxMap.get("DSEXECJOB");
		if (dsxItemList != null) {
			
			m_sortedDSXItemList.addAll(dsxItemList);
		}
		
		return;
	}

	/**
	 * Returns the name whose "BEGIN " line equals the trimmed line, or null; markFile records the
	 * contents of unknown sections nowhere.
	 */
	private String beginMarker(String dsxLine) {

		String retVal = null;

		for (int i = 0; i < m_dsxTypeNameList.size(); i++) {

			String dsxTypeName = (String) m_dsxTypeNameList.get(i);

			if (dsxLine.trim().equals(begin(dsxTypeName))) {

				retVal = dsxTypeName;
				break;
			}
		}

		return retVal;
	}

	private boolean endMarkerFound(String dsxLine, String dsxTypeName) {

		boolean retVal = false;

		if (dsxLine.trim().equals(end(dsxTypeName))) {
			
			retVal = true;
		}

		return retVal;
	}

	private String begin(String type) {

		return "BEGIN " + type;
	}

	private String end(String type) {

		return "END " + type;
	}
	
	/**
	 * Only these names can open a top-level section in markFile.
	 */
	private void setupDSXSectionIdentifiers() {
		
		m_dsxTypeNameList.add("HEADER");
		m_dsxTypeNameList.add("DSTABLEDEFS");
		m_dsxTypeNameList.add("DSTRANSFORMS");
		m_dsxTypeNameList.add("DSDATACONNECTIONS");
		m_dsxTypeNameList.add("DSDATATYPES");
		m_dsxTypeNameList.add("DSSTAGETYPES");
		m_dsxTypeNameList.add("DSMACHINEPROFILES");
		m_dsxTypeNameList.add("DSPARAMETERSETS");
		m_dsxTypeNameList.add("DSROUTINES");
		m_dsxTypeNameList.add("DSQSRULEASSEMBLY");
		m_dsxTypeNameList.add("DSEXECSTAGETYPE");
		m_dsxTypeNameList.add("DSJOB");
		m_dsxTypeNameList.add("DSEXECJOB");
		m_dsxTypeNameList.add("DSSHAREDCONTAINER");
		m_dsxTypeNameList.add("DSIMSDATABASE");
		m_dsxTypeNameList.add("DSIMSVIEWSET");
	
	}
}
