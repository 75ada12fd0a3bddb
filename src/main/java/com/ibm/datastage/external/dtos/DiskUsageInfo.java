package com.ibm.datastage.external.dtos;

/**
 * Extension of usage info notable for holding engine specific artefact disk usage information.
 */
public class DiskUsageInfo extends UsageInfo {
	
	/**
	 * Fixed so serialized disk usage records stay compatible. Change it only when the serialized
	 * form is deliberately broken.
	 */
	private static final long serialVersionUID = -3498414700851038394L;
	
	/**
	 * Short description of path on disk being monitored.
	 */
	private String m_diskPathMonitored;
	
	/**
	 * Disk total size in KB on instance upon which the disk is mounted.
	 */
	private long m_diskTotalKB;
	
	/**
	 * Disk currently free size in KB on instance upon which the disk is mounted.
	 */
	private long m_diskFreeKB;

	public void setDiskPathMonitored(String path) {
		m_diskPathMonitored = path;
	}

	public String getDiskPathMonitored() {
		return m_diskPathMonitored;
	}

	/**
	 * Neither size is validated; nothing checks that the free KB is at most the total KB.
	 */
	public void setDiskTotalKB(long kbytes) {
		m_diskTotalKB = kbytes;
	}

	public long getDiskTotalKB() {
		return m_diskTotalKB;
	}

	public void setDiskFreeKB(long kbytes) {
		m_diskFreeKB = kbytes;
	}

	public long getDiskFreeKB() {
		return m_diskFreeKB;
	}
}
