/*
 * Writes java.util.logging records to one text file with a capped size: when a record would push
 * the tracked size to the limit, the file is emptied and writing starts again from zero, rather
 * than rolling over to another file. publish opens the writer lazily on first use, formats each
 * record with the handler's Formatter and appends it. close writes the formatter tail and drops
 * the writer, so a later publish reopens the file. One read-write lock guards the writer and the
 * size counter: publish, open and closeWriter take the write lock, and flush takes the read lock.
 */
package com.ibm.datastage.jlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.ErrorManager;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

public  class DSFileHandler extends Handler {


	/**
	 * Used when no file name is given: a ds_logs folder under the user's home directory.
	 */
	private static final String defaultLogFile_ = System.getProperty("user.home") + File.separator + "ds_logs" + File.separator + "dstage_java_trace.log";	
	private static final int defaultLogSize_ = 20000000; // 20MB 
	/**
	 * Running count of characters written. open seeds it from the file's length on disk, it is
	 * reset to zero whenever the file is emptied, and publish compares it against sizeLimit_.
	 */
	private long  currentFileSize_ = 0;
	
	/**
	 * volatile so that the unlocked null check in publish sees a writer that another thread set or
	 * cleared under the lock.
	 */
	private volatile PrintWriter logWriter_ = null;
	protected ReadWriteLock logFileLock_ = new ReentrantReadWriteLock();
	
	
	// Configurables
	private int sizeLimit_ = defaultLogSize_; // 20MB
	private int rollingLimit_ =  1; // rolling implentation not used. 
	private String fileName_ ;
	private String encoding_ ;

	/**
	 * Public Constructor
	 */
	public DSFileHandler() {
		this(defaultLogFile_, defaultLogSize_); 
	}

	/**
	 * Public Constructor
	 */
	public DSFileHandler(String fileName, int sizeLimit) {
		this(fileName,  sizeLimit, 1, null);
	}
	/**
	 * Public Constructor
	 */
	public DSFileHandler(String fileName, int sizeLimit, int rollingLimit, String encoding) {
		// A zero or negative limit falls back to the 20000000 default, and a null or empty file
		// name falls back to the default path in the same way.
		if(sizeLimit > 0) {
			this.sizeLimit_ = sizeLimit;
		}
		else {
			this.sizeLimit_ = defaultLogSize_;
		}
		if(fileName != null && fileName.length() > 0 ) {
			fileName_ = fileName;
		}
		else {
			fileName_ = defaultLogFile_ ;//default log file location
		}	
		
		if(encoding != null && encoding.length() > 0) {
			this.encoding_= encoding;
		}
		else {
			this.encoding_ = null;
		}
		
		if(rollingLimit > 0) {
			this.rollingLimit_ = rollingLimit;
		}
		else {
			this.rollingLimit_ = 1;
		}
		
		// Create the parent directory if required
		File fileObj = new File(fileName_);
		// getParent is null for a bare file name, which resolves against the working directory and
		// needs no directory. If mkdirs does not succeed, the problem shows up later when open
		// reports OPEN_FAILURE.
		if(fileObj.getParent() != null) {
			File parentDir = new File(fileObj.getParent());
			if(!parentDir.exists()) {
				parentDir.mkdirs();
			}
		}
		setErrorManager(new ErrorManager());
	}
	
	
	/* (non-Javadoc)
	 * @see java.util.logging.Handler#publish(java.util.logging.LogRecord)
	 */
	public void publish(LogRecord record) {
		if (!isLoggable(record)) {
			return;
		}
	
		// The writer is created lazily, and open checks again under the write lock, so two threads
		// racing here produce only one writer.
		if(logWriter_ == null) {
			open();
		}
		// Writers take the write lock, as do open() and closeWriter(), so records go out one at a
		// time and the writer cannot be swapped or closed in the middle of a record.
		logFileLock_.writeLock().lock();
		
		try{
			String result = getFormatter().format(record);
			try {
				if (logWriter_ == null || result == null) {
					// Error Don't have access to the FileStream. 
					reportError("Unable to wtite to: " + fileName_, null, ErrorManager.WRITE_FAILURE);
					return;
				}
				// Example with sizeLimit_ 100 and 90 characters written: a 5-character record is
				// appended, giving 95. A 20-character record instead empties the file and is
				// written alone, giving 20.
				if ((currentFileSize_ + result.length()) < sizeLimit_) {
					logWriter_.write(result);
					logWriter_.flush();
					currentFileSize_ += result.length();
				} else {
					// Empty file.
					FileOutputStream writer = new FileOutputStream(fileName_);				
					// Opening the file without append truncates it to zero length. logWriter_
					// stays open in append mode, so its next write lands at the new end of the
					// file.
					writer.write(new String().getBytes());
					writer.close(); // closing file
					writer=null;
					currentFileSize_ = 0;
					
					if (result.length() < sizeLimit_) {
						logWriter_.write(result);
						logWriter_.flush();
						currentFileSize_ += result.length();
					} else {
						// A single record longer than the limit is cut to its first sizeLimit_-1
						// characters; with a limit of 100, 99 characters are kept and the size
						// becomes 99.
						logWriter_.write(result.substring(0,  sizeLimit_-1));
						logWriter_.flush();
						currentFileSize_ += sizeLimit_-1;
					}
				}
			} catch (Exception e) {
	
				// Log error and ignore the event
				reportError(null, e, ErrorManager.WRITE_FAILURE);
				return;
			}
		}
		finally {
			logFileLock_.writeLock().unlock();			
		}
	}

