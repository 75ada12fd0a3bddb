package com.ibm.datastage.external.common;

import java.util.Date;
import java.util.List;

/**
 * One entry of the SessionHolder cache: the projects the user may see on an engine, when the entry
 * was last read, and whether the user is a DataStage administrator.
 */
public class SessionHolderCacheValue {

	private List<String> projectList;
	private Date lastAccessed;
	private boolean dsAdminMember;

	public List<String> getProjectList()
	{
		return projectList;
	}

	public void setProjectList(List<String> projectList)
	{
		this.projectList = projectList;
	}

	public Date getLastAccessed()
	{
		return lastAccessed;
	}

	public void setLastAccessed(Date lastAccessed)
	{
		this.lastAccessed = lastAccessed;
	}

	public boolean isDSAdminMember()
	{
		return dsAdminMember;
	}

	public void setDSAdminMember(boolean dsAdminMember)
	{
		this.dsAdminMember = dsAdminMember;
	}
}
