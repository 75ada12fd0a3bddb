package com.ibm.datastage.upgrade;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.util.IteratorHelper;
import com.ibm.iis.isf.util.security.DSEncryption;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Utility class to help with the upgrade of the DataStageX model.
 */
public class UpgradeHelper
{
	// Constants
	public static final char ENCPROPMAP_NAME_SEP = '|';
	public static final int OLDENCRYPT_OK_MAXLEN = 96; // 32 characters
		
	// Member variables
 	private DSJulLogger m_logger;	
 	private IDSAccess m_idsAccess;
 	private HashMap m_encryptedPropsMap;
 	
 	
 	/**
 	 * Constructor
 	 * 
 	 * @param idsAccess an IDSAccess instance for the stage type query
 	 */
 	public UpgradeHelper(IDSAccess idsAccess)
 	{
 		m_logger = DSJulLogger.getLogger();
 		m_idsAccess = idsAccess;
 	}	
 	
 	/**
 	 * Utility to populate a HashMap containing Stage Type Ids as keys and a list of encrypted properties as values
 	 */
  private void buildStageTypeEncryptPropsMap() {
    m_logger.debug("Building encrypted properties map");
    m_encryptedPropsMap = new HashMap();

    Iterator itResult = null;
    IteratorHelper itHelper = new IteratorHelper();
    try {
      itResult = m_idsAccess.getRepository().getQueryHelper().doQuery(
          "select distinct x.name, y.name from x in DataStageX::DSStageType, y in x->has_ParameterDef " +
          "restrictTo(DSParameterDef) where x.isSystem = true and y.ExtendedType = 2");
    } catch (DSException e) {
      m_logger.error(e.getMessage(), e);
    }

    try {
      while (itResult.hasNext()) {
      Iterator queryCols = itHelper.GetRow(itResult);
      String stageTypeId = itHelper.nextString(queryCols);
      String propName = itHelper.nextString(queryCols);

      // Ignore stage types containing "Connector" in their names
      if ((stageTypeId.startsWith("") == false) && (stageTypeId.contains("Connector") == false)) {
        Object prevVal = m_encryptedPropsMap.put(stageTypeId, ENCPROPMAP_NAME_SEP + propName + ENCPROPMAP_NAME_SEP);
        // Multiple parameter definitions matched the stage type id so add
        // previous one to value string too
        if (prevVal != null) {
          String newVal = prevVal.toString() + propName + ENCPROPMAP_NAME_SEP;
          m_encryptedPropsMap.put(stageTypeId, newVal);
        }
      }
      }
    } catch (Exception e) {
      m_logger.error(e.getMessage(), e);
    }
  }	
  
	/**
	 * Utility to obtain a HashMap containing Stage Type Ids as keys and a list
	 * of encrypted properties as values
	 * 
	 * @return the map or null if not loaded
	 */
 	public HashMap getEncryptedPropsMap(boolean buildIfNull) 
 	{
		// If the map has not been built and we have been asked to build it then perform the need query 
 		if (buildIfNull && (m_encryptedPropsMap == null)) {
 		  buildStageTypeEncryptPropsMap();
		}
 		return m_encryptedPropsMap;
   }
 	
 	/**
 	 * Sets the HashMap containing Stage Type Ids as keys and a list of encrypted properties as values
 	 */
 	public void setEncryptedPropsMap(HashMap encryptedPropsMap) 
 	{
 		m_encryptedPropsMap = encryptedPropsMap;
 	}
 	
 	
  /**
   * Utility to re-encrypt a password that was encrypted using the old algorithm
   * 
   * @param oldValue the encrypted password to update
   * 
   * @return the updated password
   */
  public String upgradeEncryption(String oldValue) {
    // First decrypt using old algorithm
    String newValue = DSEncryption.encrypt(old_decrypt(oldValue));

    return newValue;
  }
  
  // Used only by the old decrypt routine
	private static final char[] CC_CRYPT_VALUE = 
	{
	};		
	
	// Used only by the old decrypt routine
	private static final int[] CC_CRYPT_PERM = 
	{
	};		
	
	// Used only by the old decrypt routine
	private static final int CC_CRYPT_KEYLENGTH = 0x20;
	private static final int CC_CRYPT_CHAROFFSET = 0x30;
	
	/**
	 * Utility method to decrypt a password that is encrypted using the old default key
	 * 
	 * @param encrypted_str The string to be decrypted
	 * 
	 * @return the decrypted string
	 */
	private String old_decrypt(String encrypted_str)
	{
		byte[] encoded_str = null;
		
		try {
      encoded_str = encrypted_str.getBytes("UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }

	int encoded_len = encoded_str.length;

	int idx=0;
	char char_value = 0;

	int plain_len = (encoded_len + 2) / 3;
	char[] plain_str = new char[plain_len];

	for  (int i = 0, k = 0; 
	     i<plain_len; 
	     i++, k++)
	  {
	  char_value = (char)((encoded_str[idx++] - CC_CRYPT_CHAROFFSET) << 10);

	  char_value |= (encoded_str[idx++] - CC_CRYPT_CHAROFFSET) << 5;

	  char_value |= encoded_str[idx++] - CC_CRYPT_CHAROFFSET;

	  if (k > CC_CRYPT_KEYLENGTH)
	    {
	    k -= CC_CRYPT_KEYLENGTH;
	    }

	  // key[] is declared as a char array and xor'ed with an int
	  char_value ^= CC_CRYPT_VALUE[k];

	  plain_str[i] = 0;

	  for (int j = 0; j < 16; j++)
	    {
	    plain_str[i] |= ( ( (char_value >> j) & 1) <<
	                      CC_CRYPT_PERM[j] );
	    }
	  }

	return new String(plain_str);
	}	
}