	/**
	 * Overriding the close method
	 */
	public void close() {
		closeWriter();
	}

	/**
	 * Writes the formatter tail before closing. Setting logWriter_ to null lets the next publish
	 * reopen the file and write a new head.
	 */
	protected void closeWriter() {
		logFileLock_.writeLock().lock();
		try {
			if (logWriter_ != null) {
				logWriter_.write(getFormatter().getTail(this));
				logWriter_.flush();
				logWriter_.close();
				logWriter_=null;
			}
		} catch (Exception e) {
			// Even when writing the tail fails, the writer is still closed and cleared, so no
			// broken stream is kept.
			if (logWriter_ != null) {
				logWriter_.close();
				logWriter_=null;
			}
			reportError(null, e, ErrorManager.CLOSE_FAILURE);
			return;
		}
		finally {
			logFileLock_.writeLock().unlock();
		}
	}

	/**
	 * Overriding the flush method of the base class to use the local
	 * implementation
	 */
	public void flush() {
		// The read lock lets flushes overlap each other, but not a publish, open or close, because
		// those hold the write lock.
		logFileLock_.readLock().lock();
		try {
			if (logWriter_ != null) {
				logWriter_.flush();
			}
		} catch (Exception e) {
			// Log error and ignore the event
			reportError(null, e, ErrorManager.FLUSH_FAILURE);
			return;
		}
		finally {
			logFileLock_.readLock().unlock();			
		}
	}
	
	protected void open()  {
		logFileLock_.writeLock().lock();
		try {
			if(logWriter_ == null) {
				// Opened in append mode, so an existing log keeps its contents and the head is
				// written after them.
				FileOutputStream fos = new FileOutputStream(fileName_, true);
				if (this.encoding_ != null) {
					this.logWriter_ = new PrintWriter(new OutputStreamWriter(fos, this.encoding_), false);
				} else {
					this.logWriter_ = new PrintWriter(new OutputStreamWriter(fos), false);
				}
				if (logWriter_ != null) {
					this.logWriter_.write(getFormatter().getHead(this));
				}
				if(logWriter_ != null) {
					File f = new File(fileName_);
					// The counter starts from the file's current length, so after a restart onto a
					// file near the limit, the file is emptied by the first record that would
					// reach the limit.
					if(f != null && f.isFile())  {
						this.currentFileSize_ = f.length();
					}
					else {
						this.currentFileSize_ = 0;
						this.logWriter_.close();
						this.logWriter_= null;
					}
				}
			}
		} catch (Exception e) {
			reportError(null, e, ErrorManager.OPEN_FAILURE);
			// On any failure the partly built writer is discarded, leaving logWriter_ null so that
			// the next publish tries to open the file again.
			if (logWriter_ != null) {
				logWriter_.close();
				logWriter_ = null;
			}
			return;
		}
		finally {
			logFileLock_.writeLock().unlock();			
		}
	}

	public String getFileName() {
		return fileName_;
	}

	public int getLimit() {
		return sizeLimit_;
	}
}
