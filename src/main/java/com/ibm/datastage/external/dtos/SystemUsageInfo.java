package com.ibm.datastage.external.dtos;

/**
 * Specifies the system usage information for an engine.
 */
public class SystemUsageInfo extends UsageInfo
{
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 7909251276433713010L;

	/**
	 * Every reading starts at -1, so a getter returns -1 until its setter runs. That lets a
	 * measured zero be told apart from a value never supplied. The five CPU percentages are
	 * independent fields, and nothing makes them sum to 100.
	 */
	private float	m_CPUPctUser		= -1.0f;
	private float m_CPUPctPrivileged	= -1.0f;
	private float m_CPUPctIdle		= -1.0f;
	private float m_CPUPctStolen		= -1.0f;
	private float m_CPUPctIOWait		= -1.0f;

	/**
	 * The process counts use the same -1 start. Setters store any int, including negatives,
	 * without checking.
	 */
	private int	m_procNumRunning	= -1;
	private int	m_procNumWaiting	= -1;
	private int	m_procNumSleeping	= -1;
	private int	m_procNumZombied	= -1;
	private int	m_procNumBlocked	= -1;

	/**
	 * Free memory is in kilobytes and held as a long. For example, 8 GB free is 8,388,608 KB,
	 * which fits an int. The long still accepts values past the int limit of 2,147,483,647 KB
	 * (about 2 TB).
	 */
	private long	m_memFreeKBPhysical = -1;
	private long	m_memFreeKBVirtual	= -1;

	/**
	 * Unlike free memory, these four counts are int. A source count above 2,147,483,647 must be
	 * reduced before it is passed in, or it wraps when cast.
	 */
	private int	m_pageNumIn				= -1;
	private int	m_pageNumOut			= -1;
	private int	m_pageNumInterrupts	= -1;
	private int	m_pageNumSwitches		= -1;

	/**
	 * Constructor.
	 */
	public SystemUsageInfo()
	{
		super();
	}

	/**
	 * Sets the percent of CPU in User mode.
	 * @param value The percentage value.
	 */
	public void setCPUPctUser(final float value)
	{
		// Stored as given. A value above 100 or below 0 is not rejected, so -1 can also be set
		// back explicitly.
		m_CPUPctUser = value;
	}

	/**
	 * Returns the percent of CPU in User mode.
	 * @return The percentage value.
	 */
	public float getCPUPctUser()
	{
		return m_CPUPctUser;
	}

	/**
	 * Sets the percent of CPU in Privileged mode.
	 * @param value The percentage value.
	 */
	public void setCPUPctPrivileged(final float value)
	{
		m_CPUPctPrivileged = value;
	}

	/**
	 * Returns the percent of CPU in Privileged mode.
	 * @return The percentage value.
	 */
	public float getCPUPctPrivileged()
	{
		return m_CPUPctPrivileged;
	}

	/**
	 * Sets the percent of CPU in Idle mode.
	 * @param value The percentage value.
	 */
	public void setCPUPctIdle(final float value)
	{
		m_CPUPctIdle = value;
	}

	/**
	 * Returns the percent of CPU in Idle mode.
	 * @return The percentage value.
	 */
	public float getCPUPctIdle()
	{
		return m_CPUPctIdle;
	}

	/**
	 * Sets the percent of CPU stolen by hypervisor.
	 * @param value The percentage value.
	 */
	public void setCPUPctStolen(final float value)
	{
		m_CPUPctStolen = value;
	}

	/**
	 * Returns the percent of CPU stolen by hypervisor.
	 * @return The percentage value.
	 */
	public float getCPUPctStolen()
	{
		return m_CPUPctStolen;
	}

	/**
	 * Sets the percent of CPU in I/O Wait mode.
	 * @param value The percentage value.
	 */
	public void setCPUPctIOWait(final float value)
	{
		m_CPUPctIOWait = value;
	}

	/**
	 * Returns the percent of CPU in I/O Wait mode.
	 * @return The percentage value.
	 */
	public float getCPUPctIOWait()
	{
		return m_CPUPctIOWait;
	}

