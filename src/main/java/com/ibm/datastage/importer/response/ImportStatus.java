/*
 * Bundles the state carried through an import: the engine session, license text, NLS flag, a list
 * of rid strings, repository items and environment variables keyed by string, and encrypted
 * properties. It implements Serializable, and every field is a plain reference set whole through
 * the constructor or a setter and returned as is by the matching getter.
 */
package com.ibm.datastage.importer.response;

import com.ibm.datastage.authentication.DSEngineSessionInfo;
import com.ibm.datastage.authentication.IDSEngineSessionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *  Contains state for importing design and runtime items back to the repository
 *
 */
public class ImportStatus  implements Serializable {

    private static final long serialVersionUID = 8319992223183995877L;
    private IDSEngineSessionInfo m_DSEngineSessionInfo = null;
    /**
     * Each key maps to a list of Object arrays, so one key can hold several rows whose layout this
     * class does not fix.
     */
    private HashMap<String, ArrayList<Object[]>> m_reposItems = null;
    private HashMap<String, Object[]> m_envvarItems = null;
    private HashMap<String, String> m_encryptedProps = null;
    private ArrayList<String> m_rids = null;
    private String m_licenseInfo = null;
    private Boolean m_nlsOn = Boolean.FALSE;
    
    public ImportStatus(IDSEngineSessionInfo sessionInfo,
                        String licenseInfo,
                        Boolean nlsOn,
                        ArrayList<String> rids,
                        HashMap<String, ArrayList<Object[]>> reposItems,
                        HashMap<String, Object[]> envVars,
                        HashMap<String, String> encryptProps) {
        m_DSEngineSessionInfo = sessionInfo;
        m_licenseInfo = licenseInfo;
        // Arguments are stored by reference, so later changes to the passed lists or maps show
        // through the getters.
        m_nlsOn = nlsOn;
        m_rids = rids;
        m_reposItems = reposItems;
        m_envvarItems = envVars;
        m_encryptedProps = encryptProps;
    }

    public IDSEngineSessionInfo getIDSEngineSessionInfo() {
        return m_DSEngineSessionInfo;
    }
    
    /**
     * Accepts the concrete DSEngineSessionInfo type, while the constructor and getter use the
     * interface, so a caller holding only an IDSEngineSessionInfo must supply it through the
     * constructor.
     */
    public void setIDSEngineSessionInfo(DSEngineSessionInfo sessionInfo) {
        m_DSEngineSessionInfo = (IDSEngineSessionInfo) sessionInfo;
    }

    public String getLicenseInfo() {
        return m_licenseInfo;
    }
    
    public void setLicenseInfo(String licenseInfo) {
        m_licenseInfo = licenseInfo;
    }

    public ArrayList<String> getRidList() {
        return m_rids;
    }
    
    public void setRidList(ArrayList<String> rids) {
        m_rids = rids;
    }

    /**
     * Returns the boxed value as stored, so it is null if null was passed in.
     */
    public Boolean isNLSOn() {
        return m_nlsOn;
    }
    
    public void setIsNLSOn(Boolean nlsOn) {
        m_nlsOn = nlsOn;
    }

    public HashMap<String, ArrayList<Object[]>> getReposItems() {
        return m_reposItems;
    }
    
    public void setReposItems(HashMap<String, ArrayList<Object[]>> reposItems) {
        m_reposItems = reposItems;
    }

    public HashMap<String, Object[]> getEnvVars() {
        return m_envvarItems;
    }
    
    public void setEnvVars(HashMap<String, Object[]> envVars) {
        m_envvarItems = envVars;
    }

    public HashMap<String, String> getEncryptedProps() {
        return m_encryptedProps;
    }
    
    public void setEncryptedProps(HashMap<String, String> encryptProps) {
        m_encryptedProps = encryptProps;
    }
}
