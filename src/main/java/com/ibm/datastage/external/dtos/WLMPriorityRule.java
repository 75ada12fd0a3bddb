package com.ibm.datastage.external.dtos;

/**
 * Specifies the information used for updating priority related information for managing running jobs.
 */
public class WLMPriorityRule extends RTObjectInfo
{
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1411243816893480962L;

	// Priority JSON Rule Names
	/** The priority rule name used when a priority weight is selected in a queue. */
	public final static String JSON_PRIORITYWEIGTH_PRIORITY = "priorityWeight";
	/** The priority rule name used when a job run ratio value is selected in a queue. */
	public final static String JSON_JOBRUNRATIO_PRIORITY = "jobRunRatio";
	/** The priority rule name used when the elapsed time value is selected in a queue. */
	public final static String JSON_ELAPSEDTIME_PRIORITY = "elapsedTime";

	/** The priority JSON property name the specifies the name of the priority rule. */
	public final static String JSON_PROP_NAME = "name";
	/** The priority JSON property name for specifying the high to medium time in minutes used by
	 * <b>JSON_PRIORITYWEIGTH_PRIORITY</b> and <b>JSON_JOBRUNRATIO_PRIORITY</b> for determining a job's lowered priority. */
	public final static String JSON_PROP_HTOM = "highToMedium";
	/** The priority JSON property name for specifying the medium to low time in minutes used by
	 * <b>JSON_PRIORITYWEIGTH_PRIORITY</b> and <b>JSON_JOBRUNRATIO_PRIORITY</b> for determining a job's lowered priority. */
	public final static String JSON_PROP_MTOL = "mediumToLow";
	/** The priority JSON property name for specifying the max time in minutes used by
	 * <b>JSON_ELAPSEDTIME_PRIORITY</b> for determining a job's lowered priority. */
	public final static String JSON_PROP_MAXTIME = "maxTime";
	/** The priority JSON property name for specifying which existing rule has been selected in a queue. */
	public final static String JSON_PROP_SELECTED = "selected";

	// Other JSON Priority Rule Names
	/** The JSON property name used in the config.json file for the priority weight rule name. */
	public final static String WLM_JSON_PRIORITYWEIGTH_PRIORITY = "PriorityWeight";
	/** The JSON property name used in the config.json file for the job run ratio rule name. */
	public final static String WLM_JSON_JOBRUNRATIO_PRIORITY = "JobRunRatio";
	/** The JSON property name used in the config.json file for the elapsed time rule name. */
	public final static String WLM_JSON_ELAPSEDTIME_PRIORITY = "ElapsedTime";

	/** The JSON property name used in the config.json file for the name of the rule. */
	public final static String WLM_JSON_PROP_RULE_NAME = "RuleName";
	/** The JSON property name used in the config.json file for specifying the high to medium time in minutes used by
	 * <b>WLM_JSON_PRIORITYWEIGTH_PRIORITY</b> and <b>WLM_JSON_JOBRUNRATIO_PRIORITY</b> for determining a job's lowered priority. */
	public final static String WLM_JSON_PROP_HTOM = "HighToMedium";
	/** The JSON property name used in the config.json file for specifying the medium to low time in minutes used by
	 * <b>WLM_JSON_PRIORITYWEIGTH_PRIORITY</b> and <b>WLM_JSON_JOBRUNRATIO_PRIORITY</b> for determining a job's lowered priority. */
	public final static String WLM_JSON_PROP_MTOL = "MediumToLow";
	/** The JSON property name used in the config.json file for specifying the max time time in minutes used by
	 * <b>WLM_JSON_ELAPSEDTIME_PRIORITY</b> for determining a job's lowered priority. */
	public final static String WLM_JSON_PROP_MAXTIME = "MaxTime";
	/** The JSON property name used in the config.json file for specifying which existing rule has been selected in a queue. */
	public final static String WLM_JSON_PROP_SELECTED = "Selected";

	/**
	 * Fields start as "", 0 and false rather than null, so getters on a new rule never return
	 * null. Passing null to a setter replaces that default. The two threshold times are strings
	 * while maxTime is a long, although all three are minutes per the property docs. For example,
	 * 30 minutes is "30" here but 30 for maxTime.
	 */
	private String m_highToMedium = "";
	private String m_mediumToLow = "";
	private long m_maxTime = 0;
	private boolean m_selected = false;
	/**
	 * Request rule names and config.json rule names differ only by the leading capital, for
	 * example "priorityWeight" and "PriorityWeight". Converting between them must map each pair
	 * rather than pass the string through.
	 */
	private String m_name = "";

	/**
	 * Default Constructor.
	 */
	public WLMPriorityRule()
	{
		super();
	}

	/**
	 * Sets the name to set for the selected Priority Rule.
	 * @param name The name to set for the selected Priority Rule.
	 */
	public void setName(final String name)
	{
		// Any string is accepted. The name is not checked against the three rule names.
		m_name = name;
	}

	/**
	 * Returns the name of the selected Priority Rule.
	 * @return The name of the selected Priority Rule.
	 */
	public String getName()
	{
		return m_name;
	}

	/**
	 * Sets whether this Priority Rule is selected.
	 * @param selected The selected value of the Priority Rule.
	 */
	public void setSelected(final boolean selected)
	{
		// Nothing here ensures only one rule in a queue is selected. That is left to whoever holds
		// the rule set.
		m_selected = selected;
	}

	/**
	 * Returns whether this Priority Rule is selected.
	 * @return The selected value of the Priority Rule.
	 */
	public boolean getSelected()
	{
		return m_selected;
	}

	/**
	 * Sets the max time value for the selected priority rule.
	 * This will only have a value set if the elapsedTime
	 * priority name rule has been selected.
	 * @param maxTime The max time value for the selected priority rule.
	 */
	public void setMaxTime(final long maxTime)
	{
		// The elapsedTime-only use is not enforced: maxTime can be set on any rule, and 0 is also
		// its unset value.
		m_maxTime = maxTime;
	}

	/**
	 * Returns the max time value of the selected priority rule.
	 * This will only have a value set if the elapsedTime
	 * priority name rule has been selected.
	 * @return The max time value of the selected priority rule.
	 */
	public long getMaxTime()
	{
		return m_maxTime;
	}

	/**
	 * Sets the medium to low time value. This will only have a value set
	 * if the priorityWeight or jobRunRatio Priority Names have been selected.
	 * @param medToLow The medium to low time value.
	 */
	public void setMediumToLow(final String medToLow)
	{
		// Not restricted to the priorityWeight or jobRunRatio rules, and the string is not checked
		// to be a number.
		m_mediumToLow = medToLow;
	}

	/**
	 * Returns the medium to low time value. This will only have a value set
	 * if the priorityWeight or jobRunRatio Priority Names have been selected.
	 * @return The medium to low time value.
	 */
	public String getMediumToLow()
	{
		return m_mediumToLow;
	}

	/**
	 * Sets the high to medium time value. This will only have a value set
	 * if the priorityWeight or jobRunRatio Priority Names have been selected.
	 * @param highToMed The high to medium time value.
	 */
	public void setHighToMedium(final String highToMed)
	{
		// Same rule as medium to low: any string is stored, for any rule name.
		m_highToMedium = highToMed;
	}

	/**
	 * Returns the high to medium time value. This will only have a value set
	 * if the priorityWeight or jobRunRatio Priority Names have been selected.
	 * @return The high to medium time value.
	 */
	public String getHighToMedium()
	{
		return m_highToMedium;
	}
}
