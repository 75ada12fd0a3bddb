package com.ibm.datastage.external.dtos;

/**
 * Extension of usage info notable for holding engine specific host information.
 */
public class HostInfo extends UsageInfo {
	
	/**
	 * Fixed so serialized host records stay compatible; changing it breaks deserialization against
	 * peers holding the old value.
	 */
	private static final long serialVersionUID = -2027949818176189086L;
	
	/**
	 * Short name of the host platform e.g. "AIX", "Linux", "Solaris", "HP-UX", "Windows".
	 */
	private String m_platformName;
	
	/**
	 * Version of the host platform e.g. "6.1", "5.10", "11", "Windows 2003 Enterprise Edition (SP2)".
	 */
	private String m_platformVersion;
	
	/**
	 * Number of CPUs/cores in the host e.g. 4.
	 */
	private int m_numCPUs;
	
	/**
	 * Model name of the CPUs/cores in the host e.g. "Intel(R) Xeon(R) CPU E5320 @ 1.86GHz".
	 */
	private String m_CPUModel;
	
	/**
	 * Size of the physical memory in KB in the host.
	 */
	private long m_physicalMemoryKB;
	
	/**
	 * Size of the virtual paging file in KB in the host e.g. Windows Paging File, Unix Swap.
	 */
	private long m_virtualMemoryKB;
	
	/**
	 * UTC Offset in minutes at time of operation.
	 */
	private int m_UTCOffsetMins;
	
	/**
	 * Abbreviated name of the current timezone/daylight saving time e.g. "EDT", "BST".
	 */
	private String m_timezoneName;

    /**
     * Platform strings are stored as supplied, with no check against the examples listed on the
     * fields.
     */
    public void setPlatformName(String text) {
		m_platformName = text;
	}

    public String getPlatformName() {
		return m_platformName;
	}

    public void setPlatformVersion(String text) {
		m_platformVersion = text;
	}

    public String getPlatformVersion() {
		return m_platformVersion;
	}

    /**
     * The CPU count stays 0 until set, so 0 can mean not reported.
     */
    public void setNumCPUs(int count) {
		m_numCPUs = count;
	}

    public int getNumCPUs() {
		return m_numCPUs;
	}

    public void setCPUModel(String text) {
		m_CPUModel = text;
	}

    public String getCPUModel() {
		return m_CPUModel;
	}

    /**
     * Memory sizes are in KB. For example, 8 GB of physical memory is held as 8388608.
     */
    public void setPhysicalMemoryKB(long kbytes) {
		m_physicalMemoryKB = kbytes;
	}

    public long getPhysicalMemoryKB() {
		return m_physicalMemoryKB;
	}

    public void setVirtualMemoryKB(long kbytes) {
		m_virtualMemoryKB = kbytes;
	}

    public long getVirtualMemoryKB() {
		return m_virtualMemoryKB;
	}

    /**
     * The offset is held in minutes. For example, an offset of 5 hours 30 minutes is stored as
     * 330.
     */
    public void setUTCOffSetMins(int mins) {
		m_UTCOffsetMins = mins;
	}

    public int getUTCOffsetMins() {
		return m_UTCOffsetMins;
	}

    public void setTimezoneName(String name) {
		m_timezoneName = name;
	}

    public String getTimezoneName() {
		return m_timezoneName;
	}
}