	/**
	 * Sets the number of processes running.
	 * @param value The number of processes running.
	 */
	public void setProcNumRunning(final int value)
	{
		m_procNumRunning = value;
	}

	/**
	 * Returns the number of processes running.
	 * @return The number of processes running.
	 */
	public int getProcNumRunning()
	{
		return m_procNumRunning;
	}

	/**
	 * Sets the number of processes waiting.
	 * @param value The number of processes waiting.
	 */
	public void setProcNumWaiting(final int value)
	{
		m_procNumWaiting = value;
	}

	/**
	 * Returns the number of processes waiting.
	 * @return The number of processes waiting.
	 */
	public int getProcNumWaiting()
	{
		return m_procNumWaiting;
	}

	/**
	 * Sets the number of processes sleeping.
	 * @param value The number of processes sleeping.
	 */
	public void setProcNumSleeping(final int value)
	{
		m_procNumSleeping = value;
	}

	/**
	 * Returns the number of processes sleeping.
	 * @return The number of processes sleeping.
	 */
	public int getProcNumSleeping()
	{
		return m_procNumSleeping;
	}

	/**
	 * Sets the number of zombied processes.
	 * @param value The number of zombied processes.
	 */
	public void setProcNumZombied(final int value)
	{
		m_procNumZombied = value;
	}

	/**
	 * Returns the number of zombied processes.
	 * @return The number of zombied processes.
	 */
	public int getProcNumZombied()
	{
		return m_procNumZombied;
	}

	/**
	 * Sets the number of blocked processes.
	 * @param value The number of blocked processes.
	 */
	public void setProcNumBlocked(final int value)
	{
		m_procNumBlocked = value;
	}

	/**
	 * Returns the number of blocked processes.
	 * @return The number of blocked processes.
	 */
	public int getProcNumBlocked()
	{
		return m_procNumBlocked;
	}

	/**
	 * Sets the amount of physical memory not being used by the system.
	 * @param value The amount of physical memory.
	 */
	public void setMemFreeKBPhysical(final long value)
	{
		m_memFreeKBPhysical = value;
	}

	/**
	 * Returns the amount of physical memory not being used by the system.
	 * @return The amount of physical memory.
	 */
	public long getMemFreeKBPhysical()
	{
		return m_memFreeKBPhysical;
	}

	/**
	 * Sets the amount of virtual memory not being used by the system.
	 * @param value The amount of virtual memory.
	 */
	public void setMemFreeKBVirtual(final long value)
	{
		m_memFreeKBVirtual = value;
	}

	/**
	 * Returns the amount of virtual memory not being used by the system.
	 * @return The amount of virtual memory.
	 */
	public long getMemFreeKBVirtual()
	{
		return m_memFreeKBVirtual;
	}

	/**
	 * Sets the number of page-in operations for the system.
	 * @param value The number of operations.
	 */
	public void setPageNumIn(final int value)
	{
		m_pageNumIn = value;
	}

	/**
	 * Returns the number of page-in operations for the system.
	 * @return The number of operations.
	 */
	public int getPageNumIn()
	{
		return m_pageNumIn;
	}

	/**
	 * Sets the number of page-out operations for the system.
	 * @param value The number of operations.
	 */
	public void setPageNumOut(final int value)
	{
		m_pageNumOut = value;
	}

	/**
	 * Returns the number of page-out operations for the system.
	 * @return The number of operations.
	 */
	public int getPageNumOut()
	{
		return m_pageNumOut;
	}

	/**
	 * Sets the number of interrupts for the system.
	 * @param value The number of interrupts.
	 */
	public void setPageNumInterrupts(final int value)
	{
		m_pageNumInterrupts = value;
	}

	/**
	 * Returns the number of interrupts for the system.
	 * @return The number of interrupts.
	 */
	public int getPageNumInterrupts()
	{
		return m_pageNumInterrupts;
	}

	/**
	 * Sets the number of context switches for the system.
	 * @param value The number of context switches.
	 */
	public void setPageNumSwitches(final int value)
	{
		m_pageNumSwitches = value;
	}

	/**
	 * Returns the number of context switches for the system.
	 * @return The number of context switches.
	 */
	public int getPageNumSwitches()
	{
		return m_pageNumSwitches;
	}
}
