/*
 * Describes which entries a purge selects: an engine and project name, a cutoff date, and two
 * flags that narrow the set to existing-only or imported-only entries. Each setter stores its
 * value as given, and unset names and the date read as null while both flags read false.
 */
package com.ibm.datastage.external.admin;

import java.io.Serializable;
import java.util.Date;

public class PurgeFilter implements Serializable
{
    private static final long serialVersionUID = -3516647551826169815L;

    private String m_engineName;
    private String m_projectName;
    private Date m_uptoDate;
    private boolean m_existingOnly;
    /**
     * The two flags are independent, and setting one leaves the other unchanged, so both can be
     * true at once.
     */
    private boolean m_importedOnly;

    public void setEngineName (String name)
    {
        m_engineName = name;
    }

    public String getEngineName ()
    {
        return m_engineName;
    }

    public void setProjectName (String name)
    {
        m_projectName = name;
    }

    public String getProjectName ()
    {
        return m_projectName;
    }

    public void setUptoDate (Date date)
    {
        m_uptoDate = date;
    }

    public Date getUptoDate ()
    {
        return m_uptoDate;
    }

    public void setExistingOnly (boolean existingOnly)
    {
        m_existingOnly = existingOnly;
    }

    public boolean isExistingOnly ()
    {
        return m_existingOnly;
    }

    public void setImportedOnly (boolean importedOnly)
    {
        m_importedOnly = importedOnly;
    }

    public boolean isImportedOnly ()
    {
        return m_importedOnly;
    }
}
